/*
 * String event names for registration and login, in the app or through WeChat; the class holds no
 * state.
 */
package com.cy.yyjia.zhe28.bean;

public class AppLogEvent {
    /**
     * 注册
     */
    public static final String REGISTER_IN_APP = "register_in_app";

    public static final String REGISTER_IN_WX = "register_in_wx";

    /**
     * 登录
     */
    public static final String LOGIN_IN_APP = "login_in_app";

    /**
     * 微信授权登录
     */
    public static final String LOGIN_THIRD_WX = "login_third_wx";
}
