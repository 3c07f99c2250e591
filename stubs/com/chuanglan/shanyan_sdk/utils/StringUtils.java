// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): a utility of the in-tree SDK copy.
package com.chuanglan.shanyan_sdk.utils;

import org.json.JSONObject;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** The result text handed to callers: {"code":..,"message":..,"innerDesc":..}. */
    public static String buildMessage(int code, String message, String innerDesc) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
            json.put("innerDesc", innerDesc);
        } catch (Exception e) {
            // org.json only throws for non-finite numbers
        }
        return json.toString();
    }

    public static String buildErrorMessage(int code, String message, String innerDesc) {
        return buildMessage(code, message, innerDesc);
    }

    public static String buildErrorMsg(int code, String message, String innerDesc) {
        return buildMessage(code, message, innerDesc);
    }

    public static String buildResult(int code, String message, String innerDesc) {
        return buildMessage(code, message, innerDesc);
    }

    public static String formatError(int code, String message, String innerDesc) {
        return buildMessage(code, message, innerDesc);
    }

    public static String formatResult(int code, String message, String innerDesc) {
        return buildMessage(code, message, innerDesc);
    }
}
