/*
 * Parses a date-time string into epoch milliseconds using a pattern the caller supplies.
 */
package com.example.appshell.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CustomDateUtil {

    /**
     * 按 pattern 把时间字符串转为毫秒数，解析失败返回-1
     */
    public static long getLongTime(String time, String pattern) {
        try {
            // A new formatter is made on each call, so no formatter is shared between threads;
            // only ParseException is caught.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
