/*
 * Sends log calls to android.util.Log under one tag, or to System.out; every method is gated by
 * one constant flag.
 */
package com.example.appshell.utils;

import android.util.Log;

/**
 * android.util.Log 的封装，统一TAG，可整体关闭
 */
public class LogUtils {

    /**
     * isDebug is a static final constant, so setting it to false lets the compiler drop every
     * logging branch.
     */
    private static final boolean isDebug = true;
    private static final String TAG = "appshell";

    public static void v(String msg) {
        // Log rejects a null message, so String.valueOf turns null into "null".
        if (isDebug) Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (isDebug) Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 打印到标准输出
     */
    public static void sysOut(String msg) {
        if (isDebug) System.out.println(msg);
    }

    public static void sysOut(String title, String msg) {
        // Title and message are joined with "--->".
        if (isDebug) System.out.println(title + "--->" + msg);
    }
}
