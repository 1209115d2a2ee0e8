/*
 * Keeps a process-wide registry of activities so callers can finish one class, every class but
 * one, or everything at once. Entries are soft references keyed by toString(), so a referent may
 * already be gone, and each loop skips references that have been cleared.
 */
package com.example.appshell.common;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActivityManager {
    /**
     * The key is Activity.toString(), so putting the same instance twice replaces its entry rather
     * than adding a second one.
     */
    private final HashMap<String, SoftReference<Activity>> taskMap = new HashMap<>();
    private WeakReference<Context> context;
    private static ActivityManager activityManager;

    /**
     * Lazy singleton without synchronization; only the context from the first call is kept, and
     * later context arguments are ignored.
     */
    public static ActivityManager getActivityManager(Context context) {
        if (activityManager == null) {
            activityManager = new ActivityManager(context);
        }
        return activityManager;
    }

    private ActivityManager(Context context) {
        this.context = new WeakReference<Context>(context);
    }

    /**
     * 把任务加入map
     */
    public final void putActivity(Activity task) {
        this.taskMap.put(task.toString(), new SoftReference<>(task));
    }

    /**
     * 把任务加入map
     */
    public final void putActivity(@NonNull Class<Activity> task) {
        try {
            // Builds a fresh instance through the class's no-arg constructor and registers it; on
            // either reflection failure the trace is printed and nothing is stored.
            Activity task1 = task.newInstance();
            this.taskMap.put(task1.toString(), new SoftReference<>(task1));
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 把任务移出map
     */
    public final void removeActivity(Activity task) {
        this.taskMap.remove(task.toString());
    }

    /**
     * 把任务移出map
     */
    public final void removeActivity(@NonNull Class<?> task) {
        // Iterator.remove drops every live entry of exactly that class during the walk; subclasses
        // do not match, because equals compares Class objects.
        Iterator<Map.Entry<String, SoftReference<Activity>>> it = this.taskMap.entrySet().iterator();
        while (it.hasNext()) {
            Activity task1 = it.next().getValue().get();
            if (task1 != null && task1.getClass().equals(task)) {
                it.remove();
            }
        }
    }

    /**
     * 把任务移出map
     */
    public final void finishActivity(@NonNull Class<?> task) {
        // Finishes only the first live match in hash order, then breaks right after removing from
        // the map it is iterating.
        for (Map.Entry<String, SoftReference<Activity>> next : this.taskMap.entrySet()) {
            Activity activity = next.getValue().get();
            if (activity != null && activity.getClass().equals(task)) {
                activity.finish();
                taskMap.remove(activity.toString());
                break;
            }
        }
    }

    /**
     * 把任务移出map
     */
    public final void finishActivity(@NonNull Class<?>... task) {
        for (Class<?> aTask : task) {
            finishActivity(aTask);
        }
    }

    /**
     * 把任务移出map
     */
    public void finishToActivity(@NonNull Class<?> task) {
        // Finished activities are collected and removed after the loop, since removing inside the
        // for-each would change the map mid-iteration.
        List<Activity> activities = new ArrayList<>();
        for (Map.Entry<String, SoftReference<Activity>> next : this.taskMap.entrySet()) {
            Activity activity = next.getValue().get();
            if (activity != null && !activity.getClass().equals(task)) {
                activity.finish();
                activities.add(activity);
            }
        }
        for (Activity activity : activities) {
            taskMap.remove(activity.toString());
        }
    }

    /**
     * 退出
     */
    public final void exit() {
        for (Map.Entry<String, SoftReference<Activity>> next : this.taskMap.entrySet()) {
            Activity activity = next.getValue().get();
            if (activity != null) {
                activity.finish();
            }
        }
        // Cleared references are dropped too, so the map is empty afterwards.
        this.taskMap.clear();
    }
}
