/*
 * Hosts a Tencent X5 WebView that copies the stored cookies for one fixed URL and then loads that
 * URL. init creates a private EventBus, kept in a static field, and registers the hosting activity
 * on it, so the static showPage can send a MyEventModel to that activity from anywhere. The page's
 * WebViewClient catches weixin pay links and alipay links and hands them to the installed app,
 * while other URLs load inside the view. A JavaScript bridge object is exposed to page scripts
 * under the name "app".
 */
package com.cy.yyjia.zhe28.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.js.SdkJs;
import com.cy.yyjia.zhe28.model.MyEventModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskWebViewFragment extends BaseImmerseFragment {
    /**
     * Holds the latest value passed to setUserVisibleHint; starts false until a pager reports
     * visibility.
     */
    private boolean mUserVisibleHint = false;
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * The only page this fragment loads, and also the URL whose cookies are synced before loading.
     */
    private static String TARGET_URL = HttpConstants.URL_INVITE_NET_EARN_WEB;
    /**
     * A bus separate from EventBus.getDefault(), replaced on every init, so showPage reaches the
     * activity of the most recently initialised instance.
     */
    private static EventBus eventBus;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_task_webview, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The activity is registered, not the fragment, so events from showPage go to the
        // activity's @Subscribe methods; greenrobot EventBus rejects a subscriber class with no
        // @Subscribe methods.
        eventBus = new EventBus();
        if (getActivity() != null) {
            eventBus.register(getActivity());
        }
        initWebView();
        // Cookies must be in the cookie store before loadUrl, otherwise the first request goes out
        // without the stored session.
        Utils.synCookies(getActivity(), TARGET_URL,SPModel.getCookies(getActivity()));
        mWebView.loadUrl(TARGET_URL);
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtils.D("---web url-------" + s);

                // Always consumed with true, even when the app is missing, so the WebView never
                // tries to load the custom scheme itself.
                if (s.startsWith("weixin://wap/pay?")) {
                    if (Utils.isInstallApp(getActivity(), "com.tencent.mm")) {
                        Utils.startThirdPartyApp(getActivity(), s);
                    }
                    return true;
                } else if ((s.startsWith("alipays:") || (s.startsWith("alipay")))
                        && Utils.isInstallApp(getActivity(), "com.eg.android.AlipayGphone")) {
                    Utils.startThirdPartyApp(getActivity(), s);
                    return true;
                }
                // Below API 26 the superclass decides; from API 26 on, returning false lets the
                // WebView load the URL itself.
                if (Build.VERSION.SDK_INT < 26) {
                    return super.shouldOverrideUrlLoading(webView, s);
                } else {
                    return false;
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        WebSettings settings = mWebView.getSettings();
        // File access is off while JavaScript and a native bridge are on, so page scripts cannot
        // read local files through the WebView.
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        settings.setSupportZoom(false);  //关闭缩放
        settings.setBuiltInZoomControls(true); //设置显示缩放按钮
        settings.setUseWideViewPort(true); //支持 viewport 宽度
        settings.setSupportMultipleWindows(false);  //多窗口
        settings.setAppCacheEnabled(true);  //打开缓存
        settings.setDomStorageEnabled(true); // 开启DOM存储
        settings.setJavaScriptEnabled(true);  // 启用JavaScript
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE sets no app-side limit on the cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);  // 设置缓冲大小
        //缓存内容
        final String cachePath = getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath();
        final String databasePath = getActivity().getDir("databases", Context.MODE_PRIVATE).getPath();
        final String geolocationDatabasePath = getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(cachePath);
        settings.setDatabasePath(databasePath);
        settings.setGeolocationDatabasePath(geolocationDatabasePath);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The bridge receives the WebView so it can act on the page; page scripts reach it as
        // window.app.
        SdkJs js = new SdkJs(getActivity());
        js.setTencentWebView(mWebView);
        mWebView.addJavascriptInterface(js, "app");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.E("=======setUserVisibleHint  11111");
        super.setUserVisibleHint(isVisibleToUser);
        boolean unFirst = mUserVisibleHint;
        mUserVisibleHint = isVisibleToUser;
    }

    public static void showPage(int type) {
        MyEventModel myEventModel = new MyEventModel();
        myEventModel.eventType = type;
        // The bus exists only once the fragment has started; before that no page can answer.
        if (eventBus != null) {
            eventBus.post(myEventModel);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MyEventModel eventModel) {
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons on a white bar, with content laid out below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }
}
