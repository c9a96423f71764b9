/*
 * Hosts the app's web front end in a WebView loaded from a fixed portal URL, with an SdkJs object
 * exposed to page scripts as "SDK" and payment-scheme URLs handed off to installed apps. onCreate
 * sets up the WebView, registers two broadcast receivers, and resolves API host and channel
 * globals once per process through an init HTTP call; both success and failure of that call lead
 * to initData, which shows an update dialog or routes intent extras to other screens. On first
 * launch a one-second-delayed chain asks for phone-state, then storage permission, with a tip
 * banner. EventBus subscriptions push login data and download status into the page, and
 * full-screen video is drawn in a holder added to the decor view.
 */
package com.cy.yyjia.zhe28.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.AppInitInfo;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.MessageEventN;
import com.cy.yyjia.zhe28.broadcast.PackageBroadCastReceiver;
import com.cy.yyjia.zhe28.broadcast.UnzipBroadCastReceiver;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.UpdateDialog;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.interfaces.OnImageSelectorListener;
import com.cy.yyjia.zhe28.js.SdkJs;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.HttpResultModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.BaiduEventUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ThirdPayUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Implements the EasyPermissions callbacks so that EasyPermissions.onRequestPermissionsResult can
 * route grant and deny results to onPermissionsGranted and onPermissionsDenied below.
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Banner holding the permission tip; showPermissionTip shows it for types 1 and 2 and hides it
     * for type 3.
     */
    @BindView(R.id.llTipContent)
    LinearLayout mLlTipContent;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.tvText)
    TextView mTvText;

    /**
     * Created in initWebView, so key handling, event handlers and activity results all assume
     * initWebView has already run in onCreate.
     */
    private SdkJs mSdkJs;

    private int mIndex = 0;


    private long lastTime = 0;


    /**
     * Both receivers are created in onCreate before they are registered, and onDestroy unregisters
     * both, so each registration has a matching unregister.
     */
    private PackageBroadCastReceiver packageBroadCastReceiver;
    private UnzipBroadCastReceiver unzipBroadCastReceiver;

    //权限
    private String[] paramsStorage = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Checked against the granted or denied list to tell the first request in the permission chain
     * apart from the storage request that follows it.
     */
    private String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    private String[] paramsReadPhone = new String[]{
            READ_PHONE_STATE
    };

    /**
     * Long press on the page calls chooseImage with an empty argument; returning false leaves the
     * long click unconsumed, so the WebView still gets its own handling.
     */
    private void test() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mSdkJs.chooseImage("");
                return false;
            }
        });
    }

    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Installs the navigation and chrome clients, applies settings, attaches the JS bridge, syncs
     * stored cookies for the portal, then loads the portal URL with query parameters built by
     * Utils.getUrlParams.
     */
    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtils.D("---web url-------" + url);
                // The payment interceptor gets the first look; when it claims the URL, returning
                // true keeps the WebView from loading it.
                if (ThirdPayUtils.aliPayInterceptor(mActivity, null, webView, url)) {
                    return true;
                }
                //微信支付跳转schema
                if (url.startsWith("weixin://wap/pay?")) {
                    if (Utils.isInstallApp(mActivity, "com.tencent.mm")) {
                        Utils.startThirdPartyApp(mActivity, url);
                    }
                    return true;
                }

                //支付宝跳转schema
                if ((url.startsWith("alipays:") || url.startsWith("alipay"))
                        && Utils.isInstallApp(mActivity, "com.eg.android.AlipayGphone")) {
                    Utils.startThirdPartyApp(mActivity, url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public View getVideoLoadingProgressView() {
                // Uses -1, the MATCH_PARENT value, for both dimensions, so the video loading view
                // is an empty frame filling its parent.
                FrameLayout frameLayout = new FrameLayout(MainActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                showCustomView(view, customViewCallback);
            }

            //视频播放退出全屏会被调用的
            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });

        // JavaScript must stay enabled for the "SDK" bridge added below to be callable from the
        // page.
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        settings.setGeolocationEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);//设置为false为可自动播放
        // Long.MAX_VALUE puts no practical limit on the app cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 (private) creates the directory under the app's data area if it is
        // missing, so these paths are always valid.
        settings.setAppCachePath(mActivity.getDir("appcache", 0).getPath());
        settings.setDatabasePath(mActivity.getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(mActivity.getDir("geolocation", 0)
                .getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);


        //add js callback method 添加js回调方法
        mSdkJs = new SdkJs(mActivity);
        // The bridge gets the web view and registers its event handling before it is exposed to
        // the page.
        mSdkJs.setTencentWebView(mWebView);
        mSdkJs.registerEvent();

        // Page scripts reach the bridge's annotated methods through the global name "SDK".
        mWebView.addJavascriptInterface(mSdkJs, "SDK");

        // Cookies are synced before loadUrl so the very first portal request already carries the
        // stored cookies.
        Utils.synCookies(mActivity, "https://www.portal.example/dist/", SPModel.getCookies(mActivity));

        // Example: if getUrlParams returns "a=1&b=2", the loaded URL is the portal path followed
        // by "?a=1&b=2".
        String url = "https://www.portal.example/dist/?" + Utils.getUrlParams(mActivity);
        LogUtils.I("dev ==> url" + url);
        mWebView.loadUrl(url);
    }


    /**
     * 视频播放全屏
     **/
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // Only one full-screen view is allowed at a time; a second request is closed at once
            // through its own callback and nothing is added.
            callback.onCustomViewHidden();
            return;
        }

        // Add the custom view to its container.
        getWindow().getDecorView();
        // The decor view is cast to FrameLayout so the holder can be stacked on top of the whole
        // window content.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();

        // 小视频播放容器
        fullscreenContainer = new FullscreenHolder(this);

        // The video view goes inside a black holder that swallows touches, and the holder covers
        // the entire decor view with the shared MATCH_PARENT params.
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

        customView = view;
        setStatusBarVisibility(false);
        // Kept so that hideCustomView can tell the player that the full-screen view has been
        // dismissed.
        customViewCallback = callback;
    }

    /**
     * 退出全屏
     **/
    private void hideCustomView() {
        // A no-op when nothing is shown, so a back key and a player exit arriving together do not
        // double-remove the holder.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        // customView is cleared before the callback runs, so a nested hide call made from the
        // callback returns at the guard above.
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the FLAG_FULLSCREEN bit: visible=true passes 0 and clears it,
        // visible=false passes the flag and sets it, hiding the status bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * FullscreenHolder
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Non-null exactly while full-screen video is shown; keyBack and showCustomView branch on it.
     */
    private View customView;

    /**
     * One static MATCH_PARENT params object is shared by both addView calls in showCustomView.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private void initPermission() {
        boolean isFirstGetPermission = SPModel.isFirstGetPermission(mActivity);
        // Runs only on the first launch recorded by SPModel; the flag is cleared before the
        // prompt, so the chain is not repeated even if the user leaves it midway.
        if (!isFirstGetPermission) {
            return;
        }

        SPModel.setFirstGetPermission(mActivity, false);

        // The one-second delay is posted through a view, so the request runs on the UI thread
        // after the layout is shown.
        mTvText.postDelayed(new Runnable() {
            @Override
            public void run() {

                getBaiduSdkPermission();

            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventN messageEvent) {
        String message = messageEvent.getMessage();
        // Null or whitespace-only messages are ignored; otherwise the login data goes to the
        // bridge and the portal cookies are re-synced from SPModel.
        if (message != null && message.trim().length() > 0) {
            mSdkJs.setLoginSuccessData(message);
            Utils.synCookies(mActivity, "https://www.portal.example/dist/", SPModel.getCookies(mActivity));
            LogUtils.I("dev -----mSdkJs setLoginSuccessData=   ");
        }
    }


    public EventBus eventBus;

    private void initSDK() {
        boolean isFirst = SPModel.isFirstInitEvent(mActivity);

        if (isFirst) {
            SPModel.setFirstInitEvent(mActivity, false);
        }
        // Catches Error rather than Exception, so linkage errors such as a missing class are
        // printed instead of ending onCreate; a thrown Exception is not caught here.
        try {
            BaiduEventUtils.purchaseEventBaiduCoin(mActivity);
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    public void getBaiduSdkPermission() {

        int currentapiVersion = Build.VERSION.SDK_INT;
        // Runtime prompts exist only from API 23 (M), so only there are the phone-state tip shown
        // and the request made.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.M) {
            showPermissionTip(1);
            getPermission(paramsReadPhone);
        } else {

            String[] paramsAllPermission = new String[]{
                    Manifest.permission.READ_PHONE_STATE
            };
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the download manager started in onCreate and unregisters both receivers
        // registered there.
        TasksManager.getInstance().onDestroy();

        unregisterReceiver(packageBroadCastReceiver);
        unregisterReceiver(unzipBroadCastReceiver);
    }

    /**
     * Set to true when the init response reports "yes" for update.
     */
    private boolean isUpdate;

    /**
     * InitArg
     **/
    public void InitArg() {
        String game_id = getIntent().getStringExtra("game_id");
        String role_id = getIntent().getStringExtra("role_id");
        String action = getIntent().getStringExtra("action");
        String packageName = getIntent().getStringExtra("packageName");

        if (!TextUtils.isEmpty(game_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("game_id", game_id);

            JumpUtils.Jump2OtherActivity(mActivity, GameDetailActivity.class, bundle);
        } else if (!TextUtils.isEmpty(role_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("roleId", role_id);
            JumpUtils.Jump2OtherActivity(mActivity, TransactionDetailActivity.class, bundle);
        } else if (!TextUtils.isEmpty(action)) {
            JumpUtils.Jump2OtherActivity(mActivity, RechargeActivity.class);
        } else if (!TextUtils.isEmpty(packageName)) {
            Bundle bundle = new Bundle();
            bundle.putString("packageName", packageName);
            int type = getIntent().getIntExtra("loginType", 0);
            bundle.putInt("loginType", type);
            JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class, bundle);
        }
    }

    private void initData() {

        // An update request takes priority, and the deep-link extras are ignored when isUpdate is
        // true.
        if (getIntent() != null && getIntent().getBooleanExtra("isUpdate", false)) {
            String updateUrl = getIntent().getStringExtra("updateUrl");
            String updateVersion = getIntent().getStringExtra("updateVersion");
            String updateDesc = getIntent().getStringExtra("updateDesc");
            boolean isForceUpdate = getIntent().getBooleanExtra("isForceUpdate", false);
            UpdateDialog updateDialog = new UpdateDialog(mActivity, updateUrl, updateVersion, updateDesc, isForceUpdate);
            updateDialog.show();
        } else if (getIntent() != null) {
            String game_id = getIntent().getStringExtra("game_id");
            String role_id = getIntent().getStringExtra("role_id");
            String action = getIntent().getStringExtra("action");
            String packageName = getIntent().getStringExtra("packageName");
            String dumpType = getIntent().getStringExtra("dumpType");
            if (!TextUtils.isEmpty(game_id)) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", game_id);

                // equals alone already handles a null dumpType. Example: game_id "5" with dumpType
                // "reward" opens RewardWebActivity, while any other dumpType opens
                // GameDetailActivity.
                if (!TextUtils.isEmpty(dumpType) && "reward".equals(dumpType)) {
                    JumpUtils.Jump2OtherActivity(mActivity, RewardWebActivity.class, bundle);
                } else {
                    JumpUtils.Jump2OtherActivity(mActivity, GameDetailActivity.class, bundle);
                }
            } else if (!TextUtils.isEmpty(role_id)) {
                Bundle bundle = new Bundle();
                bundle.putString("roleId", role_id);
                JumpUtils.Jump2OtherActivity(mActivity, TransactionDetailActivity.class, bundle);
            } else if (!TextUtils.isEmpty(action)) {
                JumpUtils.Jump2OtherActivity(mActivity, RechargeActivity.class);
            } else if (!TextUtils.isEmpty(packageName)) {
                Bundle bundle = new Bundle();
                bundle.putString("packageName", packageName);
                int type = getIntent().getIntExtra("loginType", 0);
                bundle.putInt("loginType", type);
                JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class, bundle);
            }
        }

        // Runs after either branch: it applies only when authentication is on, the user is logged
        // in and not yet verified.
        if (Globals.IS_AUTHEN && SPModel.getLoginStatus(mActivity) && !SPModel.getRealNameVerified(mActivity)) {
            JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent inside InitArg reads the new extras rather than
        // those of the launch intent.
        setIntent(intent);
        InitArg();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);


        // The web view and bridge are set up before any receiver or event can reach mSdkJs.
        initWebView();


        packageBroadCastReceiver = new PackageBroadCastReceiver();
        unzipBroadCastReceiver = new UnzipBroadCastReceiver();
        registerReceivers();
        registerUnzipReceivers();

        eventBus = new EventBus();


        // IS_INIT is a static global, so the manifest lookup and init call happen once per process
        // and later instances go straight to initData.
        if (!Globals.IS_INIT) {
            try {
                ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                // API_URL first comes from the BASE_HOST_NAME meta-data and is replaced by the
                // update URL if the init call succeeds with a parsed result.
                String url = appInfo.metaData.getString("BASE_HOST_NAME");
                Globals.API_URL = url;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Globals.CHANNEL_ID = Utils.getChannelId(this, "CHANNEL");
            Globals.FROM_TYPE_ID = Utils.getFromTypeId(this, "tgplatform");
            // Both callbacks call initData, so intent routing happens whether or not init
            // succeeds, but on this path it runs only after the response arrives.
            HttpModel.initAPP(mActivity, new CodeDataResult() {
                @Override
                public void onSuccess(String msg) {
                    Globals.IS_INIT = true;
                    AppInitInfo appInitInfo = HttpResultModel.parseSdkInitResult(msg);
                    if (appInitInfo != null) {
                        if (appInitInfo.getIsUpdate().equals("yes")) {
                            isUpdate = true;
                        }
                        Globals.API_URL = appInitInfo.getUpdateUrl();
                        Globals.PROFIT_FEE = appInitInfo.getAccountConfig().getProfitfee();
                        Globals.PROFIT_FEE_LOW = appInitInfo.getAccountConfig().getProfitfee_low();
                        Globals.MONEY_MIN = appInitInfo.getAccountConfig().getMoneymin();
                        Globals.SELLER_TIP = appInitInfo.getAccountConfig().getTips();
                        Globals.DISPUTE = appInitInfo.getAccountConfig().getDispute();
                        // IS_AUTHEN is set before initData runs, so the real-name check there sees
                        // the value from this response.
                        if (appInitInfo.getBaseInfo().getAuthentication().equals("yes")) {
                            Globals.IS_AUTHEN = true;
                        } else {
                            Globals.IS_AUTHEN = false;
                        }
                    }
                    initData();
                }

                @Override
                public void onError(int state, String msg, Exception e) {
                    initData();
                }
            });
        } else {
            initData();
        }


        // Connecting to or losing the download service posts a DownloadEvent on the default bus so
        // subscribers can refresh download state.
        TasksManager.getInstance().onCreate(new FileDownloadConnectListener() {

            @Override
            public void connected() {
                EventBus.getDefault().post(new DownloadEvent());
            }

            @Override
            public void disconnected() {
                EventBus.getDefault().post(new DownloadEvent());
            }
        });


        //百度事件初始化
        initSDK();

        // Runs last, after all setup, so the delayed permission chain starts only once the screen
        // is built.
        initPermission();
    }

    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction("com.info.UNZIP_SUCCESS");
        // Because a data scheme is set, only intents carrying package: data match this filter,
        // which is why the unzip action also has a receiver whose filter has no scheme.
        intentFilter.addDataScheme("package");
        registerReceiver(packageBroadCastReceiver, intentFilter);
    }

    private void registerUnzipReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.info.UNZIP_SUCCESS");
        registerReceiver(unzipBroadCastReceiver, intentFilter);
    }


    @Override
    public void keyBack() {
        if (customView != null) {
            hideCustomView();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mSdkJs.callBackJSMethod("", "goBack");
            }
        }
    }

    //EasyPermissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the result into calls to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        // getPermission uses request code 10001, so this block runs only for requests made with
        // code 1024; if any permission in them is denied it opens this app's settings page.
        if (requestCode == 1024) {
            try {
                if (!hasAllPermissionsGranted(grantResults)) {
                    Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * An empty results array counts as all granted. Example: [0, -1] returns false at the second
     * entry, since -1 is PERMISSION_DENIED.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Whether the phone-state request is granted or denied, the chain moves on to the storage
        // request; a result without phone state means storage has been answered, so the banner is
        // hidden.
        if (perms.contains(READ_PHONE_STATE)) {
            showPermissionTip(2);
            getPermission(paramsStorage);
        } else {
            showPermissionTip(3);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Same step as the granted case: a phone-state refusal still moves on to storage. When
        // storage is partly granted, both callbacks may fire, and each hides the banner.
        if (perms.contains(READ_PHONE_STATE)) {
            showPermissionTip(2);
            getPermission(paramsStorage);
        } else {
            showPermissionTip(3);
        }
    }


    private void showPermissionTip(int type) {
        // Type 1 picks the phone-state text and every other type picks the storage text. Example:
        // type 3 sets the storage strings but hides the banner because 3 > 2.
        String title = type == 1 ? "需要申请设备信息权限" : "需要申请储存权限";
        String content = type == 1 ? "需要申请设备信息权限，读取Android-id、IMEI，目的为保护帐号安全。拒绝或取消授权不影响使用其他服务。"
                : "需要申请储存权限，目的为实现帐号、图片的缓存和使用，图片保存与分享。拒绝或取消授权不影响使用其他服务。";
        mLlTipContent.setVisibility(type > 2 ? View.GONE : View.VISIBLE);
        mTvTitle.setText(title);
        mTvText.setText(content);
    }

    //动态获取权限
    private void getPermission(String[] paramsAllPermission) {

        // Uses request code 10001 with a rationale dialog; if all permissions are already held,
        // EasyPermissions reports them straight to onPermissionsGranted, so the chain still
        // advances.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 10001, paramsAllPermission)
                .setRationale(R.string.need_these_permissions)
                .setPositiveButtonText(R.string.sure)
                .setNegativeButtonText(R.string.cancel)
                .build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onResult receives resultCode before requestCode; a selected image URL is sent back to
        // the page as the "chooseImage" callback, and any exception is only printed.
        onResult(resultCode, requestCode, data, new OnImageSelectorListener() {
            @Override
            public void resultForSelectImg(String img_url) {
                try {
                    mSdkJs.callBackJSMethod(img_url, "chooseImage");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        if (event != null) {
            // The whole event is serialized to JSON by Gson and sent as "sendBroadcast", but only
            // for status 1001 or 1002; events with other statuses are dropped.
            Gson gson = new Gson();
            String pkgName = gson.toJson(event);
            if (1001 == event.getStatus()) {
                mSdkJs.callBackJSMethod(pkgName, "sendBroadcast");

            } else if (1002 == event.getStatus()) {
                mSdkJs.callBackJSMethod(pkgName, "sendBroadcast");
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
