// Stand-in for the ShuMeng (shuzilm) device-id SDK (device ids, not served): answers each query through its listener with an id made from the device, the app key, channel and user.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Main {
    private static Context context;
    private static String appKey = "";

    private Main() {
    }

    public static void initService(Context ctx, String key) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appKey = key == null ? "" : key;
    }

    /** Answers on the main thread; before initService there is no device to query and the answer is "". */
    public static void getQueryID(String channel, String message, final Listener listener) {
        final String id = context == null ? "" : makeId(channel, message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.handler(id);
            }
        });
    }

    private static String makeId(String channel, String message) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = appKey + "/" + (androidId == null ? "" : androidId) + "/" + context.getPackageName()
            + "/" + channel + "/" + message;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("D");
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
