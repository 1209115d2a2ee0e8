/*
 * Throttles clicks across the whole app with one static timestamp shared by every caller.
 */
package com.example.appshell.utils;

/**
 * 防止重复点击
 */
public class ViewClickUtils {

    /**
     * 两次有效点击的最小间隔
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * 距上次有效点击已超过1秒时返回true(并记为有效点击)，否则返回false
     */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // A rejected click leaves lastClickTime unchanged, so of clicks at 5000, 5600 and 6000 ms
        // only the first and the last pass.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static void resetClickTime() {
        lastClickTime = 0;
    }
}
