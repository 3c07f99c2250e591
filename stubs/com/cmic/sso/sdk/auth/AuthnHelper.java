// Stand-in for the China Mobile (CMCC) one-key login SDK (sign-in, not served): answers through TokenListener with a token made from the app id, key and device.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.provider.Settings;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class AuthnHelper {
    private static AuthnHelper instance;
    private final Context context;
    private long overTime = 8000;
    private AuthThemeConfig themeConfig;

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper(context);
        }
        return instance;
    }

    public void setOverTime(long millis) {
        this.overTime = millis;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        this.themeConfig = config;
    }

    /** Pre-fetches the number: answers 103000 with an access token. */
    public void mobileAuth(String appId, String appKey, TokenListener listener) {
        answer("mobileAuth", appId, appKey, listener);
    }

    /** The login page's answer: 103000 with a login token. */
    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answer("loginAuth", appId, appKey, listener);
    }

    /** No login page is shown, so there is none to close. */
    public void quitAuthActivity() {
    }

    /** Drops a cached pre-fetch; nothing is cached here. */
    public void delScrip() {
    }

    private void answer(String step, String appId, String appKey, TokenListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", 103000);
            result.put("authType", "2");
            result.put("token", token(step, appId, appKey));
        } catch (Exception e) {
            // org.json only throws for non-finite numbers
        }
        listener.onGetTokenComplete(103000, result);
    }

    private String token(String step, String appId, String appKey) {
        String androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = step + "/" + appId + "/" + appKey + "/" + androidId + "/" + System.nanoTime();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("CM");
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
