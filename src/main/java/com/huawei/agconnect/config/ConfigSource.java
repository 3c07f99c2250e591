package com.huawei.agconnect.config;

import android.content.Context;

import com.huawei.agconnect.config.source.IoUtils;

import java.io.InputStream;

public abstract class ConfigSource {
    private final Context context;
    private InputStream cachedStream;

    /**
     * constructor
     *
     * @param context context
     */
    public ConfigSource(Context context) {
        this.context = context;
    }

    /**
     * final method: closeStream
     */
    public final void closeStream() {
        // Does nothing if no stream was opened. The field is not cleared, so a later
        // getInputStream returns this closed stream.
        IoUtils.closeQuietly(this.cachedStream);
    }

    /**
     * method: getInputStream
     *
     * @return cachedStream
     */
    public InputStream getInputStream() {
        // Opened once on first use and cached for later calls.
        if (null == this.cachedStream) {
            this.cachedStream = this.openInputStream(this.context);
        }

        return this.cachedStream;
    }

    /**
     * abstract method: openInputStream
     *
     * @param context context
     * @return InputStream
     */
    public abstract InputStream openInputStream(Context context);

}
