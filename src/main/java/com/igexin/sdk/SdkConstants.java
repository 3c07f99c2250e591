/*
 * Shared string constants for SDK status and mode values, plus the public mutable enableState,
 * which starts at "0".
 */
package com.igexin.sdk;

public class SdkConstants {

    public static String enableState = "0";
    public static final String SDK_VERSION = "2.13.3.0";

    public static final String STATUS_OPEN = "open";
    public static final String MODE_OPEN = "open";
    public static final String STATUS_NONE = "none";
    public static final String MODE_ONE = "1";
    public static final String MODE_ON = "1";

}
