/*
 * Two-byte packet of type 97 that carries two raw bytes in order, at positions 0 and 1.
 */
package com.igexin.push.protocol;

public class PairPacket extends BasePacket {
    public byte firstByte;
    public byte secondByte;

    public PairPacket() {
        this.packetType = 97;
    }

    @Override
    public void decode(byte[] data) {
        this.firstByte = data[0];
        this.secondByte = data[1];
    }

    @Override
    public byte[] encode() {
        return new byte[]{firstByte, secondByte};
    }
}
