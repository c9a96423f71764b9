/* Stand-in for the Bytedance AppLog SDK (not served by the registry): events are only logged. */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i("GameReportHelper", "onEventPurchase " + contentType + " " + contentName + " " + contentId + " "
                + contentNumber + " " + paymentChannel + " " + currency + " " + isSuccess + " " + currencyAmount);
    }
}
