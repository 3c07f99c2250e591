// Stand-in for the Umeng share SDK (not served): WeChat/QQ authorisation answers through the
// listener with an account made from the platform and the device, and a token, no client is needed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        String user = platform.name().toLowerCase() + "_" + Integer.toHexString(activity.getPackageName().hashCode());
        String device = platform.name() + "/" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // the account's id across the platform's apps (uid and unionid are the same) and this app's openid, of
        // the platform's shapes: QQ 32 upper-case hex digits, WeChat 28 characters
        String unionId = accountId(platform, device);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", unionId);
        data.put("openid", accountId(platform, device + "/" + activity.getPackageName()));
        data.put("unionid", unionId);
        data.put("accessToken", "token_" + user);
        data.put("access_token", "token_" + user);
        data.put("name", user);
        data.put("iconurl", "");
        data.put("gender", "");
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    private static String accountId(SHARE_MEDIA platform, String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            if (platform == SHARE_MEDIA.QQ) {
                StringBuilder hex = new StringBuilder();
                for (int i = 0; i < 16; i++) {
                    hex.append(String.format("%02X", digest[i] & 0xff));
                }
                return hex.toString();
            }
            return "o" + Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_WRAP).substring(0, 27);
        } catch (Exception e) {
            return "";
        }
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
