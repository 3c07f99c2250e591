package com.igexin.push.util;

import android.util.Base64;

/** Counts the statistics rows saved, and decodes the SDK's Base64 texts. */
public class SdkVersion {
    public int count;

    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }
}
