// Stand-in for the SensorsData analytics SDK (not served): records nothing; keeps the ids that callers read back.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public class SensorsDataAPI {

    public enum DebugMode { DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK }

    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN }

    private static SensorsDataAPI instance;

    private final String anonymousId = UUID.randomUUID().toString();

    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public void login(String loginId) {
    }

    public void registerSuperProperties(JSONObject properties) {
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public void enableHeatMap() {
    }

    public void enableAppHeatMapConfirmDialog(boolean enable) {
    }

    public void enableLog(boolean enable) {
    }

    public void profilePushId(String pushTypeKey, String pushId) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }
}
