/*
 * Checks the store screens against the server's stores and the phone's position: each test calls
 * RepairSupport.setUp with its own coordinates before openStores, because the expected order and
 * distances depend on that position. openStores goes from the main screen to the store list and
 * waits for the retail tab. list finds a tab's RecyclerView by the fragment's class, and column
 * reads one text per row from it. The detail test chains a call, the map, the comments, a
 * favourite that requires login, and sharing. The pickup test builds its screen directly and reads
 * back the parcelable it returns.
 */
package com.example.appshell.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.RetailStoreActivity;
import com.example.appshell.activity.mine.RetailStoreChoiceActivity;
import com.example.appshell.activity.repair.MapActivity;
import com.example.appshell.activity.repair.StoreCommentActivity;
import com.example.appshell.activity.repair.StoreDetailActivity;
import com.example.appshell.dialog.ShareDialog;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.fragment.home.RepairStoreFragment;
import com.example.appshell.fragment.home.RetailStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.example.appshell.AppTestSupport.next;
import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.waitUntil;
import static com.example.appshell.repair.RepairSupport.column;
import static com.example.appshell.repair.RepairSupport.tapInDialog;
import static com.example.appshell.repair.RepairSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stores near me by area, a store's detail, its comments, a pickup store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTest {

    /**
     * Matches the exact class, so a subclass of tab is not accepted; if no such fragment is
     * attached, the test fails with the tab's name instead of a null pointer.
     */
    private static RecyclerView list(RetailStoreActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) {
                return f.getView().findViewById(R.id.common_Rv);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /**
     * Callers must run RepairSupport.setUp first, because it creates the user and the location
     * that the list is sorted by.
     */
    private static RetailStoreActivity openStores() throws Exception {
        MainActivity main = RepairSupport.main();
        main.findViewById(R.id.ll_home_retailStore).performClick();
        RetailStoreActivity stores = (RetailStoreActivity) next(main);
        RecyclerView retail = list(stores, RetailStoreFragment.class);
        // The extra pump after the first row appears lets the remaining rows bind, since column
        // reads only children that are attached.
        waitUntil("retail stores", () -> retail.getChildCount() > 0);
        pump(300);
        return stores;
    }

    /**
     * From the setUp point the two Beijing stores come before the Shanghai one, and the nearest is
     * 3.1 km away.
     */
    @Test
    public void storesNearMeByArea() throws Exception {
        RepairSupport.setUp(39.913, 116.375);
        RetailStoreActivity stores = openStores();
        RecyclerView retail = list(stores, RetailStoreFragment.class);
        assertEquals(Arrays.asList("北京王府井店", "北京国贸店", "上海南京路店"), column(retail, R.id.tv_rsName));
        assertEquals("距离您3.1km", column(retail, R.id.tv_rsDistance).get(0));
        screen(stores, "store_list");

        ((TabLayout) stores.findViewById(R.id.tl_rs)).getTabAt(1).select();
        // The repair tab's list exists only after tab 1 is selected, so it is looked up after the
        // select.
        RecyclerView repair = list(stores, RepairStoreFragment.class);
        waitUntil("repair centres", () -> repair.getChildCount() == 2);
        assertEquals(Arrays.asList("北京维修服务中心", "上海维修服务中心"), column(repair, R.id.tv_rsName));

        // the area picker: province 上海 (a 市, so the whole province)
        stores.findViewById(R.id.rl_rs).performClick();
        pump(200);
        // The wheel is the view in the picker dialog whose tag equals Boolean.FALSE; value 1
        // chooses 上海.
        NumberPicker wheel = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(false);
        wheel.setValue(1);
        tapInDialog("确定");
        // A new area reloads both tabs, so the test waits until each list shows a single store.
        waitUntil("shanghai stores", () -> retail.getChildCount() == 1 && repair.getChildCount() == 1);
        assertEquals("上海", text(stores, R.id.tv_rsCityName));
        assertEquals(Arrays.asList("上海南京路店"), column(retail, R.id.tv_rsName));
        assertEquals(Arrays.asList("上海维修服务中心"), column(repair, R.id.tv_rsName));
    }

    /**
     * From a Shanghai position the order reverses, and 国贸 moves ahead of 王府井, which shows that the
     * order comes from distance and not from a fixed list.
     */
    @Test
    public void storesSortByDistanceFromTheLocationGiven() throws Exception {
        RepairSupport.setUp(31.23, 121.46);
        RetailStoreActivity stores = openStores();
        assertEquals(Arrays.asList("上海南京路店", "北京国贸店", "北京王府井店"),
                column(list(stores, RetailStoreFragment.class), R.id.tv_rsName));
    }

    @Test
    public void storeDetailCallMapCommentsFavouriteShare() throws Exception {
        RepairSupport.setUp(39.913, 116.375);
        RetailStoreActivity stores = openStores();
        list(stores, RetailStoreFragment.class).getChildAt(0).performClick();
        StoreDetailActivity detail = (StoreDetailActivity) next(stores);
        // The detail and its comments load separately, so both are awaited before the fields are
        // read.
        waitUntil("detail", () -> "王府井大街100号".equals(text(detail, R.id.tv_sdAddress)));
        waitUntil("comments", () -> ((RecyclerView) detail.findViewById(R.id.common_rv)).getChildCount() == 2);
        assertEquals("北京王府井店", text(detail, R.id.tv_sdName));
        assertEquals("010-66660001", text(detail, R.id.tv_sdPhone));
        assertEquals("10:00-22:00", text(detail, R.id.tv_sdTime));
        assertTrue(text(detail, R.id.tv_sdDistance).startsWith("距离您"));
        screen(detail, "store_detail");

        detail.findViewById(R.id.ll_sdPhone).performClick();
        pump(300);
        // The phone row opens a dialog that lists the number; tapping it starts an ACTION_CALL
        // intent with a tel: URI.
        tapInDialog("010-66660001");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-66660001", call.getDataString());

        detail.findViewById(R.id.ll_sdAddress).performClick();
        Activity map = next(detail);
        assertTrue(map instanceof MapActivity);
        // The value screen returns for the map must contain the store's name.
        assertTrue(screen(map, "store_map").contains("北京王府井店"));

        detail.findViewById(R.id.tv_sdAll).performClick();
        Activity comments = next(detail);
        assertTrue(comments instanceof StoreCommentActivity);
        RecyclerView rv = comments.findViewById(R.id.common_Rv);
        waitUntil("all comments", () -> rv.getChildCount() == 2);
        // The full comment screen shows the same two comments as the detail.
        assertTrue(screen(comments, "store_comments").contains("选到了心仪的表。"));

        // favourite: a new user is sent to log in, then the store is saved
        ImageView heart = detail.findViewById(R.id.iv_sdCollection);
        heart.performClick();
        pump(300);
        // A new user who taps the heart is sent to login; after login the favourite is saved
        // without a second tap.
        RepairSupport.login(next(detail), "13700001701");
        waitUntil("favourite saved", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap removes the favourite; the extra pump lets the first toast settle before
        // the new text is awaited.
        heart.performClick();
        pump(1000);
        waitUntil("favourite removed", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.iv_sdShare).performClick();
        pump(500);
        boolean shared = false;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // |= keeps the flag true once any attached fragment is a ShareDialog.
            shared |= f instanceof ShareDialog;
        }
        assertTrue("share dialog shown", shared);
    }

    @Test
    public void pickupStoreChoiceListsOnlyStoresTakingAppointments() throws Exception {
        // The screen is built directly, as the comment below says, after setUp has placed the
        // phone.
        RepairSupport.setUp(39.913, 116.375);
        // as ConfirmOrderActivity opens it for a result
        Activity choice = Robolectric.buildActivity(RetailStoreChoiceActivity.class).setup().get();
        RecyclerView rv = choice.findViewById(R.id.common_Rv);
        waitUntil("pickup stores", () -> rv.getChildCount() > 0);
        pump(300);
        // Only the two Beijing stores are listed; the Shanghai store does not take appointments.
        assertEquals(Arrays.asList("北京王府井店", "北京国贸店"), column(rv, R.id.tv_rsName));
        rv.getChildAt(1).performClick();
        // Tapping a row ends the choice at once.
        assertTrue(choice.isFinishing());
        // The chosen store comes back as a WRetailStoreVO, keyed by its simple class name; row 1
        // is S002.
        WRetailStoreVO picked = shadowOf(choice).getResultIntent().getParcelableExtra(WRetailStoreVO.class.getSimpleName());
        assertEquals("S002", picked.getStoreCode());
    }
}
