/*
 * Application class that runs first in the process. onCreate stores this instance as a context any
 * code can reach and sets up the LitePal database and FileDownloader. The X5 web core settings and
 * the share SDK are set up in separate methods that are not called from onCreate.
 */
package com.cy.yyjia.zhe28.base;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.umeng.socialize.UMShareAPI;

import org.litepal.LitePal;

import java.util.HashMap;

public class MyApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the other setup calls; getAppContext returns null until this line has run.
        appContext = this;
        LitePal.initialize(this);
        FileDownloader.setup(this);
    }

    /** X5 内核设置，用户同意隐私协议后调用 */
    public void initTBSSDK() {
        // Settings are collected in a map and passed to QbSdk in one call.
        HashMap<String, Object> settings = new HashMap<>();
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(settings);
    }

    /** 第三方 SDK（分享、登录）初始化，用户同意隐私协议后调用 */
    public void initSdk() {
        UMShareAPI.get(this);
    }
}
