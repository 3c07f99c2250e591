/*
 * Adapts the CtAuth TraceLogger interface to LogUtils. Debug, info and warn lines from that
 * library are written under the ProcessShanYanLogger tag with their tag and message, and warn also
 * logs its throwable.
 */
package com.chuanglan.shanyan_sdk.core;

import cn.com.chinatelecom.account.api.TraceLogger;

import com.chuanglan.shanyan_sdk.utils.LogUtils;

/**
 * 电信 TraceLogger 适配
 */
class TraceLoggerAdapter implements TraceLogger {
    final InitCallback owner;

    TraceLoggerAdapter(InitCallback callback) {
        this.owner = callback;
    }

    @Override
    public void debug(String tag, String message) {
        LogUtils.log("ProcessShanYanLogger", "debug s", tag, "s1", message);
    }

    @Override
    public void info(String tag, String message) {
        LogUtils.log("ProcessShanYanLogger", "info s", tag, "s1", message);
    }

    @Override
    public void warn(String tag, String message, Throwable th) {
        // warn is the only level that takes a Throwable, so it is the only one that logs one.
        LogUtils.log("ProcessShanYanLogger", "warn s", tag, "s1", message, "throwable", th);
    }
}
