/*
 * Resets a password by phone: the user requests an SMS code for the entered mobile number, then
 * submits the number, the code and the new password twice. regainCode() starts a 60-second
 * CountDownTimer that disables the send button and calls HttpModel.sendPhoneCode with
 * "lostPasswd". resetPassword() validates the form and calls HttpModel.resetPassword, opening
 * LoginActivity on success. Both requests use the fixed country code "+86" and show a loading
 * dialog until their callback runs. The title and mobile number can be preset from the launching
 * intent, and onDestroy cancels the timer.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.edt_mobile)
    ClearEditText edtMobile;

    @BindView(R.id.edt_code)
    ClearEditText edtCode;

    @BindView(R.id.edt_password)
    ClearEditText edtPassword;

    @BindView(R.id.edt_password_again)
    ClearEditText etConfirmPassword;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    @BindView(R.id.iv_seepassword)
    ImageView ivSeepassword;

    /**
     * Tracks whether the new-password field currently shows plain text; it starts false to match
     * the masked default.
     */
    private boolean isseepassword = false;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String account;

    /**
     * Runs for 60 000 ms in 1 000 ms ticks; the field initializer only creates it, and the views
     * it touches are bound before regainCode() can start it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds, so 59 400 ms left shows 剩余59秒.
            tvSendCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            // Disabled on every tick, so the button cannot request another code until onFinish.
            tvSendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Re-enables sending and restores the label once the full minute has passed.
            tvSendCode.setEnabled(true);
            tvSendCode.setText(getResources().getString(R.string.send_verify_code));
        }
    };


    @OnClick({R.id.btn_reset, R.id.iv_left,R.id.iv_seepassword,R.id.tv_send_code})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                resetPassword();
                break;

            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;

            case R.id.iv_seepassword:
                // Toggles between masked and visible text for the new-password field only; the
                // confirmation field keeps its own mode.
                if(isseepassword){
                    ivSeepassword.setImageDrawable(getResources().getDrawable(R.drawable.bukejian_icon));
                    isseepassword=false;
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    ivSeepassword.setImageDrawable(getResources().getDrawable(R.drawable.kejian_icon));
                    isseepassword=true;
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;

            case R.id.tv_send_code:
                regainCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        Intent intent=getIntent();
        if(intent!=null){
            String title=getIntent().getStringExtra("title");
            // A null or empty title extra falls back to 忘记密码; any other value is shown as given.
            if(title==null||title.equals("")){
                title="忘记密码";
            }
            tvTitle.setText(title);
            // ForgetPasswordActivity hands on the account it sent the code to
            edtMobile.setText(intent.getStringExtra("user_account"));
        }else{
            tvTitle.setText("忘记密码");
        }
    }

    /**
     * Confirmation is checked first, then mobile, code, password and equality; the first failure
     * shows its toast and sends nothing.
     */
    private void resetPassword() {
        if (TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.confirm_password_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(edtMobile.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        if (TextUtils.isEmpty(edtCode.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.verify_code_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.password_can_not_empty);
            return;
        }
        if (!edtPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.input_password_different);
            return;
        }

        LoadingDialog.startDialog(mActivity);
        // The "+86" prefix is fixed, so the typed number is always sent with this country code.
        HttpModel.resetPassword(mActivity, "+86", edtMobile.getText().toString(),
                edtPassword.getText().toString(),
                edtCode.getText().toString(), new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showShortToast(mActivity, R.string.resetting_successful);
                        LoadingDialog.stopDialog();
                        JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        ToastUtils.showShortToast(mActivity, msg);
                        LoadingDialog.stopDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to tvSendCode after the activity is
        // destroyed.
        countDownTimer.cancel();
    }

    /**
     * Only the mobile field is required here. The countdown starts before the request, so the
     * button stays disabled for the full minute whether sending succeeds or fails.
     */
    private void regainCode() {
        if (TextUtils.isEmpty(edtMobile.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        countDownTimer.start();
        LoadingDialog.startDialog(mActivity);
        HttpModel.sendPhoneCode(mActivity, "+86", edtMobile.getText().toString(), "lostPasswd", new CodeMsgResult() {
            @Override
            public void onSuccess(String result) {
                // The success toast shows the result string from the callback rather than a local
                // resource.
                ToastUtils.showShortToast(mActivity, result);
                LoadingDialog.stopDialog();
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showLongToast(mActivity, msg);
                LoadingDialog.stopDialog();
            }
        });
    }
}
