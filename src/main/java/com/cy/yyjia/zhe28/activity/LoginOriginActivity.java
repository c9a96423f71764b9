/*
 * Signs a user in, either with an account name and password or through QQ or WeChat authorization
 * via the Umeng SDK, and caches the returned session and profile in SPModel. When started with a
 * "packageName" extra, it serves another app as a quick-login provider: it shows that app's icon
 * and, once a login is stored, swaps the login form for an authorize panel whose button hands the
 * cached credentials to that app. Both login paths call HttpModel.login and handle success the
 * same way: cookie flattening, profile storage, EventBus notices and an optional real-name jump,
 * then either the authorize panel or finish. Third-party sign-in answers arrive in umAuthListener,
 * which depends on onActivityResult forwarding them to UMShareAPI.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
 * 登录
 */

public class LoginOriginActivity extends BaseActivity {

    /**
     * Views are injected by LoginOriginActivity_ViewBinding; each field is null until binding runs
     * and is set back to null by its unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_username)
    ClearEditText edtUsername;
    @BindView(R.id.edt_password)
    ClearEditText edtPassword;
    @BindView(R.id.ll_wx)
    LinearLayout llWX;
    @BindView(R.id.ll_qq)
    LinearLayout llQQ;
    @BindView(R.id.ll_shouquan)
    LinearLayout llShouquan;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.iv_appIcon)
    ImageView ivAppIcon;
    @BindView(R.id.tv_loginphone)
    TextView tvLoginphone;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    /**
     * Both written by getIcon for the package it looks up.
     */
    private ApplicationInfo appInfo;
    private Drawable appIcon;
    /**
     * Package of the app that asked for quick login, read from the "packageName" intent extra;
     * null when the screen was opened normally. A non-null value selects the authorize panel flow
     * and is what returnData addresses its reply to.
     */
    private String packageName;

    /**
     * Layout that must contain every id bound by LoginOriginActivity_ViewBinding, since a missing
     * id makes binding throw.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Single handler for all clickable ids; an id not listed falls through the switch and does
     * nothing. Back, forgot-password and register leave or open other screens, while the others
     * start a login or act on the authorize panel.
     */
    @OnClick({R.id.iv_left, R.id.tv_forget_password, R.id.tv_register_now, R.id.btn_login, R.id.ll_wx, R.id.ll_qq, R.id.btn_shouquan, R.id.tv_change_account})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_forget_password:
                JumpUtils.Jump2OtherActivity(mActivity, ResetPasswordActivity.class);
                break;
            case R.id.tv_register_now:
                JumpUtils.Jump2OtherActivity(mActivity, MobileRegisterActivity.class);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.ll_qq:
                thirdLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_wx:
                thirdLogin(SHARE_MEDIA.WEIXIN);
                break;
            // btn_shouquan sits in llShouquan, which is made visible only when packageName is
            // non-null, so returnData has a target package here.
            case R.id.btn_shouquan:
                returnData();
                break;
            // Lets the user leave the authorize panel and sign in with another account; the stored
            // login is not cleared here but overwritten by the next successful login.
            case R.id.tv_change_account:
                llLogin.setVisibility(View.VISIBLE);
                llShouquan.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Chooses the starting panel: a stored login plus a caller package shows the authorize panel
     * filled from SPModel, any other case shows the login form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        super.onCreate(savedInstanceState);

        // The title stays empty unless a caller package is present, in which case it becomes the
        // app name followed by the quick-login text.
        tvTitle.setText("");
        if (getIntent() != null) {
            packageName = getIntent().getStringExtra("packageName");
        }
        // getIcon returns null for a package that is not installed, which leaves ivAppIcon without
        // an image.
        if (packageName != null) {
            Drawable icon = getIcon(packageName);
            ivAppIcon.setImageDrawable(icon);
            tvTitle.setText(getResources().getString(R.string.app_name) + getResources().getString(R.string.quicklogin));
        }

