package com.igexin.push.core;

/** The heartbeat interval of the push connection. */
public class HeartbeatSender {
    private static final HeartbeatSender INSTANCE = new HeartbeatSender();
    private volatile long heartbeatInterval = 240000;

    public static HeartbeatSender getInstance() {
        return INSTANCE;
    }

    public long getHeartbeatInterval() {
        return this.heartbeatInterval;
    }
}
