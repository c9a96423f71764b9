/*
 * Data holder for one coupon. It keeps ids, display text, amount, use condition, validity start
 * and end, and three status strings. Every field is a string, so amounts and dates stay as text
 * with no parsing or checks. Only some fields have setters, and isGet is the only status field
 * among them.
 */
package com.cy.yyjia.zhe28.bean;

public class CouponInfo {
    private String id;
    private String gameId;
    private String title;
    private String name;
    private String cateName;
    private String desc;
    /**
     * The amount is text; for example "10" must be parsed before any arithmetic.
     */
    private String amount;
    private String useCondition;
    /**
     * Start and end are plain strings, and no date format is enforced here.
     */
    private String start;
    private String end;
    /**
     * The three status fields are strings rather than booleans, so their meaning depends on the
     * text they hold.
     */
    private String isUse;
    /**
     * The only status field with a setter, so its value can change after the object is filled.
     */
    private String isGet;
    private String beOverdue;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCateName() {
        return cateName;
    }

    public String getDesc() {
        return desc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getIsUse() {
        return isUse;
    }

    public String getIsGet() {
        return isGet;
    }

    public void setIsGet(String isGet) {
        this.isGet = isGet;
    }

    public String getBeOverdue() {
        return beOverdue;
    }
}
