package com.huawei.agconnect.config.source;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public final class IoUtils {
    private static final int BUFFER_SIZE = 4096;
    private static final String TAG = "Utils";

    /**
     * Null is ignored, and a failed close is logged rather than thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("Utils", "Exception when closing the 'Closeable'.");
            }

        }
    }

    /**
     * static method: copyWithBuffer
     *
     * @param reader reader
     * @param writer writer
     * @param buffer buffer
     * @throws IOException io ex
     */
    public static void copyWithBuffer(Reader reader, Writer writer, char[] buffer) throws IOException {
        int count;
        // read returns -1 only at end of stream; zero-length reads just loop again.
        while ((count = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, count);
        }

    }

    public static void copy(Reader reader, Writer writer) throws IOException {
        // A fresh 4096-char buffer is allocated on every call.
        char[] buffer = new char[4096];
        copyWithBuffer(reader, writer, buffer);
    }

    /**
     * static method: readToString
     *
     * @param inputStream inputStream
     * @param charset charset
     * @return String
     * @throws UnsupportedEncodingException unEx
     * @throws IOException io ex
     */
    public static String readToString(InputStream inputStream, String charset) throws UnsupportedEncodingException, IOException {
        // The whole stream is read into memory and is not closed here; the caller keeps ownership.
        // An unknown charset name throws UnsupportedEncodingException.
        StringWriter sw = new StringWriter();
        InputStreamReader isr = new InputStreamReader(inputStream, charset);
        copy(isr, sw);
        return sw.toString();
    }
}
