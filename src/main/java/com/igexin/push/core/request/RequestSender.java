package com.igexin.push.core.request;

import com.igexin.base.util.log.Logger;
import com.igexin.push.core.model.ServerConfig;
import com.igexin.push.protocol.SessionPacket;

/** Sends a session packet for a server action; there is no push server, so it is only logged. */
public class RequestSender {
    public void send(ServerConfig config, SessionPacket packet) {
        Logger.log("RequestSender|no server, not sent for " + config.getDeviceId());
    }
}
