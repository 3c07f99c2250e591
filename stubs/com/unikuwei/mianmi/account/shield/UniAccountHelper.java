// Stand-in for the China Unicom (CUCC, unikuwei) one-key login SDK (sign-in, not served): mobileAuth answers through ResultListener with an access code made from the app id, key and device.
package com.unikuwei.mianmi.account.shield;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class UniAccountHelper {
    private static final UniAccountHelper INSTANCE = new UniAccountHelper();
    private Context context;
    private String appId = "";
    private String appKey = "";

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.appKey = appKey;
    }

    /** Answers {"resultCode":0,"resultData":{"accessCode":...,"mobile":...}}; before init resultCode 1. */
    public void mobileAuth(int timeoutMillis, ResultListener listener) {
        JSONObject result = new JSONObject();
        try {
            if (this.context == null) {
                result.put("resultCode", 1);
                result.put("resultMsg", "not initialized");
                result.put("resultData", "");
            } else {
                String androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String seed = this.appId + "/" + this.appKey + "/" + androidId + "/" + System.nanoTime();
                JSONObject data = new JSONObject();
                data.put("accessCode", UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
                data.put("mobile", "");
                result.put("resultCode", 0);
                result.put("resultMsg", "success");
                result.put("resultData", data.toString());
            }
        } catch (Exception e) {
            // org.json only throws for non-finite numbers
        }
        listener.onResult(result.toString());
    }
}
