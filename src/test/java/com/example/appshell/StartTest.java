/*
 * Drives the launch flow in Robolectric with native graphics. Each test sets the first-guide flag
 * through SPManage, builds SplashActivity, then follows the activities started in turn with
 * AppTestSupport.next. The first-launch test walks through the splash, the guide and the main
 * screen, selects each of the five tabs, checks which fragment shows in the main content
 * container, and saves a screenshot at each step with screen. The later-launch test checks that,
 * with the flag cleared, the splash hands over to the main screen directly.
 */
package com.example.appshell;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.appshell.activity.GuideActivity;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.SplashActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.fragment.HomeFragment;
import com.example.appshell.fragment.MineFragment;
import com.example.appshell.fragment.PointMallFragment;
import com.example.appshell.fragment.ProductsFragment;
import com.example.appshell.fragment.ShoppingCartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.example.appshell.AppTestSupport.next;
import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, from the manifest's launcher: splash with the server's ad and its countdown, the
 * guide on first launch, then the main screen and its five tabs. Each screen is written under
 * target/screens/ (this is the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted up front, so a screen that checks one of them finds it
        // already held and no runtime prompt stops the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void firstLaunchGoesThroughTheGuideToTheFiveTabs() throws Exception {
        // true makes this a first launch, so the splash must lead to the guide rather than to the
        // main screen.
        SPManage.getInstance(RuntimeEnvironment.getApplication()).setFirstGuide(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        pump(1500);
        screen(splash, "01_splash");
        // The splash is left to end on its own countdown, and the test fails if it never starts
        // finishing.
        waitUntil("the countdown ends the splash", splash::isFinishing);

        Activity guide = next(splash);
        assertTrue(guide instanceof GuideActivity);
        pump(1000);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        int pages = pager.getAdapter().getCount();
        assertTrue(pages >= 1);
        // Jumps without animation to the last page (for example index 2 of 3 pages), so the
        // screenshot and the taps below fall on the page that can leave the guide.
        pager.setCurrentItem(pages - 1, false);
        pump(200);
        screen(guide, "02_guide");
        // Every page the ViewPager holds is tapped, because its child order need not follow item
        // order; once a tap finishes the guide, no further taps are made.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.iv_guide);
            if (page != null && !guide.isFinishing()) {
                page.performClick();
            }
        }
        assertTrue("the last guide page opens the main screen", guide.isFinishing());
        // Leaving the guide must also clear the first-guide flag, so a later launch skips it.
        assertFalse(SPManage.getInstance(guide).getFirstGuide());

        MainActivity main = (MainActivity) next(guide);
        pump(2000);
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        assertEquals(5, tabs.getTabCount());
        Class<?>[] shown = {HomeFragment.class, ProductsFragment.class, PointMallFragment.class,
                ShoppingCartFragment.class, MineFragment.class};
        String[] names = {"03_home", "04_products", "05_pointmall", "06_cart", "07_mine"};
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            pump(1500);
            // The class is compared with ==, so the shown fragment must be of exactly that class,
            // not a subclass.
            assertTrue(names[i], visibleFragment(main).getClass() == shown[i]);
            screen(main, names[i]);
        }
    }

    @Test
    public void laterLaunchGoesStraightToTheMainScreen() throws Exception {
        SPManage.getInstance(RuntimeEnvironment.getApplication()).setFirstGuide(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Unlike the first test, this one only advances 5000 ms instead of waiting for the splash
        // to finish, and then requires the next started screen to be the main one.
        pump(5000);
        assertTrue(next(splash) instanceof MainActivity);
    }

    /**
     * Returns the first fragment in the main content container that is both added and not hidden;
     * those two checks skip fragments the manager still holds but that are not on screen.
     */
    private static android.support.v4.app.Fragment visibleFragment(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.base_mainContent && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        // Getting here means no fragment is on screen in the main container, which fails the test.
        throw new AssertionError("no fragment shown");
    }
}
