package com.igexin.push.timer;

import com.igexin.base.core.net.ThreadPool;
import com.igexin.push.core.PushConstants;
import com.igexin.push.net.NetManager;

/** Retries the connection after the poll's first attempt, waiting PushConstants.nextDelay. */
public class ConnectTimerTask extends TimedTask {
    private static ConnectTimerTask instance;

    private ConnectTimerTask() {
        super(0, PushConstants.nextDelay);
    }

    public static synchronized ConnectTimerTask getInstance() {
        if (instance == null) {
            instance = new ConnectTimerTask();
        }
        return instance;
    }

    @Override
    protected void execute() {
        if (!PushConstants.isOnline) {
            NetManager.getInstance().connect();
        }
    }

    public void start() {
        ThreadPool.getInstance().submit(this, false, true);
    }
}
