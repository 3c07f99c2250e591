/*
 * Receiver that, on each broadcast, posts a NoopMarker on the default EventBus, then starts
 * ZalsaTiaCoreService with 'RESET' when a network is available, or stops it otherwise.
 */
package com.ixdarix.knowchat.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalsatia.core.ZalsaTiaCoreService;
import com.ixdarix.knowchat.event.NoopMarker;

import org.greenrobot.eventbus.EventBus;

final class NetWorkUtils$1 extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        EventBus.getDefault().post(new NoopMarker());
        if (NetworkUtils.isNetworkAvailable(context))
        {
            ZalsaTiaCoreService.launch(context, "RESET");
            // Return keeps the stop call from running right after a launch.
            return;
        }
        ZalsaTiaCoreService.stopService(context);
    }
}
