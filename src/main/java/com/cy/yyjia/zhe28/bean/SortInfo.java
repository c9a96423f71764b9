/*
 * Id and name pair that implements Serializable, so it can be written to an object stream or put
 * in an Android Bundle.
 */
package com.cy.yyjia.zhe28.bean;

import java.io.Serializable;

public class SortInfo implements Serializable {
    private String id;
    private String name;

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
}
