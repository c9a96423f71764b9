/*
 * Runs the login screen, with four routes: phone plus code, account plus password, third-party
 * login through the share SDK, and one-key login through the phone-number auth SDK, which onCreate
 * starts at once. Every route ends in an HttpModel call whose JSON reply is parsed in much the
 * same way. The cookie list and user fields are written to SPModel, login events are posted on
 * EventBus, and a real-name screen may be opened. The one-key route goes sdkInit,
 * BaseUIConfig.init, oneKeyLogin, then the token listener, which hands the token to
 * getResultWithToken and reuses loginResult. After success the screen closes, unless packageName
 * is set; then llShouquan is shown and returnData can pass the stored session to that package.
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
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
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

/**
 * 描述:登录Activity
 */

public class LoginV2Activity extends BaseActivity {

    @BindView(R.id.edt_username)
    ClearEditText edtUsername;
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.btnAgreement)
    CheckBox btnAgreement;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tvLoginPhone)
    TextView tvLoginPhone;
    @BindView(R.id.tvLoginAccount)
    TextView tvLoginAccount;
    @BindView(R.id.tvGetPhoneCode)
    TextView tvGetPhoneCode;
    /**
     * Mode values held in currentLoginType; login() sends phone mode to HttpModel.loginOneKey and
     * any other mode to HttpModel.login with type "account".
     */
    private final int LOGIN_TYPE_PHONE = 1;
    private final int LOGIN_TYPE_ACCOUNT = 2;
    /**
     * Starts in phone mode; initCurrentLoginType is the only writer and also restyles the form to
     * match.
     */
    private int currentLoginType = LOGIN_TYPE_PHONE;

    @BindView(R.id.ll_shouquan)
    LinearLayout llShouquan;
    @BindView(R.id.tv_loginphone)
    TextView tvLoginphone;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    /**
     * Read on each successful login: when non-null the screen stays open with llShouquan shown for
     * returnData, which uses it as the target package; otherwise the screen finishes.
     */
    private String packageName;
    /**
     * Both written by getIcon as it resolves a package.
     */
    private ApplicationInfo appInfo;
    private Drawable appIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is applied ahead of super.onCreate, and the bound views are only
        // touched after it has run.
        setStatusBarColor(R.color.white);
        super.onCreate(savedInstanceState);
        tvTitle.setText("");
        // Applies phone mode's hints, title, buttons and padding, replacing the empty title just
        // set.
        initCurrentLoginType(LOGIN_TYPE_PHONE);

        // Without LinkMovementMethod the ClickableSpans added below would be drawn but would not
        // react to taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        String agreement = "我已阅读并同意《用户协议》和《隐私政策》";

        tvAgreement.setText(addClickablePart(agreement), TextView.BufferType.SPANNABLE);

        // One-key login is started from onCreate, so the auth page is requested as soon as the
        // screen opens, on top of the manual form.
        initOneKeyLogin();
    }

    /**
     * SDK handle, created in sdkInit and fetched again in oneKeyLogin; its token listener is
     * detached after a token result and in onDestroy.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    /**
     * Built in initOneKeyLogin; onResume forwards to it only once it exists.
     */
    private BaseUIConfig mUIConfig;
    /**
     * Spinner shown while the auth page is being raised; created lazily by showLoadingDialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Handed to sdkInit, which passes it to setAuthSDKInfo.
     */
    public static final String AUTH_SECRET = "YOUR_AUTH_SECRET";
    private static final String TAG = "LoginV2Activity";

    /**
     * Order matters here. sdkInit must create mPhoneNumberAuthHelper and mTokenResultListener
     * before BaseUIConfig.init receives the helper. It must also run before oneKeyLogin reuses the
     * listener and calls mUIConfig.configAuthPage.
     */
    private void initOneKeyLogin() {
        // 初始化 sdk
        sdkInit(AUTH_SECRET);

        // 获取授权页UI配置
        mUIConfig = BaseUIConfig.init(6, this, mPhoneNumberAuthHelper);

        oneKeyLogin();
    }

    /**
     * Switches the form between modes. Both fields are cleared and the agreement box is unchecked
     * on every call, so changing mode discards typed input and the user must tick the agreement
     * again before logging in.
     */
    private void initCurrentLoginType(final int loginType) {
        this.currentLoginType = loginType;
        edtPassword.setCompoundDrawablesWithIntrinsicBounds(loginType == LOGIN_TYPE_PHONE ? R.drawable.ic_input_code : R.drawable.ic_input_pwd, 0, 0, 0);
        String username = loginType == LOGIN_TYPE_PHONE ? "请输入手机号（无需注册）" : "账号";
        String password = loginType == LOGIN_TYPE_PHONE ? "验证码" : "密码";
        // In phone mode btn_login reads 一键登录, yet it still calls login(), which sends the typed
        // phone number and code.
        String loginText = loginType == LOGIN_TYPE_PHONE ? "一键登录" : "登录";
        String title = loginType == LOGIN_TYPE_PHONE ? "一键登录" : "账号登录";
        tvTitle.setText(title);
        // Phone mode keeps 90dp free at the right of the password field, the mode in which
        // tvGetPhoneCode is shown; account mode uses 12dp, matching the left padding.
        int padding = loginType == LOGIN_TYPE_PHONE ? SmartUtil.dp2px(90) : SmartUtil.dp2px(12);
        edtUsername.setHint(username);
        edtPassword.setHint(password);
        edtPassword.setPadding(SmartUtil.dp2px(12), 0, padding, 0);
        edtUsername.setText("");
        edtPassword.setText("");
        // tvGetPhoneCode and tvLoginAccount show only in phone mode, and tvForgetPwd and
        // tvLoginPhone only in account mode, so each mode offers a link to the other.
        tvGetPhoneCode.setVisibility(loginType == LOGIN_TYPE_PHONE ? View.VISIBLE : View.GONE);
        tvForgetPwd.setVisibility(loginType == LOGIN_TYPE_PHONE ? View.GONE : View.VISIBLE);
        btnLogin.setText(loginText);
        tvLoginAccount.setVisibility(loginType == LOGIN_TYPE_PHONE ? View.VISIBLE : View.GONE);
        tvLoginPhone.setVisibility(loginType == LOGIN_TYPE_PHONE ? View.GONE : View.VISIBLE);
        btnAgreement.setChecked(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_v2;
    }

    /**
     * One ButterKnife handler for all listed views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.iv_left, R.id.tvLoginPhone, R.id.tvLoginAccount, R.id.tvForgetPwd, R.id.btn_login, R.id.llLoginAgreement, R.id.tvLoginWx, R.id.btn_shouquan, R.id.tv_change_account})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tvLoginPhone:
                //手机号登录
                initCurrentLoginType(LOGIN_TYPE_PHONE);
                break;
            case R.id.tvLoginAccount:
                //账号登录
                initCurrentLoginType(LOGIN_TYPE_ACCOUNT);
                break;
            case R.id.btn_login:
                //登录
                login();
                break;
            case R.id.tvForgetPwd:
                //忘记密码
                JumpUtils.Jump2OtherActivity(mActivity, ResetPasswordActivity.class);
                break;
            // Tapping the whole agreement row toggles the checkbox, not only taps on the box
            // itself.
            case R.id.llLoginAgreement:
                //同意勾选
                updateAgreementStatus();
                break;
            case R.id.tvLoginWx:
                //微信登录
                thirdLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_shouquan:
                // returnData needs packageName to be non-null; llShouquan is made visible only in
                // that case.
                returnData();
                break;
            case R.id.tv_change_account:
                // Hides llShouquan and leaves the activity open.
                llShouquan.setVisibility(View.GONE);
                break;
        }
    }

    private void updateAgreementStatus() {
        btnAgreement.setChecked(!btnAgreement.isChecked());
    }

    /**
     * Makes the two 《…》 titles clickable. Span ends are exclusive, hence the +1 to include the
     * closing bracket. For the 20-character text in onCreate the first pair gives [7, 13) and the
     * last pair [14, 20). With only one pair both spans would cover the same range; with no pair
     * indexOf returns -1 and setSpan rejects the range.
     */
    private SpannableStringBuilder addClickablePart(String agreement) {
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(agreement);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Both spans pass their page under the "game_id" key; the first opens
                // URL_APP_AGREEMENT, the second URL_APP_HELP.
                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first keeps the default link styling, then the colour is forced to
                // blue and the underline removed.
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, agreement.indexOf("《"), agreement.indexOf("》") + 1, 0);
        //设置点击字体颜色
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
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
        }, agreement.lastIndexOf("《"), agreement.lastIndexOf("》") + 1, 0);
        return spannableStringBuilder;
    }

    /**
     * Checks run in this order: unchecked agreement, empty username, empty password. Each failure
     * returns before LoadingDialog starts, so a rejected attempt never leaves a spinner up.
     */
    private void login() {
        //1.判断是否同意
        if (isAgreement()) return;
        //2.判断账号是否为空
        if (TextUtils.isEmpty(edtUsername.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.username_can_not_empty);
            return;
        }
        //3.判断密码不能为空
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.password_can_not_empty);
            return;
        }

        // From here on the dialog is stopped only by the loginResult callbacks.
        LoadingDialog.startDialog(mActivity);

        // In phone mode the two fields hold the phone number and its verification code.
        if (currentLoginType == LOGIN_TYPE_PHONE) {
            HttpModel.loginOneKey(mActivity, edtUsername.getText().toString(), edtPassword.getText().toString(), loginResult());
            return;
        }
        // Account mode: the four empty strings fill the openId, unionId, nickname and icon
        // positions that thirdLogin(type, ...) fills for third-party logins.
        HttpModel.login(mActivity, edtUsername.getText().toString(),
                edtPassword.getText().toString(), "account", "", "", "", "",
                loginResult());
    }

    /**
     * Builds a fresh callback for the manual and token logins; each call returns a new instance.
     * Success expects JSON with a "cookies" string and a "userInfo" object; a missing key throws
     * JSONException, which shows the failure toast.
     */
    private CodeDataResult loginResult() {
        return new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        // The dialog is stopped before parsing, so it is down whichever branch
                        // follows.
                        LoadingDialog.stopDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String cookieStr = jsonObject.getString("cookies");

                            // The raw cookie JSON is kept unchanged, because returnData forwards
                            // it under "cookie".
                            SPModel.setCookiesStr(mActivity, cookieStr);

                            List<CookiesInfo> cookiesInfos = JsonUtils.jsonToList(cookieStr, CookiesInfo.class);
                            // Rebuilt as name=value pairs, each ending in ";&": for [{a,1},{b,2}]
                            // this gives "a=1;&b=2;&", and an empty list gives an empty string.
                            cookieStr = "";
                            for (CookiesInfo item : cookiesInfos) {
                                cookieStr += item.getName() + "=" + item.getValue() + ";&";
                            }
                            SPModel.setCookies(mActivity, cookieStr);
                            UserInfo userInfo = JsonUtils.GsonToBean(jsonObject.getString("userInfo"), UserInfo.class);

                            String userId = userInfo.getUid();
                            SPModel.setUserId(mActivity, userId);
                            SPModel.setMessageCount(mActivity, userInfo.getMessageCount());
                            // These two store the form's text at the moment the reply arrives; in
                            // the one-key token flow that is whatever the fields hold then, not
                            // values from the reply.
                            SPModel.setUserName(mActivity, edtUsername.getText().toString());
                            SPModel.setPassword(mActivity, edtPassword.getText().toString());
                            SPModel.setNickName(mActivity, userInfo.getNickName());
                            SPModel.setEmail(mActivity, userInfo.getEmail());
                            SPModel.setTelephone(mActivity, userInfo.getTelphone());
                            SPModel.setAvatarUrl(mActivity, userInfo.getAvatar());
                            SPModel.setUserMoney(mActivity, userInfo.getMoney());
                            SPModel.setUserCredit(mActivity, userInfo.getAllCredit());
                            SPModel.setUserExperience(mActivity, userInfo.getAllExperience());
                            SPModel.setLoginStatus(mActivity, true);
                            SPModel.setThirdLogin(mActivity, false);
                            SPModel.setQq(mActivity, userInfo.getQq());
                            SPModel.setAddress(mActivity, userInfo.getAddress());
                            SPModel.setRealName(mActivity, userInfo.getRealName());
                            SPModel.setIdCard(mActivity, userInfo.getIdCard());
                            SPModel.setAge(mActivity, userInfo.getAge());
                            // Verification is derived only from whether the reply carries an id
                            // card.
                            if (TextUtils.isEmpty(userInfo.getIdCard())) {
                                SPModel.setRealNameVerified(mActivity, false);
                            } else {
                                SPModel.setRealNameVerified(mActivity, true);
                            }


                            //保存登录次数
                            int loginNum = SPModel.getLoginNum(mActivity);
                            // The counter grows by one per success here; thirdLogin's handler does
                            // not touch it.
                            SPModel.setLoginNum(mActivity, loginNum + 1);
                            //发送事件
                            ToastUtils.showLongToast(mActivity, R.string.login_successful);
                            // Two events are posted, the second carrying the raw reply string;
                            // both go out before RealNameActivity may be opened.
                            EventBus.getDefault().post(new MessageEvent());
                            EventBus.getDefault().post(new MessageEventN(result));
                            // RealNameActivity is opened only when Globals.IS_AUTHEN is on and no
                            // id card was stored above.
                            if (!SPModel.getRealNameVerified(mActivity) && Globals.IS_AUTHEN) {
                                JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class);
                            }

                            // With packageName set the screen stays open for the handoff panel;
                            // otherwise it closes.
                            if (packageName != null) {
                                llShouquan.setVisibility(View.VISIBLE);

                                if (userInfo.getTelphone() != null && !userInfo.getTelphone().equals("")) {
                                    // Masks the middle four digits, so 13812345678 becomes
                                    // 138****5678. This requires at least 11 characters:
                                    // substring(7, 11) throws StringIndexOutOfBoundsException on
                                    // anything shorter, and that is not a JSONException.
                                    tvLoginphone.setText(userInfo.getTelphone().substring(0, 3) + "****" + userInfo.getTelphone().substring(7, 11));
                                } else {
                                    tvLoginphone.setVisibility(View.GONE);
                                }

                                // Shows the nickname just stored, falling back to the stored
                                // username when it is null or empty.
                                if (SPModel.getNickName(mActivity) != null && !SPModel.getNickName(mActivity).equals("")) {
                                    tvUsername.setText(SPModel.getNickName(mActivity));
                                } else {
                                    tvUsername.setText(SPModel.getUserName(mActivity));
                                }

                            } else {
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showLongToast(mActivity, R.string.login_failure);
                            LoadingDialog.stopDialog();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, Exception exception) {
                        // The server's message is shown as is; no stored state changes on error.
                        ToastUtils.showLongToast(mActivity, errorMsg);
                        LoadingDialog.stopDialog();
                    }
                };
    }

    /**
     * Returns true when the box is unchecked, after showing a toast; callers return early on true.
     */
    private boolean isAgreement() {
        if (!btnAgreement.isChecked()) {
            ToastUtils.showShortToast(mActivity, "请同意隐私条款");
            return true;
        }
        return false;
    }

    /**
     * 第三方登录
     *
     * @param share_media
     */
    private void thirdLogin(SHARE_MEDIA share_media) {
        if (isAgreement()) return;
        //检查是否已授权
        UMShareAPI.get(mActivity).isAuthorize(mActivity, share_media);

        // The dialog started here is stopped by umAuthListener in onComplete, onError and
        // onCancel; onStart leaves it running.
        LoadingDialog.startDialog(mActivity);

        //获取用户信息时需要授权
        UMShareConfig config = new UMShareConfig();
        // Makes getPlatformInfo run authorisation before returning user info; the config is set on
        // the API before the request so that it applies to it.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        // The result comes back through umAuthListener, which depends on onActivityResult
        // forwarding to UMShareAPI.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, share_media, umAuthListener);
    }

    /**
     * 第三方登录回调
     */
    UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // Maps the platform's user map to thirdLogin's arguments. Only WEIXIN and QQ are handled;
        // other platforms and a null map end here with the dialog already stopped.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            LoadingDialog.stopDialog();

            if ("WEIXIN".equals(platform.name())) {
                if (map == null) return;

                // The platform uid forms both credentials: uid abc gives username wx_abc and
                // password abc.
                String username = "wx_" + map.get("uid");
                String password = map.get("uid");
                String openId = map.get("openid");//微信openId
                String unionId = map.get("unionid");//微信unionId
                String photoUrl = map.get("iconurl");
                String accessToken = map.get("accessToken");
                String nickname = map.get("name");

                try {
                    if (nickname != null) URLEncoder.encode(nickname, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // thirdLogin restarts the loading dialog that was stopped at the top of
                // onComplete.
                thirdLogin("weixin", username, password, openId, unionId, nickname, photoUrl);

            } else if ("QQ".equals(platform.name())) {
                if (map == null) return;

                // Same scheme as WEIXIN with a qq_ prefix, and the type is sent as "QQ" rather
                // than in lowercase.
                String username = "qq_" + map.get("uid");
                String password = map.get("uid");
                String photoUrl = map.get("iconurl");
                String accessToken = map.get("accessToken");

                String openId = map.get("openid");//QQ openId
                String unionId = map.get("unionid");//QQ unionId
                String nickname = map.get("name");

                try {
                    if (nickname != null) URLEncoder.encode(nickname, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                thirdLogin("QQ", username, password, openId, unionId, nickname, photoUrl);

            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancel only stop the dialog; no toast is shown and the form stays as it
            // was.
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
        // Every activity result is passed to the share SDK so its authorisation flow can return to
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // For request code 1002 this activity closes unless the result code is 1.
        if (requestCode == 1002) {
            if (resultCode == 1) {

            } else {
                finish();
            }
        }

    }

    /**
     * 第三方登录请求接口
     * type:登录方式
     * 微信：weixin
     * QQ：QQ
     */
    private void thirdLogin(final String type, String username, String password, String openId, String unionId, String nickName, String iconurl) {
        // Handles the reply the same way as loginResult, with these differences: credentials come
        // from the parameters, and the third-login flag is true. Message count, QQ and address are
        // not stored, and the login counter is not incremented. The real-name check is the same
        // condition written as nested ifs.
        LoadingDialog.startDialog(mActivity);

        HttpModel.login(mActivity, username, password, type, openId, unionId, nickName, iconurl, new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.stopDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String cookieStr = jsonObject.getString("cookies");

                    SPModel.setCookiesStr(mActivity, cookieStr);

                    List<CookiesInfo> cookiesInfos = JsonUtils.jsonToList(cookieStr, CookiesInfo.class);
                    cookieStr = "";
                    for (CookiesInfo item : cookiesInfos) {
                        cookieStr += item.getName() + "=" + item.getValue() + ";&";
                    }

                    SPModel.setCookies(mActivity, cookieStr);
                    UserInfo userInfo = JsonUtils.GsonToBean(jsonObject.getString("userInfo"), UserInfo.class);

                    String userId = userInfo.getUid();

                    SPModel.setUserId(mActivity, userId);
                    // The wx_ or qq_ username and the uid password are stored, so returnData later
                    // forwards them.
                    SPModel.setUserName(mActivity, username);
                    SPModel.setPassword(mActivity, password);
                    SPModel.setNickName(mActivity, userInfo.getNickName());
                    SPModel.setEmail(mActivity, userInfo.getEmail());
                    SPModel.setTelephone(mActivity, userInfo.getTelphone());
                    SPModel.setAvatarUrl(mActivity, userInfo.getAvatar());
                    SPModel.setUserMoney(mActivity, userInfo.getMoney());
                    SPModel.setUserCredit(mActivity, userInfo.getAllCredit());
                    SPModel.setUserExperience(mActivity, userInfo.getAllExperience());
                    SPModel.setLoginStatus(mActivity, true);
                    SPModel.setThirdLogin(mActivity, true);
                    SPModel.setRealName(mActivity, userInfo.getRealName());
                    SPModel.setIdCard(mActivity, userInfo.getIdCard());
                    SPModel.setAge(mActivity, userInfo.getAge());
                    if (TextUtils.isEmpty(userInfo.getIdCard())) {
                        SPModel.setRealNameVerified(mActivity, false);
                    } else {
                        SPModel.setRealNameVerified(mActivity, true);
                    }
                    //发送事件
                    ToastUtils.showLongToast(mActivity, R.string.login_successful);
                    EventBus.getDefault().post(new MessageEvent());
                    EventBus.getDefault().post(new MessageEventN(result));

                    if (Globals.IS_AUTHEN) {
                        if (!SPModel.getRealNameVerified(mActivity)) {
                            JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class);
                        }
                    }

                    if (packageName != null) {
                        llShouquan.setVisibility(View.VISIBLE);

                        if (userInfo.getTelphone() != null && !userInfo.getTelphone().equals("")) {
                            // Same 11-character masking and precondition as in loginResult.
                            tvLoginphone.setText(userInfo.getTelphone().substring(0, 3) + "****" + userInfo.getTelphone().substring(7, 11));
                        } else {
                            tvLoginphone.setVisibility(View.GONE);
                        }

                        if (SPModel.getNickName(mActivity) != null && !SPModel.getNickName(mActivity).equals("")) {
                            tvUsername.setText(SPModel.getNickName(mActivity));
                        } else {
                            tvUsername.setText(SPModel.getUserName(mActivity));
                        }


                    } else {
                        finish();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLongToast(mActivity, R.string.login_failure);
                    LoadingDialog.stopDialog();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, Exception exception) {
                ToastUtils.showLongToast(mActivity, errorMsg);
                LoadingDialog.stopDialog();
            }
        });


    }

    /**
     * Hands the stored session to an activity in packageName, opened by explicit component name,
     * then closes this screen. ComponentName rejects a null package, so this relies on packageName
     * being set. FLAG_ACTIVITY_NEW_TASK starts the other package's activity in its own task. All
     * extras are read back from SPModel, so they reflect the last successful login.
     */
    public void returnData() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, "com.cy.yyjia.sdk.activity.AppLoginActivity"));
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
     * Looks the package up and returns its icon, caching appInfo and appIcon; if the lookup fails
     * it returns null and leaves both fields as they were.
     */
    private Drawable getIcon(String packageName) {
        PackageManager pm = getPackageManager();

        try {
            appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appIcon = pm.getApplicationIcon(appInfo);
            return appIcon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 初始化 SDK
     *
     * @param AuthSecret
     */
    public void sdkInit(String AuthSecret) {
        // 获取一键登录实例
        mTokenResultListener = new TokenResultListener() {
            // Token results arrive here. Code "600001" is only logged. Code "600000" hands the
            // token to getResultWithToken and detaches the listener, so later results do not reach
            // it. Any other success code just hides the dialog; parse errors are printed and
            // ignored.
            @Override
            public void onTokenSuccess(String ret) {
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + ret);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功：" + tokenRet.getCode());
                        getResultWithToken(tokenRet.getToken());
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                Log.e(TAG, "获取token失败：" + ret);
                hideLoadingDialog();
                // Both the activity's spinner and the SDK's own loading view are hidden before the
                // code is checked.
                mPhoneNumberAuthHelper.hideLoginLoading();

                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Code "700000" closes this screen; any other failure code shows a toast and
                    // leaves the manual form in place.
                    if ("700000".equals(tokenRet.getCode())) {
                        // 授权页被中断，关闭当前页面
                        finish();
                    } else {
                        // 一键登录失败，提示切换到其他登录方式
                        Toast.makeText(getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Detached on every failure, after the branch above, so no further token callbacks
                // reach this listener.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };

        // Created with this activity as context and the listener above; setAuthSDKInfo follows
        // before any token is requested.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);

        // Turns on the SDK's logging.
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);

        mPhoneNumberAuthHelper.setAuthSDKInfo(AuthSecret);
    }

    /**
     * 开启授权页面
     */
    private void oneKeyLogin() {
        // 检查终端环境是否支持一键登录
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        // Fetched again with the application context and the same listener, so the listener built
        // in sdkInit stays in use.
        mPhoneNumberAuthHelper.checkEnvAvailable();

        // 配置授权页
        mUIConfig.configAuthPage();

        // Passes 5000 as the timeout to getLoginToken.
        int timeOut = 5000;
        getLoginToken(timeOut);
    }

    /**
     * 拉起授权页面
     *
     * @param timeOut
     */
    public void getLoginToken(int timeOut) {
        // The request goes out first and the spinner follows; either token callback or onDestroy
        // hides it.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }

    /**
     * 用token获取手机号后关闭授权页
     *
     * @param token
     */
    public void getResultWithToken(final String token) {

        // The token exchange is started through ExecutorManager. Both callbacks delegate to a new
        // loginResult(), so one-key login shares the manual login's storage, events and
        // navigation.
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                HttpModel.loginOneKey(mActivity, token, new CodeDataResultV1() {
                    @Override
                    public void onSuccess(String result) {
                        loginResult().onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, Exception exception) {
                        loginResult().onError(errorCode, errorMsg, exception);
                    }
                });
                // Closing the SDK page is posted to the UI thread, queued once the loginOneKey
                // call has been issued.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                });
            }
        });
    }

    /**
     * Creates the dialog once and reuses it; each call only updates the message. It is cancelable,
     * so the user can dismiss it before a token result arrives.
     */
    public void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if the dialog was never created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mUIConfig is null until initOneKeyLogin has run.
        if (mUIConfig != null) {
            mUIConfig.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is detached and the dialog dismissed before super.onDestroy, so the SDK
        // keeps no listener into this destroyed activity and the dialog window is not left
        // attached to it.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.setAuthListener(null);
        }
        hideLoadingDialog();
        super.onDestroy();
    }
}
