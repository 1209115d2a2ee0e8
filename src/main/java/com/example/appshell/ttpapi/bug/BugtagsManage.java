/*
 * Wraps the Bugtags SDK behind one lazily created shared instance. init, or start with an explicit
 * key, sets up the SDK for the Application. After that, activities and fragments forward their
 * resume, pause and touch events through the matching methods, and each method passes its
 * arguments straight to the same-named Bugtags call.
 */
package com.example.appshell.ttpapi.bug;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.bugtags.library.Bugtags;

/**
 * 描述：错误日志
 */
public class BugtagsManage {

    private static BugtagsManage instance;

    private BugtagsManage() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static BugtagsManage getInstance() {
        if (instance == null)
            instance = new BugtagsManage();
        return instance;
    }

    public void init(Application application) {
        // Passes a fixed key string and invocation event 0 to start.
        start("YOUR_BUGTAGS_APP_KEY", application, 0);
    }

    public void start(String appKey, Application application, int invocationEvent) {
        Bugtags.start(appKey, application, invocationEvent);
    }

    public void onResume(Activity activity) {
        Bugtags.onResume(activity);
    }

    public void onPause(Activity activity) {
        Bugtags.onPause(activity);
    }

    public void dispatchTouchEvent(Activity activity, MotionEvent event) {
        Bugtags.onDispatchTouchEvent(activity, event);
    }

    public void onResume(Fragment fragment) {
        Bugtags.onResume(fragment);
    }

    public void onPause(Fragment fragment) {
        Bugtags.onPause(fragment);
    }

}
