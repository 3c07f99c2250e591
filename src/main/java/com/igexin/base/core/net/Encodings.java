package com.igexin.base.core.net;

import com.igexin.base.util.HexUtils;

import java.nio.charset.StandardCharsets;

/** Turns a handler's name into its key text: the UTF-8 bytes as hex. */
final class Encodings {
    private Encodings() {
    }

    static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static String toText(byte[] data) {
        return new String(HexUtils.encode(data), StandardCharsets.US_ASCII);
    }
}
