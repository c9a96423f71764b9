/*
 * Two text values, vip and qy, readable only; this class has no setters.
 */
package com.cy.yyjia.zhe28.bean;

public class VipInfo {
    private String vip;
    private String qy;

    public String getVip() {
        return vip;
    }

    public String getQy() {
        return qy;
    }
}
