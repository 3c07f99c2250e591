/*
 * Gives each thread its own lazily created "yyyy-MM-dd" SimpleDateFormat, since that class holds
 * mutable parsing state.
 */
package com.ixdarix.knowchat.utils;

import java.text.SimpleDateFormat;

/**
 * 每个线程独立持有的日期格式化对象
 */
final class DateFormatHolder extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return CreateDateFormat();
    }
    protected SimpleDateFormat CreateDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
