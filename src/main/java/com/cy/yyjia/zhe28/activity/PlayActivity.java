/*
 * Hosts an H5 game page in one of two web views: the platform WebView when SystemUtils reports
 * Harmony OS, otherwise the com.tencent.smtt WebView. onCreate builds the load URL from the
 * play_url extra plus optional query parameters. initView or initTencentView then configures the
 * chosen view, syncs stored cookies, loads the page and exposes an SdkJs object to page scripts as
 * "SDK". Page callbacks replace the loading EmptyLayout with the web view, and showView, the back
 * key and the refresh button repeat the same Harmony OS check. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy, and a MessageEventN with non-blank text
 * reloads the page.
 */
package com.cy.yyjia.zhe28.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.MessageEventN;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.js.SdkJs;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.SystemUtils;
import com.cy.yyjia.zhe28.utils.ThirdPayUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * H5游戏
 */
public class PlayActivity extends BaseActivity {

    /**
     * ui
     */
    @BindView(R.id.webView)
    android.webkit.WebView webView;


    /**
     * Used instead of webView on devices not reported as Harmony OS; both views start hidden until
     * a page callback calls showView.
     */
    @BindView(R.id.tencentWebView)
    com.tencent.smtt.sdk.WebView tencentWebView;


    /**
     * Shows the loading state until the first page callback hides it.
     */
    @BindView(R.id.emptyView)
    EmptyLayout emptyLayout;

    /**
     * Variable
     */

    private String url;
    /**
     * Copy of the play_url extra taken before any parameters are appended; shareGame shares this
     * address rather than the extended url.
     */
    private String playUrl;
    /**
     * Thumbnail source for shareGame; name below supplies the share title and description.
     */
    private String icon;
    private String name;
    @BindView(R.id.webview_share)
    ImageView share;
    /**
     * Set only by initView; the Tencent path binds its own local SdkJs instance instead.
     */
    private SdkJs mSdkJs;

