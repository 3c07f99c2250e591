package com.igexin.push.protocol;

/** A packet of the push protocol: its type, header flags and charset, and its byte form. */
public abstract class BasePacket {
    public int packetType;
    public int headerFlags;
    public int packetFlags;
    public int extraPacketFlags;

    public abstract void decode(byte[] data);

    public abstract byte[] encode();

    /** The charset bits of a header byte: 0 UTF-8, 1 UTF-16, 2 GBK, 3 ASCII. */
    protected int charsetFlag(String charset) {
        if ("UTF-16".equalsIgnoreCase(charset)) {
            return 1;
        }
        if ("GBK".equalsIgnoreCase(charset)) {
            return 2;
        }
        if ("US-ASCII".equalsIgnoreCase(charset)) {
            return 3;
        }
        return 0;
    }

    /** The charset named by the low bits of a header byte. */
    protected String charsetName(byte header) {
        switch (header & 3) {
            case 1:
                return "UTF-16";
            case 2:
                return "GBK";
            case 3:
                return "US-ASCII";
            default:
                return "UTF-8";
        }
    }
}
