package com.jaydenxiao.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Replacement of the base library's date helper (the library is not served). Dates travel as
 * "yyyy-MM-dd HH:mm:ss" (dateFormat); durations are in seconds, player times in milliseconds.
 */
public class TimeUtil {
    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String newdateFormatYMD = "yyyy.MM.dd";
    public static final String dateFormatYM = "yyyy年MM月";
    /** A month as sent to the server; a two-digit day appended makes a dateFormatYMD day. */
    public static final String dateFormatYMTWO = "yyyy-MM-";

    public static String formatSData(String format, long millis) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /** The date in format, or null if it does not parse. */
    public static Date getDateByFormat(String date, String format) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date toDate(String date) {
        return getDateByFormat(date, dateFormat);
    }

    /** A dateFormat date as month, day and time, e.g. "05-06 14:30". */
    public static String formatDate(String date) {
        return formatDate(date, "MM-dd HH:mm");
    }

    /** A dateFormat date in another format; a date that does not parse is returned as it is. */
    public static String formatDate(String date, String format) {
        Date d = toDate(date);
        return d == null ? date : formatSData(format, d.getTime());
    }

    /** A dateFormat date in milliseconds, 0 if it does not parse. */
    public static long formatData(String date) {
        Date d = toDate(date);
        return d == null ? 0 : d.getTime();
    }

    /** A dateFormatYMD day as its milliseconds in text, so that later days sort after. */
    public static String formatData2(String day) {
        Date d = getDateByFormat(day, dateFormatYMD);
        return String.valueOf(d == null ? 0 : d.getTime());
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", or the day for a week or more ago. */
    public static String getfriendlyTime(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return formatSData(dateFormatYMD, millis);
    }

    /** A player time in milliseconds as "mm:ss" ("h:mm:ss" from an hour on). */
    public static String converLongTimeToStr(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds as whole minutes, a started minute counting as one. */
    public static long loadTimeData(long seconds) {
        return (seconds + 59) / 60;
    }

    /** Minutes for count items of seconds each. */
    public static long loadTimeData(int count, long seconds) {
        return loadTimeData(count * seconds);
    }

    /** Minutes for the seconds of short reading sections. */
    public static long loadSmallTimeData(long seconds) {
        return loadTimeData(seconds);
    }

    public static String getNowMoth() {
        return formatSData(dateFormatYMTWO, System.currentTimeMillis());
    }

    /** The month offset months from this one (negative: earlier), in format. */
    public static String getShangMoth(int offset, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, offset);
        return formatSData(format, calendar.getTimeInMillis());
    }

    public static String getXiaMoth(int offset, String format) {
        return getShangMoth(offset, format);
    }
}
