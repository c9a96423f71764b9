/*
 * Tracks FileDownloader tasks and their stored download records behind one eagerly built
 * singleton. A SparseArray holds live BaseDownloadTask objects by id, and a list cached from
 * LitePal at construction holds the DownloadInfo rows that addTask(DownloadInfo) replaces and
 * saves. One static callback object, shared by every task that uses it, turns download events into
 * DownloadEvent posts on EventBus and writes progress back to the stored row. Callers should run
 * onCreate before starting downloads, call setInstallListener before any download completes, and
 * call onDestroy to unregister the connection listener and empty the task array.
 */
package com.cy.yyjia.zhe28.download;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.FluentQuery;
import org.litepal.LitePal;

public class TasksManager {
    /**
     * Static, so the one listener set last is the one every completed task calls.
     */
    private static onInstallListener installListener ;

    public interface onInstallListener{
        /** path: the package of the download that completed. */
        void installListener(String path);
    }

    /**
     * Built when the class loads, so the constructor's database read happens on first use of
     * TasksManager.
     */
    private static final TasksManager instance = new TasksManager();

    public static TasksManager getInstance() {
        return instance;
    }

    /**
     * Gates only the progress events. Every other callback posts regardless, and the progress
     * callback updates the stored row whether this is on or off.
     */
    public static boolean enableEvent=false;

