/*
 * Reads screen size from the display metrics of the context's resources, and the status bar height
 * from the platform's dimension resource.
 */
package com.example.appshell.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度(px)，取不到时为0
     */
    public static int getStatusHeight(Context context) {
        // getIdentifier looks the name up at runtime and returns 0 when it is not found, hence the
        // 0 fallback.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
