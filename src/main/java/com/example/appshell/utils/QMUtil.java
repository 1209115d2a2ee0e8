/*
 * Null-tolerant helpers: one emptiness test that covers several kinds of value, null-to-empty
 * strings, and parsers that fall back to zero.
 */
package com.example.appshell.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 空值判断与字符串转数字的小工具
 */
public class QMUtil {

    /**
     * null、空白字符串、空集合、空Map和空数组都算空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        // trim strips characters up to and including space, so whitespace-only text counts as
        // empty.
        if (obj instanceof CharSequence) return obj.toString().trim().length() == 0;
        if (obj instanceof Collection) return ((Collection) obj).isEmpty();
        if (obj instanceof Map) return ((Map) obj).isEmpty();
        // Reflection covers primitive arrays too, such as new int[0].
        if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        // Anything else, including 0 and false, is not empty.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * null 转为 ""
     */
    public static String checkStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 转换失败时返回0
     */
    public static int strToInt(String str) {
        try {
            // A null str throws NullPointerException inside the try and so also gives 0. Overflow
            // like "3000000000" gives 0, and so does "1.5".
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long strToLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float strToFloat(String str) {
        try {
            // The float and double parsers also accept forms like "1.5f", "NaN" and "Infinity".
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static double strToDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0.0;
        }
    }
}
