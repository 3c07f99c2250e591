package com.ixdarix.knowchat.utils;

/**
 * Escaping of values put into request XML: the five XML special characters become entities, so
 * R&D <x> becomes R&amp;D &lt;x&gt;. A null value gives the text null, as plain concatenation
 * writes (nullToEmpty gives "").
 */
public final class XmlEscapeUtils {

    private XmlEscapeUtils() {
    }

    public static String escapeXml(String value) {
        if (value == null) {
            return String.valueOf(value);
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : escapeXml(value);
    }
}
