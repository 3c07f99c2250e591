/*
 * Holds a byte buffer with an offset, a length and four flag bytes. setData sets length to the
 * buffer size, or to 0 for null.
 */
package com.igexin.push.protocol;

public class PayloadHolder {
    public byte[] data;
    public int offset;
    public byte flagA;
    public byte flagB;
    public byte flagC;
    public byte flagD;
    public int length;

    public void setData(byte[] data) {
        int dataLength;
        if (data == null) {
            dataLength = 0;
        } else {
            this.data = data;
            dataLength = data.length;
        }

        this.length = dataLength;
    }
}
