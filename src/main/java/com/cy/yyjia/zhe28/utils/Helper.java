/*
 * Thin static wrappers: isEmpty treats null and "" alike, and isNotNull is a plain null test.
 */
package com.cy.yyjia.zhe28.utils;

import android.text.TextUtils;

public class Helper {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }
}
