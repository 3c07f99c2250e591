/*
 * Keeps one static Logger, an AndroidLogger at first, shared by all getLogger callers.
 */
package com.meiqia.meiqiasdk.third.photoview.logger;

public final class LoggerHolder {
    private static Logger logger = new AndroidLogger();
    
    public static void setLogger(Logger logger)  {
        // Replaces the logger for every later getLogger call. Calls already in progress keep the
        // instance they fetched.
        LoggerHolder.logger = logger;
    }
    
    public static Logger getLogger() {
        return logger;
    }
}
