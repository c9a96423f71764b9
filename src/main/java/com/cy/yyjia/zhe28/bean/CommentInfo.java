/*
 * Data holder for one comment. It keeps text fields for the comment and its author, a praise flag
 * and a list of uploaded image strings. Some fields have setters, while the nickname, praise flag
 * and image list can only be read.
 */
package com.cy.yyjia.zhe28.bean;

import java.util.List;

public class CommentInfo {
    private String id;
    private String nickname;
    private String avatar;
    /**
     * The score is kept as text, so it must be parsed before any numeric comparison.
     */
    private String score;
    private String message;
    private String dateline;
    /**
     * A primitive boolean that reads false unless filled, since no setter is declared.
     */
    private boolean ispraise;
    /**
     * Returned as stored and not copied, so changes to the returned list show in this object; it
     * may be null.
     */
    private List<String> uploadImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public boolean isIspraise() {
        return ispraise;
    }

    public List<String> getUploadImg() {
        return uploadImg;
    }
}
