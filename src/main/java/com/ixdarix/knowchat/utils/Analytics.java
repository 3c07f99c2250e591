package com.ixdarix.knowchat.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Sends the app's analytics events through SensorsData. A timed event is started by name and, when
 * ended, sent with its duration in seconds ("event_duration").
 */
public final class Analytics {

    private static final Map<String, Long> timers = new HashMap<>();

    private Analytics() {
    }

    public static void track(String eventName) {
        trackWithProperties(eventName, null);
    }

    public static void trackWithProperties(String eventName, Map<String, Object> properties) {
        try {
            JSONObject json = properties == null ? new JSONObject() : new JSONObject(properties);
            SensorsDataAPI.sharedInstance().track(eventName, json);
        } catch (Exception e) {
            Logger.info("Analytics track " + eventName + " failed: " + e);
        }
    }

    public static synchronized void startTimer(String eventName) {
        timers.put(eventName, System.nanoTime());
    }

    public static void endTimer(String eventName) {
        endTimerWithProperties(eventName, null);
    }

    /** Sends the event with the time since startTimer; without a started timer, without duration. */
    public static void endTimerWithProperties(String eventName, Map<String, Object> properties) {
        Long start;
        synchronized (Analytics.class) {
            start = timers.remove(eventName);
        }
        Map<String, Object> all = properties == null ? new HashMap<String, Object>() : new HashMap<>(properties);
        if (start != null) {
            long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            all.put("event_duration", millis / 1000.0);
        }
        trackWithProperties(eventName, all);
    }
}
