// Stand-in for the Getui push SDK (com.igexin, not served): the hex codec of the in-tree SDK copy (bytes to lower-case hex characters and back).
package com.igexin.base.util;

import java.nio.charset.StandardCharsets;

public final class HexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }

    public static byte[] encode(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0xf];
            out[2 * i + 1] = DIGITS[data[i] & 0xf];
        }
        return new String(out).getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] decode(byte[] hex) {
        byte[] out = new byte[hex.length / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) ((Character.digit(hex[2 * i], 16) << 4) | Character.digit(hex[2 * i + 1], 16));
        }
        return out;
    }
}
