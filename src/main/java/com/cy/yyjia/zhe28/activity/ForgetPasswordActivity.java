/*
 * Starts password recovery: the user enters an account, sendCode asks the server for a
 * "lostPasswd" code, and on success opens ResetPasswordActivity with the entered account. A
 * loading dialog covers the request and is closed on both success and error.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_account)
    ClearEditText edtAccount;

    /**
     * Next sends the code request; the back icon closes the screen.
     */
    @OnClick({R.id.iv_left, R.id.btn_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                sendCode();
                break;
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        super.onCreate(savedInstanceState);
        tvTitle.setText(getResources().getString(R.string.find_password));
    }

    /**
     * Empty input stops here with a prompt, before the loading dialog opens.
     */
    private void sendCode() {
        if (TextUtils.isEmpty(edtAccount.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.input_tel_or_email));
            return;
        }

        LoadingDialog.startDialog(mActivity);
        // The country code is fixed at "+86" for every account entered.
        HttpModel.sendPhoneCode(mActivity,
                "+86",
                edtAccount.getText().toString(),
                "lostPasswd",
                new CodeMsgResult() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("tag", "");
                        // The server's reply text is shown to the user as the toast.
                        ToastUtils.showLongToast(mActivity, result);
                        LoadingDialog.stopDialog();
                        Bundle bundle = new Bundle();
                        // The account is read again from the input when the reply arrives and
                        // passed as "user_account" to the reset screen.
                        bundle.putString("user_account", edtAccount.getText().toString());
                        JumpUtils.Jump2OtherActivity(mActivity, ResetPasswordActivity.class, bundle);
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        // On error the user stays on this screen with the server message and can
                        // press next again.
                        ToastUtils.showLongToast(mActivity, msg);
                        LoadingDialog.stopDialog();
                    }
                });
    }
}
