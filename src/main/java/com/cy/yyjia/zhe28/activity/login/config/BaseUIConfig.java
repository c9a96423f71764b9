/*
 * One-tap login authorization page settings: init ignores its type, activity and helper arguments
 * and returns a new instance whose methods do nothing.
 */
package com.cy.yyjia.zhe28.activity.login.config;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页的界面配置。网关认证的替身没有界面配置项，所以配置与 onResume 都不做事。
 */
public class BaseUIConfig {

    public static BaseUIConfig init(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig();
    }

    public void configAuthPage() {
    }

    public void onResume() {
    }
}
