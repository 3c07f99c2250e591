/*
 * Holds one lazily created SophixConfig shared across the process. The first getInstance call
 * builds a CheckRequestBuilder and wraps it in a proxy made by LoggingInvocationHandler. The proxy
 * is cast to SophixConfig, so every configuration call made through it goes through that handler.
 * Later calls return the same proxy.
 */
package com.tortador.sophix_check_lib.core;

import app.check.builder.CheckRequestBuilder;
import app.proxy.LoggingInvocationHandler;

public class SophixClient {
    public static volatile SophixConfig instance = null;

    public static SophixConfig getInstance() {
        // Double-checked locking: the unlocked check avoids taking the lock once the proxy exists.
        // The locked check stops two threads that raced past the first test from each building a
        // proxy. The field is volatile, so other threads see the instance only after it is fully
        // assigned.
        if (instance == null) {
            synchronized (SophixClient.class) {
                if (instance == null) {
                    CheckRequestBuilder builder = new CheckRequestBuilder();
                    LoggingInvocationHandler loggingInvocationHandler = new LoggingInvocationHandler();
                    //获取代理对象
                    instance = (SophixConfig) loggingInvocationHandler.createProxy(builder);
                }
            }
        }
        return instance;
    }
}
