// Stand-in for the JPush SDK (push service, not served): registration answers with an id made from the device and the app.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class JPushInterface {
    private JPushInterface() {
    }

    /** The push registration id of this install: 19 hex digits of a hash of the device id and package. */
    public static String getRegistrationID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (androidId == null ? "" : androidId) + "/" + context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.substring(0, 19);
        } catch (Exception e) {
            return "";
        }
    }

    /** Reports a notification open to the push server, which is absent: nothing is sent. */
    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}
