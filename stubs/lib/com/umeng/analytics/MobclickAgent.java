// Stand-in for com.umeng.analytics.MobclickAgent, the Umeng analytics SDK. Nothing is sent anywhere:
// the page starts and ends are recorded in memory until the process is ended through onKillProcess.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobclickAgent {
    private static final List<String> EVENTS = new ArrayList<>();

    private MobclickAgent() {
    }

    public static synchronized void onPageStart(String pageName) {
        EVENTS.add("start " + pageName);
    }

    public static synchronized void onPageEnd(String pageName) {
        EVENTS.add("end " + pageName);
    }

    /** Saves the session before the app ends its process: here, the record is dropped. */
    public static synchronized void onKillProcess(Context context) {
        EVENTS.clear();
    }

    public static synchronized List<String> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(EVENTS));
    }
}
