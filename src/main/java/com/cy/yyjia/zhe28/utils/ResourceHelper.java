package com.cy.yyjia.zhe28.utils;

import com.cy.yyjia.zhe28.base.MyApplication;

public class ResourceHelper {

    public static int Dp2Px(int dp) {
        return (int) (dp * MyApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
