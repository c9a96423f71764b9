/*
 * Holds customer-service contact details as Strings: the service QQ and WeChat, player QQ values,
 * a phone number and a chat name. Each has a plain getter and setter with no checks, so any field
 * that was never set reads as null.
 */
package com.cy.yyjia.zhe28.bean;

public class CustomerInfo {
    private String customerqq;      //客服QQ
    private String customerweixin;     //客服微信
    private String playerqq;
    /**
     * Stored separately from playerqq; nothing here falls back from one to the other, so callers
     * choose which value to use.
     */
    private String playerqqAndroid;
    private String telphone;
    private String chatname;

    public String getPlayerqqAndroid() {
        return playerqqAndroid;
    }

    public void setPlayerqqAndroid(String playerqqAndroid) {
        this.playerqqAndroid = playerqqAndroid;
    }

    public String getChatname() {
        return chatname;
    }

    public void setChatname(String chatname) {
        this.chatname = chatname;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getCustomerqq() {
        return customerqq;
    }

    public void setCustomerqq(String customerqq) {
        this.customerqq = customerqq;
    }

    public String getCustomerweixin() {
        return customerweixin;
    }

    public void setCustomerweixin(String customerweixin) {
        this.customerweixin = customerweixin;
    }

    public String getPlayerqq() {
        return playerqq;
    }

    public void setPlayerqq(String playerqq) {
        this.playerqq = playerqq;
    }
}
