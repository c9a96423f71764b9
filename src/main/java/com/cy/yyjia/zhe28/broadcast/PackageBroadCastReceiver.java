/*
 * Reacts to package broadcasts. An install posts an EventBus DownloadEvent with status 1001 and
 * then, if the user setting allows, removes the saved installer file and its LitePal download
 * records. An uninstall posts status 1002, and a custom unzip-success action opens
 * PlayGameActivity. The package-name overload of deletePackage looks up the stored GameInfoVO and
 * hands it to the object overload.
 */
package com.cy.yyjia.zhe28.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cy.yyjia.zhe28.activity.PlayGameActivity;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfoVO;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.model.SPModel;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class PackageBroadCastReceiver extends BroadcastReceiver {
    
    /**
     * Does nothing unless SPModel.isDeleteApk is true. The path comes from TasksManager.createPath
     * with the game's name, so it must match the name used when the file was saved.
     */
    public void deletePackage(GameInfoVO gameInfo, Context context){
        if(SPModel.isDeleteApk(context)) {
            String savePath = TasksManager.getInstance().createPath(gameInfo.getName());
            File file = new File(savePath);
            file.delete();

            LitePal.deleteAll(DownloadInfo.class,"appId = ?",""+gameInfo.getId());
        }
    }
    public void deletePackage(String pkgname, Context context){
        if(SPModel.isDeleteApk(context)) {
            // Only the first matching row is used, even if several rows share the package name.
            List<GameInfoVO> gameInfos = LitePal.where("androidPackage = ?  ", pkgname).find(GameInfoVO.class);
            if (gameInfos != null && gameInfos.size() > 0) {
                GameInfoVO gameInfo = gameInfos.get(0);
                deletePackage(gameInfo,context);
            }

            // Runs even when no GameInfoVO matched, so records keyed by package name are cleared
            // either way.
            LitePal.deleteAll(DownloadInfo.class, "pkgname = ?", pkgname);
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri uri = intent.getData();
        String action = intent.getAction();
        // For package broadcasts the data URI has the form package:<name>, and this part is the
        // bare package name.
        String packageName = uri.getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            //安装成功
            DownloadEvent downloadEvent=new DownloadEvent();
            downloadEvent.setStatus(1001);
            downloadEvent.setPackageName(packageName);
            EventBus.getDefault().post(downloadEvent);

            // The event is posted before cleanup, so subscribers learn of the install even when
            // the setting turns deletion off.
            deletePackage(packageName,context);
        } else if (Intent.ACTION_PACKAGE_CHANGED.equals(action)
                || Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            //卸载成功
            DownloadEvent downloadEvent=new DownloadEvent();
            downloadEvent.setStatus(1002);
            downloadEvent.setPackageName(packageName);
            EventBus.getDefault().post(downloadEvent);
        } else if ("com.info.UNZIP_SUCCESS".equals(action)){

            Log.e("5", "===================PackageBroadCastReceiver");
            Intent intent2 = new Intent(context, PlayGameActivity.class);
            // A receiver's context is not an Activity, so starting one needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);

        }
    }
}
