/*
 * Shows the About Us screen with a back button and one line of agreement text. Two bracketed
 * titles in that text are made clickable. Each opens RewardWebActivity with its own URL from
 * HttpConstants, passed under the "game_id" key.
 */
package com.cy.yyjia.zhe28.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tvPrivacyContent)
    TextView tvPrivacyContent;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.about_us));
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so this must
        // be set for either link to respond.
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        String agreementContent = "《用户协议》和《隐私政策》";
        tvPrivacyContent.setText(addClickablePart(agreementContent), TextView.BufferType.SPANNABLE);
    }

    @OnClick({R.id.iv_left})
    public void click(View v){
        switch (v.getId()){
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
        }
    }


    /**
     * Builds a spannable copy of str with two blue, non-underlined click spans. The first bracket
     * pair opens the agreement URL and the second opens URL_APP_HELP. It assumes str contains two
     * 《》 pairs.
     */
    private SpannableStringBuilder addClickablePart(String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // RewardWebActivity receives the page address under the "game_id" key.
                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);

            }
        };
        // The span runs from the first 《 through the first 》 inclusive. For the text in onCreate
        // that is [0, 6), covering 《用户协议》.
        spannableStringBuilder.setSpan(clickableSpan, str.indexOf("《"), str.indexOf("》") + 1, 0);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_APP_HELP);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);

            }
        };
        // lastIndexOf picks the second pair. Here that is [7, 13), covering 《隐私政策》.
        spannableStringBuilder.setSpan(clickableSpan2, str.lastIndexOf("《"), str.lastIndexOf("》") + 1, 0);
        return spannableStringBuilder;
    }
}
