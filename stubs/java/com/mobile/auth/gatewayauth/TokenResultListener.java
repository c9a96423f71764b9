/* Stand-in for Aliyun one-key number auth (not served by the registry): result callbacks, JSON text. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
