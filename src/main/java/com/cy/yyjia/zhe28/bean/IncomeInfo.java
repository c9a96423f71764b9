/*
 * Holds an account, a reward and a pay time as strings; only the account has a setter.
 */
package com.cy.yyjia.zhe28.bean;

public class IncomeInfo {
    private String account;
    private String reward;
    private String payTime;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getReward() {
        return reward;
    }

    public String getPayTime() {
        return payTime;
    }
}
