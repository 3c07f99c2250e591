// Stand-in for the Huawei HMS push SDK (push service, not served): a real Service; once created it answers with a push token made from the device and the app.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HmsMessageService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (androidId == null ? "" : androidId) + "/" + getPackageName();
        onNewToken(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onDeletedMessages() {
    }
}
