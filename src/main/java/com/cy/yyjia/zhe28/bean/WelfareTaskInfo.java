/*
 * Holds one task's id, name, short description, credit, completion state, counts and an app page
 * value, all as text; id, complete, completeNum, times and appPage have getters only.
 */
package com.cy.yyjia.zhe28.bean;

public class WelfareTaskInfo {
    private String id;
    private String name;
    private String shortDesc;
    private String credit;
    /**
     * complete and receive are text flags, so checks compare strings.
     */
    private String complete;
    private String receive;
    /**
     * completeNum and times are text, so comparing progress needs parsing, since "10" sorts before
     * "9" as strings.
     */
    private String completeNum;
    private String times;
    private String appPage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getComplete() {
        return complete;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getCompleteNum() {
        return completeNum;
    }

    public String getTimes() {
        return times;
    }

    public String getAppPage() {
        return appPage;
    }
}
