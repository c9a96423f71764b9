/*
 * Screen measurements in pixels. dp conversion and width are delegated to AppUtils, while the
 * status bar height is read from the system's own dimension resource.
 */
package com.cy.yyjia.zhe28.utils;

import android.content.Context;

import com.cy.yyjia.zhe28.activity.login.utils.AppUtils;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return AppUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return AppUtils.getPhoneWidthPixels(context);
    }

    /**
     * 0 when the system has no status_bar_height dimension.
     */
    public static int getStatusBarHeight(Context context) {
        // The resource is looked up by name in the "android" package, and getIdentifier gives 0
        // when no such name exists.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
