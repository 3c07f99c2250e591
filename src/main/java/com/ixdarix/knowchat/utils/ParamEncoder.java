package com.ixdarix.knowchat.utils;

/** Escapes a request value for the XML body, as TextUtils2 does. */
public final class ParamEncoder {

    private ParamEncoder() {
    }

    public static String encode(String value) {
        return TextUtils2.escapeXml(value);
    }
}
