/*
 * Opens PlayGameActivity when the custom unzip-success broadcast arrives, starting it in a new
 * task because a receiver's context is not an Activity. Every other action is ignored, and the
 * intent's data is never read.
 */
package com.cy.yyjia.zhe28.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cy.yyjia.zhe28.activity.PlayGameActivity;

public class UnzipBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.info.UNZIP_SUCCESS".equals(action)){
            Log.e("5", "===================PackageBroadCastReceiver");
            Intent intent2 = new Intent(context, PlayGameActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
    }
}
