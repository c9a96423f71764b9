/*
 * Data holder for app start-up data. It keeps update details, a force-update flag, and nested
 * BaseInfo and AccountConfig objects. Everything is read and written through plain getters and
 * setters with no checks or defaults.
 */
package com.cy.yyjia.zhe28.bean;

public class AppInitInfo {
    /**
     * Kept as a string rather than a boolean, unlike forceUpdate below.
     */
    private String isUpdate;
    private String updateUrl;
    private String updateVersion;
    private String updateDesc;
    /**
     * A primitive boolean, so it reads false until it is set.
     */
    private boolean forceUpdate;
    /**
     * The nested objects stay null until set; the getters return them as stored.
     */
    private BaseInfo baseInfo;
    private AccountConfig accountConfig;

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public AccountConfig getAccountConfig() {
        return accountConfig;
    }

    public void setAccountConfig(AccountConfig accountConfig) {
        this.accountConfig = accountConfig;
    }
}
