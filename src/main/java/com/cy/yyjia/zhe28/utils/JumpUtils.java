package com.cy.yyjia.zhe28.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JumpUtils {

    public static void Jump2OtherActivity(Context context, Class<?> cls) {
        Jump2OtherActivity(context, cls, null);
    }

    /**
     * The bundle, when given, becomes the intent's extras. A context that is not an Activity
     * starts the screen in a new task.
     */
    public static void Jump2OtherActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finish(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
