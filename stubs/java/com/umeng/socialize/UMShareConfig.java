/* Stand-in for the Umeng share SDK (not served by the registry): share configuration, which changes nothing here. */
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        return this;
    }
}
