/*
 * Holds one order's game name, icon, service, role name, money, pay status and timestamp; order id
 * and pay status have getters only.
 */
package com.cy.yyjia.zhe28.bean;

public class OrderInfo {
    private String orderId;
    private String gameName;
    private String gameIcon;
    private String service;
    private String roleName;
    /**
     * Money is text, so arithmetic or formatting needs parsing first, and a non-numeric value
     * makes that parse fail.
     */
    private String money;
    private String payStatus;
    /**
     * A long that stays 0 until setDateline is called; its unit is not fixed in this class.
     */
    private long dateline;

    public String getOrderId() {
        return orderId;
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

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }
}
