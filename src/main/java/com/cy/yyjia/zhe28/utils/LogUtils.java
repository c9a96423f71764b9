/*
 * Writes messages to the Android log under one fixed tag, at error, info or debug level.
 */
package com.cy.yyjia.zhe28.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void E(String msg) {
        Log.e(TAG, msg);
    }

    public static void I(String msg) {
        Log.i(TAG, msg);
    }

    public static void D(String msg) {
        Log.d(TAG, msg);
    }
}
