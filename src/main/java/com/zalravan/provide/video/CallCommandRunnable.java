/*
 * Dispatches a call-control command to NimVideoDialerActivity. For each of three recognised
 * commands it parses packData into a ProvideChatCallPack and calls the matching activity handler,
 * but only when the pack's callId equals LocationConfig.locationLog.
 */
package com.zalravan.provide.video;

import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.utils.StringUtils;

class CallCommandRunnable implements Runnable {
    final NimVideoDialerActivity activity;
    final String command;
    final String packData;

    CallCommandRunnable(NimVideoDialerActivity activity,String command,String packData){
        this.activity = activity;
        this.command = command;
        this.packData = packData;
    }

    @Override
    public void run() {
        // Commands are matched by exact string equality, so any other command falls through and
        // run() does nothing.
        if("#CMD#$PickTermination$".equals(command)){
            ProvideChatCallPack provideChatCallPack = ProvideChatCallPack.fromJson(packData);
            // A pack whose callId differs returns early, so the activity handler runs only for the
            // call ID held in LocationConfig.locationLog.
            if(!StringUtils.isEqual(provideChatCallPack.callId,LocationConfig.locationLog)){
                return;
            }
            activity.onPeerOffline();
        }else if("#CMD#$PickTimeout$".equals(command)){
            ProvideChatCallPack provideChatCallPack = ProvideChatCallPack.fromJson(packData);
            if(!StringUtils.isEqual(provideChatCallPack.callId,LocationConfig.locationLog)){
                return;
            }
            activity.onRemoteReject();
        }else if("#CMD#$PickerTalking$".equals(command)){
            ProvideChatCallPack provideChatCallPack = ProvideChatCallPack.fromJson(packData);
            if(!StringUtils.isEqual(provideChatCallPack.callId,LocationConfig.locationLog)){
                return;
            }
            activity.onRemoteTalking();
        }
    }
}
