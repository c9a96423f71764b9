/*
 * Data holder for one gift. It keeps the gift's and its game's ids, names and icons, a code,
 * percent, credit and content text, a start and end time, and usage, category and date strings.
 * Every field is a string that is stored and returned as is, with no parsing or checks.
 * servicelife and categoryName have getters but no setters, so code cannot set them.
 */
package com.cy.yyjia.zhe28.bean;

public class GiftInfo {
    private String id;
    private String gameId;
    private String gameName;
    /**
     * gameIcon and icon are separate fields that are set on their own, and either can be null.
     */
    private String gameIcon;
    private String icon;
    private String name;
    /**
     * The gift code is plain text and stays null until set.
     */
    private String code;
    /**
     * Percent and credit are text, so a value such as "80" must be parsed before any comparison or
     * arithmetic.
     */
    private String percent;
    private String credit;
    private String content;
    /**
     * Start and end times are strings, and no format or ordering is checked here.
     */
    private String startTime;
    private String endTime;
    /**
     * Has a getter but no setter, so it reads null unless filled some other way.
     */
    private String servicelife;
    private String howToUser;
    /**
     * Like servicelife, this has a getter only.
     */
    private String categoryName;
    /**
     * The date is kept as text with no format enforced.
     */
    private String dateline;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServicelife() {
        return servicelife;
    }

    public String getHowToUser() {
        return howToUser;
    }

    public void setHowToUser(String howToUser) {
        this.howToUser = howToUser;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
