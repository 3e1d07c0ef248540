/*
 * Turns text into the hex form of its SHA-256 digest.
 */
package com.facebook.ads.redexgen.X;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class L0 {
    private L0() {}

    // SHA-256 of the text as lower-case hex.
    public static String E(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // The text is encoded as UTF-8 first. Each of the 32 digest bytes becomes two hex
            // digits, for example -1 becomes ff, so the result is always 64 characters.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
