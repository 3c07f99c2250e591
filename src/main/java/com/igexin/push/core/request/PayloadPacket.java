package com.igexin.push.core.request;

/** A payload for the push server: protocol version, body, payload type and whether it is compressed. */
public class PayloadPacket {
    public final int version;
    public final byte[] body;
    public final int type;
    public final boolean compressed;

    public PayloadPacket(int version, byte[] body, int type, boolean compressed) {
        this.version = version;
        this.body = body;
        this.type = type;
        this.compressed = compressed;
    }
}
