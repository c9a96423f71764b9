/*
 * Shows a shorter consent dialog asking the user to accept the user agreement and the privacy
 * policy. Its window is as wide as the screen and as tall as its content. Construction inflates
 * the layout, wires the controls to onClick and fills the text through addClickablePart, whose two
 * spans open SimpleWebViewActivity with the matching URL. onClick reports OK only while the
 * agreement checkbox is checked, and reports cancel from either cancel control, dismissing the
 * dialog in both cases.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.SimpleWebViewActivity;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class privacyDialogStyle2 extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private onDialogClickListener logoutListener;
    private Button btnOK;
    private View btnCancel;
    private Button mBtnCancel;

    private CheckBox mCheckBox;
    private View mLlAgreement;
    /**
     * Opaque purple shared by both link spans in addClickablePart.
     */
    int colorClickable = Color.parseColor("#8C7BFD");

    public privacyDialogStyle2(Activity activity, onDialogClickListener listener) {
        super(activity, R.style.custom_dialog);
        this.mActivity = activity;
        this.logoutListener = listener;
        init();
    }

    private void init() {
        Window window = getWindow();
        // The title feature must be requested before setContentView, or Android rejects it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, R.layout.dialog_get_permission_style_3, null);
        setContentView(view);
        // Unlike the full-screen style, the window keeps the theme background and is sized to full
        // width but only content height; setAttributes applies the edited params.
        WindowManager.LayoutParams p = window.getAttributes();
        //设置宽度
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);

        btnOK = view.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);

        initPrivacy(view);

        mCheckBox = view.findViewById(R.id.btnAgreement);

        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        // onClick also answers the agreement line and the text-style cancel
        view.findViewById(R.id.llAgreement).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_ok) {
            // If the layout has no btnAgreement, the checkbox is null and OK is accepted without
            // the consent check.
            if (mCheckBox != null) {
                if (!mCheckBox.isChecked()) {
                    ToastUtils.showShortToast(mActivity, "请勾选同意协议");
                    return;
                }
            }

            // Here clickOk runs before dismiss, so the listener is called while the dialog is
            // still showing.
            if (logoutListener != null) {

                logoutListener.clickOk();
            }
            dismiss();
        } else if (id == R.id.tvCancel) {
            logoutListener.clickCancel();
            dismiss();
        } else if (id == R.id.llAgreement) {

            // Tapping the agreement row flips the checkbox, so the row acts like the box itself.
            mCheckBox.setChecked(!mCheckBox.isChecked());

        } else if (id == R.id.btn_cancel) {
            logoutListener.clickCancel();
            dismiss();
        }
    }

    /**
     * 设置隐私弹窗内容
     */
    private void initPrivacy(View view) {
        TextView tvPrivacyContent = view.findViewById(R.id.tvPrivacyContent);
        // LinkMovementMethod is what delivers taps to the ClickableSpans in the text.
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The text holds exactly two titles, so addClickablePart can find them by the first and
        // last bracket positions.
        tvPrivacyContent.setText(addClickablePart("您需要同意用户协议与隐私政策后才能使28手游App。\n\n" +
                        "如您不同意,很遗憾我们无法为您提供后续服务。\n\n" +
                        "您可以通过阅读完整的《28手游用户协议》《28手游隐私政策》来了解详细信息。"),

                TextView.BufferType.SPANNABLE);
    }

    /**
     * 设置可点击内容
     */
    private SpannableStringBuilder addClickablePartTip(String str) {
        // Marks one span from the first full-width '（' to just past the first ') ', opening the
        // agreement URL through ACTION_VIEW, drawn grey with no underline.
        SpannableStringBuilder spann = new SpannableStringBuilder(str);
        // 协议部分
        int start = str.indexOf("（");
        int end = str.indexOf(") ") + 1;
        spann.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse(HttpConstants.URL_APP_AGREEMENT);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(it);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff999999"));    //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        }, start, end, 0);
        return spann;
    }

    /**
     * 设置可点击内容
     */
    private SpannableStringBuilder addClickablePart(String str) {
        // Two spans cover the text: the first 《…》 pair links to the user agreement and the last
        // pair to the privacy policy. With only one title in the text, both would cover the same
        // range; with none, indexOf gives -1 and setSpan throws.
        SpannableStringBuilder spann = new SpannableStringBuilder(str);
        // 用户协议部分
        int start = str.indexOf("《");
        // In '…《28手游用户协议》《28手游隐私政策》…', indexOf finds the first closing bracket, and the +1 makes
        // the exclusive end include it.
        int end = str.indexOf("》") + 1;
        spann.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle arguments = new Bundle();
                arguments.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, arguments);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);    //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        }, start, end, 0);
        //隐私政策部分
        int lstart = str.lastIndexOf("《");
        // lastIndexOf skips past the first title, so this span covers 《28手游隐私政策》 with both of its
        // brackets.
        int lend = str.lastIndexOf("》") + 1;
        spann.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle arguments = new Bundle();
                arguments.putString("game_id", HttpConstants.URL_PRIVACY);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, arguments);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);    //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        }, lstart, lend, 0);
        return spann;
    }
}
