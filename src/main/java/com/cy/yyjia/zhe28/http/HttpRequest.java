/*
 * Collects form fields in insertion order, URL-encoding values with UTF-8 unless told not to, and
 * getParams joins them as key=value pairs with '&'; keys are never encoded.
 */
package com.cy.yyjia.zhe28.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：按放入顺序拼成 application/x-www-form-urlencoded 的表单
 */
public class HttpRequest {
    /**
     * Putting a key again replaces its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        put(key, value, true);
    }

    /** encode=false: the value is sent as it is (already URL-safe) */
    public void put(String key, String value, boolean encode) {
        // A null value is sent as "key=".
        String text = value == null ? "" : value;
        try {
            params.put(key, encode ? URLEncoder.encode(text, "UTF-8") : text);
        } catch (UnsupportedEncodingException e) {
            params.put(key, text);
        }
    }

    public String getParams() {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // With a=1 and b="x y" the result is "a=1&b=x+y"; an empty map gives "".
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return form.toString();
    }
}
