/*
 * Holds one subject's id, name, pic, content and dateline as text, plus a list of GameInfo that
 * has a getter but no setter.
 */
package com.cy.yyjia.zhe28.bean;

import java.util.List;

public class SubjectInfo {
    private String id;
    private String name;
    private String pic;
    private String content;
    private String dateline;
    /**
     * With no setter here, getGames returns null unless the field is filled some other way, so
     * callers should check for null.
     */
    private List<GameInfo> games;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public List<GameInfo> getGames() {
        return games;
    }
}
