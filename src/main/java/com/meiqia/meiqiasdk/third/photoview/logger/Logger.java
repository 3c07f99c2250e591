/*
 * A logging contract with five priority levels, each in a plain and a Throwable form, and each
 * returning an int result. Code behind LoggerHolder calls it, so any implementation can replace
 * AndroidLogger without touching callers.
 */
package com.meiqia.meiqiasdk.third.photoview.logger;

/**
 *
 * 可以直接通过LoggerHolder.setLogger切换logger
 *
 *                 LoggerHolder.setLogger(logger);
 *
 */
public interface Logger {
    
     /**
      * Each method takes a tag and a message; the Throwable variants add an exception to record
      * alongside them.
      */
     int verbose(String tag, String message);
    
     int verboseThrowable(String tag, String message, Throwable throwable);
    
     int info(String tag, String message);
    
     int infoThrowable(String tag, String message, Throwable throwable);
    
     int debug(String tag, String message);
    
     int debugThrowable(String tag, String message, Throwable throwable);
    
     int warn(String tag, String message);
    
     int warnThrowable(String tag, String message, Throwable throwable);
    
     int error(String tag, String message);
    
     int errorThrowable(String tag, String message, Throwable throwable);
}
