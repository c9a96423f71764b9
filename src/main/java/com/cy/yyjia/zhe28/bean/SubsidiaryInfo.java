/*
 * Flat record of one entry: id, game id, name, status, two money amounts, an ischeck flag and a
 * long dateline, each with a getter and setter that pass the value straight through.
 */
package com.cy.yyjia.zhe28.bean;

public class SubsidiaryInfo {
    private String id;
    private String gameId;
    private String name;
    private String status;
    /**
     * Amounts are text, so parse before any arithmetic; as strings "100" sorts before "99".
     */
    private String sellMoney;
    private String totalMoney;
    /**
     * Flag kept as text, so tests must compare strings rather than booleans.
     */
    private String ischeck;
    /**
     * Defaults to 0 until setDateline runs.
     */
    private long dateline;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }
}
