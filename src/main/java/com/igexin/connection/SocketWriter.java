/*
 * Wraps an output stream in a buffer and flushes after each write, so every array is handed to the
 * underlying stream before write returns.
 */
package com.igexin.connection;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SocketWriter {
    private BufferedOutputStream out;

    public SocketWriter(OutputStream os) {
        out = new BufferedOutputStream(os);
    }

    public void write(byte[] data) throws IOException {
        out.write(data, 0, data.length);
        out.flush();
    }
}
