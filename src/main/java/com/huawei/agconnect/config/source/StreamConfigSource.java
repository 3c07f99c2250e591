package com.huawei.agconnect.config.source;

import android.content.Context;

import com.huawei.agconnect.config.ConfigSource;

import java.io.InputStream;

/**
 * Wraps a caller-supplied stream; openInputStream ignores the context and always returns that same
 * stream.
 */
final class StreamConfigSource extends ConfigSource {
    final InputStream stream;

    /**
     * constructor
     * @param context   context
     * @param stream    stream
     */
    StreamConfigSource(Context context, InputStream stream) {
        super(context);
        this.stream = stream;
    }

    /**
     * method: openInputStream
     * @param context   context
     * @return stream
     */
    @Override
    public InputStream openInputStream(Context context) {
        return this.stream;
    }
}
