/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters;
 * getHash is an alias.
 */
package com.lorrorex.zhiyuan.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（小写十六进制）
 */
public class HashUtils {

    private HashUtils() {
    }

    public static String hash(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // A null text hashes the same as an empty string.
        byte[] bytes = digest.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF turns negative bytes into 0..255, and %02x pads to two digits, so
            // byte -1 gives "ff" and 5 gives "05".
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    public static String getHash(String text) throws NoSuchAlgorithmException {
        return hash(text);
    }
}
