/*
 * Reads exact-length blocks from a stream through a buffered wrapper, blocking until the caller's
 * array is full.
 */
package com.igexin.connection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

public class ExactReader {
    BufferedInputStream in;

    public ExactReader(InputStream inputStream) {
        in = new BufferedInputStream(inputStream);
    }

    // Fills the whole buffer; returns the size of the last chunk read.
    @SneakyThrows
    public int readFully(byte[] buffer) {
        int offset = 0;
        int length = buffer.length;

        // For an empty buffer the loop never runs and 0 is returned.
        int read = 0;
        while (offset < length) {
            read = in.read(buffer, offset, length - offset);
            // A -1 from the stream aborts the read; @SneakyThrows lets the IOException escape
            // undeclared, and the bytes already read stay in the buffer.
            if (read <= 0) {
                throw new IOException("read = -1, end of stream !");
            }
            offset += read;
        }
        return read;
    }
}
