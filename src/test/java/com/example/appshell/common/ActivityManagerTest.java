/*
 * Checks that finishToActivity finishes the registered activities whose class differs from the one
 * given: a plain Activity and a ListActivity are registered, and only the plain one may end up
 * finishing.
 */
package com.example.appshell.common;

import android.app.Activity;
import android.app.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {

    @Test
    public void finishToActivityKeepsOnlyTheGivenClass() {
        Activity plain = Robolectric.buildActivity(Activity.class).create().get();
        Activity list = Robolectric.buildActivity(ListActivity.class).create().get();
        // The manager is fetched with the plain activity as its context, and then both activities
        // are registered with it.
        ActivityManager manager = ActivityManager.getActivityManager(plain);
        manager.putActivity(plain);
        manager.putActivity(list);

        manager.finishToActivity(ListActivity.class);

        assertTrue(plain.isFinishing());
        assertFalse(list.isFinishing());
    }
}
