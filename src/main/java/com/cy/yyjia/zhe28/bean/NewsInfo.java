/*
 * Holds an id, a name and a list of NewsGameInfo entries; only id and name can be set through
 * methods.
 */
package com.cy.yyjia.zhe28.bean;

import java.util.List;

public class NewsInfo {
    private String id;
    private String name;
    private List<NewsGameInfo> news;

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

    public List<NewsGameInfo> getNews() {
        return news;
    }
}
