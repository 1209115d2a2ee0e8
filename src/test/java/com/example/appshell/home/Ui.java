/*
 * Helpers that act on Robolectric-built screens through their views: find a visible TextView by
 * its shown text, tap it or its clickable parent, tap by id or list position, type, and read what
 * an activity started. views walks the tree depth-first and prunes hidden subtrees, so every
 * lookup by text sees only what is on screen. Each tap helper ends with pump(300) before
 * returning.
 */
package com.example.appshell.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.fragment.HomeFragment;
import com.example.appshell.fragment.home.HomePageFragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Acting on the screens as a user does: tapping what shows a text, typing, following what opened. */
final class Ui {
    private Ui() {
    }
    /** The main screen on its home tab, once the home page has loaded its watch feed. */
    static MainActivity home() throws Exception {
        // Polls until the HomeFragment's child HomePageFragment exists, has a view, and its watch
        // list's adapter holds at least one item; homePage and count return null and 0 until then
        // instead of failing.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("home page", () -> homePage(main) != null && homePage(main).getView() != null
                && count(homePage(main).getView(), com.example.appshell.R.id.homes_watch_rv) > 0);
        pump(500);
        return main;
    }

    /**
     * Looks only one level deep, for a HomePageFragment inside a top-level HomeFragment, and
     * returns null while none is attached.
     */
    static HomePageFragment homePage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof HomePageFragment) return (HomePageFragment) c;
                }
            }
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The shown views of a type under root, in layout order. */
    static List<View> views(View v, Class<?> type) {
        List<View> out = new ArrayList<>();
        // A hidden view hides its whole subtree, and each parent is added before its children.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (type.isInstance(v)) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), type));
        return out;
    }

    static TextView text(View root, String text) {
        for (View v : views(root, TextView.class)) {
            // Matches the whole text after trimming and takes the first match in layout order; a
            // partial match does not count.
            if (text.equals(((TextView) v).getText().toString().trim())) return (TextView) v;
        }
        throw new AssertionError("nothing shows \"" + text + "\"");
    }

    /** Taps what shows the text: the view itself or the first of its parents that takes taps. */
    static void tap(View root, String text) {
        View v = text(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // v is the first view on the way up that has a click listener, or the topmost view if none
        // has one; performClick runs on it either way.
        v.performClick();
        pump(300);
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        pump(300);
    }

    static void tapItem(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // position indexes the RecyclerView's currently attached child views, which is not always
        // the adapter position once the list has scrolled.
        list.getChildAt(position).performClick();
        pump(300);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** What the activity asked to open, checked to be the given screen. */
    static Intent opened(Activity from, Class<? extends Activity> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // the next one; peekNextStartedActivity, used elsewhere, leaves it queued.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // Returns 0 while no adapter is set, so polling callers can keep waiting on it.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