        if (SPModel.getLoginStatus(mActivity) && packageName != null) {
            llLogin.setVisibility(View.GONE);
            llShouquan.setVisibility(View.VISIBLE);

            // The phone is masked by keeping its first three and last four of eleven characters:
            // 12345678901 shows as 123****8901. An empty or null phone hides the view instead.
            if (SPModel.getTelephone(mActivity) != null && !SPModel.getTelephone(mActivity).equals("")) {
                tvLoginphone.setText(SPModel.getTelephone(mActivity).substring(0, 3) + "****" + SPModel.getTelephone(mActivity).substring(7, 11));
            } else {
                tvLoginphone.setVisibility(View.GONE);
            }

            // The nickname is preferred; a null or empty nickname falls back to the stored login
            // name.
            if (SPModel.getNickName(mActivity) != null && !SPModel.getNickName(mActivity).equals("")) {
                tvUsername.setText(SPModel.getNickName(mActivity));
            } else {
                tvUsername.setText(SPModel.getUserName(mActivity));
            }
        } else {
            llLogin.setVisibility(View.VISIBLE);
            llShouquan.setVisibility(View.GONE);
        }
    }

    /**
     * Account login: both fields must be non-empty, each failing check shows its own toast and
     * returns before any dialog or request.
     */
    private void login() {
        if (TextUtils.isEmpty(edtUsername.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.username_can_not_empty);
            return;
        }
        if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.password_can_not_empty);
            return;
        }

        LoadingDialog.startDialog(mActivity);
        // Login type "account", with four empty strings for the openid, unionid, name and icon
        // arguments that only third-party login fills.
        HttpModel.login(mActivity, edtUsername.getText().toString(), edtPassword.getText().toString(), "account", "", "", "", "", new CodeDataResult() {
            @Override
            public void onSuccess(String json) {

                // The dialog is closed before parsing so it is already gone if a JSONException is
                // thrown below.
                LoadingDialog.stopDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    //cookies
                    String cookiesStr = jsonObject.getString("cookies");
                    // The raw cookies JSON is stored as is for returnData, and a flattened form is
                    // built from it: cookies a=1 and b=2 give "a=1;&b=2;&", each pair ending in
                    // ";&"; an empty list stores an empty string.
                    SPModel.setCookiesStr(mActivity, cookiesStr);
                    List<CookiesInfo> cookiesInfos = JsonUtils.jsonToList(cookiesStr, CookiesInfo.class);
                    String cookies = "";
                    for (CookiesInfo cookiesInfo : cookiesInfos) {
                        cookies += cookiesInfo.getName() + "=" + cookiesInfo.getValue() + ";&";
                    }
                    SPModel.setCookies(mActivity, cookies);

                    // Profile fields from "userInfo" overwrite the cached ones, while the login
                    // name and password stored are the ones typed, not values from the response.
                    UserInfo userInfo = JsonUtils.GsonToBean(jsonObject.getString("userInfo"), UserInfo.class);
                    SPModel.setUserId(mActivity, userInfo.getUid());
                    SPModel.setMessageCount(mActivity, userInfo.getMessageCount());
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
                    // Marks this session as an account login; the third-party path stores true
                    // here.
                    SPModel.setThirdLogin(mActivity, false);
                    SPModel.setQq(mActivity, userInfo.getQq());
                    SPModel.setAddress(mActivity, userInfo.getAddress());
                    SPModel.setRealName(mActivity, userInfo.getRealName());
                    SPModel.setIdCard(mActivity, userInfo.getIdCard());
                    SPModel.setAge(mActivity, userInfo.getAge());
                    // Real-name status is derived only from whether an id card number came back
                    // non-empty.
                    if (TextUtils.isEmpty(userInfo.getIdCard()))
                        SPModel.setRealNameVerified(mActivity, false);
                    else
                        SPModel.setRealNameVerified(mActivity, true);
                    // The login counter grows by one per successful account login; the third-party
                    // path leaves it unchanged.
                    int count = SPModel.getLoginNum(mActivity);
                    SPModel.setLoginNum(mActivity, count + 1);

                    ToastUtils.showLongToast(mActivity, R.string.login_successful);
                    // Two notices go out to subscribers: a plain MessageEvent and a MessageEventN
                    // carrying the raw response json.
                    EventBus.getDefault().post(new MessageEvent());
                    EventBus.getDefault().post(new MessageEventN(json));

                    // With Globals.IS_AUTHEN set, an unverified user is sent to RealNameActivity;
                    // the code below still runs, so the panel switch or finish happens as well.
                    if (!SPModel.getRealNameVerified(mActivity) && Globals.IS_AUTHEN) {
                        JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class);
                    }

                    // A caller package keeps this screen open on the authorize panel so the user
                    // can hand the new session back; without one the screen finishes.
                    if (packageName != null) {
                        llLogin.setVisibility(View.GONE);
                        llShouquan.setVisibility(View.VISIBLE);

                        // Same masking as onCreate but read from the fresh response: 12345678901
                        // shows as 123****8901.
                        if (userInfo.getTelphone() != null && !userInfo.getTelphone().equals("")) {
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
                    // Reached when "cookies" or "userInfo" is missing or the body is not JSON; any
                    // values written to SPModel before the failing read stay stored.
                    e.printStackTrace();
                    ToastUtils.showLongToast(mActivity, R.string.login_failure);
                    LoadingDialog.stopDialog();
                }

            }

            @Override
            public void onError(int errorCode, String msg, Exception e) {
                // Server or network failures show the message passed to onError and close the
                // dialog without touching cached state.
                ToastUtils.showLongToast(mActivity, msg);
                LoadingDialog.stopDialog();
            }
        });
    }

    /**
     * Receives the platform authorization result requested by thirdLogin(SHARE_MEDIA) and turns
     * the returned user map into a server login.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LoadingDialog.stopDialog();
            // Branches on the enum name; a platform other than WeChat or QQ, or a null map, ends
            // with the dialog closed and no request sent.
            if ("WEIXIN".equals(share_media.name())) {
                if (map != null) {
                    String accessToken;

                    String uid = map.get("uid");
                    String openid = map.get("openid");
                    String unionid = map.get("unionid");
                    String iconurl = map.get("iconurl");
                    accessToken = map.get("accessToken");//微信的token
                    String name = map.get("name");

                    try {
                        if (name != null) URLEncoder.encode(name, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // WeChat login sends type "weixin", username "wx_" plus uid and the uid itself
                    // as password: uid "abc" gives username "wx_abc". The name is passed as read
                    // from the map.
                    thirdLogin("weixin", "wx_" + uid, uid, openid, unionid, name, iconurl);
                }
            } else if ("QQ".equals(share_media.name())) {
                if (map != null) {
                    String uid = map.get("uid");
                    String openid = map.get("openid");
                    String unionid = map.get("unionid");
                    String iconurl = map.get("iconurl");
                    String name = map.get("name");
                    String accessToken = map.get("accessToken");//qq的token

                    try {
                        if (name != null) URLEncoder.encode(name, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // QQ login uses type "QQ" and prefix "qq_": uid "abc" gives username "qq_abc",
                    // with "abc" as password.
                    thirdLogin("QQ", "qq_" + uid, uid, openid, unionid, name, iconurl);
                }
            }

        }

        // Failure and cancel only close the dialog opened by thirdLogin(SHARE_MEDIA).
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LoadingDialog.stopDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LoadingDialog.stopDialog();
        }
    };

    /**
     * Starts third-party sign-in: opens the loading dialog, configures Umeng to authorize before
     * fetching user info, then requests the platform profile with umAuthListener as the callback.
     */
    private void thirdLogin(SHARE_MEDIA platform) {
        UMShareAPI.get(mActivity).isAuthorize(mActivity, platform);
        LoadingDialog.startDialog(mActivity);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platform, umAuthListener);
    }

    /**
     * Forwards every result to UMShareAPI, which is how the platform's authorization answer
     * reaches umAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Server login for a third-party account; the prefixed username and uid become the cached
     * login name and password, and the open dialog is stopped by whichever callback fires.
     */
    private void thirdLogin(final String loginType, final String username, final String uid, String openid, String unionid, final String name, final String iconurl) {

        LoadingDialog.startDialog(mActivity);
        HttpModel.login(mActivity, username, uid, loginType, openid, unionid, name, iconurl, new CodeDataResult() {
            @Override
            public void onSuccess(String json) {
                // Closed before parsing, as in the account path, so a JSONException does not leave
                // it open.
                LoadingDialog.stopDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);


                    //cookies
                    String cookiesStr = jsonObject.getString("cookies");
                    SPModel.setCookiesStr(mActivity, cookiesStr);
                    List<CookiesInfo> cookiesInfos = JsonUtils.jsonToList(cookiesStr, CookiesInfo.class);
                    String cookies = "";
                    for (CookiesInfo cookiesInfo : cookiesInfos) {
                        cookies += cookiesInfo.getName() + "=" + cookiesInfo.getValue() + ";&";
                    }
                    SPModel.setCookies(mActivity, cookies);

                    UserInfo userInfo = JsonUtils.GsonToBean(jsonObject.getString("userInfo"), UserInfo.class);
                    SPModel.setUserId(mActivity, userInfo.getUid());
                    // These cached credentials are what returnData later passes to the caller app
                    // as "userName" and "password".
                    SPModel.setUserName(mActivity, username);
                    SPModel.setPassword(mActivity, uid);
                    SPModel.setNickName(mActivity, userInfo.getNickName());
                    SPModel.setEmail(mActivity, userInfo.getEmail());
                    SPModel.setTelephone(mActivity, userInfo.getTelphone());
                    SPModel.setAvatarUrl(mActivity, userInfo.getAvatar());
                    SPModel.setUserMoney(mActivity, userInfo.getMoney());
                    SPModel.setUserCredit(mActivity, userInfo.getAllCredit());
                    SPModel.setUserExperience(mActivity, userInfo.getAllExperience());
                    SPModel.setLoginStatus(mActivity, true);
                    SPModel.setThirdLogin(mActivity, true);
                    SPModel.setQq(mActivity, userInfo.getQq());
                    SPModel.setAddress(mActivity, userInfo.getAddress());
                    SPModel.setRealName(mActivity, userInfo.getRealName());
                    SPModel.setIdCard(mActivity, userInfo.getIdCard());
                    SPModel.setAge(mActivity, userInfo.getAge());

                    if (TextUtils.isEmpty(userInfo.getIdCard()))
                        SPModel.setRealNameVerified(mActivity, false);
                    else
                        SPModel.setRealNameVerified(mActivity, true);

                    ToastUtils.showLongToast(mActivity, R.string.login_successful);
                    EventBus.getDefault().post(new MessageEvent());
                    EventBus.getDefault().post(new MessageEventN(json));

                    // Same real-name redirect as the account path; the panel switch or finish
                    // below still follows it.
                    if (Globals.IS_AUTHEN && !SPModel.getRealNameVerified(mActivity))
                        JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class);

                    // As in the account path, a caller package keeps the screen on the authorize
                    // panel with the masked phone and preferred name, otherwise it finishes.
                    if (packageName != null) {
                        llLogin.setVisibility(View.GONE);
                        llShouquan.setVisibility(View.VISIBLE);

                        if (userInfo.getTelphone() != null && !userInfo.getTelphone().equals("")) {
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
            public void onError(int errorCode, String msg, Exception e) {
                // Failures show the message passed to onError and close the dialog; no cached
                // value is changed.
                ToastUtils.showLongToast(mActivity, msg);
                LoadingDialog.stopDialog();
            }
        });
    }

    //返回
    public void returnData() {
        // Targets the AppLoginActivity class inside the caller's package, so packageName must be
        // non-null; if that app has no such activity, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, "com.cy.yyjia.sdk.activity.AppLoginActivity"));
        // NEW_TASK starts the caller's activity in a task of its own rather than on top of this
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every value is read from SPModel, so it reflects the latest successful login or the
        // login found at startup.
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
        // This screen closes right after the hand-off.
        mActivity.finish();
    }

    /**
     * Looks up the named package's icon through PackageManager and records its ApplicationInfo and
     * icon in fields; a package that is not installed yields null.
     */
    private Drawable getIcon(String appPackagename) {
        PackageManager packageManager = getPackageManager();
        try {
            appInfo = packageManager.getApplicationInfo(appPackagename, PackageManager.GET_META_DATA);
            appIcon = packageManager.getApplicationIcon(appInfo);
            return appIcon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

}
