/*
 * Shows a full-width dialog with no title bar that asks the user to accept permissions and links
 * to the user agreement and privacy pages. init inflates the layout and wires both buttons to
 * onClick. It then calls initPrivacy, which turns two text views into tappable text using the
 * spans built by addClickablePart and addClickablePartTip. Either button reports to the optional
 * listener before the dialog dismisses itself. The activity passed in is the context for inflating
 * views and for starting the pages the links open.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.RewardWebActivity;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;
import com.cy.yyjia.zhe28.utils.JumpUtils;

public class PermissionDialog extends Dialog implements View.OnClickListener{


    private Button btnOK;
    private TextView btnCancel;
    /**
     * Also the context that every link span starts its activity from.
     */
    private Activity mActivity;
    /**
     * May be null. onClick checks it before each callback and dismisses either way.
     */
    private onDialogClickListener logoutListener;

    /**
     * init runs inside the constructor, so the views and spans exist as soon as the dialog is
     * built, before show is called.
     */
    public PermissionDialog(Activity activity, onDialogClickListener listener) {
        super(activity, R.style.custom_dialog);
        mActivity = activity;
        logoutListener = listener;
        init();
    }

    private void init() {
        // Feature id 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView
        // adds content, or the window throws.
        getWindow().requestFeature(1);
        View layout = View.inflate(mActivity, R.layout.dialog_get_permission, null);
        setContentView(layout);
        // Set after the content view so the dialog fills the screen width and is only as tall as
        // its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        btnOK = layout.findViewById(R.id.btn_ok);
        btnCancel = layout.findViewById(R.id.tvCancel);
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        initPrivacy(layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The listener hears the choice first, and dismiss follows in both branches, so
                // the dialog closes even when no listener was given.
                if (logoutListener != null) {
                    logoutListener.clickOk();
                }
                dismiss();
                break;
            case R.id.tvCancel:
                if (logoutListener != null) {
                    logoutListener.clickCancel();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initPrivacy(View layout) {
        TextView tvPrivacy = layout.findViewById(R.id.tvPrivacyContent);
        String startString = "点击“同意并进入”即视为同意上述内容详情请查阅：《用户协议》和《隐私政策》";

        // Without LinkMovementMethod the ClickableSpans still draw, but taps never reach their
        // onClick.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(addClickablePart(startString), TextView.BufferType.SPANNABLE);

        TextView tvPrivacyTip = layout.findViewById(R.id.tvPrivacyTip);
        String startTip = "28手游将为您提供游戏内外的多种服务，为保障您的体验，本应用将向您申请下述权限（非强制获取， 若无该权限则可能导致部分功能无法正常使用) ";
        tvPrivacyTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTip.setText(addClickablePartTip(startTip), TextView.BufferType.SPANNABLE);
    }

    /**
     * Marks the parenthetical note from the full-width "（" through the ASCII ")" that is followed
     * by a space. Both markers must be in the text: indexOf returns -1 otherwise, and setSpan
     * rejects a negative start.
     */
    private SpannableStringBuilder addClickablePartTip(String string) {
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder(string);
        int x = string.indexOf("（");
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // ACTION_VIEW hands the URL to whatever outside app handles it, such as a browser,
                // unlike the in-app pages opened by addClickablePart.
                Uri uri = Uri.parse(HttpConstants.URL_APP_AGREEMENT);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff999999"));//设置颜色
                ds.setUnderlineText(false);//设置没有下划线
            }
        };
        int y = string.indexOf(") ");
        // The span end is exclusive, so y + 1 keeps the ")" inside it. For the tip text x is 39
        // and y is 67, so the span covers [39, 68).
        spanableInfo.setSpan(agreementSpan, x, y + 1, 0);
        return spanableInfo;
    }

    /**
     * Makes the first 《…》 pair open the agreement URL and the last pair open the help URL, both in
     * RewardWebActivity. With the dialog text the first pair sits at 24 to 29 and the last at 31
     * to 36, giving spans [24, 30) and [31, 37). If the text held only one pair, both spans would
     * cover it.
     */
    private SpannableStringBuilder addClickablePart(String string) {
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder(string);
        int agreementStart = string.indexOf("《");
        int agreementEnd = string.indexOf("》");
        ClickableSpan userServerSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Bundle bundle = new Bundle();

                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);

                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);//设置颜色
                ds.setUnderlineText(false);//设置没有下划线
            }
        };

        // lastIndexOf reaches the second pair even though both pairs use the same brackets, where
        // indexOf would find the first pair again.
        int privacyStart = string.lastIndexOf("《");
        int privacyEnd = string.lastIndexOf("》");

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // Same bundle key and target activity as the agreement span; only the URL differs.
                bundle.putString("game_id", HttpConstants.URL_APP_HELP);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);//设置颜色
                ds.setUnderlineText(false);//设置没有下划线
            }
        };

        // The +1 is needed because the end is exclusive and the closing 》 should be part of the
        // link.
        spanableInfo.setSpan(userServerSpan, agreementStart, agreementEnd + 1, 0);
        spanableInfo.setSpan(privacySpan, privacyStart, privacyEnd + 1, 0);
        return spanableInfo;
    }
}
