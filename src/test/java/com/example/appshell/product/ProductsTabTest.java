/*
 * Drives the products tab of the main screen and checks that the brand A-Z page, hot
 * recommendations, the mall's categories and best selection each lead to a product list filtered
 * to their choice. Every test starts with a fresh user from setUp and gets the tab from
 * ProdSupport.productsTab. It then taps by visible text and pumps the looper so loads can finish.
 * It reads what was started either as the next queued Intent or as the built activity from
 * AppTestSupport.next. Each list check pairs a watch that must appear with one that must not,
 * which proves the list was filtered.
 */
package com.example.appshell.product;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.fragment.product.PBestSelectionFragment;
import com.example.appshell.fragment.product.PBrandTypeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.product.ProdSupport.shows;
import static com.example.appshell.product.ProdSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The products tab, its brand A-Z page, hot recommendations, best selection and server categories. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductsTabTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the same new-user state and not from
        // choices an earlier test made.
        AppTestSupport.newUser();
    }

    @Test
    public void brandsByLetterOpenTheBrandsList() throws Exception {
        // Both the brand names and the "D" letter header must be on screen before the index bar is
        // touched.
        MainActivity main = ProdSupport.productsTab();
        screen(main, "p12_brands");
        assertTrue(shows(main, "奥瑞尔") && shows(main, "科尔文") && shows(main, "D"));
        // the index bar: touching "K" scrolls the list to the K group
        PBrandTypeFragment brands = ProdSupport.fragment(main.getSupportFragmentManager().getFragments(), PBrandTypeFragment.class);
        // The index bar and the letter label below it belong to the brand fragment's view, so they
        // are looked up there and not in the activity.
        View bar = brands.getView().findViewById(R.id.qib_brandIndex);
        String[] index = main.getResources().getStringArray(R.array.brandIndex);
        // The position comes from the same brandIndex array the bar shows. If "K" were missing,
        // indexOf would return -1 and the touch would land above the bar.
        int k = java.util.Arrays.asList(index).indexOf("K");
        // The bar's height is split evenly among the letters, and this aims at the middle of the K
        // slot. For example, with 27 letters, K at index 10 and a 540-pixel bar, y is 540 * 10.5 /
        // 27 = 210.
        float y = bar.getHeight() * (k + 0.5f) / index.length;
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no MOVE or UP, so the check below expects the label to
        // change on the down touch alone.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Lets posted work run before the label is read.
        pump(300);
        assertEquals("K", ((TextView) brands.getView().findViewById(R.id.tv_brandIndex)).getText().toString());

        tap(main, "科尔文");
        // Tapping a brand starts ProductsActivity directly. The intent is taken from the shadow's
        // queue, and the brand it carries is checked by its code.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("COR", ((CBrandVO) intent.getExtras().getParcelable("CBrandVO")).getCODE());
    }

    @Test
    public void hotRecommendationsAndCategoriesOpenTheirLists() throws Exception {
        MainActivity main = ProdSupport.productsTab();
        tap(main, "热门推荐");
        // Waits for the hot list to load before the screen is captured and read.
        pump(1500);
        screen(main, "p12_hot");
        assertTrue(shows(main, "奥瑞尔航海潜水表"));
        tap(main, "女士腕表");
        // AppTestSupport.next returns the activity the tap started, so its content can be read
        // after its own load time.
        Activity list = AppTestSupport.next(main);
        pump(2500);
        assertTrue(shows(list, "德尔玛优雅女士机械表") && !shows(list, "奥瑞尔航海潜水表"));

        // The same check is repeated through the mall's category page, which needs a mechanical
        // category to exclude a quartz watch.
        tap(main, "腕表商城");
        pump(1500);
        screen(main, "p12_category");
        tap(main, "机械表");
        list = AppTestSupport.next(main);
        pump(2500);
        assertTrue(shows(list, "德尔玛商务男士机械表") && !shows(list, "科尔文运动计时石英表"));
    }

    @Test
    public void bestSelectionCountsTheChosenWatchesAndListsThem() throws Exception {
        MainActivity main = ProdSupport.productsTab();
        tap(main, "精选");
        pump(500);
        // The commit label shows how many watches match the current choices, and clicking it opens
        // their list.
        PBestSelectionFragment best = ProdSupport.fragment(main.getSupportFragmentManager().getFragments(), PBestSelectionFragment.class);
        TextView commit = best.getView().findViewById(R.id.tv_bestSelectionNumber);
        commit.performClick();
        pump(300);
        // With nothing chosen, clicking commit must start no activity.
        assertTrue("nothing chosen: no list", shadowOf(main).getNextStartedActivity() == null);
        tap(main, "女表");
        pump(1500);
        // The failure message is the label itself. After the ladies' filter the count must include
        // 2.
        assertTrue(commit.getText().toString(), commit.getText().toString().contains("2"));
        tap(main, "石英");
        pump(1500);
        screen(main, "p12_best");
        // Adding quartz narrows the count to 1, and the list opened next must match that one
        // watch.
        assertTrue(commit.getText().toString(), commit.getText().toString().contains("1"));
        commit.performClick();
        Activity list = AppTestSupport.next(main);
        pump(2500);
        assertTrue(shows(list, "科尔文时尚女士石英表") && !shows(list, "德尔玛优雅女士机械表"));
    }
}
