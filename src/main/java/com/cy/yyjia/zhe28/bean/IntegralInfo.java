/*
 * Holds a type, a time and a score as strings, all with getters and setters and no checks; the
 * score stays text.
 */
package com.cy.yyjia.zhe28.bean;

public class IntegralInfo {
    private String type;
    private String time;
    private String score;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
