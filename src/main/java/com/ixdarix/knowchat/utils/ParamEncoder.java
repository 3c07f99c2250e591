package com.ixdarix.knowchat.utils;

/** Escapes a request value for the XML body, as XmlEscapeUtils does. */
public final class ParamEncoder {

    private ParamEncoder() {
    }

    public static String encode(String value) {
        return XmlEscapeUtils.escapeXml(value);
    }
}
