/* Stand-in for the Umeng share SDK (not served by the registry): third-party sign-in answers only with an
   identity that a test has set through setSignedInIdentity. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> identities = new HashMap<>();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Test hook: the identity getPlatformInfo reports for this platform; null clears it. */
    public static synchronized void setSignedInIdentity(SHARE_MEDIA platform, Map<String, String> info) {
        if (info == null) {
            identities.remove(platform);
        } else {
            identities.put(platform, new HashMap<>(info));
        }
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        synchronized (UMShareAPI.class) {
            return identities.containsKey(platform);
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> info;
        synchronized (UMShareAPI.class) {
            info = identities.get(platform);
        }
        listener.onStart(platform);
        if (info != null) {
            listener.onComplete(platform, 2, new HashMap<>(info));
        } else {
            listener.onError(platform, 0, new Exception("No " + platform + " sign-in is available"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
