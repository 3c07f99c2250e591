/*
 * Huawei HMS push service that logs each callback and then passes it, unchanged, to JPush's Huawei
 * platform plugin. This gives JPush the new token, incoming messages, send results and deletions.
 * All five callbacks share one plugin instance per service object.
 */
package com.ixdarix.knowchat.jpush.huawei;

import android.util.Log;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.google.gson.Gson;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class MyHWPushService extends HmsMessageService {
    private static String TAG = "MyHWPushService";
    final PluginHuaweiPlatformsService pushPlugin = new PluginHuaweiPlatformsService();

    public MyHWPushService() {
    }

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "onNewToken:" + token);
        pushPlugin.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Gson serialises the whole message only for this log line; the plugin receives the
        // original object.
        Log.e(TAG, "onMessageReceived:" + (new Gson()).toJson(message));
        pushPlugin.onMessageReceived(message);
    }

    @Override
    public void onMessageSent(String msgId) {
        Log.e(TAG, "onMessageSent:" + msgId);
        pushPlugin.onMessageSent(msgId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        Log.e(TAG, "onSendError:" + msgId);
        pushPlugin.onSendError(msgId, exception);
    }

    @Override
    public void onDeletedMessages() {
        Log.e(TAG, "onDeletedMessages:");
        pushPlugin.onDeletedMessages();
    }
}
