/*
 * Signs a user in by one of four routes: carrier one-tap via PhoneNumberAuthHelper, phone number
 * plus SMS code, account and password, or WeChat/QQ through UMShareAPI, then stores the returned
 * profile and cookies in SPModel. onCreate picks the form mode, then sdkInit, BaseUIConfig.init
 * and oneKeyLogin run in that order and open the one-tap page at once. Phone-code, account and
 * one-tap logins all end in loginResult, while third-party logins use a similar handler of their
 * own. When a caller package arrives in the "packageName" extra, a successful login shows an
 * authorization panel instead of closing, and returnData hands the stored account to that
 * package's login activity.
 */
package com.cy.yyjia.zhe28.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.login.config.BaseUIConfig;
import com.cy.yyjia.zhe28.activity.login.utils.ExecutorManager;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.CookiesInfo;
import com.cy.yyjia.zhe28.bean.MessageEvent;
import com.cy.yyjia.zhe28.bean.MessageEventN;
import com.cy.yyjia.zhe28.bean.UserInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeDataResultV1;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.BaiduEventUtils;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private final static String TAG = "LoginActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_username)
    ClearEditText edtUsername;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btnAgreement)
    CheckBox btnAgreement;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tvGetPhoneCode)
    TextView tvGetPhoneCode;
    @BindView(R.id.tvLoginPhone)
    TextView tvLoginPhone;
    @BindView(R.id.tvLoginAccount)
    TextView tvLoginAccount;
    @BindView(R.id.iv_appIcon)
    ImageView ivAppIcon;
    @BindView(R.id.iv_seepassword)
    ImageView ivSeepassword;
    @BindView(R.id.llPhoneLogin)
    LinearLayout llPhoneLogin;
    /**
     * Whether the password field currently shows plain text; toggled by the eye icon in click.
     */
    private boolean isseepassword = false;
    private final int LOGIN_TYPE_PHONE = 1;//使用手机号登录
    private final int LOGIN_TYPE_ACCOUNT = 2;//使用账号登录
    /**
     * Set only through initCurrentLoginType; login and regainCode branch on it.
     */
    private int currentLoginType = LOGIN_TYPE_PHONE;//当前的登录类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_v2;
    }
    @BindView(R.id.tv_loginphone)
    TextView tvLoginphone;



    @BindView(R.id.ll_shouquan)
    LinearLayout llShouquan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The status bar color is set before super.onCreate, and bound views are used right after
        // it, so they must already be bound when super returns.
        setStatusBarColor(R.color.white);
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            packageName = getIntent().getStringExtra("packageName");
        }
        // A caller package, if present, supplies the icon shown at the top and later switches the
        // end of a successful login from finish to the authorization panel.
        if (packageName != null) {
            ivAppIcon.setImageDrawable(getIcon(packageName));
        }
        tvTitle.setText("");
        // Only an extra of exactly 2 opens account mode; a missing extra (read as 0) or any other
        // value opens phone mode.
        initCurrentLoginType(getIntent().getIntExtra("loginType", 0) == LOGIN_TYPE_ACCOUNT ? LOGIN_TYPE_ACCOUNT : LOGIN_TYPE_PHONE);
        // LinkMovementMethod is what lets the clickable spans from addClickablePart receive taps;
        // without it the text ignores them.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(addClickablePart("我已阅读并同意《用户协议》和《隐私政策》"), TextView.BufferType.SPANNABLE);

        // The one-tap page is requested on every creation, right after the form is set up.
        initOneKeyLogin();
    }


    public static final String AUTH_SECRET = "YOUR_AUTH_SECRET";
    /**
     * Built in initOneKeyLogin from the helper, so it is null until then; onResume checks for
     * that.
     */
    private BaseUIConfig mUIConfig;
    /**
     * Created in sdkInit with this activity and created again in oneKeyLogin with the application
     * context, both times with the same listener.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    private ProgressDialog mProgressDialog;
    /**
     * Caller package from the "packageName" extra; returnData builds its target component from it,
     * so it must be non-null there.
     */
    private String packageName;
    private Drawable appIcon;
    private ApplicationInfo appInfo;


    private void initOneKeyLogin() {
        // Order matters: sdkInit creates the helper that BaseUIConfig.init receives, and
        // oneKeyLogin calls configAuthPage on the config built here.
        sdkInit(AUTH_SECRET);
        mUIConfig = BaseUIConfig.init(6, LoginActivity.this, mPhoneNumberAuthHelper);
        oneKeyLogin();
    }

    /**
     * Switches the form between phone-code and account mode, and on every call also clears both
     * fields and unchecks the agreement box, so a mode switch always starts from an empty,
     * unagreed form.
     */
    private void initCurrentLoginType(int type) {
        this.currentLoginType = type;
        edtPassword.setCompoundDrawablesWithIntrinsicBounds(type == LOGIN_TYPE_PHONE ? R.drawable.ic_input_code : R.drawable.ic_input_pwd, 0, 0, 0);
        String strEdtUsernameHint = type == LOGIN_TYPE_PHONE ? "请输入手机号（无需注册）" : "账号";
        String strEdtPwdHit = type == LOGIN_TYPE_PHONE ? "验证码" : "密码";
        String strLogin = type == LOGIN_TYPE_PHONE ? "一键登录" : "登录";
        String strTitle = type == LOGIN_TYPE_PHONE ? "一键登录" : "账号登录";
        tvTitle.setText(strTitle);
        // Phone mode keeps 90dp free at the field's end, where the get-code label is shown only in
        // that mode; account mode uses 12dp.
        int paddingEnd = type == LOGIN_TYPE_PHONE ? SmartUtil.dp2px(90) : SmartUtil.dp2px(12);
        edtUsername.setHint(strEdtUsernameHint);
        edtPassword.setHint(strEdtPwdHit);
        edtPassword.setPadding(SmartUtil.dp2px(12), 0, paddingEnd, 0);
        edtUsername.setText("");
        edtPassword.setText("");
        tvGetPhoneCode.setVisibility(type == LOGIN_TYPE_PHONE ? View.VISIBLE : View.GONE);
        tvForgetPwd.setVisibility(type == LOGIN_TYPE_PHONE ? View.GONE : View.VISIBLE);
        btnLogin.setText(strLogin);
        tvLoginAccount.setVisibility(type == LOGIN_TYPE_PHONE ? View.VISIBLE : View.GONE);
        tvLoginPhone.setVisibility(type == LOGIN_TYPE_PHONE ? View.GONE : View.VISIBLE);
        btnAgreement.setChecked(false);
    }

    @OnClick({2131231195, 2131231791, 2131230872, 2131231796, 2131231795, 2131231793, 2131231258, 2131231304,
            2131231792})
    public void click(View view) {
        // Dispatches on R.id; a view with no matching case does nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.llLoginAgreement:
                updateAgreementStatus();
                break;
            case R.id.tvLoginWx:
                thirdLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tvForgetPwd:
                JumpUtils.Jump2OtherActivity(mActivity, ResetPasswordActivity.class);
                break;
            case R.id.tvGetPhoneCode:
                regainCode();
                break;
            case R.id.tvLoginAccount:
                initCurrentLoginType(LOGIN_TYPE_ACCOUNT);
                break;
            case R.id.tvLoginPhone:
                initCurrentLoginType(LOGIN_TYPE_PHONE);
                break;

            case R.id.tv_change_account:
                // Hides the authorization panel that a login with a caller package shows.
                llShouquan.setVisibility(View.GONE);
                break;
            case R.id.iv_seepassword:
                // Toggles between masked and plain-text password display and swaps the eye icon to
                // match the new state.
                if (isseepassword) {
                    ivSeepassword.setImageDrawable(getResources().getDrawable(R.drawable.bukejian_icon));
                    isseepassword = false;
                    edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivSeepassword.setImageDrawable(getResources().getDrawable(R.drawable.kejian_icon));
                    isseepassword = true;
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.btn_shouquan:

                // Reached from the authorization panel, which is shown only when packageName is
                // set.
                returnData();
                break;
        }
    }

    private void updateAgreementStatus() {
        // Lets a tap anywhere on the agreement row flip the checkbox.
        btnAgreement.setChecked(!btnAgreement.isChecked());
    }

    /**
     * Makes the first and the last 《…》 pair clickable: in the login text the first span runs from
     * index 7 to 13 (《用户协议》) and the second from 14 to 20 (《隐私政策》), each end exclusive, so the
     * brackets are clickable too.
     */
    private SpannableStringBuilder addClickablePart(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Both links open RewardWebActivity with the URL under the "game_id" key; this one
                // passes the agreement URL, the second the help URL.
                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super sets the link color and underline, which the two lines after it then
                // override with blue and no underline.
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, str.indexOf("《"), str.indexOf("》") + 1, 0);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_APP_HELP);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, str.lastIndexOf("《"), str.lastIndexOf("》") + 1, 0);//第二个参数从最后一个《开始算
        return ssb;
    }

    //登录
    private void login() {
        if (isAgreement()) return;
        // Phone mode reuses the username and password fields for the number and the SMS code.
        if (currentLoginType == LOGIN_TYPE_PHONE) {
            loginWithPhoneCode();
            return;
        }
        if (TextUtils.isEmpty(edtUsername.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.username_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.password_can_not_empty);
            return;
        }
        LoadingDialog.startDialog(mActivity);
        // Account logins pass the "account" way and empty strings for the openid, unionid,
        // nickname and avatar used by third-party logins.
        HttpModel.login(mActivity, edtUsername.getText().toString(), edtPassword.getText().toString(),
                "account", "", "", "", "", loginResult());
    }

    /**
     * Builds a fresh handler shared by account, phone-code and one-tap logins; it keeps no state
     * of its own and reads activity fields, such as the password field and packageName, when the
     * response arrives.
     */
    private CodeDataResult loginResult() {
        return new CodeDataResult() {
                    @Override
                    public void onSuccess(String message) {
                        LoadingDialog.stopDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(message);
                            // The raw cookies JSON is stored as-is for returnData, and a flattened
                            // form is stored separately: cookies a=1 and b=2 become "a=1;&b=2;&".
                            String cookies = jsonObject.getString("cookies");
                            SPModel.setCookiesStr(mActivity, cookies);
                            List<CookiesInfo> list = JsonUtils.jsonToList(cookies, CookiesInfo.class);
                            StringBuilder cookStr = new StringBuilder();
                            for (CookiesInfo cookie : list) {
                                cookStr.append(cookie.getName()).append("=").append(cookie.getValue()).append(";&");
                            }
                            SPModel.setCookies(mActivity, cookStr.toString());
                            //保存登录信息
                            UserInfo user = JsonUtils.GsonToBean(jsonObject.getString("userInfo"), UserInfo.class);
                            String uid = user.getUid();
                            SPModel.setUserId(mActivity, uid);
                            SPModel.setMessageCount(mActivity, user.getMessageCount());
                            SPModel.setUserName(mActivity, user.getUserName());
                            // The password is read from the field at response time; for phone-code
                            // logins that field holds the SMS code, and after a one-tap login
                            // whatever text it holds then.
                            SPModel.setPassword(mActivity, edtPassword.getText().toString());
                            SPModel.setNickName(mActivity, user.getNickName());
                            SPModel.setEmail(mActivity, user.getEmail());
                            SPModel.setTelephone(mActivity, user.getTelphone());
                            SPModel.setAvatarUrl(mActivity, user.getAvatar());
                            SPModel.setUserMoney(mActivity, user.getMoney());
                            SPModel.setUserCredit(mActivity, user.getAllCredit());
                            SPModel.setUserExperience(mActivity, user.getAllExperience());
                            SPModel.setLoginStatus(mActivity, true);
                            SPModel.setThirdLogin(mActivity, false);

                            SPModel.setQq(mActivity, user.getQq());
                            SPModel.setAddress(mActivity, user.getAddress());
                            SPModel.setRealName(mActivity, user.getRealName());
                            SPModel.setIdCard(mActivity, user.getIdCard());
                            SPModel.setAge(mActivity, user.getAge());
                            // Real-name status is derived only from whether the id card string is
                            // empty.
                            if (TextUtils.isEmpty(user.getIdCard())) {
                                SPModel.setRealNameVerified(mActivity, false);
                            } else {
                                SPModel.setRealNameVerified(mActivity, true);
                            }
                            //记录登录次数
                            int num = SPModel.getLoginNum(mActivity);
                            // Counts successful logins through this handler; the third-party path
                            // does not increment it.
                            SPModel.setLoginNum(mActivity, ++num);
                            ToastUtils.showLongToast(mActivity, R.string.login_successful);
                            // Two events go out: a bare MessageEvent and a MessageEventN carrying
                            // the full response body.
                            EventBus.getDefault().post(new MessageEvent());
                            EventBus.getDefault().post(new MessageEventN(message));

                            BaiduEventUtils.purchaseEventBaiduCoin(mActivity);

                            // The real-name screen opens only when verification is switched on in
                            // Globals and the id card is empty; the code below runs either way.
                            if (!SPModel.getRealNameVerified(mActivity) && Globals.IS_AUTHEN) {
                                JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class);
                            }


                            // With a caller package the activity stays open and shows the
                            // authorization panel; otherwise it finishes.
                            if (packageName != null){
                                llShouquan.setVisibility(View.VISIBLE);

                                if (user.getTelphone() != null && !user.getTelphone().equals("")){
                                    // Masks the middle of the number: 13812345678 becomes
                                    // 138****5678; substring needs at least 11 characters.
                                    tvLoginphone.setText(user.getTelphone().substring(0,3) + "****" + user.getTelphone().substring(7,11));
                                } else {
                                    tvLoginphone.setVisibility(View.GONE);
                                }

                                // The panel name falls back to the stored user name when the
                                // nickname is null or empty.
                                if (SPModel.getNickName(mActivity) != null && !SPModel.getNickName(mActivity).equals("")){
                                    tvUsername.setText(SPModel.getNickName(mActivity));
                                } else {
                                    tvUsername.setText(SPModel.getUserName(mActivity));
                                }

                            } else finish();


                        } catch (JSONException e) {
                            // Only a JSON parsing error lands here, turning into a failure toast.
                            e.printStackTrace();
                            ToastUtils.showLongToast(mActivity, R.string.login_failure);
                            LoadingDialog.stopDialog();
                        }
                    }

                    @Override
                    public void onError(int status, String message, Exception e) {
                        ToastUtils.showLongToast(mActivity, message);
                        LoadingDialog.stopDialog();
                    }
                };
    }

    private void loginWithPhoneCode() {
        if (TextUtils.isEmpty(edtUsername.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.verify_code_can_not_empty);
            return;
        }
        LoadingDialog.startDialog(mActivity);
        // Sends the number and code through the two-string loginOneKey overload; the token-based
        // one-tap login uses a different overload with CodeDataResultV1.
        HttpModel.loginOneKey(mActivity, edtUsername.getText().toString(), edtPassword.getText().toString(), loginResult());
    }

    /**
     * Returns true to stop the caller, after a toast, when the agreement is not checked; login and
     * thirdLogin check it first.
     */
    private boolean isAgreement() {
        if (!btnAgreement.isChecked()) {
            ToastUtils.showShortToast(mActivity, "请同意隐私条款");
            return true;
        }
        return false;
    }

    /**
     * Opens the platform's sign-in through UMShareAPI; the result comes back in umAuthListener.
     */
    private void thirdLogin(SHARE_MEDIA share_media) {
        if (isAgreement()) return;
        UMShareAPI.get(mActivity).isAuthorize(mActivity, share_media);
        LoadingDialog.startDialog(mActivity);
        UMShareConfig config = new UMShareConfig();
        // Asks UMShareAPI to run authorization as part of fetching the user info, so
        // getPlatformInfo covers both.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, share_media, umAuthListener);
    }

    /**
     * Every callback except onStart closes the loading dialog; only WEIXIN and QQ results with a
     * data map go on to the server login.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LoadingDialog.stopDialog();
            if ("WEIXIN".equals(platform.name()) && data != null) {
                String userName = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String iconUrl = data.get("iconurl");
                String accessToken = data.get("accessToken");
                String nickName = data.get("name");
                try {
                    if (nickName != null) URLEncoder.encode(nickName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The server account is the platform uid with a prefix and the password is the
                // bare uid: uid "abc" gives user "wx_abc" and password "abc".
                thirdLogin("weixin", "wx_" + userName, userName, openid, unionid, nickName, iconUrl);
            } else if ("QQ".equals(platform.name()) && data != null) {
                String userName = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String iconUrl = data.get("iconurl");
                String nickName = data.get("name");
                String accessToken = data.get("accessToken");
                try {
                    if (nickName != null) URLEncoder.encode(nickName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Same mapping for QQ with the "qq_" prefix and login way "QQ".
                thirdLogin("QQ", "qq_" + userName, userName, openid, unionid, nickName, iconUrl);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LoadingDialog.stopDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LoadingDialog.stopDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs every activity result passed on to finish a third-party sign-in.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // For request 1002, any result code other than 1 closes this screen.
        if (requestCode == 1002) {
            if (resultCode != 1) {
                finish();
            }
        }
    }

    //第三方登录
    private void thirdLogin(String loginWay, String userName, String password, String openid, String unionid, String nickname, String avatarUrl) {
        // Mirrors loginResult but stores the userName and password given here rather than the
        // response's user name, marks the login as third-party, and leaves out the login count,
        // message count, QQ, address and Baidu event.
        LoadingDialog.startDialog(mActivity);
        HttpModel.login(mActivity, userName, password, loginWay, openid, unionid, nickname, avatarUrl, new CodeDataResult() {
            @Override
            public void onSuccess(String message) {
                LoadingDialog.stopDialog();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String cookies = jsonObject.getString("cookies");
                    SPModel.setCookiesStr(mActivity, cookies);
                    List<CookiesInfo> list = JsonUtils.jsonToList(cookies, CookiesInfo.class);
                    StringBuilder cookStr = new StringBuilder();
                    for (CookiesInfo cookie : list) {
                        cookStr.append(cookie.getName()).append("=").append(cookie.getValue()).append(";&");
                    }
                    SPModel.setCookies(mActivity, cookStr.toString());
                    //保存登录信息
                    UserInfo user = JsonUtils.GsonToBean(jsonObject.getString("userInfo"), UserInfo.class);
                    String uid = user.getUid();
                    SPModel.setUserId(mActivity, uid);
                    SPModel.setUserName(mActivity, userName);
                    SPModel.setPassword(mActivity, password);
                    SPModel.setNickName(mActivity, user.getNickName());
                    SPModel.setEmail(mActivity, user.getEmail());
                    SPModel.setTelephone(mActivity, user.getTelphone());
                    SPModel.setAvatarUrl(mActivity, user.getAvatar());
                    SPModel.setUserMoney(mActivity, user.getMoney());
                    SPModel.setUserCredit(mActivity, user.getAllCredit());
                    SPModel.setUserExperience(mActivity, user.getAllExperience());
                    SPModel.setLoginStatus(mActivity, true);
                    SPModel.setThirdLogin(mActivity, true);
                    SPModel.setRealName(mActivity, user.getRealName());
                    SPModel.setIdCard(mActivity, user.getIdCard());
                    SPModel.setAge(mActivity, user.getAge());
                    if (TextUtils.isEmpty(user.getIdCard())) {
                        SPModel.setRealNameVerified(mActivity, false);
                    } else {
                        SPModel.setRealNameVerified(mActivity, true);
                    }
                    ToastUtils.showLongToast(mActivity, R.string.login_successful);
                    EventBus.getDefault().post(new MessageEvent());
                    EventBus.getDefault().post(new MessageEventN(message));

                    if (Globals.IS_AUTHEN && !SPModel.getRealNameVerified(mActivity)) {
                        JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class);
                    }

                    if (packageName != null) {
                        llShouquan.setVisibility(View.VISIBLE);

                        if (user.getTelphone() != null && !user.getTelphone().equals("")) {
                            tvLoginphone.setText(user.getTelphone().substring(0, 3) + "****" + user.getTelphone().substring(7, 11));
                        } else {
                            tvLoginphone.setVisibility(View.GONE);
                        }

                        if (SPModel.getNickName(mActivity) != null && !SPModel.getNickName(mActivity).equals("")) {
                            tvUsername.setText(SPModel.getNickName(mActivity));
                        } else {
                            tvUsername.setText(SPModel.getUserName(mActivity));
                        }
                    } else finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLongToast(mActivity, R.string.login_failure);
                    LoadingDialog.stopDialog();
                }
            }

            @Override
            public void onError(int status, String message, Exception e) {
                ToastUtils.showLongToast(mActivity, message);
                LoadingDialog.stopDialog();
            }
        });
    }

    /**
     * Starts AppLoginActivity in the caller's package as a new task, handing over the stored name,
     * id, raw cookies JSON, password, phone, id card, real name and age, then closes this screen;
     * packageName must be non-null.
     */
    public void returnData() {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(packageName, "com.cy.yyjia.sdk.activity.AppLoginActivity");
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("userName", SPModel.getUserName(mActivity));
        bundle.putString("userId", SPModel.getUserId(mActivity));
        bundle.putString("cookie", SPModel.getCookiesStr(mActivity));
        bundle.putString("password", SPModel.getPassword(mActivity));
        bundle.putString("phone", SPModel.getTelephone(mActivity));
        bundle.putString("idCard", SPModel.getIdCard(mActivity));
        bundle.putString("realName", SPModel.getRealName(mActivity));
        bundle.putString("age", SPModel.getAge(mActivity));

        intent.putExtras(bundle);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * Looks up the caller's app icon; an unknown package yields null, which leaves ivAppIcon
     * empty, and the lookup results are also kept in appInfo and appIcon.
     */
    private Drawable getIcon(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appIcon = packageManager.getApplicationIcon(appInfo);
            return appIcon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the token listener that drives the one-tap flow, then the helper bound to it, and
     * gives the helper the SDK key.
     */
    public void sdkInit(String secretInfo) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // The progress dialog opened by getLoginToken is hidden on every token result.
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Result codes are compared as strings; per the log text, 600001 means the
                    // auth page opened and 600000 carries the login token.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }

                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        getResultWithToken(tokenRet.getToken());
                        // Detaching the listener after the token arrives stops further SDK
                        // callbacks from reaching this activity.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败：" + s);
                hideLoadingDialog();
                // On failure both the local progress dialog and the SDK's own loading view are
                // hidden; code 700000 closes the activity, any other code only shows a toast.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPhoneNumberAuthHelper.setAuthListener(null);
            }

        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }


    private void oneKeyLogin() {
        // Re-creating the helper with the application context keeps the same listener; the auth
        // page is configured before getLoginToken opens it.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mPhoneNumberAuthHelper.checkEnvAvailable();
        mUIConfig.configAuthPage();

        getLoginToken(5000);
    }

    //第一步：获取loginToken
    public void getLoginToken(int timeOut) {
        // The SDK call is made first and the progress dialog shown after; onTokenSuccess or
        // onTokenFailed hides it.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }

    //第二步：在onTokenSuccess回调中获取到loginToken，调用服务端接口，传入loginToken，获取手机号码
    public void getResultWithToken(final String loginToken) {

        // The server request is issued from an ExecutorManager task, and quitLoginPage is posted
        // back to the UI thread right after it is issued, without waiting for its result; each
        // callback forwards to a new loginResult handler.
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                HttpModel.loginOneKey(mActivity, loginToken, new CodeDataResultV1() {
                    @Override
                    public void onSuccess(String message) {
                        loginResult().onSuccess(message);
                    }

                    @Override
                    public void onError(int status, String message, Exception e) {
                        loginResult().onError(status, message, e);
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                });
            }
        });

    }

    public void showLoadingDialog(String desc) {
        // One ProgressDialog is created lazily and reused; each call only updates its message and
        // shows it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(desc);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when the dialog was never created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUIConfig != null) {
            mUIConfig.onResume();
        }
    }


    /**
     * Runs 60 seconds in 1-second steps; the label shows whole seconds left, so 59500 ms reads
     * "剩余59秒", and the label stays disabled until onFinish restores it.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetPhoneCode.setText("剩余" + (int) (millisUntilFinished / 1000) + "秒");
            tvGetPhoneCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvGetPhoneCode.setEnabled(true);
            tvGetPhoneCode.setText(getResources().getString(R.string.send_verify_code));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the label after destroy; detaching the listener and
        // dismissing the dialog keep neither tied to a destroyed activity.
        countDownTimer.cancel();
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.setAuthListener(null);
        }
        hideLoadingDialog();
    }

    private void regainCode() {
        // Only phone mode sends codes; the countdown starts as soon as a number is present, before
        // the request is sent.
        if (currentLoginType != LOGIN_TYPE_PHONE) return;
        if (TextUtils.isEmpty(edtUsername.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.mobile_num_can_not_empty));
            return;
        }
        countDownTimer.start();
        LoadingDialog.startDialog(mActivity);
        // Sends the number with country code "+86" and purpose "lostPasswd"; the server's message
        // is shown on success as well as on error.
        HttpModel.sendPhoneCode(mActivity, "+86", edtUsername.getText().toString(), "lostPasswd",
                new CodeMsgResult() {
                    @Override
                    public void onSuccess(String message) {
                        ToastUtils.showShortToast(mActivity, message);
                        LoadingDialog.stopDialog();
                    }

                    @Override
                    public void onError(int status, String message, Exception e) {
                        ToastUtils.showLongToast(mActivity, message);
                        LoadingDialog.stopDialog();
                    }
                });
    }
}
