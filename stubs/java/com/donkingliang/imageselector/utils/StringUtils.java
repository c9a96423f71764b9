/* Stand-in for ImageSelector 2.x (not served by the registry): string check. */
package com.donkingliang.imageselector.utils;

public class StringUtils {

    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }
}
