/*
 * Holds a sign-in day count and last time as text, plus a list of credit strings; only the list
 * has a setter.
 */
package com.cy.yyjia.zhe28.bean;

import java.util.List;

public class SignInfo {
    private String signDays;
    private String lastTime;
    private List<String> credit;

    public String getSignDays() {
        return signDays;
    }

    public String getLastTime() {
        return lastTime;
    }

    public List<String> getCredit() {
        return credit;
    }

    public void setCredit(List<String> credit) {
        this.credit = credit;
    }
}
