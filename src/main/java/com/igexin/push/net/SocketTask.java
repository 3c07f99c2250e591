/*
 * Delay policy that is active from construction and fires once. On activation it reschedules the
 * next heartbeat if heartbeat reset is enabled, then deactivates itself.
 */
package com.igexin.push.net;

import com.igexin.scheduler.AbstractDelayPolicy;
import com.igexin.scheduler.ScheduledTask;
import com.igexin.push.core.PushConstants;
import com.igexin.push.timer.HeartbeatTask;

public class SocketTask extends AbstractDelayPolicy {

    public SocketTask() {
        active = true;
    }

    /**
     * 移除任务
     */
    @Override
    public void deactivate() {
        super.deactivate();
    }

    /**
     * 任务执行
     *
     * @param task ScheduledTask
     */
    @Override
    public void active(ScheduledTask task) {
        if (PushConstants.heartbeatResetEnabled) {
            HeartbeatTask.getInstance().scheduleNext();
        }
        // This runs whether or not the heartbeat was rescheduled, so every activation ends this
        // policy.
        deactivate();
    }
}
