/*
 * Turns millisecond or second timestamps and Date objects into display text: fixed patterns,
 * relative "time ago" labels, chat timestamps and minute/second durations. Every pattern-based
 * result goes through format(long, String). All day comparisons go through isSameDay(Date, Date),
 * which uses the device's default time zone, so "today" and "yesterday" follow the phone's clock
 * and zone.
 */
package com.lorrorex.zhiyuan.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长的显示格式
 */
public class DateUtil {

    private static final long MINUTE_MS = 60 * 1000L;
    private static final long HOUR_MS = 60 * MINUTE_MS;
    private static final long DAY_MS = 24 * HOUR_MS;

    private DateUtil() {
    }

    /**
     * 按 pattern 格式化毫秒时间
     */
    public static String format(long timeMillis, String pattern) {
        // A new SimpleDateFormat is made per call because the class is not thread-safe, and one
        // shared instance could garble output across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(long timeMillis) {
        return format(timeMillis, "yyyy-MM-dd");
    }

    public static String format(long timeMillis) {
        return formatDate(timeMillis);
    }

    public static String formatUpdateTime(long timeMillis) {
        return formatDate(timeMillis);
    }

    /**
     * HH:mm
     */
    public static String formatTime(long timeMillis) {
        return format(timeMillis, "HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(long timeMillis) {
        return format(timeMillis, "yyyy-MM-dd HH:mm");
    }

    public static String formatCommentTime(long timeMillis) {
        return formatDateTime(timeMillis);
    }

    /**
     * 距现在的时间：刚刚、x分钟前、x小时前、昨天 HH:mm，更早为日期
     */
    public static String formatTime(Context context, Date date) {
        // A date in the future gives a negative diff, so it falls into the first branch and shows
        // as "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE_MS) {
            return "刚刚";
        }
        if (diff < HOUR_MS) {
            return diff / MINUTE_MS + "分钟前";
        }
        // Only reached for diffs of at least an hour; e.g. 3h20m earlier on the same calendar day
        // gives "3小时前".
        if (isToday(date)) {
            return diff / HOUR_MS + "小时前";
        }
        // If moving the date forward one day lands on today, the date lies on yesterday's calendar
        // day, whatever its hour.
        if (isToday(new Date(date.getTime() + DAY_MS))) {
            return "昨天 " + formatTime(date.getTime());
        }
        return formatDate(date.getTime());
    }

    /**
     * 聊天消息时间：今天为 HH:mm，否则为 MM-dd HH:mm
     */
    public static String formatTimestamp(Context context, Date date) {
        if (isToday(date)) {
            return formatTime(date.getTime());
        }
        return format(date.getTime(), "MM-dd HH:mm");
    }

    private static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    private static boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        // Year plus day-of-year identifies one calendar day; DAY_OF_YEAR alone would match the
        // same day in different years.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 秒或毫秒的时间戳转为 Date（小于 10^11 的按秒处理）
     */
    public static Date toDate(long timestamp) {
        // Values below 10^11 are taken as seconds: 1600000000 becomes 1600000000000 ms, while a
        // 13-digit millisecond value passes through unchanged.
        return new Date(timestamp < 100000000000L ? timestamp * 1000L : timestamp);
    }

    /**
     * 两个时间（秒/毫秒时间戳或 yyyy-MM-dd 开头的文本）是否同一天；无法解析时为 false
     */
    public static boolean isSameDay(String time1, String time2) {
        Date d1 = parse(time1);
        Date d2 = parse(time2);
        // If either side fails to parse the result is false, so two unparseable strings are never
        // the same day.
        return d1 != null && d2 != null && isSameDay(d1, d2);
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        time = time.trim();
        // An all-digit string is a timestamp and goes through toDate's seconds/milliseconds rule.
        if (time.matches("\\d+")) {
            return toDate(Long.parseLong(time));
        }
        if (time.length() >= 10) {
            try {
                // Only the first 10 characters are parsed, so "2020-05-01 12:30" reads as 1 May
                // and the time part is ignored.
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time.substring(0, 10));
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 秒数显示为 x"（语音长度、录音倒计时）
     */
    public static String formatSeconds(int seconds) {
        return seconds + "\"";
    }

    /**
     * 剩余时长：x小时y分 或 y分z秒
     */
    public static String formatDuration(int seconds) {
        // Negative input is clamped so it shows as "0分0秒".
        if (seconds < 0) {
            seconds = 0;
        }
        if (seconds >= 3600) {
            // 3725 seconds gives "1小时2分"; once there is at least an hour, the leftover seconds are
            // dropped.
            return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分";
        }
        // 125 seconds gives "2分5秒".
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    public static String formatCountdown(int seconds) {
        return formatDuration(seconds);
    }
}
