/*
 * Checks the member points screens against the server's answers. Each test logs in through Pts,
 * reads the balance with Member/GetIntergral, and waits until a screen shows that same number
 * before asserting. Taps go through Pts.tap, which returns the intent the tapped view started, so
 * the next screen is built from that exact intent. Claiming pending points runs through the dialog
 * on the tab whose MineFragment is looked up. A second TakePoints request must then leave the
 * balance unchanged.
 */
package com.example.appshell.point;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.mine.MineIntegralActivity;
import com.example.appshell.activity.mine.MineIntegralDetailsActivity;
import com.example.appshell.activity.point.PointMallActivity;
import com.example.appshell.dialog.GetPointDialog;
import com.example.appshell.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.texts;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Member points, tasks, history; claiming pending points. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberPointsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.newUser();
    }

    @Test
    public void balanceTasksAndEarnedHistory() throws Exception {
        Pts.login("13900000002", "abc123");
        String balance = Pts.call("Member/GetIntergral", "{\"TOKEN\":\"@t\"}").getAsJsonObject("data").get("Intergral").getAsString();
        Activity a = Robolectric.buildActivity(MineIntegralActivity.class).setup().get();
        TextView count = a.findViewById(R.id.tv_mine_integral_integralcount);
        // The balance loads asynchronously, so the test waits for it to match the API value
        // instead of pumping a fixed time.
        waitUntil("balance", () -> balance.equals(count.getText().toString()));
        pump(1500);
        List<String> m = screen(a, "points_member");
        assertTrue(m.toString(), m.contains("每日签到+10积分"));
        assertEquals(PointMallActivity.class.getName(),
                Pts.tap(a, a.findViewById(R.id.ll_mine_integral_to_pointmarket)).getComponent().getClassName());

        // The details link passes the balance in the point extra; the history screen is built from
        // that intent.
        Intent details = Pts.tap(a, a.findViewById(R.id.tv_mine_integral_to_details));
        assertEquals(balance, details.getStringExtra("point"));
        Activity d = Robolectric.buildActivity(MineIntegralDetailsActivity.class, details).setup().get();
        // The history must show an entry of plus the whole balance and an opening line 期初积分.
        waitUntil("earned history", () -> texts(d).contains("+" + balance));
        List<String> t = screen(d, "points_history");
        assertTrue(t.toString(), t.contains("期初积分"));
    }

    @Test
    public void pendingPointsAreClaimedOnce() throws Exception {
        Pts.login("13800000001", "123456");
        com.google.gson.JsonObject before = Pts.call("Member/GetIntergral", "{\"TOKEN\":\"@t\"}").getAsJsonObject("data");
        // Both values are read before any screen opens, so after a claim the screen must show
        // total + pending.
        int pending = before.get("ToReceiveIntergral").getAsInt(), total = before.get("Intergral").getAsInt();
        MainActivity main = Pts.tab(4);
        View v = Pts.fragment(main, MineFragment.class).getView();
        TextView points = v.findViewById(R.id.tv_minePointTotal);
        waitUntil("points", () -> String.valueOf(total).equals(points.getText().toString()));
        // With nothing pending, the dialog branch is skipped and only the checks after it run.
        if (pending > 0) {
            v.findViewById(R.id.rl_minePointTotal).performClick();
            pump(300);
            View dialog = Pts.fragment(main, GetPointDialog.class).getView();
            dialog.findViewById(R.id.tv_commit).performClick();
            waitUntil("claimed", () -> String.valueOf(total + pending).equals(points.getText().toString()));
        }
        // nothing is left to claim: the points row now opens the points page, and the balance stays
        Intent next = Pts.tap(main, v.findViewById(R.id.rl_minePointTotal));
        assertEquals(MineIntegralActivity.class.getName(), next.getComponent().getClassName());
        // A repeated claim must leave the balance at total + pending.
        Pts.call("Point/TakePoints", "{\"TOKEN\":\"@t\",\"CUSTOMER_CODE\":1001}");
        assertEquals(total + pending, Pts.call("Member/GetIntergral", "{\"TOKEN\":\"@t\"}").getAsJsonObject("data").get("Intergral").getAsInt());
    }
}
