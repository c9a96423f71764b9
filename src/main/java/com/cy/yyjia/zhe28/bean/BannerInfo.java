/*
 * Holds a banner's picture and link strings; only the picture has a setter.
 */
package com.cy.yyjia.zhe28.bean;

public class BannerInfo {
    private String pic;
    private String linkurl;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLinkurl() {
        return linkurl;
    }
}
