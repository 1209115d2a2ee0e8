/*
 * Sends JPush broadcasts to the app's receiver and checks which activity each message opens and
 * what extras it carries. Each notification-opened broadcast carries JSON of the form
 * {"type":..,"data":..}. open sends it, pumps the looper and returns the intent the receiver
 * started, or null if it started none. A logged-out user is the default set in setUp, so the
 * coupon case shows first the login route and then, after user info is stored, the direct route.
 * The second test checks that the other JPush actions start nothing and that the push alias
 * follows the stored user.
 */
package com.example.appshell.push;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.NewsActivity;
import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.activity.home.RetailStoreActivity;
import com.example.appshell.activity.home.TableRecommendActivity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.mine.MyCouponsActivity;
import com.example.appshell.activity.point.PointMallActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.activity.repair.StoreDetailActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.CSNewsTypeVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.fragment.MineFragment;
import com.example.appshell.ttpapi.jpush.JpushManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static com.example.appshell.AppTestSupport.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * JPush broadcasts, sent to the receiver the manifest declares, open the screen of each
 * message kind (annotation/JPushType) with the extras that screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Every test starts logged out with an empty queue of started activities, so each intent
        // read belongs to the broadcast just sent.
        SPManage.getInstance(app).clearUserInfo();
        shadowOf(app).clearNextStartedActivities();
    }

    private Intent open(String extras) {
        // The app's package is set as both category and package, so the broadcast reaches only the
        // app's own receiver.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extras));
        pump(100);
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent open(int type, String data) {
        // The data is inserted as raw JSON. For example, type 4 with {"code":"P1001"} becomes
        // {"type":"4","data":{"code":"P1001"}}.
        Intent intent = open("{\"type\":\"" + type + "\",\"data\":" + data + "}");
        // Starting an activity from a receiver needs FLAG_ACTIVITY_NEW_TASK, so any started intent
        // must carry it. A null intent passes for the cases that open nothing.
        assertTrue("type " + type, intent == null || (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachMessageKindOpensItsScreen() throws Exception {
        // 2 (mine), 8 (cart), 9 (products), 13 (points mall) are tabs of the main screen
        int[][] tabs = {{2, 4}, {8, 3}, {9, 1}, {13, 2}};
        for (int[] t : tabs) {
            Intent intent = open(t[0], "\"\"");
            assertOpens(MainActivity.class, intent);
            // A missing extra reads as the default 0, so a tab type without its extra fails here.
            assertEquals(t[1], intent.getIntExtra("MainActivity", 0));
        }
        Intent mine = open(2, "\"\"");
        // Building the main screen from the type 2 intent shows that the extra really selects tab
        // 4 and shows MineFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mine).setup().get();
        pump(1500);
        assertEquals(4, ((TabLayout) main.findViewById(R.id.main_tabLayout)).getSelectedTabPosition());
        assertTrue(visible(main) instanceof MineFragment);

        // 1, the kinds the receiver doesn't name (14, 15) and unreadable extras open the main screen
        for (String extras : new String[]{"{\"type\":\"1\"}", "{\"type\":\"14\",\"data\":\"\"}",
                "{\"type\":\"15\"}", "not json", null}) {
            Intent intent = open(extras);
            assertOpens(MainActivity.class, intent);
            // A 0 here means no tab was chosen, so the main screen opens at its default.
            assertEquals(0, intent.getIntExtra("MainActivity", 0));
        }

        Intent list = open(3, "{\"channel_id\":\"1\",\"keyword\":\"表\"}");
        assertOpens(ProductsActivity.class, list);
        // Channel 1 opens the product list with the keyword carried in a CacheProductParamVO,
        // stored under the HAdvertisementVO class name as its key.
        assertEquals("表", ((CacheProductParamVO) list.getParcelableExtra(HAdvertisementVO.class.getName())).getKeyword());
        // Channel 2 of the same type goes to the points mall instead.
        assertOpens(PointMallActivity.class, open(3, "{\"channel_id\":\"2\"}"));

        Intent detail = open(4, "{\"code\":\"P1001\",\"channelId\":\"1\"}");
        assertOpens(ProductsDetailActivity.class, detail);
        assertEquals("P1001", ((ProductDetailRouteVO) detail.getParcelableExtra("ProductDetailRouteVO")).getCode());

        Intent news = open(5, "{\"title\":\"腕表\",\"cat\":\"3\"}");
        assertOpens(NewsActivity.class, news);
        // A news category push opens the news list with a type extra of 2 and the pushed category.
        assertEquals(2, news.getIntExtra("type", 0));
        assertEquals("3", ((CSNewsTypeVO) news.getParcelableExtra("CSNewsTypeVO")).getCat());

        Intent article = open(6, "{\"id\":\"88\",\"title\":\"新品\"}");
        assertOpens(NewsDetailActivity.class, article);
        assertEquals("88", ((CSNewsItemVO) article.getParcelableExtra("CSNewsItemVO")).getId());

        Intent stores = open(10, "{\"StoreType\":2}");
        assertOpens(RetailStoreActivity.class, stores);
        // The store type from the data is passed on as the list's int extra.
        assertEquals(2, stores.getIntExtra("RetailStoreActivity", 0));
        // With store type 3 nothing is started, which open allows by accepting a null intent.
        assertNull("store types other than 1 and 2 open nothing", open(10, "{\"StoreType\":3}"));

        Intent store = open(11, "{\"StoreType\":1,\"StoreName\":\"西单店\"}");
        assertOpens(StoreDetailActivity.class, store);
        // The store detail gets the pushed store as a WRetailStoreVO, with its store type kept.
        Parcelable storeVO = store.getParcelableExtra("WRetailStoreVO");
        assertEquals(1, ((WRetailStoreVO) storeVO).getStoreType());

        assertOpens(TableRecommendActivity.class, open(12, "\"\""));

        // coupons: logged out the login screen opens and carries the target; logged in they open at once
        Intent login = open(7, "\"\"");
        assertOpens(LoginActivity.class, login);
        // While logged out, the login screen opens and carries the coupon screen's class name as
        // the place to go next.
        assertEquals(MyCouponsActivity.class.getName(), login.getStringExtra("LoginActivity"));
        // Even an empty UserInfoVO counts as logged in, so the same push now opens the coupons
        // directly.
        SPManage.getInstance(app).setUserInfo(new UserInfoVO());
        assertOpens(MyCouponsActivity.class, open(7, "\"\""));
    }

    @Test
    public void registrationMessagesAndConnectionOpenNothingAndTheAliasFollowsTheUser() {
        // Every action below gets the same extras, including a type 4 payload that would open a
        // product if it were a notification-opened broadcast.
        String[] actions = {"cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.intent.MESSAGE_RECEIVED",
                "cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK",
                "cn.jpush.android.intent.CONNECTION"};
        for (String action : actions) {
            app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                    .putExtra("cn.jpush.android.REGISTRATION_ID", "1a2b").putExtra("cn.jpush.android.MESSAGE", "hi")
                    .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"4\"}").putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
            pump(100);
            // None of these actions may start an activity, so only notification-opened broadcasts
            // open screens.
            assertNull(action, shadowOf(app).getNextStartedActivity());
        }
        // Leading and trailing spaces are trimmed from the alias before it is set.
        JpushManage.getInstance(app).setAlias(" 13800000001 ");
        assertEquals("13800000001", JPushInterface.getAlias());
        SPManage.getInstance(app).clearUserInfo();
        // Clearing the stored user also clears the alias, leaving it empty.
        assertEquals("logging out removes the alias", "", JPushInterface.getAlias());
    }

    /**
     * Returns the fragment in the main content container that is added and not hidden, or null if
     * none is. Other tab fragments that are hidden are skipped.
     */
    private static android.support.v4.app.Fragment visible(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.base_mainContent && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
