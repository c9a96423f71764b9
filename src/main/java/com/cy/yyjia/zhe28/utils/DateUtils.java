package com.cy.yyjia.zhe28.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Timestamps to display strings: milliseconds, but formatDates also takes a server dateline in seconds.
 */
public class DateUtils {

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * e.g. 2024-01-31 08:05. Callers pass a server dateline as it comes (seconds) or seconds * 1000;
     * a value below 10^11 (a date in 1973 in milliseconds) is taken as seconds.
     */
    public static String formatDates(long time) {
        return format(time < 100000000000L ? time * 1000 : time, "yyyy-MM-dd HH:mm");
    }

    /**
     * e.g. 2024-01-31
     */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * e.g. 2024-01-31 08:05
     */
    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * e.g. 01-31 08:05
     */
    public static String formatTimeMonth(long millis) {
        return format(millis, "MM-dd HH:mm");
    }

    /**
     * time is written in pattern. Under a minute ago gives "刚刚", under an hour "N分钟前", under a
     * day "N小时前", otherwise the date as yyyy-MM-dd. Text that does not parse is returned as is.
     */
    public static String formatDisplayTime(String time, String pattern) {
        Date date;
        try {
            date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return formatDate(date.getTime());
    }
}
