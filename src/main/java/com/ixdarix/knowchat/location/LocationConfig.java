/*
 * Process-wide static location settings: two strings that start empty and a retry limit that
 * starts at zero.
 */
package com.ixdarix.knowchat.location;

public class LocationConfig {
    public static String locationTag = "";

    public static String locationLog = "";

    public static int retryLimit;
}
