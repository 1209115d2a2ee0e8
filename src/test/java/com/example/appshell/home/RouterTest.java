/*
 * Checks the routing in ProductDataManage and AWebViewToJsRoute, run from inside HWebViewActivity.
 * page builds that activity with an optional HAdvertisementVO extra, and expect routes one ad and
 * compares the next started intent with the screen it should open, or with none. Ad routes are
 * chosen by jump type and channel, menu routes by app type and its JSON data, and the splash route
 * can start more than one screen. The web page itself is checked through the Robolectric shadow of
 * the platform WebView inside the wrapper.
 */
package com.example.appshell.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.AdvertisingPageActivity;
import com.example.appshell.activity.home.HWebViewActivity;
import com.example.appshell.activity.home.HotNewsActivity;
import com.example.appshell.activity.home.NewsActivity;
import com.example.appshell.activity.home.NewsDetailActivity;
import com.example.appshell.activity.home.RetailStoreActivity;
import com.example.appshell.activity.home.TableRecommendActivity;
import com.example.appshell.activity.home.VideoActivity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.mine.MyCouponsActivity;
import com.example.appshell.activity.point.PointMallActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.activity.repair.StoreDetailActivity;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.entity.CSNewsTypeVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.js.AWebViewToJsRoute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.home.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The router (ads, menus, splash, page script) and the in-app web page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouterTest {

    @Before
    public void setUp() {
        AppTestSupport.newUser();
    }

    /**
     * With no ad, the activity gets no extras and serves only as a host that can start other
     * screens.
     */
    private static HWebViewActivity page(HAdvertisementVO ad) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HWebViewActivity.class);
        if (ad != null) {
            Bundle bundle = new Bundle();
            // The ad goes in under the class's simple name, which is the key HWebViewActivity
            // reads it by.
            bundle.putParcelable(HAdvertisementVO.class.getSimpleName(), ad);
            intent.putExtras(bundle);
        }
        return Robolectric.buildActivity(HWebViewActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(Activity a) {
        // The layout's wv view is the com.tencent.smtt wrapper, and its getView() gives the
        // platform WebView that Robolectric can shadow.
        return shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.wv)).getView());
    }

    private static void expect(BaseActivity host, HAdvertisementVO ad, Class<? extends Activity> target) {
        ProductDataManage.handlerAdvertisementRoute(host, ad);
        // getNextStartedActivity removes the intent it returns, so each expect sees only what its
        // own route started; null means the route started nothing.
        Intent intent = shadowOf(host).getNextStartedActivity();
        String what = "jumpType " + ad.getJumpType() + " app_type " + ad.getApp_type();
        if (target == null) {
            assertNull(what, intent);
        } else {
            // On failure, the message names the row's jump type and app type.
            assertEquals(what, target.getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void anH5AdLoadsItsPageAndThePageScriptCanRoute() throws Exception {
        HWebViewActivity web = page(new HAdvertisementVO().setJumpType("1").setTitle("到店有礼").setLinkurl("https://m.shop.example/act1"));
        // Jump type 1 loads the ad's link as the page URL.
        assertEquals("https://m.shop.example/act1", web(web).getLastLoadedUrl());
        assertTrue(screen(web, "h5").contains("到店有礼"));

        // The page script reaches the app through the object registered under
        // APP_TO_JS_OBJECT_NAME, and the test calls it here as a script would.
        AWebViewToJsRoute app = (AWebViewToJsRoute) web(web).getJavascriptInterface(AWebViewToJsRoute.APP_TO_JS_OBJECT_NAME);
        app.handlerJsRoute("{\"type\":\"14\"}");
        opened(web, HotNewsActivity.class);
        // The data field is itself a JSON string, escaped inside the outer JSON, and it carries
        // the category's cat and title.
        app.handlerJsRoute("{\"type\":\"5\",\"data\":\"{\\\"cat\\\":\\\"22\\\",\\\"title\\\":\\\"腕表知识\\\"}\"}");
        assertEquals("22", opened(web, NewsActivity.class).<CSNewsTypeVO>getParcelableExtra("CSNewsTypeVO").getCat());
        // Input that is not JSON starts no screen.
        app.handlerJsRoute("not json");
        assertNull(shadowOf(web).getNextStartedActivity());

        HWebViewActivity story = page(new HAdvertisementVO().setJumpType("4").setTitle("品牌故事").setContent("<p>百年制表</p>"));
        // Jump type 4 loads the ad's HTML content instead of a URL.
        assertTrue(web(story).getLastLoadDataWithBaseURL().data.contains("<p>百年制表</p>"));
    }

    @Test
    public void eachJumpTypeOpensItsScreen() {
        HWebViewActivity host = page(null);
        // Each row holds a jump type, a channel and the expected screen. Type 3 depends on the
        // channel: channel 1 opens the product list and channel 2 the point mall, while type 0 and
        // a null type open nothing.
        Object[][] rows = {{"1", "", HWebViewActivity.class}, {"4", "", HWebViewActivity.class},
                {"2", "", ProductsDetailActivity.class}, {"3", "1", ProductsActivity.class}, {"3", "2", PointMallActivity.class},
                {"8", "2", PointMallActivity.class}, {"5", "", NewsDetailActivity.class},
                {"7", "", VideoActivity.class}, {"0", "", null}, {null, "", null}};
        for (Object[] row : rows) {
            expect(host, new HAdvertisementVO().setJumpType((String) row[0]).setChannel_id((String) row[1]).setObjectId("AUR-1001"),
                    (Class<? extends Activity>) row[2]);
        }
        ProductDataManage.handlerAdvertisementRoute(host, new HAdvertisementVO().setJumpType("2").setObjectId("DEL-1001"));
        ProductDetailRouteVO route = shadowOf(host).getNextStartedActivity().getParcelableExtra("ProductDetailRouteVO");
        assertEquals("DEL-1001", route.getCode());
        // An ad without a channel still routes to the detail, with channel "1".
        assertEquals("1", route.getChannelId());
    }

    @Test
    public void eachMenuTypeOpensItsScreen() {
        HWebViewActivity host = page(null);
        // Each row holds an app type, its JSON app data and the expected screen; type 10 opens the
        // store list for StoreType 2 but nothing for 5, and type 15 opens the ad page only when it
        // has data.
        Object[][] rows = {{"3", "{\"channel_id\":\"2\"}", PointMallActivity.class},
                {"4", "{\"code\":\"AUR-1001\"}", ProductsDetailActivity.class}, {"5", "{\"cat\":\"22\"}", NewsActivity.class},
                {"6", "{\"id\":\"3\"}", NewsDetailActivity.class}, {"7", null, LoginActivity.class},
                {"10", "{\"StoreType\":2}", RetailStoreActivity.class}, {"10", "{\"StoreType\":5}", null},
                {"11", "{\"StoreId\":1}", StoreDetailActivity.class}, {"12", null, TableRecommendActivity.class},
                {"14", null, HotNewsActivity.class}, {"15", "{\"id\":\"1\"}", AdvertisingPageActivity.class}, {"15", null, null},
                {"1", null, MainActivity.class}};
        for (Object[] row : rows) {
            // Jump type 9 hands the choice to the menu route, which goes by app type.
            expect(host, new HAdvertisementVO().setJumpType("9").setApp_type((String) row[0]).setApp_data((String) row[1]).setTitle("专题"),
                    (Class<? extends Activity>) row[2]);
        }
        // the coupon list waits for a login, then opens
        ProductDataManage.handlerMenuRoute(host, new HAdvertisementVO().setApp_type("7"));
        // Without a login, the coupon route starts a screen that carries MyCouponsActivity's class
        // name under the LoginActivity key.
        assertEquals(MyCouponsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getStringExtra("LoginActivity"));
    }

    @Test
    public void theSplashAdOpensOverTheMainScreen() {
        HWebViewActivity host = page(null);
        ProductDataManage.handlerSplashAdvertisementRoute(host, new HAdvertisementVO().setJumpType("5").setNews_id("2"));
        // two screens at once, the article over a new main screen (the last one started comes first)
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Jump type 9 with app type 8 starts just one screen, the main one, with its int extra
        // MainActivity set to 3, and nothing else follows it.
        ProductDataManage.handlerSplashAdvertisementRoute(host, new HAdvertisementVO().setJumpType("9").setApp_type("8"));
        Intent tab = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(3, tab.getIntExtra("MainActivity", 0));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
