/* Stand-in for Aliyun one-key number auth (not served by the registry): results are posted to the main
   looper for the listener set at delivery time. checkEnvAvailable reports 600024 (supported);
   getLoginToken reports 600000 with the token a test set through setTokenForTests, else fails with 600011. */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private static String testToken;

    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** Test hook: the token getLoginToken hands out; null makes getLoginToken fail. */
    public static synchronized void setTokenForTests(String token) {
        testToken = token;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable() {
        deliver(true, result("600024", "终端支持认证", null));
    }

    public void getLoginToken(Context context, int timeout) {
        String token;
        synchronized (PhoneNumberAuthHelper.class) {
            token = testToken;
        }
        if (token != null) {
            deliver(true, result("600000", "获取token成功", token));
        } else {
            deliver(false, result("600011", "获取token失败", null));
        }
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private static String result(String code, String msg, String token) {
        Map<String, String> ret = new LinkedHashMap<>();
        ret.put("code", code);
        ret.put("msg", msg);
        if (token != null) {
            ret.put("token", token);
        }
        return new Gson().toJson(ret);
    }

    private void deliver(final boolean success, final String ret) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener current = listener;
                if (current == null) {
                    return;
                }
                if (success) {
                    current.onTokenSuccess(ret);
                } else {
                    current.onTokenFailed(ret);
                }
            }
        });
    }
}
