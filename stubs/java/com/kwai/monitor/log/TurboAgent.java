/* Stand-in for the Kwai TurboAgent monitor SDK (not served by the registry): events are only logged. */
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {

    public static void onOrderPayed(double amount) {
        Log.i("TurboAgent", "onOrderPayed " + amount);
    }
}
