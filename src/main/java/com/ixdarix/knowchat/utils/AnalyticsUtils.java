package com.ixdarix.knowchat.utils;

import java.util.Map;

/** Older name of Analytics' event call. */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    public static void trackWithProperties(String eventName, Map<String, Object> properties) {
        Analytics.trackWithProperties(eventName, properties);
    }
}
