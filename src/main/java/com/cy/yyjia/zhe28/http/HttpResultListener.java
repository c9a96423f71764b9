/*
 * Callback base: a subclass parses raw response text in setResponse, then reports through
 * onSuccess or onError.
 */
package com.cy.yyjia.zhe28.http;

import android.content.Context;

/**
 * 数据通信监听器
 */
public abstract class HttpResultListener<T>{
    /** 该抽象方法主要用于接收成功时候的返回数据 */
    public abstract void	onSuccess(T result);
    /** 该抽象方法主要用于接收错误时候的返回信息 */
    public abstract void onError(int failCode, String errorMsg, Exception e);

    public abstract void setResponse(Context context, String responseJsonObj);
}
