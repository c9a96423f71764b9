/*
 * Plain holder for one entry of eight strings (game id, name, icon, server, day, time, dateline,
 * showDisscount), each read and written through its own getter and setter, with no checks or
 * conversion.
 */
package com.cy.yyjia.zhe28.bean;

public class OpenInfo {
    private String gameId;
    private String name;
    private String icon;
    private String server;
    /**
     * Day, time and dateline are kept as raw text, so any ordering must parse them first: as
     * strings "9" sorts after "10".
     */
    private String day;
    private String time;
    private String dateline;
    /**
     * A text value, not a boolean, so a caller testing it must compare strings.
     */
    private String showDisscount;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getShowDisscount() {
        return showDisscount;
    }

    public void setShowDisscount(String showDisscount) {
        this.showDisscount = showDisscount;
    }
}
