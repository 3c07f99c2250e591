package com.igexin.push.util;

import java.util.Arrays;

/** Byte helpers of the push requests. */
public class ByteUtils {
    /** The reply body after its header: the bytes from the offset on. */
    public static byte[] unpack(byte[] data, int offset) {
        return Arrays.copyOfRange(data, offset, data.length);
    }
}
