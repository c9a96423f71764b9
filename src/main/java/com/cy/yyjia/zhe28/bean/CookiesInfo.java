/*
 * Holds a name and value string pair; only the name has a setter.
 */
package com.cy.yyjia.zhe28.bean;

public class CookiesInfo {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }
}
