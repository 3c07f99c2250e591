package com.zalsatia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The service's repeating alarm (every 3 minutes): the long connection sends a heartbeat. */
public class TickAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ZalsaTiaCoreService.launch(context, ZalsaTiaCoreService.ALARM);
    }
}
