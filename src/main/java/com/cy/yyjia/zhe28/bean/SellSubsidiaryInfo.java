/*
 * Holds one listing with its game, role, service, money, status, times, pictures and a nested list
 * of further listings of the same type. Most fields have a getter and setter, but accountId,
 * productName, treadType, remark, confirmTime and more have getters only, so no method of this
 * class fills them. Money and time values are kept as text except dateline, which is a long.
 */
package com.cy.yyjia.zhe28.bean;

import java.util.List;

public class SellSubsidiaryInfo {
    private String id;
    private String uid;
    private String accountId;
    private String gameName;
    private String gameIcon;
    private String name;
    private String productName;
    private String roleName;
    private String service;
    /**
     * Both amounts are text, so comparing or subtracting them needs parsing first; as strings
     * "100" sorts before "99.5".
     */
    private String sellMoney;
    private String totalMoney;
    private String status;
    private String treadType;
    private String remark;
    private String description;
    /**
     * confirmTime and startTime are text while dateline below is a long, so the two kinds can't be
     * compared without converting one.
     */
    private String confirmTime;
    private String startTime;
    /**
     * A string, not a boolean, so a check must compare its text.
     */
    private String isRealNameVerified;
    private long dateline;
    private List<String> pic;
    /**
     * Each nested entry has its own more list, so entries can nest to any depth; walking them
     * recursively must stop at a null or empty list.
     */
    private List<SellSubsidiaryInfo> more;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getSellMoney() {
        return sellMoney;
    }

    public void setSellMoney(String sellMoney) {
        this.sellMoney = sellMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTreadType() {
        return treadType;
    }

    public String getRemark() {
        return remark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIsRealNameVerified() {
        return isRealNameVerified;
    }

    public void setIsRealNameVerified(String isRealNameVerified) {
        this.isRealNameVerified = isRealNameVerified;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    /**
     * Returns the stored list itself, so edits made by a caller change this object.
     */
    public List<SellSubsidiaryInfo> getMore() {
        return more;
    }
}
