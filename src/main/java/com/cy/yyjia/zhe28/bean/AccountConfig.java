/*
 * Holds account-related settings, each one a String with a plain getter and setter and no checks
 * or conversion. Number-like values such as the fee, the day limit, the recharge limit and the
 * money bounds stay as text. Callers must therefore parse them and handle null or non-numeric
 * input, and any field that was never set reads as null.
 */
package com.cy.yyjia.zhe28.bean;

public class AccountConfig {
    private String profitfee;  //手续费
    private String limitOfDate;  //时限（天）
    private String limitOfRecharge; //上号限制充值(元）
    private String tips;
    private String accountTips;
    private String dispute;
    /**
     * Both money bounds are kept as text; comparing or parsing them, for example checking that
     * "10" is below "500", is left to callers.
     */
    private String moneymin;
    private String moneymax;
    /**
     * Kept apart from profitfee; the class never falls back from one to the other, so callers pick
     * which one to read.
     */
    private String profitfee_low;

    public String getProfitfee_low() {
        return profitfee_low;
    }

    public void setProfitfee_low(String profitfee_low) {
        this.profitfee_low = profitfee_low;
    }

    public String getDispute() {
        return dispute;
    }

    public void setDispute(String dispute) {
        this.dispute = dispute;
    }

    public String getMoneymin() {
        return moneymin;
    }

    public void setMoneymin(String moneymin) {
        this.moneymin = moneymin;
    }

    public String getMoneymax() {
        return moneymax;
    }

    public void setMoneymax(String moneymax) {
        this.moneymax = moneymax;
    }

    public String getProfitfee() {
        return profitfee;
    }

    public void setProfitfee(String profitfee) {
        this.profitfee = profitfee;
    }

    public String getLimitOfDate() {
        return limitOfDate;
    }

    public void setLimitOfDate(String limitOfDate) {
        this.limitOfDate = limitOfDate;
    }

    public String getLimitOfRecharge() {
        return limitOfRecharge;
    }

    public void setLimitOfRecharge(String limitOfRecharge) {
        this.limitOfRecharge = limitOfRecharge;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getAccountTips() {
        return accountTips;
    }

    public void setAccountTips(String accountTips) {
        this.accountTips = accountTips;
    }

}
