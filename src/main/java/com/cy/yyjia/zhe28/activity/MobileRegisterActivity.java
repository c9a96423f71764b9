/*
 * Registers an account by phone number. The user requests an SMS code, fills in a password, plus a
 * real name and ID number when Globals.IS_AUTHEN is set, ticks the agreement box, and submits. A
 * single 60-second CountDownTimer locks the send-code button while it runs and is cancelled in
 * onDestroy. A successful registration opens LoginActivity and finishes this screen. The other tap
 * targets open login, username registration or agreement pages.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

/**
 * 手机号注册页面
 */
public class MobileRegisterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.edt_mobile)
    ClearEditText edtMobile;
    @BindView(R.id.edt_code)
    ClearEditText edtCode;
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.edt_real_name)
    ClearEditText edtRealName;
    @BindView(R.id.edt_id_num_code)
    ClearEditText edtIDNum;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;

    /**
     * One handler serves eight ids; the single Bundle variable is created fresh in each case that
     * passes extras.
     */
    @OnClick({R.id.tv_agreement, R.id.tv_yonghuxieyi,R.id.tv_yinsixieyi, R.id.iv_left, R.id.tv_login, R.id.tv_common_register, R.id.btn_register, R.id.tv_send_code})
    public void click(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_login:
                //登录
                JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                break;
            case R.id.tv_common_register:
                //用户名注册
                JumpUtils.Jump2OtherActivity(mActivity, RegisterActivity.class);
                break;
            // Opens RewardWebActivity with the agreement URL placed under the "game_id" key.
            case R.id.tv_agreement:
                bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
                break;
            // Both policy links open AgreementActivity and differ only in the "site_help_key"
            // value, "agreement" or "privacyPolicy".
            case R.id.tv_yonghuxieyi:
                //用户协议
                bundle = new Bundle();
                bundle.putString("site_help_key", "agreement");
                JumpUtils.Jump2OtherActivity(mActivity, AgreementActivity.class, bundle);
                break;
            case R.id.tv_yinsixieyi:
                //隐私政策
                bundle = new Bundle();
                bundle.putString("site_help_key", "privacyPolicy");
                JumpUtils.Jump2OtherActivity(mActivity, AgreementActivity.class, bundle);
                break;
            case R.id.btn_register:
                //注册
                register();
                break;
            case R.id.tv_send_code:
                //发送验证码
                sendCode();
                break;
        }
    }

    /**
     * 发送验证码定时器
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCode.setText((int) (millisUntilFinished / 1000) + "s");
            tvSendCode.setTextColor(getResources().getColor(R.color.new_single_data));
            tvSendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is enabled again and gets back its normal color
            // and text.
            tvSendCode.setEnabled(true);
            tvSendCode.setTextColor(getResources().getColor(R.color.btn_purchase_subsidiary));
            tvSendCode.setText(getResources().getString(R.string.send_verify_code));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops tick callbacks from touching views after the activity is destroyed.
        countDownTimer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);

        tvTitle.setText(getResources().getString(R.string.register_by_phone));
        // Wraps the app name in book-title marks to label the agreement link.
        String string = "《"+getResources().getString(R.string.app_name) +"用户协议》";
        tvAgreement.setText(string);
        // The same flag also decides whether register checks the two identity fields.
        if(Globals.IS_AUTHEN){
            //当手机注册需要实名认证
            llRealName.setVisibility(View.VISIBLE);
        } else{
            llRealName.setVisibility(View.GONE);
        }
    }

    /**
     * 注册事件
     */
    private void register() {
        // The checks run in order and return at the first failure, so only one toast shows at a
        // time.
        if(TextUtils.isEmpty(edtMobile.getText().toString())){
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        if(TextUtils.isEmpty(edtCode.getText().toString())){
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.verify_code_can_not_empty));
            return;
        }
        if(TextUtils.isEmpty(edtPassword.getText().toString())){
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.password_can_not_empty));
            return;
        }
        // Name and ID number are required only when IS_AUTHEN is set; otherwise their fields are
        // hidden, but their text is still sent.
        if(Globals.IS_AUTHEN){
            //当手机注册需要实名认证
            if(TextUtils.isEmpty(edtRealName.getText().toString())){
                ToastUtils.showShortToast(mActivity, getResources().getString(R.string.input_real_name));
                return;
            }
            if(TextUtils.isEmpty(edtIDNum.getText().toString())){
                ToastUtils.showShortToast(mActivity, getResources().getString(R.string.input_id_num));
                return;
            }
        }

        // Registration is blocked until the agreement checkbox is ticked.
        if(!checkBox.isChecked()){
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.check_agreement));
            return;
        }

        // Both callbacks close the loading dialog, so it is dismissed whether the request succeeds
        // or fails.
        LoadingDialog.startDialog(mActivity);
        // Sends country code "86" and type "phone", with the ID number and real name always passed
        // whatever IS_AUTHEN is.
        HttpModel.register(mActivity, edtMobile.getText().toString(), edtPassword.getText().toString(),
                edtCode.getText().toString(),"86","","phone",
                edtIDNum.getText().toString(), edtRealName.getText().toString(), new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showShortToast(mActivity, R.string.register_successful);
                        LoadingDialog.stopDialog();
                        // 注册成功后跳到登录
                        JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                        // Finishing after opening login removes this screen from the back stack.
                        finish();
                    }
                    
                    @Override
                    public void onError(int code, String msg, Exception e) {
                        ToastUtils.showLongToast(mActivity, msg);
                        LoadingDialog.stopDialog();
                    }
                });
    }

    /**
     * 发送验证码事件
     */
    private void sendCode() {
        // Only the phone number is needed to request a code; the other fields are checked later in
        // register.
        if(TextUtils.isEmpty(edtMobile.getText().toString())){
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        LoadingDialog.startDialog(mActivity);
        // The countdown starts before the request is sent, so the button stays locked for the full
        // minute whatever the reply.
        countDownTimer.start();
        HttpModel.sendPhoneCode(mActivity, "+86", edtMobile.getText().toString(),
                "reg", new CodeMsgResult() {
                    @Override
                    public void onSuccess(String result) {
                        // The success toast shows the text handed to onSuccess, and the error
                        // toast shows the server's msg.
                        ToastUtils.showLongToast(mActivity, result);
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
