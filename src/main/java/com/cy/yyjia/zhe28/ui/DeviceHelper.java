package com.cy.yyjia.zhe28.ui;

import android.content.res.Resources;

public class DeviceHelper {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
