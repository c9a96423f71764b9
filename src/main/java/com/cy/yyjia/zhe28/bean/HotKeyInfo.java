/*
 * Holds a single name string with a getter and setter.
 */
package com.cy.yyjia.zhe28.bean;

public class HotKeyInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
