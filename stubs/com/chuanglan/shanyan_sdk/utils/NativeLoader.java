// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): a utility of the in-tree SDK copy (its native helper and the request timer; no native code here).
package com.chuanglan.shanyan_sdk.utils;

public final class NativeLoader {
    private NativeLoader() {
    }

    public static void load() {
    }

    /** Would time out a phone-info request; requests here are answered at once, so no timer runs. */
    public static void startTimer(String operatorType, int timeoutMillis, int callerCode, long uptime, long wallTime,
        long requestTime) {
    }

    public static void cancelTimer() {
    }
}
