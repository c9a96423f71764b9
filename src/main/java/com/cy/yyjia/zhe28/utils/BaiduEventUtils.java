package com.cy.yyjia.zhe28.utils;

import android.content.Context;

/**
 * Conversion events. No reporting SDK is bundled, so the events are only logged.
 */
public class BaiduEventUtils {

    public static void purchaseEventBaidu(boolean success, int amount) {
        LogUtils.I("purchaseEventBaidu success=" + success + " amount=" + amount);
    }

    public static void purchaseEventBaiduCoin(Context context) {
        LogUtils.I("purchaseEventBaiduCoin");
    }
}
