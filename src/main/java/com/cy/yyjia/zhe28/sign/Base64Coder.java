package com.cy.yyjia.zhe28.sign;

import android.util.Base64;

public class Base64Coder {

    /**
     * Base64 text broken into lines of 76 characters, each ending with "\n".
     */
    public static String encodeLines(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
