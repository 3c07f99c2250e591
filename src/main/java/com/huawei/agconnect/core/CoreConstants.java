/*
 * Shared compile-time constants: an invalid-id value of -1, a debug flag fixed at false, the
 * release build type and the package name.
 */
package com.huawei.agconnect.core;

public final class CoreConstants {
    public static final String EMPTY_STRING = "";
    public static final String EMPTY_VALUE = "";
    public static final int INVALID_ID = -1;
    public static final boolean IS_DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.huawei.agconnect.core";
}
