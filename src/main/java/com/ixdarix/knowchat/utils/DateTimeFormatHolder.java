/*
 * Gives each thread its own "yyyy-MM-dd HH:mm:ss" SimpleDateFormat, created on that thread's first
 * get(), because SimpleDateFormat keeps mutable state.
 */
package com.ixdarix.knowchat.utils;

import java.text.SimpleDateFormat;

/**
 * 每个线程独立持有的日期时间格式化对象
 */
final class DateTimeFormatHolder extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return CreateDateTimeFormat();
    }
    protected SimpleDateFormat CreateDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
