package com.cy.yyjia.zhe28.utils;

import android.content.Context;

public class ThirdPayUtils {

    /**
     * An Alipay pay url ("alipays:" or "alipay" scheme) is handed to the Alipay app and true is
     * returned, so the WebView does not load it. Either WebView may be null.
     */
    public static boolean aliPayInterceptor(Context context, android.webkit.WebView webView,
                                            com.tencent.smtt.sdk.WebView x5WebView, String url) {
        if (url != null && (url.startsWith("alipays:") || url.startsWith("alipay"))) {
            Utils.startThirdPartyApp(context, url);
            return true;
        }
        return false;
    }
}
