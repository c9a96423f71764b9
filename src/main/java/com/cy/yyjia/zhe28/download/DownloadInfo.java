/*
 * LitePal-backed record of one download: task id, app id, name, url, local path, package name,
 * progress text, speed and status. progress and downloadStatus have setters but no getters, so
 * code here can write them but not read them.
 */
package com.cy.yyjia.zhe28.download;

import org.litepal.crud.LitePalSupport;

public class DownloadInfo extends LitePalSupport {
    /**
     * An int defaulting to 0 until setTaskId is called.
     */
    private int taskId;
    private String appId;
    private String gameId;
    private String name;
    private String url;
    private String path;
    private String pkgname;
    /**
     * Progress is text, so numeric use needs parsing.
     */
    private String progress;
    /**
     * A long whose unit is not fixed in this class.
     */
    private long speed;
    private int downloadStatus;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
