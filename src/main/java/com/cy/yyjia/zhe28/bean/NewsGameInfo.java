/*
 * Data holder for one news item. It keeps a title, subtitle, link, picture, date, category name
 * and an sapplyType string. All fields are strings, and subTitle and sapplyType have getters but
 * no setters.
 */
package com.cy.yyjia.zhe28.bean;

public class NewsGameInfo {
    private String title;
    private String subTitle;
    private String url;
    private String pic;
    private String dateline;
    /**
     * catagoryName is the spelling used by both the field and its accessors.
     */
    private String catagoryName;
    /**
     * No setter is declared, so it reads null unless filled some other way.
     */
    private String sapplyType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getCatagoryName() {
        return catagoryName;
    }

    public void setCatagoryName(String catagoryName) {
        this.catagoryName = catagoryName;
    }

    public String getSapplyType() {
        return sapplyType;
    }
}
