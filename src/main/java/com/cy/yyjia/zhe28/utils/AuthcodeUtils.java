package com.cy.yyjia.zhe28.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The API's envelope: the authcode stream cipher keyed by the shared SIGN_KEY. Encoding prefixes a 4-character random
 * salt; the plain text is "0000000000" (no expiry) + the first 16 hex digits of md5(text + keyb) + text, RC4-style
 * XORed and Base64-encoded without '=' padding. Decoding gives "" when the key or the checksum does not match.
 */
public class AuthcodeUtils {
    private static final int SALT_LENGTH = 4;

    public static String authcodeEncode(String text, String key) {
        // The last 4 hex digits of md5 of the current nanoTime, so each call gets its own salt,
        // sent in clear as the prefix.
        String salt = md5(String.valueOf(System.nanoTime())).substring(32 - SALT_LENGTH);
        String[] keys = keys(key, salt);
        // Byte layout: 0-9 the zero digits, 10-25 the checksum, 26 onward the text in UTF-8.
        byte[] data = ("0000000000" + md5(text + keys[1]).substring(0, 16) + text).getBytes(StandardCharsets.UTF_8);
        String body = Base64.encodeToString(rc4(keys[0], data), Base64.NO_WRAP).replace("=", "");
        return salt + body;
    }

    public static String authcodeDecode(String text, String key) {
        // At least one character must follow the salt; null or 4 characters or fewer gives "".
        if (text == null || text.length() <= SALT_LENGTH) {
            return "";
        }
        String[] keys = keys(key, text.substring(0, SALT_LENGTH));
        byte[] data;
        try {
            data = Base64.decode(text.substring(SALT_LENGTH), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return "";
        }
        byte[] result = rc4(keys[0], data);
        // Under 26 bytes cannot hold the digits and checksum.
        if (result.length < 26) {
            return "";
        }
        String plain = new String(Arrays.copyOfRange(result, 26, result.length), StandardCharsets.UTF_8);
        // Bytes 10-25 read as ISO-8859-1, one char per byte, so they compare directly with the hex
        // checksum; the 10 leading digits are not checked.
        String sum = new String(result, 10, 16, StandardCharsets.ISO_8859_1);
        return sum.equals(md5(plain + keys[1]).substring(0, 16)) ? plain : "";
    }

    /** "\\u4e2d" escapes (as a JSON encoder without unicode output writes them) back to characters */
    public static String unicode2String(String text) {
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** [cryptkey, keyb] */
    private static String[] keys(String key, String salt) {
        // keya comes from the first 16 hex digits of md5(key), keyb from the last 16; the
        // 64-character cryptkey mixes in the salt, so each message has its own keystream.
        String md5Key = md5(key);
        String keya = md5(md5Key.substring(0, 16));
        String keyb = md5(md5Key.substring(16, 32));
        return new String[]{keya + md5(keya + salt), keyb};
    }

    private static byte[] rc4(String cryptKey, byte[] data) {
        int[] box = new int[256];
        for (int i = 0; i < 256; i++) {
            box[i] = i;
        }
        // Permutes the 256-entry box with cryptkey's characters, cycling through the key by i %
        // its length.
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + box[i] + cryptKey.charAt(i % cryptKey.length())) % 256;
            int tmp = box[i];
            box[i] = box[j];
            box[j] = tmp;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        // Keystream XOR: running the same function on the output gives the input back.
        for (int a = 0, j = 0, i = 0; i < data.length; i++) {
            a = (a + 1) % 256;
            j = (j + box[a]) % 256;
            int tmp = box[a];
            box[a] = box[j];
            box[j] = tmp;
            out.write(data[i] ^ box[(box[a] + box[j]) % 256]);
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, 32 characters in all.
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
