/*
 * Decodes a byte stream through hooks that subclasses override. decodeStream wraps the input in a
 * PushbackInputStream and calls beginDecoding once. For each line it asks readLength for a byte
 * count, feeds that count to decodeLine in chunks of getBytesPerAtom bytes, then calls finishLine.
 * The loop ends only when a hook throws EndOfStreamException, which leads to endDecoding; other
 * IOExceptions propagate without it. The public methods wrap decodeStream for strings, streams,
 * arrays and ByteBuffers.
 */
package com.alvotec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

public abstract class StreamDecoder {

    protected int readLength(PushbackInputStream inStream, OutputStream outStream) throws IOException {
        return getBytesPerLine();
    }

    protected void beginDecoding(PushbackInputStream inStream, OutputStream outStream) throws IOException {
    }

    protected void decodeLine(PushbackInputStream inStream, OutputStream outStream, int length) throws IOException {
        // By default decoding ends on the first line unless a subclass overrides this.
        throw new EndOfStreamException();
    }

    /**
     * Returns -1 only if the stream is already exhausted; otherwise it returns the count read,
     * which is short if the stream ends midway.
     */
    protected int readBytes(InputStream inStream, byte[] data, int startPos, int length) throws IOException {
        int count;
        for (count = 0; count < length; ++count) {
            int b = inStream.read();
            if (b == -1) {
                if (count == 0) {
                    return -1;
                }
                break;
            }

            data[count + startPos] = (byte) b;
        }

        return count;
    }

    protected void finishLine(PushbackInputStream inStream, OutputStream outStream) throws IOException {
    }

    protected void endDecoding(PushbackInputStream inStream, OutputStream outStream) throws IOException {
    }

    protected abstract int getBytesPerLine();

    protected abstract int getBytesPerAtom();

    public void decodeStream(InputStream inStream, OutputStream outStream) throws IOException {
        PushbackInputStream pushbackInputStream = new PushbackInputStream(inStream);
        this.beginDecoding(pushbackInputStream, outStream);

        // Decoding ends when the end of the stream is signalled by an EndOfStreamException
        try {
            while (true) {
                int length = this.readLength(pushbackInputStream, outStream);

                int i;
                // Full atoms are taken while one more still leaves bytes. With length 10 and
                // 3-byte atoms this decodes at 0, 3 and 6, then stops at i 9.
                for (i = 0; i + this.getBytesPerAtom() < length; i += this.getBytesPerAtom()) {
                    this.decodeLine(pushbackInputStream, outStream, this.getBytesPerAtom());
                    this.getBytesPerAtom();
                }

                // An exact fit decodes a whole atom, as when length 9 ends the loop at i 6. In the
                // length-10 case the 1-byte tail is passed as length minus i.
                if (i + this.getBytesPerAtom() == length) {
                    this.decodeLine(pushbackInputStream, outStream, this.getBytesPerAtom());
                    this.getBytesPerAtom();
                } else {
                    this.decodeLine(pushbackInputStream, outStream, length - i);
                }

                this.finishLine(pushbackInputStream, outStream);
            }
        } catch (EndOfStreamException e) {
            this.endDecoding(pushbackInputStream, outStream);
        }
    }

    public byte[] decodeStringToBytes(String inString) throws IOException {
        byte[] bytes = new byte[inString.length()];
        // This deprecated getBytes overload keeps only the low eight bits of each char, one byte
        // per char.
        inString.getBytes(0, inString.length(), bytes, 0);
        ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        this.decodeStream(inStream, outStream);
        return outStream.toByteArray();
    }

    public byte[] decodeStreamToBytes(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        this.decodeStream(inStream, outStream);
        return outStream.toByteArray();
    }

    public ByteBuffer decodeStringToBuffer(String inString) throws IOException {
        return ByteBuffer.wrap(this.decodeStringToBytes(inString));
    }

    public ByteBuffer decodeStreamToBuffer(InputStream inStream) throws IOException {
        return ByteBuffer.wrap(this.decodeStreamToBytes(inStream));
    }
}
