package com.cy.yyjia.zhe28.http;

/**
 * 网络连接时，返回的错误码
 */
public class HttpStausCode {
    /**
     * 错误标志
     */
    public final static int ERROR = 0;
    /**
     * 成功标志
     */
    public final static int SUCCESS = 1;
    /**
     * 失败标志
     */
    public final static int STATUS_FAILURE = 0;
    /**
     * 成功标志
     */
    public final static int STATUS_SUCCESS = 1;
    /**
     * 服务器错误 无法提供服务
     */
    public final static int STATUS_SERVER_FAILURE = 1001;
    /**
     * 服务器错误 网络连接超时
     */
    public final static int STATUS_NET_TIME_OUT = 1002;
    /**
     * 服务器错误 未登录
     */
    public final static int STATUS_SERVER_NOLOGIN = 1003;

}
