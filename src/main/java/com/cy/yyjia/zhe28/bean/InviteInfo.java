/*
 * Holds an account and a registration time as strings; only the account has a setter.
 */
package com.cy.yyjia.zhe28.bean;

public class InviteInfo {
    private String account;
    private String regTime;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRegTime() {
        return regTime;
    }
}
