/*
 * Shows a full-width consent dialog pinned to the top of the screen. Its text carries two tappable
 * titles: one opens the app agreement page and the other the privacy page, both in
 * RewardWebActivity with the URL passed under "game_id". The constructor runs init, which inflates
 * the layout, sizes the window and sends button taps to onClick; initPrivacy builds the linked
 * text through addClickablePart. Confirming reaches the listener's clickOk only when the agreement
 * checkbox is ticked. Tapping the agreement row toggles that box, and both cancel controls call
 * clickCancel before dismissing.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.RewardWebActivity;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class Flow3Dialog extends Dialog implements View.OnClickListener {

    private View btnCancel;
    private Button btnOK;
    private onDialogClickListener logoutListener;
    private Activity mActivity;
    private LinearLayout mLlContent1;
    private Button mBtnCancel;
    private LinearLayout mLlContent2;
    private CheckBox mCheckBox;
    /**
     * Read by the updateDrawState of both link spans, so changing it recolors both titles
     * together.
     */
    int colorClickable = Color.parseColor("#8C7BFD");
    private View mLlAgreement;

    public Flow3Dialog(Activity context, onDialogClickListener logoutListener) {
        super(context, R.style.custom_dialog);
        this.mActivity = context;
        this.logoutListener = logoutListener;
        init();
    }

    private void init() {
        //去除Title

        Window window = getWindow();
        // The window rejects feature requests once content has been set, so this has to run before
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = null;
        view = View.inflate(mActivity, R.layout.dialog_get_permission_style_4, null);
        setContentView(view);
        // Takes the full screen width, sizes to content height and pins to the top; nothing
        // changes until setAttributes writes the params back.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        btnOK = view.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);
        initPrivacy(view);
        mCheckBox = view.findViewById(R.id.btnAgreement);
        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.llAgreement).setOnClickListener(this);
        mLlContent1 = view.findViewById(R.id.llContent1);
        mLlContent2 = view.findViewById(R.id.llContent1);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_ok) {
            // A missing checkbox lets confirmation through. An unticked one shows a toast asking
            // the user to tick the agreement, and the dialog stays open.
            if (null != mCheckBox && !mCheckBox.isChecked()) {
                ToastUtils.showShortToast(mActivity, "请勾选同意协议");
                return;
            }
            if (logoutListener != null) {
                logoutListener.clickOk();
            }
            dismiss();

        } else if (i == R.id.tvCancel) {
            logoutListener.clickCancel();
            dismiss();

        } else if (i == R.id.llAgreement) {
            // Tapping anywhere in the agreement row flips the checkbox, so the whole row works as
            // its tap target.
            mCheckBox.setChecked(!mCheckBox.isChecked());

        } else if (i == R.id.btn_cancel) {
            logoutListener.clickCancel();
            dismiss();

        }
    }

    private void initPrivacy(View view) {
        TextView textView = view.findViewById(R.id.tvPrivacyContent);
        // 这行很关键, 否则不可点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 部分设置成可点击
        textView.setText(addClickablePart("您需要同意用户协议与隐私政策后才能使28手游App。\n\n如您不同意,很遗憾我们无法为您提供后续服务。\n\n您可以通过阅读完整的《28手游用户协议》《28手游隐私政策》来了解详细信息。"),
                TextView.BufferType.SPANNABLE);
    }

    /**
     * 部分内容点击
     */

    private SpannableStringBuilder addClickablePart(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        // 设置部分文字点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // The page URL, not a game id, travels under the "game_id" key.
                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call applies the default link styling first; the next two lines then
                // override the color and remove the underline.
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };

        // Covers the first 《…》 pair, from the first "《" to one past the first "》" so the closing
        // bracket is included; in the text set by initPrivacy this is the agreement title.
        ssb.setSpan(clickableSpan1, str.indexOf("《"), str.indexOf("》") + 1, 0);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_PRIVACY);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);
                ds.setUnderlineText(false);
            }
        };
        // lastIndexOf selects the final bracket pair, the privacy title; if the text held only one
        // pair, both spans would cover the same title.
        ssb.setSpan(clickableSpan2, str.lastIndexOf("《"), str.lastIndexOf("》") + 1, 0);

        return ssb;
    }

    /**
     * Builds text with one grey, non-underlined link that hands the agreement URL to whatever app
     * handles ACTION_VIEW, instead of RewardWebActivity.
     */
    private SpannableStringBuilder addClickablePartTip(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse(HttpConstants.URL_APP_AGREEMENT);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff999999"));
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(clickableSpan, str.indexOf("（"), str.indexOf(") ") + 1, 0);

        return ssb;
    }
}
