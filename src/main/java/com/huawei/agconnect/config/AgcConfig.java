package com.huawei.agconnect.config;

import android.content.Context;

import com.huawei.agconnect.config.source.StreamConfig;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class AgcConfig {
    private static final Map<String, AgcConfig> INSTANCES = new HashMap<>();
    private static final Object INSTANCE_LOCK = new Object();

    /**
     * static method: getInstance
     *
     * @param context context
     * @return agcConfig
     */
    public static AgcConfig getInstance(Context context) {
        // The application context is preferred so every context of one app maps to the same cached
        // config. The given context is used when it has none.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }

        // The lock makes lookup and creation one step, so two threads never create separate
        // configs for one package name.
        synchronized (INSTANCE_LOCK) {
            AgcConfig config = INSTANCES.get(context.getPackageName());
            if (config == null) {
                // Instances are keyed by package name and live for the process; a later call never
                // replaces one.
                config = new StreamConfig(context);
                INSTANCES.put(context.getPackageName(), config);
            }

            return config;
        }
    }

    /**
     * abstract method: setSource
     *
     * @param source source
     */
    public abstract void setSource(ConfigSource source);

    /**
     * abstract method: loadStream
     *
     * @param inputStream inputStream
     */
    public abstract void loadStream(InputStream inputStream);

    /**
     * abstract method: getBoolean
     *
     * @param name name
     * @return boolean
     */
    public abstract boolean getBoolean(String name);

    /**
     * abstract method: getBooleanWithDefault
     *
     * @param name name
     * @param defaultBoolean defaultBoolean
     * @return boolean
     */
    public abstract boolean getBooleanWithDefault(String name, boolean defaultBoolean);

    /**
     * abstract method: getString
     *
     * @param name name
     * @return String
     */
    public abstract String getString(String name);

    /**
     * abstract method: getStringWithDefault
     *
     * @param name name
     * @param defaultString defaultString
     * @return String
     */
    public abstract String getStringWithDefault(String name, String defaultString);

    /**
     * abstract method: getInt
     *
     * @param name name
     * @return int
     */
    public abstract int getInt(String name);

    /**
     * abstract method: getIntWithDefault
     *
     * @param name name
     * @param defaultInt defaultInt
     * @return int
     */
    public abstract int getIntWithDefault(String name, int defaultInt);
}
