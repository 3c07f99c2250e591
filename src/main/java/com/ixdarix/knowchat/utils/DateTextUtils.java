/*
 * Turns timestamp strings in the shared yyyy-MM-dd HH:mm:ss(.SSS) patterns into short chat labels
 * such as HH:mm, 昨天 (yesterday), N分钟前 (N minutes ago) or trimmed dates, and also compares,
 * subtracts and produces such strings. Each formatter parses the text into epoch millis and
 * subtracts it from a caller-supplied now. It then picks a label by the size of that gap and by
 * the calendar-day helpers isSameDay, isSameYear and daysBetween. Most labels are cut out of the
 * input text at fixed character offsets, so they depend on the text following the pattern layout.
 * All parsing and formatting go through parseText and formatValue, which lock the shared static
 * SimpleDateFormat instances.
 */
package com.ixdarix.knowchat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */

public class DateTextUtils {

    /**
     * Fixed layout behind the substring offsets used below: 0-10 is yyyy-MM-dd, 2-10 is yy-MM-dd,
     * 5-16 is MM-dd HH:mm, 2-16 is yy-MM-dd HH:mm and 11-16 is HH:mm.
     */
    public static final String millisPattern = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String secondPattern = "yyyy-MM-dd HH:mm:ss";
    public static final String datePattern = "yyyy-MM-dd";
    /**
     * SimpleDateFormat holds mutable parse state and is not thread-safe, so these shared instances
     * should be used through parseText and formatValue, which lock on them.
     */
    public static final SimpleDateFormat millisFormat = new SimpleDateFormat(millisPattern);
    public static final SimpleDateFormat secondFormat = new SimpleDateFormat(secondPattern);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);

    /**
     * Chat-list label: HH:mm for today, 昨天 HH:mm for the previous calendar day, MM-dd HH:mm
     * earlier in the same year, and yy-MM-dd HH:mm for older years. Only the millisecond pattern
     * is accepted, and a parse failure or a too-short string returns dateText unchanged.
     */
    public static String formatChatTime(String dateText, long nowTimeMillis) {
        String formatted = dateText;
        try {
            long previos = parseText(millisFormat, dateText).getTime();
            long dDMillis = nowTimeMillis - previos;
            // A time later than nowTimeMillis is shown as a bare yy-MM-dd date.
            if (dDMillis < 0) {
                formatted = dateText.substring(2, 10);
            } else {
                if (isSameDay(previos, nowTimeMillis, 0)) {
                    formatted = dateText.substring(11, 16);
                } else if (isSameDay(previos, nowTimeMillis, 1)) {
                    formatted = "昨天 " + dateText.substring(11, 16);
                } else {
                    if (isSameYear(previos, nowTimeMillis))
                        formatted = dateText.substring(5, 16);
                    else formatted = dateText.substring(2, 16);
                }
            }
        } catch (Exception ignored) {}
        return formatted;
    }


    /**
     * Uses the same day rules as formatChatTime, but shows minutes for gaps under an hour, accepts
     * either pattern and keeps the four-digit year.
     */
    public static String formatRelativeTime(String dateText, long nowTimeMillis) {
        long previos;
        try {
            previos = parseText(millisFormat, dateText).getTime();
        } catch (Exception e) {
            try {
                previos = parseText(secondFormat, dateText).getTime();
            } catch (Exception e2) {
                e2.printStackTrace();
                // When neither pattern parses, the gap is measured from the current clock instead,
                // so with a now close to the clock the text falls into the under-an-hour branch.
                previos = System.currentTimeMillis();
            }
        }
        long dDMillis = nowTimeMillis - previos;
        String formatted = dateText;
        try {
            if (dDMillis < 0) {
                formatted = dateText.substring(0, 10);
            } else {
                if (dDMillis < 3600000L) {
                    // Whole minutes rounded down. For example, 150000 ms gives 2.5, which floors
                    // to 2 and yields 2分钟前. Any gap under two minutes, including under one, is
                    // reported as 1分钟前.
                    long floor = (long) Math.floor(dDMillis * 1d / 60000.0);
                    if (floor <= 1) formatted = "1分钟前";
                    else formatted = floor + "分钟前";
                } else if (isSameDay(previos, nowTimeMillis, 0)) {
                    formatted = dateText.substring(11, 16);
                } else if (isSameDay(previos, nowTimeMillis, 1)) {
                    formatted = "昨天 " + dateText.substring(11, 16);
                } else {
                    if (isSameYear(previos, nowTimeMillis))
                        formatted = dateText.substring(5, 16);
                    else formatted = dateText.substring(0, 16);
                }
            }
        } catch (Exception ignored) {
        }
        return formatted;
    }

    /**
     * Uses the same day rules as formatRelativeTime, but labels today as 今天HH:mm and has no minute
     * branch.
     */
    public static String formatDisplayTime(String dateText, long nowTimeMillis) {
        long previosMillis = 0;
        try {
            previosMillis = parseText(millisFormat, dateText).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DateFormat.parse(String) reads from the start of the text and ignores anything after a
        // match, so this parse also succeeds on millisecond strings and its result replaces the
        // first one. If both parses fail, previosMillis stays 0.
        try {
            previosMillis = parseText(secondFormat, dateText).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long dDMillis = nowTimeMillis - previosMillis;

        String formatted = dateText;
        try {

            if (dDMillis < 0) {
                formatted = dateText.substring(0, 10);
            } else {
                if (isSameDay(previosMillis, nowTimeMillis, 0)) {
                    formatted = "今天" + dateText.substring(11, 16);
                } else if (isSameDay(previosMillis, nowTimeMillis, 1)) {
                    formatted = "昨天 " + dateText.substring(11, 16);
                } else {
                    if (isSameYear(previosMillis, nowTimeMillis))
                        formatted = dateText.substring(5, 16);
                    else formatted = dateText.substring(0, 16);
                }
            }
        } catch (Exception ignored) {
        }
        return formatted;
    }


    public static String formatRelativeToNow(String dateText) {
        return formatRelativeTo(dateText, System.currentTimeMillis());
    }

    public static String formatRelativeWithFormat(String dateText, SimpleDateFormat format) {
        return formatRelative(dateText, System.currentTimeMillis(), format);
    }

    public static String formatRelativeTo(String dateText, long nowTimeMillis) {
        return formatRelative(dateText, nowTimeMillis, millisFormat);
    }

    /**
     * Sorts the gap from now into buckets. A future time gives yy-MM-dd, under 1 minute gives 刚刚,
     * under 1 hour gives N分钟前, and up to and including 24 hours gives N小时前. Beyond that it counts
     * calendar days with daysBetween: 1 gives 昨天, below 7 gives N天前, and 7 or more gives MM-dd or
     * yy-MM-dd. Any parse or substring failure returns the input unchanged.
     */
    public static String formatRelative(String dateText, long nowTimeMillis, SimpleDateFormat format) {
        String formatted;
        try {
            long previos = parseText(format, dateText).getTime();

            long dYMillis = nowTimeMillis - previos;
            if (dYMillis < 0) {
                formatted = dateText.substring(2, 10);
            } else if (dYMillis < 60000L) {
                formatted = "刚刚";
            } else if (dYMillis < 3600000L) {
                long floor = (long) Math.floor(dYMillis * 1d / 60000.0);
                if (floor <= 1) formatted = "1分钟前";
                else formatted = floor + "分钟前";
            } else if (dYMillis <= 86400000L) {
                // Hours rounded down: 9000000 ms is 2.5 h and shows as 2小时前. Exactly 86400000 ms
                // still lands here, as 24小时前.
                formatted = (long) Math.floor(dYMillis * 1d / 3.6E06) + "小时前";
            } else {
                int days = daysBetween(previos, nowTimeMillis);
                if (1 == days) formatted = "昨天";
                else if (7 > days) formatted = days + "天前";
                else {
                    if (isSameYear(previos, nowTimeMillis))
                        formatted = dateText.substring(5, 10);
                    else formatted = dateText.substring(2, 10);
                }
            }
        } catch (Exception e) {
            formatted = dateText;
        }
        return formatted;
    }


    /**
     * Counts calendar-date steps between two instants in the default time zone. It first takes the
     * whole elapsed days, steps bigM back that many days and compares the yyyy-MM-dd text with
     * smallM's date; if they differ it tries one day more. For example, 23:00 on one day to 05:00
     * two days later is 30 hours, so diff is 1. Going back one day still gives a later date, going
     * back two days matches, so the result is 2. When neither step matches, the result is 0.
     */
    private static int daysBetween(long smallM, long bigM) {
        int diff = (int) Math.floor((bigM - smallM) * 1d / 8.64E07);


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(bigM);
        calendar.add(Calendar.DAY_OF_YEAR, -diff);


        String smallD = formatValue(dateFormat, smallM);
        String bigD = formatValue(dateFormat, calendar.getTime());
        if (smallD.equals(bigD)) return diff;
        else {
            calendar.setTimeInMillis(bigM);
            calendar.add(Calendar.DAY_OF_YEAR, -(diff + 1));

            bigD = formatValue(dateFormat, calendar.getTime());
            if (smallD.equals(bigD)) return diff + 1;
            else return 0;
        }
    }

    /**
     * True when milis1 falls on the calendar day that lies offset days before milis2's day, so
     * offset 0 tests the same day and 1 tests yesterday. The year is compared as well because
     * day-of-year values repeat every year, and stepping back through Calendar rolls correctly
     * across New Year.
     */
    private static boolean isSameDay(long milis1, long milis2, int offset) {
        Calendar ca1 = Calendar.getInstance();
        ca1.setTimeInMillis(milis1);

        Calendar ca2 = Calendar.getInstance();
        ca2.setTimeInMillis(milis2);

        ca2.add(Calendar.DAY_OF_YEAR, -offset);

        boolean isSameYear = ca1.get(Calendar.YEAR) == ca2.get(Calendar.YEAR);
        return isSameYear && ca1.get(Calendar.DAY_OF_YEAR) == ca2.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isSameYear(long milis1, long milis2) {
        Calendar ca1 = Calendar.getInstance();
        ca1.setTimeInMillis(milis1);

        Calendar ca2 = Calendar.getInstance();
        ca2.setTimeInMillis(milis2);
        return ca1.get(Calendar.YEAR) == ca2.get(Calendar.YEAR);
    }


    /**
     * 比较Date样式的两个String时间大小的方法
     *
     */
    public static int compareDateStrings(String date1str, String date2str) {

        // Returns 1, 0 or -1 when the first millisecond-pattern string is later than, equal to or
        // earlier than the second. If either string fails to parse, the result is 1, the same as
        // later.
        Date date1;
        Date date2;
        try {
            date1 = parseText(millisFormat, date1str);
            date2 = parseText(millisFormat, date2str);
        } catch (Exception e) {
            return 1;
        }

        long diff = date1.getTime() - date2.getTime();
        if (diff > 0)
            return 1;
        else if (diff == 0)
            return 0;
        else
            return -1;
    }

    /**
     * 计算两个日期字符串时间差的毫秒数
     */
    public static long timeDifferenceMillis(String start, String end) {
        // The result is start minus end, so it is positive when start is later. A parse failure
        // returns 0, which cannot be told apart from two equal times.
        Date startTime;
        Date endTime;
        try {
            startTime = parseText(millisFormat, start);
            endTime = parseText(millisFormat, end);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return (startTime.getTime() - endTime.getTime());
    }

    /**
     * Current time in the millisecond pattern, which is the format every parser above tries first.
     */
    public static String currentTimeString() {
        return formatValue(millisFormat, new Date());
    }

    /**
     * Locking on the format instance serializes use of one SimpleDateFormat across threads, while
     * different format instances can run at the same time.
     */
    public static Date parseText(SimpleDateFormat format, String text) throws ParseException {
        synchronized (format) {
            return format.parse(text);
        }
    }

    private static String formatValue(SimpleDateFormat format, Object value) {
        synchronized (format) {
            return format.format(value);
        }
    }
}
