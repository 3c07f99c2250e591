package com.igexin.connection;

import com.igexin.base.core.net.NetworkEventHandler;
import com.igexin.lib.core.task.Priority;
import com.igexin.push.protocol.SignedInfoPacket;

public final class ConnectTask extends NetworkEventHandler {
    public ConnectTask(String str, Priority priority) {
        super(str, priority);
        setPaused(false);
        // Each new task registers its priority with the shared TcpConnectionManager when it is built.
        TcpConnectionManager.getInstance().prepare(priority);
    }

    @Override
    public final void stop() {
        super.stop();
        // Only tasks carrying a SignedInfoPacket are removed from TcpConnectionManager on stop.
        if (data instanceof SignedInfoPacket) {
            TcpConnectionManager.getInstance().removeTask();
        }
    }

    @Override
    protected void run() {
    }

    @Override
    public final int getErrorCode() {
        return -2034;
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void begin() {
        super.begin();
        // Submitted only after super.begin() has run.
        TcpConnectionManager.getInstance().submit(this);
    }
}
