package com.cy.yyjia.zhe28.taskutils;

import android.content.Context;
import android.text.TextUtils;

import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;

/**
 * Opens the screen where a welfare task is done. appPage names an activity of the app's activity
 * package, e.g. "InvitationActivity"; unknown names are only logged.
 */
public class TaskRouter {

    private static final TaskRouter instance = new TaskRouter();

    public static TaskRouter getInstance() {
        return instance;
    }

    public void routerActivity(Context context, String appPage) {
        if (TextUtils.isEmpty(appPage)) {
            return;
        }
        try {
            Class<?> cls = Class.forName("com.cy.yyjia.zhe28.activity." + appPage);
            JumpUtils.Jump2OtherActivity(context, cls);
        } catch (ClassNotFoundException e) {
            LogUtils.E("TaskRouter unknown page " + appPage);
        }
    }
}
