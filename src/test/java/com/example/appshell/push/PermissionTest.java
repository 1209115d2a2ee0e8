/*
 * Checks how the store page opened from a store push handles the location permission and the
 * device's location service. It covers a grant, a plain refusal, a refusal for good that shows a
 * settings prompt, and a service that is off, answered by opening the settings or by cancelling.
 * setUp denies both location permissions, gives the location manager a last known network position
 * and clears the map manager's static instance. Each case then runs in the same order: set the
 * provider state with locationService, open the page with store, and answer its permission request
 * with answer. assertLoaded shows the outcome, since the distance view is visible only when a
 * position went with the store request.
 */
package com.example.appshell.push;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.repair.StoreDetailActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.dialog.LocationServiceDialog;
import com.example.appshell.dialog.PermissionDialog;
import com.example.appshell.ttpapi.map.BaiduMapManage;

import com.zhuge.analysis.stat.ZhugeSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static com.example.appshell.AppTestSupport.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The runtime permission prompt (RxPermissions, PermissionDialog) and the location-service
 * prompt (LocationServiceDialog), on the store page a store push opens: it asks for location first.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * Coarse and fine location are denied together in setUp, and again mid-test to undo an earlier
     * grant.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private Application app;
    private LocationManager lm;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        SPManage.getInstance(app).setFirstGuide(false);
        // Starting denied makes the store page request the permission and not read the position at
        // once.
        shadowOf(app).denyPermissions(LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // This is the position the page can read once the permission and an enabled provider allow
        // it.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.91);
        here.setLongitude(116.37);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // The static instance field is cleared by reflection, so the next use builds a new
        // instance against this test's shadows and does not reuse one made in an earlier test.
        Field instance = BaiduMapManage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void locationService(boolean on) {
        // GPS stays off in every case, so the service counts as on or off only through the network
        // provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** The store page a store push opens; a store with a distance asks for location first. */
    private StoreDetailActivity store() {
        // Simulates opening a store notification (type 11) that carries a distance, which makes
        // the page ask for location. The package limits delivery to the app's own receiver.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"11\",\"data\":{\"StoreId\":1,\"StoreType\":1,\"Distance\":3525}}"));
        pump(100);
        // The receiver's started intent is used to build the page, so the page gets exactly the
        // extras the push gave it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        StoreDetailActivity a = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        pump(300);
        return a;
    }

    /** Answers every pending permission request as the user would: grant, or deny (rationale false = "don't ask again"). */
    private int answer(Activity a, boolean granted, boolean rationale) {
        // Counts only the requests that carry permission names, so the caller can check that the
        // page asked exactly once.
        int asked = 0;
        ShadowActivity.IntentForResult request;
        // Each loop takes one request off the shadow's queue, so requests without permission names
        // are dropped by the continue.
        while ((request = shadowOf(a).getNextStartedActivityForResult()) != null) {
            String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (names == null) continue;
            asked++;
            int[] results = new int[names.length];
            // Every permission in a request gets the same answer, because the tests grant or
            // refuse location as a whole.
            Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            // The grant is also recorded on the application, so later permission checks agree with
            // the result just delivered.
            if (granted) shadowOf(app).grantPermissions(names);
            // The rationale flag is set for each name. After a denial, false reads as "don't ask
            // again" and true reads as a plain refusal that may be asked again.
            for (String name : names) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(name, rationale);
            shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        }
        // Gives the page time to act on the results, such as loading the store or showing a
        // prompt, before the caller checks.
        pump(1500);
        return asked;
    }

    /**
     * Searches depth first through each added fragment's child managers and returns the first
     * added instance of the type. It returns null when there is none, so assertNull means the
     * dialog was never shown or has been dismissed.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            // Fragments that are not added are skipped with their children, so dismissed dialogs
            // still in the list are not found.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The store's details arrived; located tells whether the phone's position went with the request. */
    private static void assertLoaded(Activity a, boolean located) {
        // The address must always arrive, whether or not the page was located, so this proves the
        // store details loaded.
        assertEquals("王府井大街100号", text(a, R.id.tv_sdAddress));
        // The distance view is visible exactly when located is true.
        assertEquals(located, a.findViewById(R.id.tv_sdDistance).getVisibility() == View.VISIBLE);
    }

    @Test
    public void grantedLocatesAndARefusalLoadsWithoutPrompt() {
        locationService(true);
        StoreDetailActivity granted = store();
        // One answered request shows the page asks for both location permissions in a single
        // request.
        assertEquals("the store asks for location", 1, answer(granted, true, false));
        assertNull(find(granted.getSupportFragmentManager(), PermissionDialog.class));
        assertLoaded(granted, true);
        List<String> events = ZhugeSDK.getInstance().getEvents();
        // lastIndexOf picks the newest store-detail event, and the same index reads that event's
        // properties, which must name the store.
        int detail = events.lastIndexOf("零售门店详情");
        assertTrue("the page view reaches analytics: " + events, detail >= 0);
        assertEquals("北京王府井店", ZhugeSDK.getInstance().getProperties(detail).get("门店名称"));

        // Undoes the grant that answer recorded, so the second page starts denied again.
        shadowOf(app).denyPermissions(LOCATION);
        StoreDetailActivity refused = store();
        // Rationale true makes this a plain refusal: the page loads without a position and shows
        // no prompt.
        answer(refused, false, true);
        assertNull("a plain refusal shows no prompt", find(refused.getSupportFragmentManager(), PermissionDialog.class));
        assertLoaded(refused, false);
    }

    @Test
    public void refusedForGoodShowsThePromptThatOpensTheAppSettings() {
        locationService(true);
        StoreDetailActivity a = store();
        // Denied with rationale false reads as refused for good, which must bring up the
        // permission prompt.
        answer(a, false, false);
        assertLoaded(a, false);
        PermissionDialog prompt = find(a.getSupportFragmentManager(), PermissionDialog.class);
        assertNotNull("refused for good shows the permission prompt", prompt);
        String message = ((TextView) prompt.getDialog().findViewById(R.id.tv_permissionMessage)).getText().toString();
        assertTrue(message, message.contains(a.getString(R.string.permission_location)));
        // Earlier started activities are cleared, so the next one read is the intent the prompt's
        // submit button starts.
        shadowOf(app).clearNextStartedActivities();
        prompt.getDialog().findViewById(R.id.tv_permissionSubmit).performClick();
        pump(300);
        Intent settings = shadowOf(app).getNextStartedActivity();
        // The prompt opens this app's own details page in the system settings, named by a package:
        // URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertNull(find(a.getSupportFragmentManager(), PermissionDialog.class));
    }

    @Test
    public void locationServiceOffShowsItsPromptAndEachAnswerTakesItsPath() {
        // "open": the system location settings come back with the service on, and the store is located
        locationService(false);
        // The permission is granted, but with the service off the page must show the
        // location-service prompt instead of locating.
        StoreDetailActivity a = store();
        answer(a, true, false);
        LocationServiceDialog prompt = find(a.getSupportFragmentManager(), LocationServiceDialog.class);
        assertNotNull("service off shows the location-service prompt", prompt);
        prompt.getDialog().findViewById(R.id.tv_permissionSubmit).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // The service is turned on before the result comes back. The result delivered is
        // RESULT_CANCELED, and the check below expects the page to be located anyway.
        locationService(true);
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        pump(1500);
        assertNull(find(a.getSupportFragmentManager(), LocationServiceDialog.class));
        assertLoaded(a, true);

        // "cancel": the prompt closes and the store loads without a position
        locationService(false);
        StoreDetailActivity b = store();
        answer(b, true, false);
        find(b.getSupportFragmentManager(), LocationServiceDialog.class).getDialog()
                .findViewById(R.id.tv_permissionCancel).performClick();
        pump(1500);
        assertNull(find(b.getSupportFragmentManager(), LocationServiceDialog.class));
        assertLoaded(b, false);
    }
}
