// Stand-in for com.bugtags.library.Bugtags: crash and bug reporting hooks. Nothing is sent anywhere;
// the start call and the pages the user goes through (resume/pause of activities and fragments, and
// the touches) are recorded here, where a test or a report can read them.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Bugtags {

    private static final int MAX_EVENTS = 100;
    private static final List<String> EVENTS = new ArrayList<>();

    private Bugtags() {
    }

    public static synchronized void start(String appKey, Application application, int invocationEvent) {
        record("start " + appKey + " " + application.getPackageName() + " invocation " + invocationEvent);
    }

    public static void onResume(Activity activity) {
        record("resume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        record("pause " + activity.getClass().getName());
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            record("touch " + activity.getClass().getName());
        }
    }

    public static void onResume(Fragment fragment) {
        record("resume " + fragment.getClass().getName());
    }

    public static void onPause(Fragment fragment) {
        record("pause " + fragment.getClass().getName());
    }

    private static synchronized void record(String event) {
        if (EVENTS.size() == MAX_EVENTS) EVENTS.remove(0);
        EVENTS.add(event);
    }

    /** The last recorded events, oldest first. */
    public static synchronized List<String> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(EVENTS));
    }
}
