/* Stand-in for Aliyun one-key number auth (not served by the registry): the SDK's logger switch, a no-op. */
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    public void setLoggerEnable(boolean enable) {
    }
}
