/*
 * Holds one user's profile and account values as strings: ids and names, contact details, identity
 * data, age, sex, money amounts, credit, experience and a message count. Every field has a getter;
 * userSex, allCredit and allExperience have no setter, so no method of this class can fill them.
 */
package com.cy.yyjia.zhe28.bean;

public class UserInfo {
    private String uid;
    private String userName;
    private String nickName;
    private String avatar;
    private String telphone;
    private String email;
    private String qq;
    private String address;
    /**
     * Name and id-card values are stored as given, with no format check or masking in this class.
     */
    private String realName;
    private String idCard;
    /**
     * Age is text, so numeric checks need parsing, and a non-numeric value makes Integer.parseInt
     * throw.
     */
    private String age;
    private String userSex;
    /**
     * money and tradeMoney are text amounts; add or compare them only after parsing, since "100"
     * sorts before "99" as strings.
     */
    private String money;
    private String tradeMoney;
    /**
     * Getter-only: getAllCredit returns null unless the field is filled outside this class's
     * methods.
     */
    private String allCredit;
    private String allExperience;
    /**
     * Count kept as text; a caller deciding whether it is zero must parse it or compare with "0".
     */
    private String messageCount;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public String getAllCredit() {
        return allCredit;
    }

    public String getAllExperience() {
        return allExperience;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }
}
