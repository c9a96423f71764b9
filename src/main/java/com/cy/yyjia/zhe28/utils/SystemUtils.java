package com.cy.yyjia.zhe28.utils;

import android.app.Activity;

import com.cy.yyjia.zhe28.activity.RealNameActivity;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.model.SPModel;

import java.lang.reflect.Method;

public class SystemUtils {

    /**
     * True on HarmonyOS, whose BuildEx reports the OS brand "harmony"; false when the class is
     * absent.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            return "harmony".equals(getOsBrand.invoke(buildEx));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * With real-name verification switched on, a logged-in user who is not yet verified is sent
     * to RealNameActivity and true is returned; callers then stop what they were doing.
     */
    public static boolean needVerifyRealName(Activity activity) {
        if (Globals.IS_AUTHEN && SPModel.getLoginStatus(activity) && !SPModel.getRealNameVerified(activity)) {
            JumpUtils.Jump2OtherActivity(activity, RealNameActivity.class);
            return true;
        }
        return false;
    }
}
