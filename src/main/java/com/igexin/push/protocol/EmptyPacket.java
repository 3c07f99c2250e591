/*
 * Type 0 packet with no body: decoding ignores its input, and encoding returns null.
 */
package com.igexin.push.protocol;

public class EmptyPacket extends BasePacket {
    public EmptyPacket() {
        this.packetType = 0;
    }

    @Override
    public void decode(byte[] data) {
    }

    @Override
    public byte[] encode() {
        return null;
    }
}
