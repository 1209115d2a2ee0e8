/*
 * Walks the repair service screens end to end under Robolectric, starting from the main screen
 * that setUp builds after placing a new user's phone at a fixed Beijing point. Each step clicks
 * real views, waits for server data to appear, and picks up the activity the click started with
 * next. The booking test depends on strict order: login, five booking steps, then the results
 * passed back through step 4 and step 3, and finally the booking code read again on the member
 * tab. returnTo hands a finished screen's result to the screen that started it, because
 * Robolectric only records started activities and never runs them.
 */
package com.example.appshell.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.RetailStoreActivity;
import com.example.appshell.activity.mine.MaintainFormActivity;
import com.example.appshell.activity.mine.QueryMaintenanceScheduleActivity;
import com.example.appshell.activity.repair.BrandActivity;
import com.example.appshell.activity.repair.RepairActivity;
import com.example.appshell.activity.repair.RepairAppointStep1Activity;
import com.example.appshell.activity.repair.RepairAppointStep2Activity;
import com.example.appshell.activity.repair.RepairAppointStep3Activity;
import com.example.appshell.activity.repair.RepairAppointStep4Activity;
import com.example.appshell.activity.repair.RepairAppointStep5Activity;
import com.example.appshell.dialog.RepairFlowDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.example.appshell.AppTestSupport.next;
import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.texts;
import static com.example.appshell.AppTestSupport.waitUntil;
import static com.example.appshell.repair.RepairSupport.column;
import static com.example.appshell.repair.RepairSupport.tapInDialog;
import static com.example.appshell.repair.RepairSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The repair service home, booking in five steps, my appointments and their progress. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairTest {
    /**
     * Rebuilt before every test; the booking test comes back to it after the flow to reach the
     * appointment and progress entries.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // At these coordinates the nearest repair store is expected to be 北京维修服务中心, which
        // repairHome and step 2 both assert.
        RepairSupport.setUp(39.913, 116.375);
        // RepairSupport.main sets up MainActivity and pumps for 1500 ms so its first loads have
        // run before any click.
        main = RepairSupport.main();
    }

    /**
     * Returns only after both the nearest store name and the hot question show their server
     * values, so callers never read half-filled text.
     */
    private RepairActivity repairHome() throws Exception {
        main.findViewById(R.id.homes_maintenance_appointment).performClick();
        RepairActivity home = (RepairActivity) next(main);
        waitUntil("nearest store", () -> "北京维修服务中心".equals(text(home, R.id.tv_repair_trName)));
        waitUntil("hot question", () -> "腕表日常保养小贴士".equals(text(home, R.id.tv_repairQuestion)));
        return home;
    }

    /** Delivers RESULT_OK of {@code from} to the activity that started it for a result. */
    private static void returnTo(Activity to, Activity from) {
        // Each call consumes one pending for-result request of to, so every returnTo must match
        // one start made by to, in the order the starts happened.
        ShadowActivity.IntentForResult asked = shadowOf(to).getNextStartedActivityForResult();
        // The result code and data are whatever from set before it finished; to gets the request's
        // original intent with them.
        shadowOf(to).receiveResult(asked.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Covers the tip dialog, the flow dialog and the link to the store list, all from one repair
     * home.
     */
    @Test
    public void repairHomeShowsNearestStoreQuestionServicesAndFlow() throws Exception {
        RepairActivity home = repairHome();
        assertEquals("西单北大街50号", text(home, R.id.tv_repair_address));
        screen(home, "repair_home");

        home.findViewById(R.id.ll_cleanMaintenance).performClick();
        pump(200);
        // mAlertView is the tip that the cleaning entry opens.
        assertTrue(home.mAlertView.isShowing());
        home.onBackPressed();
        // With the tip open, the first back press must only dismiss it and leave the activity
        // running.
        assertTrue("back closes the tip first", !home.mAlertView.isShowing() && !home.isFinishing());

        home.findViewById(R.id.tv_knowFlow).performClick();
        pump(300);
        // The flow dialog is a fragment added under the tag "flow"; its Dialog holds the type
        // buttons and the content view.
        android.app.Dialog flow = ((RepairFlowDialog) home.getSupportFragmentManager().findFragmentByTag("flow")).getDialog();
        flow.findViewById(R.id.tv_repairFlowType2).performClick();
        // Tapping the second type replaces the content with the repairFlow_type2 string.
        assertEquals(home.getString(R.string.repairFlow_type2), ((TextView) flow.findViewById(R.id.tv_repairFlowContent)).getText().toString());

        home.findViewById(R.id.tv_scanMore).performClick();
        Activity stores = next(home);
        assertTrue(stores instanceof RetailStoreActivity);
        // The store list opens on tab 1, the tab StoreTest uses for repair centres.
        assertEquals(1, ((TabLayout) stores.findViewById(R.id.tl_rs)).getSelectedTabPosition());
    }

    @Test
    public void bookARepairInFiveStepsThenSeeItInAppointmentsAndProgress() throws Exception {
        RepairActivity home = repairHome();
        home.findViewById(R.id.ll_repairAppoint).performClick();
        // A new user is not logged in, so the appointment entry opens login first.
        Activity login = next(home);
        // The login waits for the SMS code the local server recorded and returns once the login
        // screen is finishing.
        RepairSupport.login(login, "13700001702");
        // Step 1 is expected to be the activity that login started after it succeeded.
        RepairAppointStep1Activity step1 = (RepairAppointStep1Activity) next(login);

        // step 1: in-store repair
        ViewPager pager = step1.findViewById(R.id.vp_step1);
        // Page 0 of the pager is in-store repair.
        pager.getChildAt(0).findViewById(R.id.tv_repairName).performClick();
        RepairAppointStep2Activity step2 = (RepairAppointStep2Activity) next(step1);

        // step 2: the stores, nearest first
        RecyclerView rv = step2.findViewById(R.id.common_rv);
        waitUntil("repair stores", () -> rv.getChildCount() > 0);
        // Rows are ordered nearest first, so row 0 is the centre closest to the setUp position.
        assertEquals("北京维修服务中心", column(rv, R.id.tv_rsName).get(0));
        rv.getChildAt(0).performClick();
        RepairAppointStep3Activity step3 = (RepairAppointStep3Activity) next(step2);
        // The store chosen in step 2 is carried into step 3.
        assertEquals("北京维修服务中心", text(step3, R.id.tv_sName));

        // step 3: contact, watch, date; without a brand the step stays
        ((EditText) step3.findViewById(R.id.et_pName)).setText("张三");
        ((EditText) step3.findViewById(R.id.et_pPhone)).setText("13700001702");
        step3.findViewById(R.id.ll_pSex).performClick();
        pump(200);
        // The sex row opens a dialog; tapping 男 picks it.
        tapInDialog("男");
        step3.findViewById(R.id.ll_wDate).performClick();
        pump(200);
        // Confirming the date dialog right away keeps its preset date.
        tapInDialog("确定");
        step3.findViewById(R.id.tv_submit).performClick();
        pump(300);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("腕表品牌"));
        // peekNextStartedActivity leaves the list of started activities unchanged, so a null here
        // means the submit started nothing.
        assertNull("no step 4 without a brand", shadowOf(step3).peekNextStartedActivity());

        step3.findViewById(R.id.ll_wBrand).performClick();
        // The brand screen is only recorded, so the test builds it below from the recorded intent.
        Intent toBrand = shadowOf(step3).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), toBrand.getComponent().getClassName());
        BrandActivity brand = (BrandActivity) org.robolectric.Robolectric.buildActivity(BrandActivity.class, toBrand).setup().get();
        RecyclerView brands = brand.findViewById(R.id.rv_brandSelect);
        // More than one row is required because row 0 holds the nested hot-brand list tapped
        // below.
        waitUntil("brands", () -> brands.getChildCount() > 1);
        screen(brand, "repair_brand");
        ((RecyclerView) brands.getChildAt(0).findViewById(R.id.rv_hotBrand)).getChildAt(0).performClick();
        // Picking a brand finishes the brand screen at once.
        assertTrue(brand.isFinishing());
        returnTo(step3, brand);
        // The picked brand reaches step 3 only through the delivered result.
        assertEquals("奥瑞尔", text(step3, R.id.tv_wBrand));
        screen(step3, "repair_step3");
        step3.findViewById(R.id.tv_submit).performClick();
        pump(300);
        // With a brand set, the same submit now starts step 4.
        RepairAppointStep4Activity step4 = (RepairAppointStep4Activity) next(step3);

        // step 4: confirm, the booking goes to the server
        assertEquals("张三", text(step4, R.id.et_pName));
        // Step 4 echoes the values entered in step 3.
        assertEquals("奥瑞尔", text(step4, R.id.et_wBrand));
        screen(step4, "repair_step4");
        step4.findViewById(R.id.tv_submit).performClick();
        // The booking is posted to the server; step 5 is started only once it answers, and peek
        // leaves the start for next.
        waitUntil("booked", () -> shadowOf(step4).peekNextStartedActivity() != null);
        RepairAppointStep5Activity step5 = (RepairAppointStep5Activity) next(step4);
        String code = text(step5, R.id.tv_step5OrderNumber);
        // The booking code begins with RS and is kept so the lists below can be matched against
        // it.
        assertTrue(code, code.startsWith("RS"));
        screen(step5, "repair_step5");

        // finishing step 5 closes the whole flow
        step5.finish();
        returnTo(step4, step5);
        assertTrue(step4.isFinishing());
        returnTo(step3, step4);
        assertTrue(step3.isFinishing());

        // my appointments and the progress of the booking: it is there once
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        // Tab 4 holds the appointment and progress entries; the pump gives it time to load.
        tabs.getTabAt(4).select();
        pump(1500);
        main.findViewById(R.id.tv_appointManage).performClick();
        MaintainFormActivity forms = (MaintainFormActivity) next(main);
        RecyclerView formRv = forms.findViewById(R.id.common_Rv);
        waitUntil("appointments", () -> formRv.getChildCount() > 0);
        pump(300);
        // A list equal to a single row proves the booking appears exactly once.
        assertEquals(Arrays.asList("预约单号：" + code), column(formRv, R.id.tv_maintainFormCode));
        screen(forms, "repair_appointments");

        main.findViewById(R.id.tv_queryMaintenanceSchedule).performClick();
        QueryMaintenanceScheduleActivity progress = (QueryMaintenanceScheduleActivity) next(main);
        RecyclerView progressRv = progress.findViewById(R.id.common_Rv);
        // The progress list must hold exactly one row.
        waitUntil("progress", () -> progressRv.getChildCount() == 1);
        // That row shows the booking code, the pending status 待受理 and the brand picked in step 3.
        assertTrue(texts(progress).containsAll(Arrays.asList("预约单号：" + code, "待受理", "腕表品牌：奥瑞尔")));
        screen(progress, "repair_progress");
    }
}
