// Stand-in for the China Unicom one-key login SDK, older edition (com.sdk, sign-in, not served): getAuthoriseCode answers through CallBack with an access code made from the app key, id and device.
package com.sdk.mobile.manager.oauth.cucc;

import android.content.Context;
import android.provider.Settings;

import com.sdk.base.api.CallBack;
import com.sdk.base.module.manager.SDKManager;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class OauthManager {
    private static OauthManager instance;
    private final Context context;

    private OauthManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized OauthManager getInstance(Context context) {
        if (instance == null) {
            instance = new OauthManager(context);
        }
        return instance;
    }

    /** Answers onSuccess(0, ..., {"accessCode":...,"fakeMobile":...}, seq). */
    public <T> void getAuthoriseCode(int timeoutSeconds, CallBack<T> callBack) {
        String androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seq = UUID.randomUUID().toString();
        String seed = SDKManager.getAppKey() + "/" + SDKManager.getAppId() + "/" + androidId + "/" + seq;
        JSONObject data = new JSONObject();
        try {
            data.put("accessCode", UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
            data.put("fakeMobile", "");
        } catch (Exception e) {
            // org.json only throws for non-finite numbers
        }
        @SuppressWarnings("unchecked")
        T response = (T) data.toString();
        callBack.onSuccess(0, "success", 0, response, seq);
    }
}
