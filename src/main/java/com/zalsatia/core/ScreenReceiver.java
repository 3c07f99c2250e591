package com.zalsatia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** When the screen comes on, the long connection sends a heartbeat (ZalsaTiaCoreService TICK). */
public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            ZalsaTiaCoreService.launch(context, ZalsaTiaCoreService.TICK);
        }
    }
}
