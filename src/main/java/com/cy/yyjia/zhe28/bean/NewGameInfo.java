/*
 * Groups games under one day. It keeps two day strings and the list of GameInfo for that day. The
 * list is stored and returned as the same object, with no copy.
 */
package com.cy.yyjia.zhe28.bean;

import java.util.List;

public class NewGameInfo {
    private String day;
    private String daytime;
    /**
     * May be null until set; a caller that changes the returned list also changes this object.
     */
    private List<GameInfo> list;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public List<GameInfo> getList() {
        return list;
    }

    public void setList(List<GameInfo> list) {
        this.list = list;
    }
}
