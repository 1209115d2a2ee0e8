/*
 * Formats numbers for display. Every DecimalFormat comes from format(), built fresh per call with
 * Chinese locale symbols. The price methods build on one another: formatPriceWith2Decimal calls
 * formatDouble2String, and SpanUtils uses formatPriceWithComma.
 */
package com.example.appshell.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 价格、数字、手机号、距离的格式化
 */
public class NumberUtils {

    /**
     * 保留两位小数：1234.5 -> "1234.50"
     */
    public static String formatDouble2String(double value) {
        // DecimalFormat defaults to HALF_EVEN rounding, so 0.125 gives "0.12".
        return format("0.00").format(value);
    }

    /**
     * 同 formatDouble2String，价格两位小数：50 -> "50.00"
     */
    public static String formatPriceWith2Decimal(double price) {
        return formatDouble2String(price);
    }

    /**
     * 千分位加两位小数：12345.6 -> "12,345.60"
     */
    public static String formatPriceWithComma(double price) {
        return format("#,##0.00").format(price);
    }

    /**
     * 千分位取整(四舍五入)：2000.5 -> "2,001"
     */
    public static String formatPriceWithCommaWithoutPoint(double price) {
        DecimalFormat df = format("#,##0");
        // HALF_UP replaces the default HALF_EVEN, which would give "2,000" for 2000.5. Negative
        // halves round away from zero: -2000.5 gives "-2,001".
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(price);
    }

    /**
     * 去掉小数点后多余的0："42.0" -> "42"，"42.50" -> "42.5"；非数字原样返回，null返回""
     */
    public static String removeZeroBehindPoint(String value) {
        if (value == null) return "";
        try {
            // BigDecimal reads the text exactly. toPlainString avoids exponent form: "100" strips
            // to 1E+2 and prints "100", and "1e3" gives "1000".
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 11位手机号中间四位打码：13812345678 -> "138****5678"，其他原样返回
     */
    public static String formatPhone(String phone) {
        // Only the length is checked, not the digits: "abcdefghijk" gives "abc****hijk".
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 距离(米)：不足1000米显示 "500m"，否则显示 "1.5km"
     */
    public static String translateDistance(double meter) {
        // The check runs before rounding, so 999.6 gives "1000m". At and above 1000 the km value
        // keeps one decimal with HALF_EVEN: 1234 gives "1.2km".
        if (meter < 1000) return Math.round(meter) + "m";
        return format("0.0").format(meter / 1000) + "km";
    }

    /**
     * 固定用 . 作小数点、, 作千分位，不随系统语言变化
     */
    private static DecimalFormat format(String pattern) {
        // Locale.CHINA symbols use '.' and ','.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.CHINA));
    }
}
