/*
 * Output stream that Base64-encodes bytes on their way to a wrapped stream. write packs up to
 * three bytes into a 24-bit buffer and calls encodeBlock once the third arrives. encodeBlock turns
 * the buffer into four characters and resets it. close flushes a partial group with '=' padding
 * before closing the wrapped stream, so the output is incomplete until close is called.
 */
package com.igexin.base.core.net;

import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends OutputStream {
    private int buffer;
    private int bufferCount;
    private int lineCharCount;
    /**
     * Number of characters per line before a CRLF is inserted; zero or less disables wrapping.
     */
    private int lineLength;
    private OutputStream out;

    public Base64OutputStream(OutputStream outputStream, int i) {
        this.buffer = 0;
        this.bufferCount = 0;
        this.lineCharCount = 0;
        this.lineLength = 0;
        this.out = null;
        this.out = outputStream;
        this.lineLength = i;
    }

    @Override
    public void close() throws IOException {
        encodeBlock();
        this.out.close();
    }

    @Override
    public void write(int i) throws IOException {
        // Byte n of a group lands at shift 16, 8 or 0. For "Man" (0x4D, 0x61, 0x6E) the buffer
        // becomes 0x4D616E.
        this.buffer |= (i & 255) << (16 - (this.bufferCount * 8));
        this.bufferCount++;
        if (this.bufferCount == 3) {
            encodeBlock();
        }
    }

    // Writes the buffered 1-3 bytes as four Base64 characters, padding with '=' and wrapping lines.
    protected void encodeBlock() throws IOException {
        char charAt;
        char charAt2;
        if (this.bufferCount > 0) {
            // The check runs before writing, so a break is added only when more output follows. It
            // also fires only when the count equals lineLength exactly; counts grow by four, so
            // breaks appear only if lineLength is a multiple of four.
            if (this.lineLength > 0 && this.lineCharCount == this.lineLength) {
                this.out.write("\r\n".getBytes());
                this.lineCharCount = 0;
            }
            // Each shift pair isolates six bits of the 24-bit group: the left shift drops the
            // higher bits, and the unsigned right shift by 26 leaves six. For 0x4D616E this gives
            // 19, 22, 5 and 46, which is "TWFu".
            char charAt3 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(this.buffer << 8 >>> 26);
            char charAt4 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(this.buffer << 14 >>> 26);
            // One buffered byte yields two data characters followed by "==", and two bytes yield
            // three data characters followed by "=".
            if (this.bufferCount < 2) {
                charAt = '=';
            } else {
                charAt = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(this.buffer << 20 >>> 26);
            }
            if (this.bufferCount < 3) {
                charAt2 = '=';
            } else {
                charAt2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(this.buffer << 26 >>> 26);
            }
            this.out.write(charAt3);
            this.out.write(charAt4);
            this.out.write(charAt);
            this.out.write(charAt2);
            this.lineCharCount += 4;
            this.bufferCount = 0;
            this.buffer = 0;
        }
    }
}
