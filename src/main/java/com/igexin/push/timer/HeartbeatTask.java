/*
 * Heartbeat timer whose period is the interval reported by HeartbeatSender. Each run flushes the
 * ActionManager handler and records the time. When online, it sends a heartbeat over the PushCore
 * connection and does not reschedule itself there. When offline, it reschedules itself.
 * Cancellation handling also reschedules unless the task has timed out.
 */
package com.igexin.push.timer;

import com.igexin.base.util.log.Logger;
import com.igexin.push.core.HeartbeatSender;
import com.igexin.push.core.PushConstants;
import com.igexin.push.core.PushCore;
import com.igexin.push.core.command.ActionManager;

import java.util.concurrent.TimeUnit;

public class HeartbeatTask extends TimedTask {
    private static HeartbeatTask instance;

    public HeartbeatTask() {
        super(HeartbeatSender.getInstance().getHeartbeatInterval());
        inQueue = true;
    }

    public static HeartbeatTask getInstance() {
        if (instance == null) {
            instance = new HeartbeatTask();
        }
        return instance;
    }

    @Override
    protected void execute() {
        ActionManager.getHandler().flush();
        // This is set even when offline, so it marks the last attempt, not the last successful
        // send.
        PushConstants.lastHeartbeat = System.currentTimeMillis();
        if (PushConstants.isOnline) {
            Logger.log("heartbeatReq");
            PushCore.getInstance().getConnection().sendHeartbeat();
        } else {
            Logger.log("HeartBeatTimerTask doTaskMethod isOnline = false, refresh wait time !!!!!!");
            scheduleNext();
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void removeIfCancelled() {
        super.removeIfCancelled();
        if (!timedOut) {
            scheduleNext();
        }
    }

    @Override
    public final int getType() {
        return -2147483642;
    }

    public void scheduleNext() {
        // The interval is read fresh on each call, so a changed heartbeat interval takes effect
        // from the next scheduling.
        scheduleAfter(HeartbeatSender.getInstance().getHeartbeatInterval(), TimeUnit.MILLISECONDS);
    }

    public void reset() {
    }
}
