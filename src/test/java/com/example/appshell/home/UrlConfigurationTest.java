/*
 * Opens the page screen under Robolectric, either from the home screen or directly with a page
 * type, and checks what its web view was asked to load. page passes the type as the intent's flags
 * along with an optional title, then waits until the web view has received either a URL or HTML
 * data. web reaches Robolectric's ShadowWebView through the inner android WebView of the
 * com.tencent.smtt web view.
 */
package com.example.appshell.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.UrlConfigurationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.texts;
import static com.example.appshell.AppTestSupport.waitUntil;
import static com.example.appshell.home.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The configured web pages, each the server's entry for its page type. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UrlConfigurationTest {

    @Before
    public void setUp() {
        AppTestSupport.newUser();
    }

    private static ShadowWebView web(UrlConfigurationActivity a) {
        return shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.wv)).getView());
    }

    private static UrlConfigurationActivity page(int type, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlConfigurationActivity.class)
                .putExtra(UrlConfigurationActivity.KEY_CAR_ADV_TITLE, title);
        // The page type travels in the intent flags, not in an extra; eachPageTypeShowsItsOwnEntry
        // passes 0, 4, 5 and 12.
        intent.setFlags(type);
        final UrlConfigurationActivity a = Robolectric.buildActivity(UrlConfigurationActivity.class, intent).setup().get();
        // Either load call ends the wait, since some types load a URL and type 5 loads HTML data.
        waitUntil("page " + type, () -> web(a).getLastLoadedUrl() != null || web(a).getLastLoadDataWithBaseURL() != null);
        return a;
    }

    @Test
    public void customerServiceFromHomeLoadsItsPageAndCallsTheHotline() throws Exception {
        MainActivity main = Ui.home();
        Ui.tap(main, R.id.iv_home_online);
        Intent intent = opened(main, UrlConfigurationActivity.class);
        final UrlConfigurationActivity service = Ui.open(intent, UrlConfigurationActivity.class);
        waitUntil("service page", () -> "https://m.shop.example/service".equals(web(service).getLastLoadedUrl()));
        assertTrue(screen(service, "customer_service").containsAll(java.util.Arrays.asList("客服", "400电话客服")));

        // The SIM is set ready before the hotline tap; the dialog then offers 400-000-0000, and
        // tapping that number must start ACTION_CALL.
        TelephonyManager tm = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        Ui.tap(service, "400电话客服");
        Dialog sheet = ShadowDialog.getLatestDialog();
        Ui.tap(sheet.getWindow().getDecorView(), "400-000-0000");
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed URI keeps only the digits: 400-000-0000 becomes tel:4000000000.
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void eachPageTypeShowsItsOwnEntry() throws Exception {
        assertEquals("https://m.shop.example/help/about", web(page(0, null)).getLastLoadedUrl());
        assertEquals("https://m.shop.example/repair/service", web(page(4, null)).getLastLoadedUrl());
        UrlConfigurationActivity invoice = page(5, null);
        // Type 5 loads HTML data rather than a URL, so its content is checked instead of an
        // address, with 发票须知 shown as the title.
        assertTrue(web(invoice).getLastLoadDataWithBaseURL().data.contains("订单完成后可开具电子发票"));
        assertTrue(texts(invoice).contains("发票须知"));
        // The title passed in the intent appears on screen as given, next to the URL loaded for
        // type 12.
        UrlConfigurationActivity cart = page(12, "在线购买说明");
        assertEquals("https://m.shop.example/help/cart1", web(cart).getLastLoadedUrl());
        assertTrue(texts(cart).contains("在线购买说明"));
    }
}
