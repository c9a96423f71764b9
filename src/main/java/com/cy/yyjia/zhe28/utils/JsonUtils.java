/*
 * Converts between JSON text and objects through one shared Gson instance, and reads single fields
 * from a parsed JSON tree.
 */
package com.cy.yyjia.zhe28.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Returns a primitive field's bare text and any other field as JSON text. A missing key, a
     * root that is not an object, or input that cannot be parsed all give "".
     */
    public static String getObjectJson(String json, String key) {
        try {
            JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (element == null) {
                return "";
            }
            if (element.isJsonPrimitive()) {
                return element.getAsString();
            }
            return element.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds the List<cls> type at runtime, so elements come back as cls rather than as generic
     * maps. Any parse failure gives null, not an empty list.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the two methods above, parse errors are not caught and reach the caller.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String BeanToJson(Object object) {
        return gson.toJson(object);
    }
}
