/*
 * Converts between dp and px using the display density from the given Context, and reads the
 * screen width and height in pixels from the window manager's default display. Each conversion
 * adds 0.5 before truncating to int, so it rounds to the nearest whole unit for non-negative
 * input.
 */
package com.cy.yyjia.zhe28.activity.login.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {
    /**
     * 根据手机的分辨率从dp的单位转成px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {

            // If the density can't be read, the value is returned unscaled, as if the density were
            // 1, and truncated rather than rounded.
            return (int) dpValue;
        }
        // Example: dpValue 10 at density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px的单位转成dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {

            return (int) pxValue;
        }
        // Example: pxValue 100 at density 3 gives 33.33 + 0.5 = 33.83, which truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 得到屏幕宽度
     */
    public static int getPhoneWidthPixels(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        // When no WindowManager is returned, dm keeps the zero defaults of a fresh DisplayMetrics,
        // so the result is 0.
        return dm.widthPixels;
    }

    /**
     * 得到屏幕高度
     */
    public static int getPhoneHeightPixels(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }
}
