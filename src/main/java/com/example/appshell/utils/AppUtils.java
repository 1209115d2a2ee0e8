/*
 * Reads this app's version name and code from its PackageInfo, with fallbacks when the lookup
 * fails, and takes a snapshot of system memory state.
 */
package com.example.appshell.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * Looks up the context's own package with no flags; if it cannot be found, prints the stack
     * trace and returns null.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 版本名，如 "1.0.0"，取不到时为""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号，取不到时为0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 is also what a failed lookup returns, so a caller cannot tell the two apart.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 系统内存信息
     */
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        // A new MemoryInfo is filled by getMemoryInfo on each call, so every call returns a
        // separate snapshot.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}
