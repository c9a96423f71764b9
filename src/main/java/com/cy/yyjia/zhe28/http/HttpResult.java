package com.cy.yyjia.zhe28.http;

/**
 * 数据通信结果实体类
 */
public class HttpResult {
    /** 通信结果 */
    public int status;
    /** 返回内容 */
    public String response;
    /** 结果监听器 */
    public Object listener;
}
