/*
 * Builds a FileDownloader task for a game's APK and registers it with the shared TasksManager,
 * which supplies the save path, the download listener and the install hook. startTask sets the
 * install listener and adds version, channel and OAID parameters to the game's URL. It then
 * records a DownloadInfo for the task and adds and starts it. getOriginDownloadInfo looks up a
 * stored row through LitePal by package name.
 */
package com.cy.yyjia.zhe28.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.List;

import org.litepal.LitePal;

/**
 * Starts game downloads through TasksManager, the same way GameDetailActivity does.
 */
public class DownloadTaskUtils {

    private static final DownloadTaskUtils instance = new DownloadTaskUtils();

    public static DownloadTaskUtils getInstance() {
        return instance;
    }

    /**
     * Downloads the game's APK to the path built from its name, stores the DownloadInfo row and
     * installs the file when the download completes.
     */
    public void startTask(final Activity activity, final GameInfo gameInfo) {
        TasksManager tasksManager = TasksManager.getInstance();
        // Replaces the shared manager's listener on each call, so installs use the activity of the
        // latest startTask.
        tasksManager.setInstallListener(new TasksManager.onInstallListener() {
            @Override
            public void installListener(String path) {
                Utils.installApk(activity, path);
            }
        });

        // Joined with '&' and not encoded: ".../down?id=5" becomes ".../down?id=5&versionCode=" +
        // VERSION_CODE.
        String downloadUrl = gameInfo.getDownload() + "&versionCode=" + Globals.VERSION_CODE;
        if (!TextUtils.isEmpty(Globals.FROM_TYPE_ID)) {
            downloadUrl += "&tgplatform=" + Globals.FROM_TYPE_ID;
        }
        if (!TextUtils.isEmpty(Globals.OAID)) {
            downloadUrl += "&oaid=" + Globals.OAID;
        }
        // Saves to the path TasksManager builds from the game name; progress is reported up to 100
        // times.
        BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrl)
                .setPath(tasksManager.createPath(gameInfo.getName()))
                .setCallbackProgressTimes(100)
                .setListener(tasksManager.getTaskDownloadListener());

        DownloadInfo downloadInfo = new DownloadInfo();
        // getId is available before start, so the row is keyed by the task id.
        downloadInfo.setTaskId(task.getId());
        downloadInfo.setAppId(gameInfo.getId());
        downloadInfo.setName(gameInfo.getName());
        // The stored URL lacks the added parameters, and path holds the game name, not the file
        // path.
        downloadInfo.setUrl(gameInfo.getDownload());
        downloadInfo.setPath(gameInfo.getName());
        downloadInfo.setPkgname(gameInfo.getAndroidPackage());
        // Set before the task is added and started.
        tasksManager.setDownloadInfo(downloadInfo);

        tasksManager.addTask(task);
        task.start();
    }

    /**
     * The stored download row of the package, or null when there is none.
     */
    public DownloadInfo getOriginDownloadInfo(String packageName) {
        // If several rows share the package name, the first found is returned.
        List<DownloadInfo> list = LitePal.where("pkgname = ?", packageName).find(DownloadInfo.class);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
