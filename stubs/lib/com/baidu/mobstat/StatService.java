// Stand-in for com.baidu.mobstat.StatService, the Baidu Mob statistics SDK. Nothing is sent
// anywhere: start only records that statistics are on for the app.
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {
    private static String sStartedPackage;

    private StatService() {
    }

    public static synchronized void start(Context context) {
        sStartedPackage = context.getPackageName();
    }

    /** The package statistics were started for, null before start. */
    public static synchronized String getStartedPackage() {
        return sStartedPackage;
    }
}