    @BindView(R.id.webview_logout)
    ImageView logout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any page loads so onMessageEvent can receive reload requests;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        initImmer();
        // Both web views stay hidden behind the loading layout until showView reveals whichever
        // one is in use.
        webView.setVisibility(View.GONE);
        tencentWebView.setVisibility(View.GONE);
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);

        // The code right after this block calls url.contains, so the play_url extra is required.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("play_url");
            playUrl = url;
            icon = getIntent().getStringExtra("game_icon");
            name = getIntent().getStringExtra("game_name");
        }
        // Makes sure a query separator exists before the shared parameters are added: ".../game"
        // becomes ".../game?" followed by Utils.getUrlParams. An address that already contains "?"
        // gets the params appended directly.
        if (!url.contains("?"))
            url += "?";
        url += Utils.getUrlParams(mActivity);
        // Each optional global is added as its own &name=value pair only when non-empty, in the
        // fixed order tgplatform, oaid, then os with channelId. os=android is sent only together
        // with a channel id.
        if (Globals.FROM_TYPE_ID != null && !TextUtils.isEmpty(Globals.FROM_TYPE_ID))
            url += "&tgplatform=" + Globals.FROM_TYPE_ID;
        if (Globals.OAID != null && !TextUtils.isEmpty(Globals.OAID))
            url += "&oaid=" + Globals.OAID;
        if (Globals.CHANNEL_ID != null && !TextUtils.isEmpty(Globals.CHANNEL_ID)) {
            url += "&os=android&channelId=" + Globals.CHANNEL_ID;
        }

        LogUtils.E("PlayActivity url ==>" + url);

        // The check chosen here must match the one in showView, onKeyDown and the refresh button
        // so that they act on the view that was loaded.
        if (SystemUtils.isHarmonyOs()) {
            initView();
        } else {
            initTencentView();
        }
    }

    /**
     * Configures the platform WebView, then syncs the cookies stored in SPModel for url before
     * loadUrl so the first request carries them.
     */
    private void initView() {
        webView.setWebViewClient(new android.webkit.WebViewClient() {

            // Both page start and page finish call showView, so the loading layout disappears as
            // soon as the first page begins loading.
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showView();
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                showView();
            }

            // Returning true keeps the WebView from navigating to links handed off elsewhere;
            // false lets it load the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
                showView();
                Log.e("tag", "---url-------" + url);
                // aliPayInterceptor receives this view in its platform-WebView slot and null in
                // the Tencent slot; a true result means it handled the link.
                if (ThirdPayUtils.aliPayInterceptor(mActivity, webView, null, url)) {
                    return true;
                }
                // weixin wap pay links are not loaded in the page; they are passed to
                // Utils.startThirdPartyApp instead.
                if (url.startsWith("weixin://wap/pay?")) {
                    Utils.startThirdPartyApp(mActivity, url);
                    return true;
                }

                return false;
            }
        });

        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
        });

        // JavaScript and DOM storage are enabled for the game's scripts; zoom support is off while
        // wide viewport is on.
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(android.webkit.WebSettings.PluginState.ON_DEMAND);

        Utils.synCookies(mActivity, url, SPModel.getCookies(mActivity));
        webView.loadUrl(url);

        // Page scripts can reach this bridge under the name SDK.
        mSdkJs = new SdkJs(mActivity);
        webView.addJavascriptInterface(mSdkJs, "SDK");
    }

    /**
     * Mirrors initView on the Tencent view, with one extra interception step for alipay schemes.
     */
    private void initTencentView() {
        tencentWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                showView();
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                showView();
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                showView();
                Log.e("tag","---url-------"+url);
                // Here the Tencent view goes in the second slot and the first slot is null, the
                // reverse of initView.
                if (ThirdPayUtils.aliPayInterceptor(mActivity,null,webView, url)) {
                    return true;
                }

                if (url.startsWith("weixin://wap/pay?")) {
                    Utils.startThirdPartyApp(mActivity, url);
                    return true;
                }

                // Links starting with alipays: or alipay reach this check only after
                // aliPayInterceptor returned false. They open externally only if the package
                // com.eg.android.AlipayGphone is installed; otherwise false lets the view try to
                // load them.
                if ((url.startsWith("alipays:") || url.startsWith("alipay")) &&
                        Utils.isInstallApp(mActivity, "com.eg.android.AlipayGphone")) {
                    Utils.startThirdPartyApp(mActivity, url);
                    return true;
                }

                return false;
            }
        });

        tencentWebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
        });

        com.tencent.smtt.sdk.WebSettings settings = tencentWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);

        Utils.synCookies(mActivity, url, SPModel.getCookies(mActivity));
        tencentWebView.loadUrl(url);

        // A new SdkJs is created on each call and is not stored in mSdkJs.
        SdkJs sdkJs = new SdkJs(mActivity);
        tencentWebView.addJavascriptInterface(sdkJs, "SDK");
    }

    /**
     * Only the back key is acted on: it steps back in the active view's history, or finishes the
     * activity when there is none. false is returned for every key, including back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SystemUtils.isHarmonyOs()) {
                originKeyDown();
            } else {
                tencentKeyDown();
            }
        }
        return false;
    }

    private void originKeyDown() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void tencentKeyDown() {
        if (tencentWebView.canGoBack()) {
            tencentWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Called from every page callback, so repeated calls must stay harmless. It reveals only the
     * active engine's view and hides the loading layout.
     */
    private void showView() {
        if (SystemUtils.isHarmonyOs()) {
            webView.setVisibility(View.VISIBLE);
        } else {
            tencentWebView.setVisibility(View.VISIBLE);
        }
        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Refresh reruns the full init method, which reinstalls the clients, reapplies the settings,
     * resyncs cookies and reloads url. Logout and home both just finish.
     */
    @OnClick({R.id.webview_share, R.id.webview_home, R.id.webview_refresh, R.id.webview_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.webview_refresh:
                if (SystemUtils.isHarmonyOs()) {
                    initView();
                } else {
                    initTencentView();
                }
                break;
            case R.id.webview_share:
                shareGame();
                break;
            case R.id.webview_logout:
            case R.id.webview_home:
                finish();
                break;
        }
    }

    /**
     * Shares the original play address with the game icon as thumbnail and a description built
     * from the game name; the outcome is reported through umShareListener.
     */
    private void shareGame() {
        String url = this.playUrl;
        String title = this.name;
        String icon = this.icon;

        UMImage image = new UMImage(mActivity, icon);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(Utils.checkEmpty("好游戏一起玩\r\n我正在玩[" + title + "]"));
        umWeb.setThumb(image);

        ShareGameDialog shareDialog = new ShareGameDialog(mActivity);
        shareDialog.share(umWeb, umShareListener);
        shareDialog.show();
    }

    /**
     * Only success and error give the user feedback; start and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(mActivity, "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShortToast(mActivity, "分享失败啦");
            if (t != null)
                LogUtils.E("throw:" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Runs on the main thread because it touches the web view. A message that is null, empty or
     * only whitespace is ignored; otherwise cookies are resynced and url is reloaded into webView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventN eventN) {
        if (eventN.getMessage() != null && eventN.getMessage().trim().length() > 0) {
            Utils.synCookies(mActivity, url, SPModel.getCookies(mActivity));
            webView.loadUrl(url);
        }
    }

    /**
     * Unregisters so EventBus no longer holds this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
