/*
 * Hosts a WebView from the com.tencent.smtt SDK that loads the portal page with app parameters
 * appended and the saved cookies synced first. init registers with EventBus and builds the
 * WebView. setUserVisibleHint reloads the page each time the fragment turns from hidden to
 * visible. An SdkJs object is exposed to page scripts as "SDK", and login messages arriving over
 * EventBus are forwarded to it. The WebViewClient hands payment-scheme URLs to the matching
 * installed app instead of loading them.
 */
package com.cy.yyjia.zhe28.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.cy.yyjia.zhe28.bean.MessageEventN;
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

public class HomeWebFragment extends BaseImmerseFragment {

    private static EventBus eventBus;
    private SdkJs mSdkJs;
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Visibility from the previous setUserVisibleHint call, used to detect the hidden-to-visible
     * change.
     */
    private boolean mUserVisibleHint = false;
    Handler handler = new Handler();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_task_webview, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registered in init and released in onDestroy, so MessageEventN and sticky MyEventModel
        // posts are received in between.
        EventBus.getDefault().register(this);

        initWebView();
    }


    // 每 5 秒查询一次下载信息
    private void loopPrint(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSdkJs != null){
                    LogUtils.I("cloop   ==> loopPrint");
                    mSdkJs.getDownloadInfo("com.wjwqzzf.wan5144");
                }


                loopPrint();
            }
        },5000);
    }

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
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.D("---web url-------" + url);
                // URLs with this pay prefix are always consumed. They launch the app with package
                // com.tencent.mm when it is installed; otherwise they are dropped rather than
                // loaded.
                if (url.startsWith("weixin://wap/pay?")) {
                    if (Utils.isInstallApp(getActivity(), "com.tencent.mm")) {
                        Utils.startThirdPartyApp(getActivity(), url);
                    }
                    return true;
                } else if ((url.startsWith("alipays:") || url.startsWith("alipay"))
                        && Utils.isInstallApp(getActivity(), "com.eg.android.AlipayGphone")) {
                    Utils.startThirdPartyApp(getActivity(), url);
                    return true;
                }
                // Reached by every other URL, including the second payment scheme when that app is
                // not installed, leaving loading to the default client behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
        });

        WebSettings webSettings = mWebView.getSettings();

        //设置是否允许访问文件
        webSettings.setAllowFileAccess(true);

        //设置布局算法。主要是重排文本、水平滚动条、放大缩小等
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);

        //设置自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);

        webSettings.setAppCacheEnabled(true);//是否使用缓存
        webSettings.setDomStorageEnabled(true);//DOM Storage
        webSettings.setJavaScriptEnabled(true);  // 设置支持 Javascript 设置为false则无法注入Android交互方法
        webSettings.setGeolocationEnabled(true); // 启用定位
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE); // 缓存最大值

        // 缓存路径
        webSettings.setAppCachePath(getActivity().getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(getActivity().getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());

        // 支持插件,设置插件状态
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        //设置提供JS调用Android的默认扩展接口SDK，
        mSdkJs = new SdkJs(getActivity());
        mSdkJs.setTencentWebView(mWebView);
        // SdkJs gets the WebView and registers its events before being exposed to the page.
        mSdkJs.registerEvent();

        // Page scripts reach this object under the name SDK. Injected interfaces take effect on
        // the next page load, which loadUrl below provides.
        mWebView.addJavascriptInterface(mSdkJs, "SDK");


        // Cookies are written for the portal base before loadUrl, so the first request carries the
        // saved session.
        Utils.synCookies(getActivity(), "https://www.portal.example/dist/", SPModel.getCookies(getActivity()));
        // The query string is built by Utils.getUrlParams and joined after a "?".
        String paramDefines = "?" + Utils.getUrlParams(getContext()) ;
        String url = "https://www.portal.example/dist/" + paramDefines;
        mWebView.loadUrl(url);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.E("=======setUserVisibleHint  11111");
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only on a false-to-true change, not on repeated visible hints. The null check
        // covers hints that arrive before the WebView is bound.
        if (!mUserVisibleHint && isVisibleToUser) {
            // 可见再加载
            if (null != mWebView) {
                Utils.synCookies(getActivity(), "https://www.portal.example/dist/", SPModel.getCookies(getActivity()));
                mWebView.loadUrl("https://www.portal.example/dist/" + "?" + Utils.getUrlParams(getContext()));
            }
        }
        mUserVisibleHint = isVisibleToUser;
    }

    /* 触发Event */
    public static void showPage(int EVENT_TYPE) {
        // Static helper that posts a non-sticky MyEventModel carrying the given type on the
        // default EventBus.
        MyEventModel myEventModel = new MyEventModel();
        myEventModel.eventType = EVENT_TYPE;
        EventBus.getDefault().post(myEventModel);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, matching the register in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /* 接收Event */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MyEventModel event) {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventN messageEvent) {
        // Only non-blank messages are forwarded to SdkJs; null, empty or whitespace-only messages
        // are ignored.
        if (messageEvent.getMessage() != null && messageEvent.getMessage().trim().length() >0) {
            mSdkJs.setLoginSuccessData(messageEvent.getMessage());

            LogUtils.I("candy -----mSdkJs setLoginSuccessData=   ");
        }
    }


    /**
     * Returns the bridge created in initWebView, or null before that has run.
     */
    public SdkJs getmSdkJs() {
        return mSdkJs;
    }
}
