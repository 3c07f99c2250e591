/*
 * Static helpers that parse, format and compare dates and times. They read the device clock and
 * default time zone. Parsing of "yyyy-MM-dd HH:mm:ss" strings goes through per-thread formatters,
 * so the helpers can run on several threads. Durations are counts of seconds turned into
 * zero-padded clock strings. The age is derived from a birth date stored in preferences.
 */
package com.ixdarix.knowchat.utils;

import android.annotation.SuppressLint;

import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具集
 */
@SuppressLint("SimpleDateFormat")
public final class DateUtils {

    /** The long date time formatter pattern (default 24 hour clock). */
    public static final String dateTimeMsPattern = "yyyy-MM-dd HH:mm:ss.SSS";
    /** The compact date formatter pattern. */
    public static final String compactDatePattern = "yyyyMMdd";
    /** The date formatter pattern. */
    public static final String datePattern = "yyyy-MM-dd";

    /**
     * get() returns this thread's own formatter, so concurrent parse calls never share one
     * SimpleDateFormat; the holder is a raw ThreadLocal, so the typed field rests on an unchecked
     * assignment.
     */
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeFormatHolder();

    public static final ThreadLocal<SimpleDateFormat> dateFormat = new DateFormatHolder();

    /**
     * 将datetime字符串个式化为date字符串
     *
     * @param datetime  原字符串
     * @param pattern   目标格式
     */
    public static String reformatDate(String datetime, String pattern) {
        // Parses with the shared "yyyy-MM-dd HH:mm:ss" reader and writes with the given pattern.
        // Any failure returns the input unchanged: a null or unparsable datetime, or an invalid
        // pattern.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            return formatter.format(dateTimeFormat.get().parse(datetime));
        } catch (Exception e) {
            return datetime; // 解析失败则，返回原字符串
        }
    }

    /**
     * 将当前时间格式化为字符串
     *
     * @param pattern 格式
     */
    public static String currentTimeFormatted(String pattern) {
        // Builds a new formatter on each call. An invalid pattern throws IllegalArgumentException
        // to the caller, because nothing here catches it.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(new Date()) + "";
    }

    public static boolean isOverHour(long serverTime) {
        // The difference is measured against the device clock, so a serverTime in the future gives
        // a negative value and false. Exactly 3,600,000 ms elapsed is still false, because the
        // test is strict.
        long curTime = Calendar.getInstance().getTimeInMillis();
        return curTime - serverTime > 1000 * 60 * 60;
    }

    public static boolean isOverMinute(long serverTime) {
        // The threshold is 60,000 ms and is also strict; a serverTime that is later than now
        // returns false.
        long curTime = Calendar.getInstance().getTimeInMillis();
        return curTime - serverTime > 1000 * 60;
    }

    /**
     * duration is in seconds and any remainder below a minute is dropped; for 3725, hours = 1
     * gives "01" and minutes = 125 / 60 = 2 gives "02", so the result is "01:02". Hours above 99
     * print in full.
     */
    public static String formatDurationHm(long duration) {
        String h = duration / 3600L > 9 ? ((duration / 3600L) + "") : "0" + (duration / 3600L); // HH
        String m = duration % 3600L / 60L > 9 ? (duration % 3600L / 60L) + "" : "0" + (duration % 3600L / 60L); // mm
        return h + ":" + m;
    }

    /**
     * 格式化为 "HH:mm:ss"
     */
    public static String formatDurationHms(int duration) {
        // For 3725 seconds the result is "01:02:05". duration % 3600 % 60 is simply the seconds
        // within the minute.
        String h = duration / 3600 > 9 ? ((duration / 3600) + "") : "0" + (duration / 3600); // HH
        String m = duration % 3600 / 60 > 9 ? (duration % 3600 / 60) + "" : "0" + (duration % 3600 / 60); // mm
        String s = duration % 3600 % 60 > 9 ? (duration % 3600 % 60) + "" : "0" + (duration % 3600 % 60); // ss
        return h + ":" + m + ":" + s;
    }

    /**
     * 格式化为 "mm:ss"
     */
    public static String formatDurationMs(int duration) {
        // Minutes are taken modulo the hour, so any whole hours vanish: 3725 seconds gives
        // "02:05", not "62:05".
        String m = duration % 3600 / 60 > 9 ? (duration % 3600 / 60) + "" : "0" + (duration % 3600 / 60); // mm
        String s = duration % 3600 % 60 > 9 ? (duration % 3600 % 60) + "" : "0" + (duration % 3600 % 60); // ss
        return m + ":" + s;
    }

    public static boolean isSameDay(long milli1, long milli2) {
        // If either time is negative the result is false. Both Calendars use the default time
        // zone, so two instants count as the same day only when the local year and the local
        // day-of-year both match.
        if (milli1 >= 0 && milli2 >= 0) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(milli1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(milli2);
            return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                    && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
        }
        return false;
    }

    /**
     * 获取本地保存年龄，例：26
     */
    public static String getAge() {
        // The age is the current year minus the first "-"-separated field of the stored birth
        // date. Month and day are ignored, so a birthday still to come this year counts as already
        // passed. A missing value or any parse error yields "0".
        String birthday = PreferenceHelper.getString(ConfigKeys.BIRTH_DATE);
        try {
            String[] split = birthday.split("-");
            int age = (Calendar.getInstance().get(Calendar.YEAR)) - (NumberUtils.toInt(split[0]));
            return age + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 时间加1秒
     * @param dateStr String
     * @return String
     */
    public static String addOneSecond(String dateStr) {
        String dateTimeStr = dateStr;
        try {
            // Date arithmetic carries across boundaries, so one second after 23:59:59 becomes
            // 00:00:00 of the next day. If the input is null or does not match the pattern, the
            // catch leaves the original string to be returned.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            long millisecond = formatter.parse(dateStr).getTime() + 1000;

            Date dateTime = new Date();
            dateTime.setTime(millisecond);
            dateTimeStr = formatter.format(dateTime);
        } catch (Exception e) {

        }
        return dateTimeStr;
    }
}
