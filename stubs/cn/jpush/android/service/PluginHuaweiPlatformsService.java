// Stand-in for the JPush SDK (push service, not served): the Huawei plugin that receives HMS callbacks; without a push server it keeps only the last token.
package cn.jpush.android.service;

import com.huawei.hms.push.RemoteMessage;

public class PluginHuaweiPlatformsService {
    private volatile String token;

    public void onNewToken(String token) {
        this.token = token;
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
