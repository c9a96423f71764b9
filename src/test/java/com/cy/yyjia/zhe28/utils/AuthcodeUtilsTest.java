/*
 * Round-trips a JSON message through AuthcodeUtils: the key used for encoding gives the text back,
 * while another key yields an empty string rather than garbage or an exception.
 */
package com.cy.yyjia.zhe28.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthcodeUtilsTest {
    @Test
    public void envelopeOpensOnlyWithItsKey() {
        String json = "{\"status\":\"success\",\"message\":\"登录成功\"}";
        String sealed = AuthcodeUtils.authcodeEncode(json, "key-one");

        assertEquals(json, AuthcodeUtils.authcodeDecode(sealed, "key-one"));
        assertEquals("", AuthcodeUtils.authcodeDecode(sealed, "key-two"));
    }
}
