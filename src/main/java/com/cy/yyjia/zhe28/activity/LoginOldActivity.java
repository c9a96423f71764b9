/*
 * Drives the app's sign-in screen in two modes: a plain login, and a partner quick-login mode
 * entered when the launching intent carries a "packageName" extra naming another app. Account
 * login and QQ/WeChat login (through the UMShareAPI social SDK and umAuthListener) both call
 * HttpModel.login, then copy the returned cookies and user profile into SPModel preferences, post
 * EventBus events and may open real-name verification. In partner mode, a successful or already
 * saved login swaps the form (llLogin) for the authorization panel (llShouquan), and the authorize
 * button passes the saved session to that app through returnData. Both login paths first require
 * the agreement checkbox to be ticked.
 */
package com.cy.yyjia.zhe28.activity;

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
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.CookiesInfo;
import com.cy.yyjia.zhe28.bean.MessageEvent;
import com.cy.yyjia.zhe28.bean.MessageEventN;
import com.cy.yyjia.zhe28.bean.UserInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;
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
 * 登入页面
 */
public class LoginOldActivity extends BaseActivity {
    @BindView(R.id.iv_appIcon)
    ImageView ivAppIcon;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_shouquan)
    LinearLayout llShouquan;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_loginphone)
    TextView tvLoginphone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_wx)
    LinearLayout llWX;
    @BindView(R.id.ll_qq)
    LinearLayout llQQ;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.edt_username)
    ClearEditText edtUsername;
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    /**
     * The whole agreement row is clickable; tapping it flips btnAgreement, and that checkbox state
     * is what isAgreement reads before any login.
     */
    @BindView(R.id.llLoginAgreement)
    View llLoginAgreement;
    @BindView(R.id.btnAgreement)
    CheckBox btnAgreement;

    /**
     * Package of the app that launched this screen for quick login, read once in onCreate.
     * Non-null means partner mode: a successful login then shows the authorization panel instead
     * of finishing. It is also the target package used by returnData.
     */
    private String packageName;
    /**
     * Both are set only by getIcon as a side effect of the lookup, and they stay null if the
     * package is not found.
     */
    private ApplicationInfo appInfo;
    private Drawable appIcon;

    /**
     * Single dispatcher for all bound clicks. Only btn_login, ll_qq and ll_wx start network work,
     * and each of those is gated by the agreement check inside its handler.
     */
    @OnClick({R.id.iv_left, R.id.tv_register_now,
            R.id.tv_forget_password,
            R.id.btn_login, R.id.btn_shouquan,
            R.id.tv_change_account,
            R.id.ll_qq, R.id.ll_wx, R.id.llLoginAgreement})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_register_now:
                JumpUtils.Jump2OtherActivity(mActivity, MobileRegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                JumpUtils.Jump2OtherActivity(mActivity, ResetPasswordActivity.class);
                break;
            case R.id.btn_login:
                login();
                break;
            // The authorize button lives in llShouquan, which is made visible only when
            // packageName is non-null, so returnData can use packageName directly.
            case R.id.btn_shouquan:
                returnData();
                break;
            // Returns from the authorization panel to the form so a different account can sign in;
            // the panel reappears after that login succeeds.
            case R.id.tv_change_account:
                llLogin.setVisibility(View.VISIBLE);
                llShouquan.setVisibility(View.GONE);
                break;
            case R.id.ll_qq:
                thirdLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_wx:
                thirdLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.llLoginAgreement:
                updateAgreementStatus();
                break;
        }
    }

    private void updateAgreementStatus() {
        btnAgreement.setChecked(!btnAgreement.isChecked());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The status bar colour is set before the base onCreate, and the bound views are touched only
     * after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        super.onCreate(savedInstanceState);

        //toolbar初始化
        tvTitle.setText("");

        // getStringExtra yields null when the extra is absent, which keeps the screen in plain
        // login mode.
        if (getIntent() != null) {
            packageName = getIntent().getStringExtra("packageName");
        }
        // In partner mode the header shows the caller's icon and the title is this app's name
        // followed by the quick-login string. getIcon may return null, which leaves the image
        // empty.
        if (packageName != null) {
            ivAppIcon.setImageDrawable(getIcon(packageName));
            tvTitle.setText(getResources().getString(R.string.app_name) +
                    getResources().getString(R.string.quicklogin));
        }

        // A saved login lets a partner caller skip the form and go straight to the authorization
        // panel. Without a partner the form is shown even when the user is already logged in.
        if (SPModel.getLoginStatus(mActivity) && packageName != null) {
            llLogin.setVisibility(View.GONE);
            llShouquan.setVisibility(View.VISIBLE);

            // Masks the stored phone as its first three characters, four stars, then characters 7
            // to 10, e.g. 12345678901 becomes 123****8901. The substring calls expect at least 11
            // characters; a null or empty phone hides the line instead.
            if (SPModel.getTelephone(mActivity) != null && !SPModel.getTelephone(mActivity).equals(""))
                tvLoginphone.setText(SPModel.getTelephone(mActivity).substring(0, 3) + "****" + SPModel.getTelephone(mActivity).substring(7, 11));
            else
                tvLoginphone.setVisibility(View.GONE);
            // The nickname is preferred; the login name saved at sign-in is the fallback when the
            // nickname is null or empty.
            if (SPModel.getNickName(mActivity) != null && !SPModel.getNickName(mActivity).equals(""))
                tvUsername.setText(SPModel.getNickName(mActivity));
            else
                tvUsername.setText(SPModel.getUserName(mActivity));

        } else {
            llLogin.setVisibility(View.VISIBLE);
            llShouquan.setVisibility(View.GONE);

            // LinkMovementMethod is what makes the ClickableSpans respond to taps. The agreement
            // text is built only on this branch, where the form is shown.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreement.setText(addClickablePart("我已阅读并同意《用户协议》和《隐私政策》"), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Makes the first and the last bracketed 《…》 segments of str clickable, each opening
     * RewardWebActivity with a URL passed under the "game_id" key. For the string used in
     * onCreate, the first span covers indices 7 to 13 and the second 14 to 20; the end is
     * exclusive, so the +1 includes the closing 》. The string must contain both brackets, or
     * indexOf returns -1 and setSpan rejects the range.
     */
    private SpannableStringBuilder addClickablePart(String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            // Keeps the default span styling, then forces blue text without an underline; the
            // second span repeats this.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        }, str.indexOf("《"), str.indexOf("》") + 1, 0);
        // lastIndexOf picks the last 《 and 》, so with exactly two bracket pairs this span does not
        // overlap the first. It opens the help URL rather than the agreement URL.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", HttpConstants.URL_APP_HELP);
                JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        }, str.lastIndexOf("《"), str.lastIndexOf("》") + 1, 0);
        return spannableStringBuilder;
    }

    /**
     * 登陆
     */
    private void login() {
        // isAgreement returns true when the box is unticked, after it has already shown the
        // prompt, so this aborts the login.
        if (isAgreement()) return;
        // Only emptiness is checked; whitespace-only input passes TextUtils.isEmpty and is sent as
        // typed.
        if (TextUtils.isEmpty(edtUsername.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.username_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.password_can_not_empty);
            return;
        }
        // The loading dialog opened here is closed in every callback branch, including the JSON
        // failure path.
        LoadingDialog.startDialog(mActivity);
        // Account login sends type "account" and leaves the four trailing fields empty; thirdLogin
        // fills those same positions with openid, unionid, nickname and icon URL.
        HttpModel.login(mActivity, edtUsername.getText().toString(), edtPassword.getText().toString(), "account", "", "", "", "", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.stopDialog();
                try {
                    // The response must hold a "cookies" JSON array string and a "userInfo"
                    // string. getString throws JSONException if either key is missing, which lands
                    // in the catch below before login status is set.
                    JSONObject object = new JSONObject(data);
                    //保存cookies
                    String cookies = object.getString("cookies");
                    // Keeps the raw cookie JSON, which returnData hands to partners, and also a
                    // flattened form where each entry becomes name=value;& concatenated. For
                    // example, cookies a=1 and b=2 give a=1;&b=2;&, and an empty list stores an
                    // empty string.
                    SPModel.setCookiesStr(mActivity, cookies);
                    String mCookies = "";
                    List<CookiesInfo> lists = JsonUtils.jsonToList(cookies, CookiesInfo.class);
                    for (CookiesInfo cookiesInfo : lists) {
                        mCookies += cookiesInfo.getName() + "=" + cookiesInfo.getValue() + ";&";
                    }
                    SPModel.setCookies(mActivity, mCookies);

                    //保存用户实体类
                    UserInfo userInfo = JsonUtils.GsonToBean(object.getString("userInfo"), UserInfo.class);
                    // Stores the profile field by field. The username and password are saved as
                    // typed into the form, not as returned by the server.
                    String uid = userInfo.getUid();
                    SPModel.setUserId(mActivity, uid);

                    // 保存平台消息数量
                    SPModel.setMessageCount(mActivity, userInfo.getMessageCount());
                    //用户
                    SPModel.setUserName(mActivity, edtUsername.getText().toString());
                    //密码
                    SPModel.setPassword(mActivity, edtPassword.getText().toString());
                    //昵称
                    SPModel.setNickName(mActivity, userInfo.getNickName());
                    //保存邮箱
                    SPModel.setEmail(mActivity, userInfo.getEmail());
                    //保存手机
                    SPModel.setTelephone(mActivity, userInfo.getTelphone());
                    //头像
                    SPModel.setAvatarUrl(mActivity, userInfo.getAvatar());
                    //账户余额
                    SPModel.setUserMoney(mActivity, userInfo.getMoney());
                    //积分
                    SPModel.setUserCredit(mActivity, userInfo.getAllCredit());
                    //经验
                    SPModel.setUserExperience(mActivity, userInfo.getAllExperience());
                    //是否已经登陆
                    SPModel.setLoginStatus(mActivity, true);
                    //是否是第三方登录
                    SPModel.setThirdLogin(mActivity, false);
                    //扣扣
                    SPModel.setQq(mActivity, userInfo.getQq());
                    SPModel.setAddress(mActivity, userInfo.getAddress());
                    //真名
                    SPModel.setRealName(mActivity, userInfo.getRealName());
                    //身份证号码
                    SPModel.setIdCard(mActivity, userInfo.getIdCard());
                    //年龄
                    SPModel.setAge(mActivity, userInfo.getAge());
                    //设置是否已实名认证
                    if (TextUtils.isEmpty(userInfo.getIdCard())) {
                        SPModel.setRealNameVerified(mActivity, false);
                    } else {
                        SPModel.setRealNameVerified(mActivity, true);
                    }

                    //登陆加1
                    int loginNum = SPModel.getLoginNum(mActivity);
                    // The login counter is incremented only on account login; the third-party path
                    // does not touch it.
                    SPModel.setLoginNum(mActivity, loginNum + 1);
                    ToastUtils.showLongToast(mActivity, R.string.login_successful);
                    // Both events go to the default EventBus for any subscribers; MessageEventN
                    // carries the raw response body.
                    EventBus.getDefault().post(new MessageEvent());
                    EventBus.getDefault().post(new MessageEventN(data));

                    // Reads back the flag just derived from the ID card, so an empty ID card with
                    // Globals.IS_AUTHEN set opens RealNameActivity. This happens in addition to
                    // the finish or panel switch below.
                    if (!SPModel.getRealNameVerified(mActivity) && Globals.IS_AUTHEN) {
                        //跳转到实名认证页面
                        JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class);
                    }

                    // Partner mode keeps the activity open and shows the authorization panel. It
                    // uses the fresh profile's phone with the same masking and 11-character
                    // expectation as onCreate.
                    if (packageName != null) {       //合作登录
                        llLogin.setVisibility(View.GONE);
                        llShouquan.setVisibility(View.VISIBLE);
                        if (userInfo.getTelphone() != null && !userInfo.getTelphone().equals(""))
                            tvLoginphone.setText(userInfo.getTelphone().substring(0, 3) + "****" + userInfo.getTelphone().substring(7, 11));
                        else
                            tvLoginphone.setVisibility(View.GONE);
                        if (SPModel.getNickName(mActivity) != null && !SPModel.getNickName(mActivity).equals(""))
                            tvUsername.setText(SPModel.getNickName(mActivity));
                        else
                            tvUsername.setText(SPModel.getUserName(mActivity));
                    } else {
                        // Plain mode closes the screen once the session is stored.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shows the generic failure toast. Stored state may already include values
                    // written before the key that failed.
                    ToastUtils.showLongToast(mActivity, R.string.login_failure);
                    LoadingDialog.stopDialog();
                }
            }

            @Override
            public void onError(int errorType, String errorMsg, Exception exception) {
                // Server or network errors show the message supplied by HttpModel; nothing is
                // written to SPModel on this path.
                ToastUtils.showLongToast(mActivity, errorMsg);
                LoadingDialog.stopDialog();
            }
        });
    }

    /**
     * 主要是系统判断是否认同和用户协议
     */
    private boolean isAgreement() {
        // Returns true to block the caller; false means the box is ticked and login may proceed.
        if (btnAgreement.isChecked()) {
            return false;
        }
        ToastUtils.showShortToast(mActivity, "请同意隐私条款");
        return true;
    }

    private void thirdLogin(SHARE_MEDIA mShareMeida) {
        if (isAgreement()) return;
        UMShareAPI.get(mActivity).isAuthorize(mActivity, mShareMeida);
        LoadingDialog.startDialog(mActivity);
        // Tells the social SDK to require authorization when fetching user info, before
        // getPlatformInfo runs. The result arrives asynchronously in umAuthListener, which closes
        // the loading dialog opened above.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, mShareMeida, umAuthListener);
    }

    /**
     * 第三方授权回调，获取用户平台的信息
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // Called by the SDK once platform info is fetched. The dialog is closed first, then the
        // platform name selects which server login to run; for any other platform, or for null
        // data, nothing further happens.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LoadingDialog.stopDialog();
            if ("WEIXIN".equals(platform.name()) && data != null) {
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String iconurl = data.get("iconurl");
                String accessToken = data.get("accessToken");
                String userName = data.get("name");
                try {
                    if (userName != null) URLEncoder.encode(userName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // WeChat logins use type "weixin", username "wx_" plus the platform uid, and that
                // uid in the password position. For example, uid 42 sends username wx_42 and
                // password 42.
                thirdLogin("weixin", "wx_" + uid, uid, openid, unionid, userName, iconurl);
            } else if ("QQ".equals(platform.name()) && data != null) {
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String iconurl = data.get("iconurl");
                String userName = data.get("name");
                String accessToken = data.get("accessToken");
                try {
                    if (userName != null) URLEncoder.encode(userName, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // QQ mirrors the WeChat call, with type "QQ" and the prefix "qq_".
                thirdLogin("QQ", "qq_" + uid, uid, openid, unionid, userName, iconurl);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancel only close the loading dialog; no message is shown.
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
        // The social SDK needs this activity result forwarded to complete QQ or WeChat
        // authorization and reach umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 第三方登录
     */
    private void thirdLogin(String type, String username, String uid, String openid, String unionid, String nickname, String iconurl) {
        // Uses the same response handling as login(), with these differences: the generated
        // username is saved as the user name, the third-login flag is set to true, and message
        // count, QQ, address and the login counter are not stored.
        LoadingDialog.startDialog(mActivity);
        HttpModel.login(mActivity, username, uid, type, openid, unionid, nickname, iconurl, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.stopDialog();
                try {
                    JSONObject object = new JSONObject(data);
                    //保存cookies
                    String cookies = object.getString("cookies");
                    SPModel.setCookiesStr(mActivity, cookies);
                    String mCookies = "";
                    List<CookiesInfo> lists = JsonUtils.jsonToList(cookies, CookiesInfo.class);
                    for (CookiesInfo cookiesInfo : lists) {
                        mCookies += cookiesInfo.getName() + "=" + cookiesInfo.getValue() + ";&";
                    }
                    SPModel.setCookies(mActivity, mCookies);
                    //保存用户实体类
                    UserInfo userInfo = JsonUtils.GsonToBean(object.getString("userInfo"), UserInfo.class);
                    String uid = userInfo.getUid();
                    // This local uid, read from the server's userInfo, shadows the method
                    // parameter. The password saved below is therefore the server uid, not the
                    // platform uid sent in the request.
                    SPModel.setUserId(mActivity, uid);
                    //用户
                    SPModel.setUserName(mActivity, username);
                    //密码
                    SPModel.setPassword(mActivity, uid);
                    //昵称
                    SPModel.setNickName(mActivity, userInfo.getNickName());
                    //保存邮箱
                    SPModel.setEmail(mActivity, userInfo.getEmail());
                    //保存手机
                    SPModel.setTelephone(mActivity, userInfo.getTelphone());
                    //头像
                    SPModel.setAvatarUrl(mActivity, userInfo.getAvatar());
                    //账户余额
                    SPModel.setUserMoney(mActivity, userInfo.getMoney());
                    //积分
                    SPModel.setUserCredit(mActivity, userInfo.getAllCredit());
                    //经验
                    SPModel.setUserExperience(mActivity, userInfo.getAllExperience());
                    //是否已经登陆
                    SPModel.setLoginStatus(mActivity, true);
                    // Marks the session as third-party; account login sets this flag false.
                    SPModel.setThirdLogin(mActivity, true);
                    //真名
                    SPModel.setRealName(mActivity, userInfo.getRealName());
                    //身份证号码
                    SPModel.setIdCard(mActivity, userInfo.getIdCard());
                    //年龄
                    SPModel.setAge(mActivity, userInfo.getAge());
                    //设置是否已实名认证
                    if (TextUtils.isEmpty(userInfo.getIdCard())) {
                        SPModel.setRealNameVerified(mActivity, false);
                    } else {
                        SPModel.setRealNameVerified(mActivity, true);
                    }

                    ToastUtils.showLongToast(mActivity, R.string.login_successful);
                    EventBus.getDefault().post(new MessageEvent());
                    EventBus.getDefault().post(new MessageEventN(data));

                    // Same verification check as in login(), with the operands in the other order.
                    if (Globals.IS_AUTHEN && !SPModel.getRealNameVerified(mActivity)) {
                        //跳转到实名认证页面
                        JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class);
                    }

                    // Partner-mode panel switch, identical to the one in login().
                    if (packageName != null) {       //合作登录
                        llLogin.setVisibility(View.GONE);
                        llShouquan.setVisibility(View.VISIBLE);
                        if (userInfo.getTelphone() != null && !userInfo.getTelphone().equals(""))
                            tvLoginphone.setText(userInfo.getTelphone().substring(0, 3) + "****" + userInfo.getTelphone().substring(7, 11));
                        else
                            tvLoginphone.setVisibility(View.GONE);
                        if (SPModel.getNickName(mActivity) != null && !SPModel.getNickName(mActivity).equals(""))
                            tvUsername.setText(SPModel.getNickName(mActivity));
                        else
                            tvUsername.setText(SPModel.getUserName(mActivity));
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
            public void onError(int errorType, String errorMsg, Exception exception) {
                ToastUtils.showLongToast(mActivity, errorMsg);
                LoadingDialog.stopDialog();
            }
        });
    }

    /**
     * 返回数据
     */
    public void returnData() {
        Intent intent = new Intent();
        // Targets an explicit activity class inside the partner package, so packageName must be
        // non-null; the authorize panel only becomes visible when it is. FLAG_ACTIVITY_NEW_TASK
        // starts that activity in its own task.
        ComponentName cn = new ComponentName(packageName, "com.cy.yyjia.sdk.activity.AppLoginActivity");
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle mBundle = new Bundle();
        // Hands over the stored session: user name, user id, raw cookie JSON, saved password,
        // phone, ID card, real name and age. The values are read from SPModel, so they reflect the
        // last successful login.
        mBundle.putString("userName", SPModel.getUserName(mActivity));
        mBundle.putString("userId", SPModel.getUserId(mActivity));
        mBundle.putString("cookie", SPModel.getCookiesStr(mActivity));
        mBundle.putString("password", SPModel.getPassword(mActivity));
        mBundle.putString("phone", SPModel.getTelephone(mActivity));
        mBundle.putString("idCard", SPModel.getIdCard(mActivity));
        mBundle.putString("realName", SPModel.getRealName(mActivity));
        mBundle.putString("age", SPModel.getAge(mActivity));
        intent.putExtras(mBundle);
        // This screen closes right after launching the partner activity.
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * Looks up the partner app's icon through PackageManager. A missing package is logged and
     * yields null.
     */
    private Drawable getIcon(String packageName) {
        PackageManager p = getPackageManager();
        try {
            appInfo = p.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appIcon = p.getApplicationIcon(appInfo);
            return appIcon;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }
    }
}
