package com.cy.yyjia.zhe28.bean;

public class VipInfo {
    private String vip;
    private String qy;

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }
}
