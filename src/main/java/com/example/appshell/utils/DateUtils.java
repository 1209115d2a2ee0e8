/*
 * Converts between date strings, Date objects and epoch milliseconds with SimpleDateFormat under a
 * China locale. All parsing goes through formatDateString2Date, which turns blank or unparseable
 * text into null; callers then map that null to 0 or null. All formatting goes through
 * formatDate2String. A new formatter is built on every call, so no formatter is shared between
 * threads.
 */
package com.example.appshell.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串、毫秒数之间的转换
 */
public class DateUtils {

    /**
     * 日期格式
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * 日期时间格式，服务器时间 server_time 即此格式
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 字符串转毫秒数；pattern为null时按 yyyy-MM-dd HH:mm:ss 解析，解析失败返回0
     */
    public static long convert2long(String date, String pattern) {
        Date d = formatDateString2Date(date, pattern == null ? DATE_TIME_FORMAT : pattern);
        return d == null ? 0 : d.getTime();
    }

    /**
     * 字符串转日期，失败返回null；只解析开头，"2018-01-05 12:00:00" 按 yyyy-MM-dd 得到当天0点
     */
    public static Date formatDateString2Date(String date, String pattern) {
        if (date == null || date.trim().length() == 0) return null;
        try {
            // parse(String) reads from the start and ignores trailing text, which is why a
            // date-time string parses under the date-only pattern. The formatter is lenient by
            // default, so "2018-13-01" rolls over to 2019-01-01 instead of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 日期转字符串，date为null时返回""
     */
    public static String formatDate2String(Date date, String pattern) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 毫秒数转 yyyy-MM-dd HH:mm:ss
     */
    public static String formateDateLongToString(long time) {
        // No time zone is set on the formatter, so the milliseconds are shown in the device's
        // default zone.
        return formatDate2String(new Date(time), DATE_TIME_FORMAT);
    }

    /**
     * "2018-01-05 12:00:00" 或 "2018-01-05" 转为 "01-05"，无法解析时返回null
     */
    public static String fomatDateString2MonthDayString(String date) {
        // Parsing with yyyy-MM-dd drops any time part before the month and day are formatted
        // again.
        Date d = formatDateString2Date(date, DATE_FORMAT);
        return d == null ? null : formatDate2String(d, "MM-dd");
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getToDayStr() {
        return formatDate2String(new Date(), DATE_TIME_FORMAT);
    }

    /**
     * 当天日期 yyyy-MM-dd
     */
    public static String getToDayStrSmall() {
        return formatDate2String(new Date(), DATE_FORMAT);
    }
}
