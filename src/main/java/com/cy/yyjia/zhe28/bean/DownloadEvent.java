/*
 * Carries one download's state: an int status, a float progress, a package name and the
 * FileDownloader task it came from. All four are plain getters and setters that store values as
 * given.
 */
package com.cy.yyjia.zhe28.bean;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class DownloadEvent {
    private int status;
    /**
     * Stored as given; no range is checked.
     */
    private float progress;
    private String packageName;
    /**
     * A reference to the live task, not a snapshot of it.
     */
    private BaseDownloadTask task;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public BaseDownloadTask getTask() {
        return task;
    }

    public void setTask(BaseDownloadTask task) {
        this.task = task;
    }
}
