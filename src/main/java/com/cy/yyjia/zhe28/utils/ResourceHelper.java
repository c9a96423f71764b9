/*
 * Converts dp to pixels with the application context, so callers need no Context of their own.
 */
package com.cy.yyjia.zhe28.utils;

import com.cy.yyjia.zhe28.activity.login.utils.AppUtils;
import com.cy.yyjia.zhe28.base.MyApplication;

public class ResourceHelper {

    public static int Dp2Px(int dp) {
        return AppUtils.dp2px(MyApplication.getAppContext(), dp);
    }
}
