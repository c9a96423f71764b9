/*
 * Screen for changing the logged-in user's password. onCreate shows the current account name. The
 * done button checks the old, new and confirm fields in that order, then sends the change through
 * HttpModel.setUserInfo behind a loading dialog. On success the screen closes; on failure it stays
 * open with a toast.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.edt_old_pwd)
    ClearEditText edtOldPwd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_new_password)
    ClearEditText edtPassword;
    @BindView(R.id.edt_new_password_again)
    ClearEditText edtConfirmPwd;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;


    /**
     * Dispatches by view ID: iv_left closes the screen, btn_done runs resetPassword, and
     * tv_forget_password opens CustomerActivity.
     */
    @OnClick({R.id.iv_left, R.id.btn_done, R.id.tv_forget_password})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.btn_done:
                resetPassword();
                break;
            case R.id.tv_forget_password:
                JumpUtils.Jump2OtherActivity(this, CustomerActivity.class);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tvUsername and tvTitle are used right after this call, so they must be non-null by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // Accounts from a third-party login show their nickname; all other accounts show their
        // user name.
        if (SPModel.isThirdLogin(mActivity)) {
            tvUsername.setText("当前用户:" + SPModel.getNickName(mActivity));
        } else {
            tvUsername.setText("当前用户:" + SPModel.getUserName(mActivity));
        }

        tvTitle.setText(R.string.setting_new_password);
    }


    /**
     * 修改密码
     */
    private void resetPassword() {
        // Checks stop at the first failure and send no request. An empty confirm field gets the
        // same message as an empty new password.
        if (TextUtils.isEmpty(edtOldPwd.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.old_password_can_not_empty);
            return;
        }

        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.new_password_can_not_empty);
            return;
        }

        if (TextUtils.isEmpty(edtConfirmPwd.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.new_password_can_not_empty);
            return;
        }

        // The two fields must match exactly, including spaces. For example, "abc1" and "abc1 " do
        // not match and show the mismatch toast.
        if (!edtPassword.getText().toString().equals(edtConfirmPwd.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.input_password_different);
            return;
        }

        // The dialog is stopped in both callbacks, so every outcome of the request closes it.
        LoadingDialog.startDialog(mActivity);
        // Only the old and new passwords change between calls. The "password" type string and the
        // other arguments are fixed constants.
        HttpModel.setUserInfo(mActivity, SPModel.getUserId(mActivity), "password",
                "", "", "", edtOldPwd.getText().toString(), edtPassword.getText().toString(),
                "", "86", "", "", "", "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialog.stopDialog();
                        JumpUtils.finish(mActivity);
                        ToastUtils.showShortToast(mActivity, R.string.update_success);
                    }

                    @Override
                    public void onError(int errorCode, String failure, Exception e) {
                        // The error code and message are not shown. The screen stays open, so the
                        // user can edit the fields and retry.
                        LoadingDialog.stopDialog();
                        ToastUtils.showShortToast(mActivity, R.string.update_fail);
                    }
                });
    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
    }
}
