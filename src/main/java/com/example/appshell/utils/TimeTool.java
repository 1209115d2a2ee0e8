/*
 * Converts millisecond counts into whole seconds, or into an hours, minutes, seconds split of the
 * time left between two instants.
 */
package com.example.appshell.utils;

/**
 * 时间差计算
 */
public class TimeTool {

    /**
     * 毫秒数中的整秒数，如 15999 -> 15
     */
    public static int getSecond(long millisecond) {
        return (int) (millisecond / 1000);
    }

    /**
     * 从 startMillis 到 endMillis 还剩的 {时, 分, 秒}；已过期时为 {0, 0, 0}
     */
    public static int[] getDifferenceHourAndMinute(long startMillis, long endMillis) {
        long diff = Math.max(0, endMillis - startMillis) / 1000;
        // Example: end minus start of 3,725,000 ms gives 3725 s, so the result is {1, 2, 5}.
        return new int[]{(int) (diff / 3600), (int) (diff % 3600 / 60), (int) (diff % 60)};
    }
}
