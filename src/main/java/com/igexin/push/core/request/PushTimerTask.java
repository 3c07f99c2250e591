/*
 * Timer task that resends a session packet for a server config. Each run first cancels and removes
 * any task stored in PushConstants.timerTasks under the config's device id. It then sends through
 * the RequestSender and raises the packet's error code by one.
 */
package com.igexin.push.core.request;

import com.igexin.push.core.PushConstants;
import com.igexin.push.core.model.ServerConfig;
import com.igexin.push.protocol.SessionPacket;

import java.util.TimerTask;

class PushTimerTask extends TimerTask {
    final RequestSender manager;
    final ServerConfig taskKey;
    final SessionPacket counter;

    PushTimerTask(final RequestSender sender, final ServerConfig config, final SessionPacket packet) {
        manager = sender;
        taskKey = config;
        this.counter = packet;
    }

    @Override
    public void run() {
        // Drop any pending task registered under the same key before resending
        if (PushConstants.timerTasks.containsKey(taskKey.getDeviceId())) {
            // If this same task is the one stored under that id, cancelling it does not stop the
            // current run, so the send below still happens.
            PushConstants.timerTasks.get(taskKey.getDeviceId()).cancel();
            PushConstants.timerTasks.remove(taskKey.getDeviceId());
        }
        manager.send(taskKey, this.counter);
        // Runs after the send, so each run adds exactly one to the count.
        counter.setErrorCode(counter.getErrorCode() + 1);
    }
}
