package com.igexin.push.response;

import com.igexin.push.config.ProtocolUtil;
import com.igexin.push.core.request.PayloadPacket;
import com.igexin.scheduler.ScheduledTask;

/** Uploads one payload through the protocol on a worker. */
public class UploadRunnable extends ScheduledTask {
    private final PayloadPacket packet;

    public UploadRunnable(PayloadPacket packet) {
        super(0);
        this.packet = packet;
    }

    @Override
    protected void run() {
        ProtocolUtil.send(this.packet);
    }
}
