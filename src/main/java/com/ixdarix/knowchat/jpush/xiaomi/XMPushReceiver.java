/*
 * Xiaomi push receiver, built on NetEase NIM's MiPushMessageReceiver, that first forwards each of
 * its five callbacks to JPush's Xiaomi platform plugin and then logs it. None of the overrides
 * call super, so the base class's own handling of these callbacks does not run here.
 */
package com.ixdarix.knowchat.jpush.xiaomi;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * 小米推送
 */
public class XMPushReceiver extends MiPushMessageReceiver {
    private static final String TAG = "XMPushReceiver";
    /**
     * One plugin instance per receiver object, used by every callback below.
     */
    final PluginXiaomiPlatformsReceiver pushPlugin = new PluginXiaomiPlatformsReceiver();

    public XMPushReceiver() {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        // Forwarding comes before logging, so a plugin call that throws skips the log line.
        this.pushPlugin.onReceivePassThroughMessage(context, miPushMessage);
        Log.i(TAG, "onReceivePassThroughMessage:" + miPushMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        this.pushPlugin.onNotificationMessageClicked(context, miPushMessage);
        Log.i(TAG, "onNotificationMessageClicked:" + miPushMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        this.pushPlugin.onNotificationMessageArrived(context, miPushMessage);
        Log.i(TAG, "onNotificationMessageArrived:" + miPushMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        this.pushPlugin.onCommandResult(context, miPushCommandMessage);
        Log.i(TAG, "onCommandResult:" + miPushCommandMessage);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        this.pushPlugin.onReceiveRegisterResult(context, miPushCommandMessage);
        Log.i(TAG, "onReceiveRegisterResult:" + miPushCommandMessage);
    }
}
