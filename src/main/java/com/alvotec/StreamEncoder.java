/*
 * Encodes bytes into text lines through hooks that subclasses supply. Each pass of encodeStream
 * reads up to getBytesPerLine bytes into one reused buffer and calls writeLinePrefix with the
 * count. It then hands the bytes to encodeLine in atoms of getBytesPerAtom, and either stops with
 * encodeLineSuffix on a short or empty read or writes a newline and continues. The Buffered
 * variants differ only in writing a newline after every line, including the last. printStream is
 * rebuilt over the output at the start of each encode call, so writeNewline works only after that.
 */
package com.alvotec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;

public abstract class StreamEncoder {
    protected PrintStream printStream;

    protected void createPrintStream(OutputStream outStream) throws IOException {
        this.printStream = new PrintStream(outStream);
    }

    protected void writeLinePrefix(OutputStream outStream, int length) throws IOException {
    }

    /**
     * Fills data from index 0 until it is full or the stream ends, and returns the number of bytes
     * read; 0 means nothing was left.
     */
    protected int readBytes(InputStream inStream, byte[] data) throws IOException {
        for (int i = 0; i < data.length; ++i) {
            int b = inStream.read();
            if (b == -1) {
                return i;
            }

            data[i] = (byte) b;
        }

        return data.length;
    }

    protected abstract int getBytesPerLine();

    protected abstract int getBytesPerAtom();

    protected abstract void encodeLine(OutputStream outStream, byte[] data, int offset, int length) throws IOException;

    protected void writeNewline(OutputStream outStream) throws IOException {
        this.printStream.println();
    }

    protected void encodeLineSuffix(OutputStream outStream) throws IOException {
    }

    public void encodeStream(InputStream inStream, OutputStream outStream) throws IOException {
        byte[] data = new byte[this.getBytesPerLine()];
        this.createPrintStream(outStream);

        while (true) {
            // Input that is an exact multiple of the line size takes one extra pass that reads 0,
            // so the output ends with a newline before the suffix.
            int count = this.readBytes(inStream, data);
            if (count == 0) {
                this.encodeLineSuffix(outStream);
                return;
            }

            this.writeLinePrefix(outStream, count);

            int i;
            for (i = 0; i < count; i += this.getBytesPerAtom()) {
                // With 3-byte atoms, a 10-byte read encodes full atoms at 0, 3 and 6, then a
                // 1-byte tail at 9.
                if (i + this.getBytesPerAtom() <= count) {
                    this.encodeLine(outStream, data, i, this.getBytesPerAtom());
                } else {
                    this.encodeLine(outStream, data, i, count - i);
                }
            }

            // A short read means the input is exhausted, so the last line gets the suffix and no
            // newline.
            if (count < this.getBytesPerLine()) {
                this.encodeLineSuffix(outStream);
                return;
            }

            this.writeNewline(outStream);
        }
    }

    public void encodeBytes(byte[] data, OutputStream outStream) throws IOException {
        ByteArrayInputStream inStream = new ByteArrayInputStream(data);
        this.encodeStream(inStream, outStream);
    }

    public String encodeBytesToString(byte[] data) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(data);

        try {
            this.encodeStream(inStream, outStream);
            // The output is decoded as ISO-8859-1, mapping each byte to one char; any failure is
            // rethrown as an Error.
            return outStream.toString("8859_1");
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    private byte[] bufferToBytes(ByteBuffer bb) {
        byte[] extractedBuf = null;
        // When the backing array spans exactly the remaining bytes, that array itself is returned
        // uncopied and the position is moved to the limit. Otherwise the remaining bytes are
        // copied out. Either way the buffer is left fully consumed.
        if (bb.hasArray() && bb.array().length == bb.capacity() && bb.array().length == bb.remaining()) {
            extractedBuf = bb.array();
            bb.position(bb.limit());
        }

        if (extractedBuf == null) {
            extractedBuf = new byte[bb.remaining()];
            bb.get(extractedBuf);
        }

        return extractedBuf;
    }

    public void encodeBufferToStream(ByteBuffer bb, OutputStream outStream) throws IOException {
        this.encodeBytes(this.bufferToBytes(bb), outStream);
    }

    public String encodeBufferToString(ByteBuffer bb) {
        return this.encodeBytesToString(this.bufferToBytes(bb));
    }

    public void encodeStreamBuffered(InputStream inStream, OutputStream outStream) throws IOException {
        byte[] data = new byte[this.getBytesPerLine()];
        this.createPrintStream(outStream);

        while (true) {
            int count = this.readBytes(inStream, data);
            if (count == 0) {
                this.encodeLineSuffix(outStream);
                return;
            }

            this.writeLinePrefix(outStream, count);

            int i;
            for (i = 0; i < count; i += this.getBytesPerAtom()) {
                if (i + this.getBytesPerAtom() <= count) {
                    this.encodeLine(outStream, data, i, this.getBytesPerAtom());
                } else {
                    this.encodeLine(outStream, data, i, count - i);
                }
            }

            // The newline comes before the short-read check, so even the final partial line is
            // terminated.
            this.writeNewline(outStream);
            if (count < this.getBytesPerLine()) {
                this.encodeLineSuffix(outStream);
                return;
            }
        }
    }

    public void encodeBytesBuffered(byte[] data, OutputStream outStream) throws IOException {
        ByteArrayInputStream inStream = new ByteArrayInputStream(data);
        this.encodeStreamBuffered(inStream, outStream);
    }

    public String encodeBytesToStringBuffered(byte[] data) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(data);

        try {
            this.encodeStreamBuffered(inStream, outStream);
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encodeBuffer internal error");
        }

        // Unlike encodeBytesToString, this decodes with the platform default charset.
        return outStream.toString();
    }

    public void encodeBufferToStreamBuffered(ByteBuffer bb, OutputStream outStream) throws IOException {
        this.encodeBytesBuffered(this.bufferToBytes(bb), outStream);
    }

    public String encodeBufferToStringBuffered(ByteBuffer bb) {
        return this.encodeBytesToStringBuffered(this.bufferToBytes(bb));
    }
}
