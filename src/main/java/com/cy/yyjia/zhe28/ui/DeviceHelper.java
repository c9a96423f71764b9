/*
 * Screen width in pixels from AppUtils using the application context, for code with no Context at
 * hand.
 */
package com.cy.yyjia.zhe28.ui;

import com.cy.yyjia.zhe28.activity.login.utils.AppUtils;
import com.cy.yyjia.zhe28.base.MyApplication;

public class DeviceHelper {

    public static int getScreenWidth() {
        return AppUtils.getPhoneWidthPixels(MyApplication.getAppContext());
    }
}
