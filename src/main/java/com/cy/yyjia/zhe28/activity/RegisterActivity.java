/*
 * Builds an account-registration form with username, email, password and confirmation, an optional
 * real-name block and an agreement checkbox. Globals.IS_AUTHEN decides both whether onCreate shows
 * the real-name block and whether register() requires its two fields. register() validates in a
 * fixed order, then calls HttpModel.register under a loading dialog and, on success, opens
 * LoginActivity and finishes. The shared click handler also routes to login, password reset,
 * mobile registration and three agreement pages.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @BindView(R.id.edt_username)
    ClearEditText edtUsername;

    @BindView(R.id.edt_email)
    ClearEditText edtEmail;

    @BindView(R.id.edt_password)
    ClearEditText edtPassword;

    @BindView(R.id.edt_password_again)
    ClearEditText etConfirmPassword;

    @BindView(R.id.edt_real_name)
    ClearEditText edtRealName;

    @BindView(R.id.edt_id_num_code)
    ClearEditText edtIDNum;

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.ll_real_name)
    LinearLayout realNameModule;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * One handler serves eight views; the binding class forwards each of their clicks here, and
     * the view id picks the branch.
     */
    @OnClick({R.id.tv_agreement, R.id.tv_forget_password, R.id.btn_register, R.id.tv_register_now,
            R.id.tv_login, R.id.iv_left,R.id.tv_yinsixieyi, R.id.tv_yonghuxieyi})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_login:
                JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                break;
            case R.id.tv_forget_password:
                JumpUtils.Jump2OtherActivity(mActivity, ResetPasswordActivity.class);
                break;
            case R.id.tv_register_now:
                JumpUtils.Jump2OtherActivity(mActivity, MobileRegisterActivity.class);
                break;
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_yinsixieyi:    // 隐私协议
                Bundle bundle = new Bundle();
                bundle.putString("site_help_key", "privacyPolicy");
                JumpUtils.Jump2OtherActivity(mActivity, AgreementActivity.class, bundle);
                break;
            case R.id.tv_yonghuxieyi:
                // bundle is declared in the privacy case; Java scopes it to the whole switch
                // block, so later cases reassign it rather than redeclare it.
                bundle = new Bundle();
                bundle.putString("site_help_key", "agreement");
                JumpUtils.Jump2OtherActivity(mActivity, AgreementActivity.class, bundle);
                break;
            case R.id.tv_agreement:
                bundle = new Bundle();
                // The app agreement opens RewardWebActivity with HttpConstants.URL_APP_AGREEMENT
                // under the "game_id" key, unlike the two links above, which pass a
                // "site_help_key" value to AgreementActivity.
                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.common_register));
        // Wraps the app name in 《 》 followed by "用户协议", so an app name "X" displays as 《X用户协议》.
        String text = "《" +getResources().getString(R.string.app_name) + "用户协议》";
        tvAgreement.setText(text);
        // GONE also removes the block's space from the layout; register() reads the same flag, so
        // hidden fields are never demanded.
        if(Globals.IS_AUTHEN){
            realNameModule.setVisibility(View.VISIBLE);
        }else{
            realNameModule.setVisibility(View.GONE);
        }
    }

    /**
     * Checks stop at the first failure, each with its own toast: username, password, confirmation,
     * password match, then real name and ID (only if IS_AUTHEN), and finally the checkbox. Email
     * is never checked, so an empty email is sent as an empty string.
     */
    private void register() {
        if (TextUtils.isEmpty(edtUsername.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.username_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.password_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.confirm_password_can_not_empty);
            return;
        }
        // Compares exact strings, so a trailing space in only one field counts as a mismatch.
        if (!edtPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.input_password_different);
            return;
        }
        if(Globals.IS_AUTHEN){
            if (TextUtils.isEmpty(edtRealName.getText().toString())) {
                ToastUtils.showShortToast(mActivity, R.string.realname_is_empty);
                return;
            }
            if (TextUtils.isEmpty(edtIDNum.getText().toString())) {
                ToastUtils.showShortToast(mActivity, R.string.id_card_is_empty);
                return;
            }
        }
        if (!checkBox.isChecked()) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.check_agreement));
            return;
        }
        LoadingDialog.startDialog(mActivity);
        // ID number and real name are sent whether or not the real-name block is visible;
        // "account" and the two empty strings are fixed positional arguments of
        // HttpModel.register.
        HttpModel.register(mActivity,
                edtUsername.getText().toString(),
                edtPassword.getText().toString(),
                "", "", edtEmail.getText().toString(), "account",
                edtIDNum.getText().toString(),
                edtRealName.getText().toString(), new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showShortToast(mActivity, R.string.register_successful);
                        LoadingDialog.stopDialog();
                        // LoginActivity is started before finish(), so this screen leaves the back
                        // stack once login is shown.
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

}
