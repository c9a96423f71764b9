/*
 * Asks for consent: the agreement checkbox must be ticked before OK is accepted, and the consent
 * sentence has two clickable spans that open RewardWebActivity for the agreement or help URL. OK
 * and both cancel controls pass the tap to an onDialogClickListener and then close the dialog.
 * Tapping the agreement row toggles the checkbox. initPrivacy must run after setContentView
 * because it looks up tvPrivacyContent in the inflated view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.RewardWebActivity;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class privacyDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private TextView btnCancel;
    private Button btnOK;
    private onDialogClickListener logoutListener;
    private View mLlAgreement;
    private CheckBox mCheckBox;
    private LinearLayout mLlContent1;
    private LinearLayout mLlContent2;
    private Button mBtnCancel;

    public privacyDialog(Activity mActivity, onDialogClickListener logoutListener) {
        super(mActivity, R.style.custom_dialog);
        this.mActivity = mActivity;
        this.logoutListener = logoutListener;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, R.layout.dialog_get_permission, null);
        setContentView(view);
        // Called after setContentView so that the dialog fills the screen width, with its height
        // following the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        btnOK = view.findViewById(R.id.btn_ok);
        btnCancel = view.findViewById(R.id.tvCancel);
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        initPrivacy(view);

        mLlAgreement = view.findViewById(R.id.llAgreement);
        mLlAgreement.setOnClickListener(this);

        mCheckBox = view.findViewById(R.id.btnAgreement);

        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);

        mLlContent1 = view.findViewById(R.id.llContent1);
        mLlContent2 = view.findViewById(R.id.llContent1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // If the box is not ticked, the method returns early with a toast, so the dialog
                // stays open and clickOk is not called.
                if (!mCheckBox.isChecked()){
                    ToastUtils.showShortToast(mActivity, "请勾选同意协议");
                    return;
                }
                if (logoutListener != null)
                    logoutListener.clickOk();
                dismiss();
                break;
            // The tvCancel text and the btn_cancel button behave the same way: they call
            // clickCancel if a listener was given, then close the dialog.
            case R.id.tvCancel:
                if (logoutListener != null)
                    logoutListener.clickCancel();
                dismiss();
                break;
            case R.id.llAgreement:
                // The whole agreement row works as the checkbox's label, flipping its state on
                // each tap.
                mCheckBox.setChecked(!mCheckBox.isChecked());
                break;
            case R.id.btn_cancel:
                if (logoutListener != null)
                    logoutListener.clickCancel();
                dismiss();
                break;

            default:
                break;
        }
    }

    private void initPrivacy(View view) {
        TextView privacyContent = view.findViewById(R.id.tvPrivacyContent);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and SPANNABLE keeps
        // the spans on the stored text.
        privacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        privacyContent.setText(addClickablePart("我已阅读并同意《用户协议》和《隐私政策》"), TextView.BufferType.SPANNABLE);
    }

    /**
     * Makes the text from the first full-width "（" up to and including ") " open the agreement URL
     * through an ACTION_VIEW intent. If either marker is missing, indexOf returns -1 and setSpan
     * rejects the range.
     */
    private SpannableStringBuilder addClickablePartTip(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse(HttpConstants.URL_APP_AGREEMENT);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(Color.parseColor("#ff999999"));
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(span1, str.indexOf("（"), str.indexOf(") ") + 1, 0);
        return ssb;
    }

    /**
     * The first 《…》 pair is linked to the agreement URL and the last pair to the help URL. In the
     * sentence passed in, 《 is at index 7 and 》 at 12, giving span [7, 13). The second pair runs
     * from 14 to 19, giving span [14, 20).
     */
    private SpannableStringBuilder addClickablePart(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // RewardWebActivity receives the page URL under the key "game_id".
                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is called first so the link keeps its default paint settings; then the
                // colour is changed to blue and the underline removed.
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // The end index is one past 》 so the closing bracket is part of the link; flag 0 leaves
        // the default span behaviour.
        ssb.setSpan(span1, str.indexOf("《"), str.indexOf("》") + 1, 0);

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_APP_HELP);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // lastIndexOf picks the second pair of brackets, so the two spans stay separate even
        // though both pairs use the same bracket characters.
        ssb.setSpan(span2, str.lastIndexOf("《"), str.lastIndexOf("》") + 1, 0);
        return ssb;
    }
}
