/*
 * Data holder for one goods record. It keeps the item's name, picture, credit, status and date,
 * all as strings. The name has no setter, while the other fields can be read and written.
 */
package com.cy.yyjia.zhe28.bean;

public class GoodsRecordInfo {
    /**
     * No setter is declared, so it reads null unless filled some other way.
     */
    private String goodName;
    private String pic;
    private String credit;
    /**
     * Status is text rather than a number or enum.
     */
    private String status;
    private String dateline;

    public String getGoodName() {
        return goodName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
