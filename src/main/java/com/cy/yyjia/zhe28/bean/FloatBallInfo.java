/*
 * Holds floating-ball settings as Strings: a status plus the entries gift, kefu, paylog and my.
 * Each entry is paired with its own URL field in giftUrl, kefUrl, paylogUrl and myUrl. All
 * accessors are plain, with no parsing, so callers read status as text and fields never set are
 * null.
 */
package com.cy.yyjia.zhe28.bean;

public class FloatBallInfo 
{

    private String status;
    private String gift;
    private String kefu;
    private String paylog;
    private String my;

    private String giftUrl;
    /**
     * Spelled kefUrl, not kefuUrl, and its accessors use the same spelling, so any code that maps
     * values by field or accessor name must use it too.
     */
    private String kefUrl;
    private String paylogUrl;
    private String myUrl;
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getPaylog() {
        return paylog;
    }

    public void setPaylog(String paylog) {
        this.paylog = paylog;
    }

    public String getMy() {
        return my;
    }

    public void setMy(String my) {
        this.my = my;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getKefUrl() {
        return kefUrl;
    }

    public void setKefUrl(String kefUrl) {
        this.kefUrl = kefUrl;
    }

    public String getPaylogUrl() {
        return paylogUrl;
    }

    public void setPaylogUrl(String paylogUrl) {
        this.paylogUrl = paylogUrl;
    }

    public String getMyUrl() {
        return myUrl;
    }

    public void setMyUrl(String myUrl) {
        this.myUrl = myUrl;
    }
}
