/*
 * Plain data holder of strings for one entry: its id, name, type and icon can be read and written
 * through getters and setters. The account number can be read, but no setter is declared.
 */
package com.cy.yyjia.zhe28.bean;

public class AllSubsidiaryInfo {
    private String id;
    private String name;
    private String type;
    private String icon;
    private String accountNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns null unless the field was filled without a setter, since none is declared.
     */
    public String getAccountNum() {
        return accountNum;
    }
}
