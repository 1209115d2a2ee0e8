/*
 * Drives the mine tab of the main screen under Robolectric. One test logs in and checks the member
 * card and the coupon and point counters. It then taps each entry and checks the screen it starts.
 * The other test stays logged out and checks that entries go through the login screen first. Both
 * tests get the main activity and the tab's root view from MineSupport, then read texts and click
 * views on that same view. Point figures are read from the server's Member/GetIntergral answer, so
 * the counters can be compared with server data.
 */
package com.example.appshell.mine;

import android.content.Intent;
import android.view.View;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.mine.AccountAssociatedActivity;
import com.example.appshell.activity.mine.AddressManageActivity;
import com.example.appshell.activity.mine.CollectionActivity;
import com.example.appshell.activity.mine.MaintainFormActivity;
import com.example.appshell.activity.mine.MineIntegralActivity;
import com.example.appshell.activity.mine.MyCouponsActivity;
import com.example.appshell.activity.mine.MyOrderActivity;
import com.example.appshell.activity.mine.PersonalInfoActivity;
import com.example.appshell.activity.mine.QueryMaintenanceScheduleActivity;
import com.example.appshell.activity.mine.SettingActivity;
import com.example.appshell.activity.product.ShoppingCartActivity;
import com.example.appshell.dialog.GetPointDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.mine.MineSupport.text;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/** The mine tab of the main screen, its member card and counters, and where each entry leads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabTest {

    /**
     * Runs before each test, so every test starts from the state AppTestSupport.newUser sets up
     * and not from the previous test's login or claimed points.
     */
    @Before
    public void setUp() {
        AppTestSupport.newUser();
    }

    @Test
    public void memberCardCountersAndEveryEntry() throws Exception {
        // The login comes before the tab is built, so the tab shows the member card rather than
        // the login prompt that the logged-out test expects.
        MineSupport.login("13800000001", "123456");
        final MainActivity main = MineSupport.mineTab();
        final View v = MineSupport.mine(main);
        // The card is filled after an answer arrives, so waitUntil polls for the nickname. The vip
        // type and number assertions that follow read the same card without waiting.
        waitUntil("member card", () -> "表友小王".equals(text(v, R.id.tv_nickname)));
        assertEquals("金卡会员", text(v, R.id.tv_vipType));
        assertEquals("会员号：M0001001", text(v, R.id.tv_vipNumber));
        // Only the unit suffix is checked, because the coupon count itself depends on server data.
        waitUntil("coupons", () -> text(v, R.id.tv_myCouponsNum).endsWith("张"));
        // The server's point figures are fetched once here. They are reused below as the expected
        // total and as the base of the claimed sum.
        JsonObject before = MineSupport.data("Member/GetIntergral", "{\"TOKEN\":\"@t\"}");
        waitUntil("points", () -> before.get("Intergral").getAsString().equals(text(v, R.id.tv_minePointTotal)));
        screen(main, "mine_tab");

        // a member with points to collect claims them from the points row; without, it opens the points page
        int pending = before.get("ToReceiveIntergral").getAsInt();
        // The branch follows server data for this user. For example, with a total of 100 and 20
        // pending, the row shows the pending label and clicking it opens GetPointDialog. After
        // confirming, the total must read 120 and the server must report 0 pending.
        if (pending > 0) {
            assertEquals("待领取积分：" + pending, text(v, R.id.tv_minePoint));
            v.findViewById(R.id.rl_minePointTotal).performClick();
            pump(300);
            // The dialog is found by its simple class name used as fragment tag. The pump(300)
            // before this gives the fragment time to attach and create its view.
            View dialog = ((GetPointDialog) main.getSupportFragmentManager().findFragmentByTag(GetPointDialog.class.getSimpleName())).getView();
            assertEquals("领取积分", text(dialog, R.id.tv_commit));
            dialog.findViewById(R.id.tv_commit).performClick();
            // The expected total comes from the earlier before object rather than a fresh fetch,
            // so it is the old total plus pending.
            waitUntil("claimed", () -> String.valueOf(before.get("Intergral").getAsInt() + pending).equals(text(v, R.id.tv_minePointTotal)));
            assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
            // A second fetch confirms the server side also dropped the pending points to zero.
            assertEquals(0, MineSupport.data("Member/GetIntergral", "{\"TOKEN\":\"@t\"}").get("ToReceiveIntergral").getAsInt());
        } else {
            // With nothing pending, the same row is a plain link to MineIntegralActivity.
            assertEquals(MineIntegralActivity.class.getName(),
                    MineSupport.opened(main, v, R.id.rl_minePointTotal));
        }
        // Lets queued main-looper work settle before the entry loop starts tapping.
        pump(1000);

        // ids and opens are parallel arrays: entry i must start opens[i]. ll_headImg and
        // rl_personalInfo both lead to PersonalInfoActivity, and the last three entries all open
        // MyOrderActivity.
        int[] ids = {R.id.iv_setting, R.id.ll_headImg, R.id.tv_queryMaintenanceSchedule, R.id.tv_appointManage,
                R.id.tv_collection, R.id.rl_shoppingCart, R.id.rl_personalInfo, R.id.tv_addressManage,
                R.id.tv_accountAssociated, R.id.rl_myCoupons, R.id.ll_orderAll, R.id.ll_orderBePay, R.id.ll_orderBeReceive};
        Class<?>[] opens = {SettingActivity.class, PersonalInfoActivity.class, QueryMaintenanceScheduleActivity.class,
                MaintainFormActivity.class, CollectionActivity.class, ShoppingCartActivity.class, PersonalInfoActivity.class,
                AddressManageActivity.class, AccountAssociatedActivity.class, MyCouponsActivity.class,
                MyOrderActivity.class, MyOrderActivity.class, MyOrderActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = MineSupport.tap(main, v, ids[i]);
            assertEquals(opens[i].getName(), intent.getComponent().getClassName());
            if (opens[i] == MyOrderActivity.class) {
                // The three order entries sit at indexes 10, 11 and 12, so i - 10 gives the
                // expected extras 0, 1 and 2. Reordering the arrays breaks this offset.
                assertEquals(i - 10, intent.getIntExtra(MyOrderActivity.class.getSimpleName(), -1));
            }
            // Each target is also built and set up with the captured intent, so the test fails if
            // that screen cannot start from it.
            Robolectric.buildActivity(opens[i].asSubclass(android.app.Activity.class), intent).setup();
            pump(300);
        }
    }

    @Test
    public void loggedOutShowsLoginAndEntriesAskForIt() throws Exception {
        // No login here, so the tab shows the login prompt and hides the pending-points label.
        MainActivity main = MineSupport.mineTab();
        View v = MineSupport.mine(main);
        assertEquals("登录/注册", text(v, R.id.tv_nickname));
        assertEquals(View.GONE, v.findViewById(R.id.tv_minePoint).getVisibility());
        // A member-only entry starts LoginActivity instead. The intended target's class name rides
        // along under the extra key LoginActivity.
        Intent intent = MineSupport.tap(main, v, R.id.tv_addressManage);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AddressManageActivity.class.getName(), intent.getStringExtra("LoginActivity"));
        // The points row is gated the same way and opens the login screen.
        assertEquals(LoginActivity.class.getName(), MineSupport.opened(main, v, R.id.rl_minePointTotal));
    }
}
