package com.igexin.push.config;

import com.igexin.base.util.log.Logger;
import com.igexin.push.core.request.PayloadPacket;

/** The protocol version and the way out for packets; there is no push server to send them to. */
public class ProtocolUtil {
    public static int getVersion() {
        return 1;
    }

    public static void send(PayloadPacket packet) {
        Logger.log("ProtocolUtil|no server, packet dropped: " + packet.type);
    }
}
