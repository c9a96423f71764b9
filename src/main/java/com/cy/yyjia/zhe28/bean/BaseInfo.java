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

    public void setDumpGameId(String dumpGameId) {
        this.dumpGameId = dumpGameId;
    }

    public String getDumpType() {
        return dumpType;
    }

    public void setDumpType(String dumpType) {
        this.dumpType = dumpType;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }
}
