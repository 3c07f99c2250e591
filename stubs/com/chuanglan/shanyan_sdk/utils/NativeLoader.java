// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): a utility of the in-tree SDK copy (its native helper and the request timer; no native code here).
package com.chuanglan.shanyan_sdk.utils;

public final class NativeLoader {
    private NativeLoader() {
    }

    public static void load() {
    }

    public static void cancelTimer() {
    }
}
