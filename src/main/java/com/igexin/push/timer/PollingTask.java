/*
 * Reconnect poller fired every Config.defaultIntervalMs once started. It connects through
 * NetManager and starts ConnectTimerTask only when the client is offline and network, app and
 * screen are all up, it is outside quiet time, and TimeUtil allows connecting.
 */
package com.igexin.push.timer;

import com.igexin.base.core.net.ThreadPool;
import com.igexin.base.util.log.Logger;
import com.igexin.push.config.Config;
import com.igexin.push.core.PushConstants;
import com.igexin.push.net.NetManager;
import com.igexin.push.util.TimeUtil;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PollingTask extends TimedTask {
    private long defaultInterval = Config.defaultIntervalMs;
    private AtomicBoolean started = new AtomicBoolean(false);

    public PollingTask() {
        // The one-week initial delay (604800000 ms) keeps the task idle until start pulls it
        // closer.
        super(7 * 24 * 3600 * 1000L);
        inQueue = true;
    }

    public static PollingTask getInstance() {
        return PollingTaskHolder.instance;
    }

    private void scheduleAfter(long time) {
        scheduleAfter(time, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void execute() {
        // Rescheduling first keeps polling going whether or not the connect branch runs or throws.
        scheduleAfter(defaultInterval, TimeUnit.MILLISECONDS);

        boolean quiet = TimeUtil.isQuietTime(System.currentTimeMillis());
        if (!PushConstants.isOnline && PushConstants.networkReady && PushConstants.appActive
                && PushConstants.screenOn && !quiet && TimeUtil.isConnectable()) {
            Logger.log("PollingTimerTask|run = true");
            NetManager.getInstance().connect();
            PushConstants.nextDelay = 100L;
            ConnectTimerTask.getInstance().start();
        }
    }

    @Override
    public int getType() {
        return 20160629;
    }

    /**
     * 启动轮询
     */
    public void start() {
        // The flag limits pool submission to the first call; later calls only move the next run to
        // defaultInterval from now.
        if (!started.get()) {
            ThreadPool.getInstance().submit(this, false, true);
            started.set(true);
        }
        scheduleAfter(defaultInterval);
    }

    public void rescheduleWeekly() {
        scheduleAfter(7 * 24 * 3600 * 1000L, TimeUnit.MILLISECONDS);
    }

}
