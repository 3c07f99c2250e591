package com.huawei.agconnect.config.source;

import android.content.Context;

import com.huawei.agconnect.config.AgcConfig;
import com.huawei.agconnect.config.ConfigSource;

import java.io.InputStream;

/**
 * The resolver is chosen on the first lookup: one built from the source given by loadStream or
 * setSource, else DefaultResolver.
 */
public class StreamConfig extends AgcConfig {
    private static final char SEPARATOR = '/';
    /**
     * Volatile so the double-checked creation below hands a fully built resolver to other threads.
     */
    private volatile StringResolver resolver;
    private ConfigSource source;
    private final Object lock = new Object();
    private final Context context;

    /**
     * constructor
     *
     * @param context context
     */
    public StreamConfig(Context context) {
        this.context = context;
    }

    /**
     * method: getBoolean
     *
     * @param name name
     * @return getBooleanWithDefault
     */
    @Override
    public boolean getBoolean(String name) {
        return getBooleanWithDefault(name, false);
    }

    /**
     * method: getBooleanWithDefault
     *
     * @param name name
     * @param defaultBoolean defaultBoolean
     * @return getBooleanWithDefault
     */
    @Override
    public boolean getBooleanWithDefault(String name, boolean defaultBoolean) {
        // Any stored value other than "true", ignoring case, reads as false.
        return Boolean.parseBoolean(this.getStringWithDefault(name, String.valueOf(defaultBoolean)));
    }

    /**
     * method: getString
     *
     * @param name name
     * @return getStringWithDefault
     */
    @Override
    public String getString(String name) {
        return this.getStringWithDefault(name, null);
    }

    /**
     * method: getStringWithDefault
     *
     * @param name name
     * @param defaultString defaultString
     * @return StringResolver.getString
     */
    @Override
    public String getStringWithDefault(String name, String defaultString) {
        if (name == null) {
            // Null names are rejected before any resolver is built.
            throw new NullPointerException("path must not be null.");
        } else {
            // The resolver is built only once; setSource or loadStream after the first lookup has
            // no effect.
            if (this.resolver == null) {
                synchronized (this.lock) {
                    if (this.resolver == null) {
                        if (this.source != null) {
                            InputStream stream = this.source.getInputStream();
                            this.resolver = new StreamResolver(stream);
                            // The stream is closed right after the StreamResolver is built, and
                            // the source is dropped so it is never read again.
                            this.source.closeStream();
                            this.source = null;
                        } else {
                            this.resolver = new ResourceResolver(this.context);
                        }
                    }
                }
            }

            // Leading slashes collapse to one: "//a/b" and "a/b" both look up "/a/b".
            name = normalizePath(name);
            return this.resolver.getString(name, defaultString);
        }
    }

    /**
     * method: getInt
     *
     * @param name name
     * @return getIntWithDefault
     */
    @Override
    public int getInt(String name) {
        return getIntWithDefault(name, 0);
    }

    /**
     * method: getIntWithDefault
     *
     * @param name name
     * @param defaultInt defaultInt
     * @return defaultInt
     */
    @Override
    public int getIntWithDefault(String name, int defaultInt) {
        try {
            // Unparsable values keep the default; "12x" with default 5 returns 5.
            defaultInt = Integer.parseInt(this.getStringWithDefault(name, String.valueOf(defaultInt)));
        } catch (NumberFormatException e) {
            // do nothing
        }

        return defaultInt;
    }

    /**
     * method: loadStream
     *
     * @param inputStream inputStream
     */
    @Override
    public void loadStream(InputStream inputStream) {
        setSource(createSource(this.context, inputStream));
    }

    /**
     * static method: createSource
     *
     * @param context context
     * @param inputStream inputStream
     * @return StreamConfigSource
     */
    private static ConfigSource createSource(Context context, InputStream inputStream) {
        return new StreamConfigSource(context, inputStream);
    }

    /**
     * method:  setSource
     *
     * @param source source
     */
    @Override
    public void setSource(ConfigSource source) {
        // Only used if no lookup has happened yet.
        this.source = source;
    }

    /**
     * static method: normalizePath
     *
     * @param path path
     * @return String
     */
    private static String normalizePath(String path) {
        int index = 0;
        int length = path.length();
        if (length > 0) {
            while (index < length && path.charAt(index) == '/') {
                ++index;
            }
        }

        // An empty path, or one of only slashes, becomes "/".
        return "/" + path.substring(index);
    }
}
