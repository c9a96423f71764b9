/*
 * Three-string record of a name, a credit amount and a dateline, each with a getter and setter and
 * no conversion.
 */
package com.cy.yyjia.zhe28.bean;

public class RewardCreditInfo {
    private String name;
    /**
     * Credit is text, so sums need parsing.
     */
    private String credit;
    private String dateline;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
