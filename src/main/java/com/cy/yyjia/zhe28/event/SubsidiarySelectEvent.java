/*
 * Mutable holder for one selection: an int type plus subcategory, order type, order-follow and
 * keyword strings, each with a getter and setter.
 */
package com.cy.yyjia.zhe28.event;

public class SubsidiarySelectEvent {
    /**
     * Defaults to 0 when unset, while the string fields default to null, so readers must handle
     * null.
     */
    private int type;
    private String subCategory;
    private String orderType;
    private String orderfollow;
    private String keyword;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderfollow() {
        return orderfollow;
    }

    public void setOrderfollow(String orderfollow) {
        this.orderfollow = orderfollow;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
