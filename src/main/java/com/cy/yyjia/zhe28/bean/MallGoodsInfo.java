/*
 * Data holder for one mall item. It keeps an id, name, picture, credit, percent, content, usage
 * text and start and end times. Every field is a string with a plain getter and setter, and
 * nothing is parsed or checked.
 */
package com.cy.yyjia.zhe28.bean;

public class MallGoodsInfo {
    private String id;
    private String name;
    private String pic;
    /**
     * Credit and percent are text, so for example "50" must be parsed before any arithmetic or
     * comparison.
     */
    private String credit;
    private String percent;
    private String content;
    private String howToUser;
    /**
     * Start and end times are strings with no format or ordering enforced.
     */
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHowToUser() {
        return howToUser;
    }

    public void setHowToUser(String howToUser) {
        this.howToUser = howToUser;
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
}
