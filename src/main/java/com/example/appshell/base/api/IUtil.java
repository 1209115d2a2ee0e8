/*
 * Helpers for empty checks, parsing strings into numbers, turning numbers into strings, and
 * formatting prices and times.
 */
package com.example.appshell.base.api;

public interface IUtil {
    boolean checkObject(Object object);

    String checkStr(String value);

    int str2Int(String value);

    long str2Long(String value);

    float str2Float(String value);

    double str2Double(String value);

    String object2Str(Object value);

    /**
     * 格式化价格
     */
    String formatPrice(String value);

    /**
     * 格式化时间
     */
    String formatTime(long time);
}
