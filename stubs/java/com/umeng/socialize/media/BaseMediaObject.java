/* Stand-in for the Umeng share SDK (not served by the registry): shared media that keeps its URL, title, description and extras (not the thumb). */
package com.umeng.socialize.media;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMediaObject {
    private final String url;
    private String title;
    private String description;
    private final Map<String, Object> mExtra = new HashMap<>();

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }

    public void setmExtra(String key, Object value) {
        mExtra.put(key, value);
    }

    public Map<String, Object> getmExtra() {
        return mExtra;
    }
}