    /**
     * The listener is stored every time, but it is bound and registered only when the service is
     * not yet connected. If the service is already connected, a new listener is stored without
     * being added to FileDownloader.
     */
    public void onCreate(FileDownloadConnectListener fileDownloadConnectListener) {
        listener = fileDownloadConnectListener;
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            this.registerServiceConnectionListener();
        }
    }


    /**
     * Goes to the DownloadInfo overload of addTask and discards the saved record it returns.
     */
    public void setDownloadInfo(DownloadInfo downloadInfo) {
        addTask(downloadInfo);
    }

    public void addTask(BaseDownloadTask task) {
        taskSparseArray.put(task.getId(), task);
    }

    public BaseDownloadTask getTask(int id) {
        return taskSparseArray.get(id);
    }

    public void removeTask(int id) {
        taskSparseArray.remove(id);
    }

    /**
     * Attaches the holder as the task's tag. Ids that are not in the array are ignored.
     */
    public void updateViewHolder(final int id, final RecyclerView.ViewHolder holder) {
        BaseDownloadTask task = taskSparseArray.get(id);
        if (task == null) {
            return;
        }
        task.setTag(holder);
    }

    public void updateTask(int id) {
        BaseDownloadTask task = taskSparseArray.get(id);

    }

    public void releaseTask() {
        taskSparseArray.clear();
    }

    private SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<BaseDownloadTask>();

    /**
     * Removing before adding keeps a listener that was already registered from being added a
     * second time.
     */
    private void registerServiceConnectionListener() {
        if (listener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(listener);
        }
        FileDownloader.getImpl().addServiceConnectListener(listener);
    }

    private void unregisterServiceConnectionListener() {
        FileDownloader.getImpl().removeServiceConnectListener(listener);
        listener = null;
    }

    /**
     * Removes the connection listener before clearing the live tasks. The cached DownloadInfo list
     * and the database rows are left as they are.
     */
    public void onDestroy() {
        unregisterServiceConnectionListener();
        releaseTask();
    }

    public boolean isReady() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    private FileDownloadConnectListener listener;

    /**
     * Shared by every task whose listener comes from here. Statuses posted are 1 pending, 2
     * connected, 3 progress, -2 paused, -3 completed, -1 error and -4 warn. The started and
     * blockComplete callbacks post nothing.
     */
    public static FileDownloadListener taskDownloadListener=new FileDownloadSampleListener(){
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            DownloadEvent event=new DownloadEvent();
            event.setTask(task);
            event.setStatus(1);
            EventBus.getDefault().post(event);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            DownloadEvent event=new DownloadEvent();
            event.setTask(task);
            event.setStatus(2);
            EventBus.getDefault().post(event);
            LogUtils.E("------connected------");
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            super.blockComplete(task);
            LogUtils.E("------blockComplete------");
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
        }


        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            // If totalBytes is 0 the float division gives NaN or Infinity instead of throwing. For
            // example, 512 of 2048 bytes gives 0.25, which is stored below as "25". An unknown
            // total (-1, chunked response) gives 0.
            final float progress = totalBytes < 0 ? 0 : (float) soFarBytes / totalBytes;
            DownloadEvent event=new DownloadEvent();
            event.setProgress(progress);
            event.setTask(task);
            event.setStatus(3);
            if(enableEvent){
                EventBus.getDefault().post(event);
                }

            // Looks up the saved record by task id. Only the first match is updated, and a task
            // with no saved row only produces the event.
            FluentQuery localLitePal = LitePal.where("taskId = ?  ",  task.getId()+"");
            List<DownloadInfo> localList = localLitePal.find(DownloadInfo.class);
            if (localList != null && localList.size() > 0) {
                //有下載記錄
                DownloadInfo downloadInfo = localList.get(0);
                // The percent is truncated, not rounded: 0.999 becomes 99.9, which is stored as
                // "99".
                downloadInfo.setProgress(""+(int) (progress*100));
                downloadInfo.setSpeed(task.getSpeed());
                downloadInfo.save();
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            DownloadEvent event=new DownloadEvent();
            event.setStatus(-2);
            event.setTask(task);
            EventBus.getDefault().post(event);

            LogUtils.E("------paused------");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            DownloadEvent event=new DownloadEvent();
            event.setStatus(-3);
            event.setTask(task);
            EventBus.getDefault().post(event);
            // setInstallListener must have been called before any download completes, because the
            // listener is invoked here without a check. It is handed this task's own package, since
            // a later start may have replaced the listener set for it.
            installListener.installListener(task.getPath());
            LogUtils.E("------completed-----");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            DownloadEvent event=new DownloadEvent();
            event.setStatus(-1);
            event.setTask(task);
            EventBus.getDefault().post(event);
            LogUtils.E("------error------"+e);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
            DownloadEvent event=new DownloadEvent();
            event.setStatus(-4);
            event.setTask(task);
            EventBus.getDefault().post(event);
            LogUtils.E("------warn------");
        }
    };

    /**
     * completed is the status posted by the completed callback.
     */
    public boolean isDownloaded(final int status) {
        return status == FileDownloadStatus.completed;
    }
    /**
     * Asks FileDownloader for the status using both the id and the target path.
     */
    public int getStatus(final int id, final String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public long getTotal(final int id) {
        return FileDownloader.getImpl().getTotal(id);
    }

    private List<DownloadInfo> downloadInfoList;

    /**
     * Fills the cache once. Later rows are seen only through addTask(DownloadInfo), which updates
     * the list and the database together.
     */
    private TasksManager() {
        downloadInfoList = getAllTasks();
    }

    /**
     * Linear scan of the cached list that returns the first record with this task id, or null if
     * none matches.
     */
    public DownloadInfo getById(int id) {
        for (DownloadInfo item : downloadInfoList) {
            if (item.getTaskId() == id) {
                return item;
            }
        }
        return null;
    }

    public long getSoFar(final int id) {
        return FileDownloader.getImpl().getSoFar(id);
    }

    public int getTaskCounts() {
        return downloadInfoList.size();
    }

    /**
     * Returns null without saving when the task id is 0 or the path is empty. When the cache
     * already holds this id, every stored row with that entry's package name is deleted and the
     * one cached entry is dropped before a fresh record is saved and appended. Only the task id,
     * app id, name, url, package name and a converted path are copied, so progress and speed are
     * not carried over.
     */
    public DownloadInfo addTask(DownloadInfo downloadInfo) {
        if (downloadInfo.getTaskId() == 0 || TextUtils.isEmpty(downloadInfo.getPath())) {
            return null;
        }
        int taskId = downloadInfo.getTaskId();

        DownloadInfo info = getById(taskId);
        if (info != null) {
            LitePal.deleteAll(DownloadInfo.class, "pkgname = ?", info.getPkgname());
            downloadInfoList.remove(info);
        }
        info = new DownloadInfo();
        info.setTaskId(taskId);
        info.setAppId(downloadInfo.getAppId());
        info.setName(downloadInfo.getName());
        info.setUrl(downloadInfo.getUrl());
        // Stores the library's default save location derived from the given path, not the path as
        // passed.
        info.setPath(createPath(downloadInfo.getPath()));
        info.setPkgname(downloadInfo.getPkgname());
        info.save();
        downloadInfoList.add(info);
        return info;
    }

    /**
     * Returns null for a null or empty argument. Any other argument goes to
     * FileDownloadUtils.getDefaultSaveFilePath.
     */
    public String createPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return FileDownloadUtils.getDefaultSaveFilePath(path);
    }

    public List<DownloadInfo> getAllTasks() {
        return LitePal.findAll(DownloadInfo.class);
    }

    /**
     * Returns the same static listener object on every call.
     */
    public FileDownloadListener getTaskDownloadListener(){
        return taskDownloadListener;
    }

    public void setInstallListener(onInstallListener onInstallListener) {
        installListener=onInstallListener;
    }
}
