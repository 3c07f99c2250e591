package com.huawei.agconnect.config.source;

/** Lower-case hex text of bytes. */
final class HexUtils {
    private HexUtils() {
    }

    static String encode(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
