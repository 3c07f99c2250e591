/*
 * Splits one header byte into bit fields and ORs fields back into an int. parse masks the byte
 * into a top two-bit field (192), a middle two-bit field (48) and a low four-bit field (15).
 * combineFlags ORs these three back into rawValue, and combineHighBits ORs the four extra byte
 * fields into highBits.
 */
package com.igexin.push.protocol;

public class FlagsHeader {
    public int combinedFlags;
    public byte typeBits;
    public byte subtypeBits;
    public int reservedMid;
    public byte lengthBits;
    public int rawValue;
    public byte[] rawBytes;

    public byte extraBitsA;
    public int reservedHigh;
    public int extraValueA;
    public byte extraBitsB;
    public int reservedLow;
    public int extraValueB;
    public int highBits;
    public byte extraBitsC;
    public int extraValueC;
    public byte extraBitsD;

    /**
     * ORs into the current rawValue instead of replacing it, so bits already held there stay set.
     */
    public int combineFlags() {
        this.rawValue |= this.typeBits;
        this.rawValue |= this.subtypeBits;
        this.rawValue |= this.lengthBits;
        return this.rawValue;
    }

    /**
     * Example: 0xD5 (213) gives typeBits 0xC0, subtypeBits 0x10 and lengthBits 0x05, and rawValue
     * 213.
     */
    public void parse(byte value) {
        this.rawValue = value & 255;
        this.typeBits = (byte) (value & 192);
        this.subtypeBits = (byte) (value & 48);
        this.lengthBits = (byte) (value & 15);
    }

    public int combineHighBits() {
        this.highBits |= this.extraBitsA;
        this.highBits |= this.extraBitsB;
        this.highBits |= this.extraBitsC;
        this.highBits |= this.extraBitsD;
        return this.highBits;
    }
}
