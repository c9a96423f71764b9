/*
 * Lets the user bind a phone number or e-mail, or unbind the current one, using a verification
 * code. The intent's "_type" selects phone when it equals "phone" and e-mail otherwise. Its
 * "binding_type" selects binding when true and unbinding when false, and onCreate sets the title
 * and field for that mode. sendCode requests a code and locks its link for 60 seconds, and done
 * sends the account and code to the server. After a successful unbind the screen reopens itself in
 * binding mode for the same type, and each success updates the stored phone or e-mail before
 * closing.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class BindingActivity extends BaseActivity {

    @BindView(R.id.edt_mobile)
    ClearEditText edtAccount;
    @BindView(R.id.edt_code)
    ClearEditText edtCode;
    @BindView(R.id.binding_title)
    TextView tvTitle;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * "phone" means phone number; any other value, including null, is handled as e-mail.
     */
    private String type;
    private String phoneNum;
    /**
     * True to bind a new account, false to unbind the current one.
     */
    private boolean isBinding;

    @OnClick({R.id.iv_left, R.id.tv_send_code, R.id.btn_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.btn_sure:
                // checkOld is true only when unbinding.
                if (isBinding) {
                    done(false);
                } else {
                    done(true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an intent nothing is configured, leaving the layout's default title and hints.
        if (getIntent() == null) {
            return;
        }

        type = getIntent().getStringExtra("_type");
        isBinding = getIntent().getBooleanExtra("binding_type", false);
        if (isBinding) {
            if (TextUtils.isEmpty(type) || !type.equals("phone")) {
                tvTitle.setText(R.string.binding_email);
                edtAccount.setHint(R.string.input_email);
            } else {
                tvTitle.setText(R.string.binding_mobile_phone);
                btnSure.setText("立即绑定");
            }
        } else {
            if (TextUtils.isEmpty(type) || !type.equals("phone")) {
                tvTitle.setText(R.string.change_binding_email);
                edtAccount.setHint(R.string.input_email);
            } else {
                tvTitle.setText(R.string.change_binding_phone);

                btnSure.setText("立即解绑");
                // Masks the stored number by keeping characters 0 to 2 and 7 to 10, e.g.
                // 13812345678 becomes 138****5678. The stored number must have at least 11
                // characters or substring throws.
                String telephone = SPModel.getTelephone(this).substring(0, 3).concat("****")
                        .concat(SPModel.getTelephone(this).substring(7, 11));
                edtAccount.setText("已绑定手机:" + telephone);
                // The field now shows a label rather than an editable number, which is why
                // sendCode and done substitute the stored value.
                edtAccount.setEnabled(false);
                edtAccount.setFocusableInTouchMode(true);
                edtAccount.setClearIconVisible(false);
                edtAccount.setTextColor(getResources().getColor(R.color.btn_purchase_subsidiary));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise keep updating the link after the screen is gone.
        countDownTimer.cancel();
    }

    /**
     * Runs 60 seconds with one-second ticks. Each tick shows whole seconds left, e.g. 59400 ms
     * shows 59s, and keeps the link disabled until onFinish restores it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCode.setText((int) (millisUntilFinished / 1000) + "s");
            tvSendCode.setTextColor(getResources().getColor(R.color.new_single_data));
            tvSendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvSendCode.setEnabled(true);
            tvSendCode.setTextColor(getResources().getColor(R.color.btn_purchase_subsidiary));
            tvSendCode.setText(getResources().getString(R.string.send_verify_code));
        }
    };

    private void sendCode() {
        String account;
        // This check runs in both modes. When unbinding, the field holds the masked label, so it
        // passes and the stored value is used below.
        if (TextUtils.isEmpty(edtAccount.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        } else {
            account = edtAccount.getText().toString();
        }

        // When unbinding, the code goes to the currently bound number or e-mail
        if (!isBinding) {
            // When unbinding, the code goes to the currently bound number or e-mail.
            account = "phone".equals(type) ? SPModel.getTelephone(this) : SPModel.getEmail(this);
        }

        LoadingDialog.startDialog(mActivity);
        // The countdown starts before the request returns, so the link stays locked for the full
        // minute even if sending fails.
        countDownTimer.start();
        HttpModel.sendPhoneCode(mActivity, "+86", account, "code", new CodeMsgResult() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showLongToast(mActivity, data);
                LoadingDialog.stopDialog();
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showLongToast(mActivity, msg);
                LoadingDialog.stopDialog();
            }
        });
    }

    /**
     * Validates the field and code, resolves the account to send, and updates the user through
     * setUserInfo. checkOld is sent as the text true or false.
     */
    private void done(Boolean checkOld) {
        // The empty-field message follows the type: e-mail unless type is "phone".
        if (TextUtils.isEmpty(edtAccount.getText().toString())) {
            if (TextUtils.isEmpty(type) || !type.equals("phone")) {
                ToastUtils.showShortToast(mActivity, getResources().getString(R.string.email_can_not_empty));
            } else {
                ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            }
            return;
        }
        if (TextUtils.isEmpty(edtCode.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.verify_code_can_not_empty));
            return;
        }

        phoneNum = edtAccount.getText().toString();
        if (!this.isBinding) {
            // When unbinding, the field holds the masked label, so the stored number (or e-mail) is
            // sent instead.
            phoneNum = "phone".equals(type) ? SPModel.getTelephone(this) : SPModel.getEmail(this);
        }

        LoadingDialog.startDialog(mActivity);

        // Passes the type, the resolved account, country code 86, the entered code and checkOld;
        // the other arguments are left empty.
        HttpModel.setUserInfo(mActivity,
                SPModel.getUserId(mActivity),
                type,
                "", "", "", "", "",
                phoneNum, "86", edtCode.getText().toString(), "", "", checkOld + "",
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        LoadingDialog.stopDialog();
                        // After unbinding, continue with binding a new account
                        if (!BindingActivity.this.isBinding) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("binding_type", true);
                            bundle.putString("_type", type);
                            // Opens a fresh copy in binding mode with the same type; this one is
                            // closed below.
                            JumpUtils.Jump2OtherActivity(mActivity, BindingActivity.class, bundle);
                        }

                        // The stored phone (or e-mail) is set after binding it and cleared after
                        // unbinding it; each leaves the other alone.
                        if ("phone".equals(type) && BindingActivity.this.isBinding) {
                            SPModel.setTelephone(mActivity, phoneNum);
                        } else if ("phone".equals(type)) {
                            SPModel.setTelephone(mActivity, "");
                        } else {
                            SPModel.setEmail(mActivity, BindingActivity.this.isBinding ? phoneNum : "");
                        }

                        JumpUtils.finish(mActivity);
                        ToastUtils.showShortToast(mActivity, R.string.done_successful);
                    }

                    // On failure the dialog is dismissed and the screen stays open for another
                    // try.
                    @Override
                    public void onError(int code, String msg, Exception e) {
                        LoadingDialog.stopDialog();
                        ToastUtils.showShortToast(mActivity, msg);
                    }
                });
    }

}
