/*
 * Checks date parsing and formatting in DateUtils and CustomDateUtil, and the countdown arithmetic
 * in TimeTool. Expected epoch values are built in the default time zone, so they follow the
 * machine running the tests.
 */
package com.example.appshell.utils;

import com.example.appshell.utils.date.CustomDateUtil;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 服务器时间解析、日期格式转换、验证码倒计时与支付倒计时
 */
public class DateRulesTest {

    /**
     * Builds epoch millis for a local wall-clock time. clear() drops the current milliseconds that
     * Calendar.getInstance() would carry. The month is 1-based here but 0-based for Calendar.
     */
    private static long millis(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, h, min, s);
        return c.getTimeInMillis();
    }

    @Test
    public void parsesServerTimeAndDateStrings() {
        // A null pattern selects the full date-time form.
        assertEquals(millis(2018, 1, 5, 12, 30, 15), DateUtils.convert2long("2018-01-05 12:30:15", null));
        assertEquals(millis(2018, 1, 5, 0, 0, 0), DateUtils.convert2long("2018-01-05", DateUtils.DATE_FORMAT));
        // Empty input, null input, and a date-only string read with the default full pattern all
        // give 0 instead of throwing.
        assertEquals(0, DateUtils.convert2long("", null));
        assertEquals(0, DateUtils.convert2long(null, null));
        assertEquals(0, DateUtils.convert2long("2018-01-05", null));
        assertEquals(millis(2018, 1, 5, 12, 30, 15), CustomDateUtil.getLongTime("2018-01-05 12:30:15", "yyyy-MM-dd HH:mm:ss"));
        // CustomDateUtil reports an unparsable string as -1, where DateUtils gives 0.
        assertEquals(-1, CustomDateUtil.getLongTime("bad", "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void formatsDatesForDisplay() {
        // 优惠券时间带时分秒，按 DATE_FORMAT 取日期部分再显示为 yyyy.MM.dd
        assertEquals("2018.01.05", DateUtils.formatDate2String(
                DateUtils.formatDateString2Date("2018-01-05 23:59:59", DateUtils.DATE_FORMAT), "yyyy.MM.dd"));
        // An empty string gives no date, and formatting that gives "" rather than failing.
        assertEquals("", DateUtils.formatDate2String(DateUtils.formatDateString2Date("", DateUtils.DATE_FORMAT), "yyyy.MM.dd"));
        assertEquals("01-05", DateUtils.fomatDateString2MonthDayString("2018-01-05 08:00:00"));
        assertNull(DateUtils.fomatDateString2MonthDayString("abc"));
        assertEquals("2018-01-05 12:30:15", DateUtils.formateDateLongToString(millis(2018, 1, 5, 12, 30, 15)));
        // Today's short date must equal the first ten characters of the long form.
        assertEquals(DateUtils.getToDayStrSmall(), DateUtils.getToDayStr().substring(0, 10));
    }

    @Test
    public void countdownArithmetic() {
        // 验证码：已过15.9秒，还剩 60-15=45 秒
        assertEquals(15, TimeTool.getSecond(15999));
        assertEquals(45, 60 - TimeTool.getSecond(15999));
        // Milliseconds are cut down to whole seconds, so 999 ms is 0.
        assertEquals(0, TimeTool.getSecond(999));
        // 支付倒计时 {时, 分, 秒}
        long now = millis(2018, 1, 5, 12, 0, 0);
        // The result is {hours, minutes, seconds} from now to the end time. 13:30:05 minus
        // 12:00:00 is 1 h 30 min 5 s. Hours do not wrap at 24, so 13:00 the next day gives 25.
        assertArrayEquals(new int[]{1, 30, 5}, TimeTool.getDifferenceHourAndMinute(now, millis(2018, 1, 5, 13, 30, 5)));
        assertArrayEquals(new int[]{25, 0, 0}, TimeTool.getDifferenceHourAndMinute(now, millis(2018, 1, 6, 13, 0, 0)));
        // An end time already past gives all zeros, not negative values.
        assertArrayEquals(new int[]{0, 0, 0}, TimeTool.getDifferenceHourAndMinute(now, now - 1000));
    }
}
