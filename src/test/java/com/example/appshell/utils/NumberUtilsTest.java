/*
 * Pins the display formats for prices, trailing zeros, masked phone numbers and distances.
 */
package com.example.appshell.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 价格、数字、手机号和距离的格式化
 */
public class NumberUtilsTest {

    @Test
    public void formatsPrices() {
        assertEquals("12,345.60", NumberUtils.formatPriceWithComma(12345.6));
        assertEquals("0.00", NumberUtils.formatPriceWithComma(0));
        assertEquals("1,234,567.00", NumberUtils.formatPriceWithComma(1234567));
        // 分期：24000/12
        assertEquals("2,000", NumberUtils.formatPriceWithCommaWithoutPoint(24000.0 / 12));
        // 20000/12 is 1666.67, which rounds up to 1,667 when the decimals are dropped.
        assertEquals("1,667", NumberUtils.formatPriceWithCommaWithoutPoint(20000.0 / 12));
        assertEquals("50.00", NumberUtils.formatPriceWith2Decimal(50));
        assertEquals("20.50", NumberUtils.formatPriceWith2Decimal(20.5));
        // Two decimals, but no grouping comma.
        assertEquals("1234.50", NumberUtils.formatDouble2String(1234.5));
    }

    @Test
    public void removesTrailingZerosAfterPoint() {
        assertEquals("42", NumberUtils.removeZeroBehindPoint("42.0"));
        assertEquals("42.5", NumberUtils.removeZeroBehindPoint("42.50"));
        assertEquals("100", NumberUtils.removeZeroBehindPoint("100"));
        // A string without a decimal point comes back unchanged, whether it is a number or not.
        // Null becomes "".
        assertEquals("abc", NumberUtils.removeZeroBehindPoint("abc"));
        assertEquals("", NumberUtils.removeZeroBehindPoint(null));
    }

    @Test
    public void formatsPhoneAndDistance() {
        assertEquals("138****5678", NumberUtils.formatPhone("13812345678"));
        // A five-character string is returned without masking.
        assertEquals("12345", NumberUtils.formatPhone("12345"));
        assertEquals("500m", NumberUtils.translateDistance(500));
        // Below 1000 the value is shown in whole metres, so 999.4 becomes 999m. 1500 and 12345
        // become kilometres with one decimal.
        assertEquals("999m", NumberUtils.translateDistance(999.4));
        assertEquals("1.5km", NumberUtils.translateDistance(1500));
        assertEquals("12.3km", NumberUtils.translateDistance(12345));
    }
}
