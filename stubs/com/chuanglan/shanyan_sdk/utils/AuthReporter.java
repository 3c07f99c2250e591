// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): a utility of the in-tree SDK copy.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;

import org.json.JSONObject;

public final class AuthReporter {
    private AuthReporter() {
    }

    public static String getMessage(JSONObject result) {
        return result == null ? "" : result.optString("resultDesc", result.optString("desc", ""));
    }

    public static String getErrorDetail(JSONObject result) {
        return getMessage(result);
    }

    public static String getErrorMessage(JSONObject result) {
        return getMessage(result);
    }

    /** Sends the cached carrier token to the ShanYan verification server, which is absent: nothing is sent. */
    public static void sendAuthRequest(Context context, String operator, String token, String mobile, String gwAuth,
        boolean quitFlag, long requestTime, long timestamp, long uptime) {
    }
}
