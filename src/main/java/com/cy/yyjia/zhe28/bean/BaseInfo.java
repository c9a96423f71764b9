/*
 * Holds a picture string plus dumpGameId, dumpType and authentication strings. The picture is the
 * only field with a setter, so the other three read null unless filled some other way.
 */
package com.cy.yyjia.zhe28.bean;

public class BaseInfo {
    private String pic;
    private String dumpGameId;
    private String dumpType;
    private String authentication;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDumpGameId() {
        return dumpGameId;
    }

    public String getDumpType() {
        return dumpType;
    }

    public String getAuthentication() {
        return authentication;
    }
}
