// Stand-in for the Getui push SDK (com.igexin, not served): the big-endian byte helpers of the in-tree SDK copy's packet code. Writers return the count of bytes written.
package com.igexin.base.core.util;

public final class ByteUtils {
    private ByteUtils() {
    }

    public static int writeByte(int value, byte[] dest, int offset) {
        dest[offset] = (byte) value;
        return 1;
    }

    public static int writeShort(int value, byte[] dest, int offset) {
        dest[offset] = (byte) (value >> 8);
        dest[offset + 1] = (byte) value;
        return 2;
    }

    public static int writeInt(int value, byte[] dest, int offset) {
        for (int i = 0; i < 4; i++) {
            dest[offset + i] = (byte) (value >> (24 - 8 * i));
        }
        return 4;
    }

    public static int writeLong(long value, byte[] dest, int offset) {
        for (int i = 0; i < 8; i++) {
            dest[offset + i] = (byte) (value >> (56 - 8 * i));
        }
        return 8;
    }

    public static int writeBytes(byte[] src, int srcOffset, byte[] dest, int destOffset, int length) {
        System.arraycopy(src, srcOffset, dest, destOffset, length);
        return length;
    }

    public static int copyBytes(byte[] src, int srcOffset, byte[] dest, int destOffset, int length) {
        return writeBytes(src, srcOffset, dest, destOffset, length);
    }

    public static byte readByte(byte[] data, int offset) {
        return data[offset];
    }

    public static short readShort(byte[] data, int offset) {
        return (short) (((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff));
    }

    public static int readInt(byte[] data, int offset) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }

    public static long readLong(byte[] data, int offset) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (data[offset + i] & 0xff);
        }
        return value;
    }

    public static byte[] intToBytes(int value) {
        byte[] out = new byte[4];
        writeInt(value, out, 0);
        return out;
    }

    /** Variable-length encoding: seven bits a byte, low bits first, high bit set on all but the last. */
    public static byte[] encodeVarInt(int value) {
        byte[] buffer = new byte[5];
        int n = 0;
        do {
            int b = value & 0x7f;
            value >>>= 7;
            buffer[n++] = (byte) (value != 0 ? b | 0x80 : b);
        } while (value != 0);
        byte[] out = new byte[n];
        System.arraycopy(buffer, 0, out, 0, n);
        return out;
    }
}
