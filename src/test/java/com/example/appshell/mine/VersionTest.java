/*
 * Exercises the app-update flow against a server that offers version 1, faking the installed
 * version code through Robolectric's package manager. One test installs 0 and gets
 * VersionUpdateDialog from the version screen. It starts UpdateService with the download URL, then
 * plays the download manager's part to reach the installer intent. The other test installs 1 and
 * expects only a toast. It then drops back to 0 and expects the main screen's start check to offer
 * the dialog. The helpers installed and dialog set that version and find the dialog among an
 * activity's fragments.
 */
package com.example.appshell.mine;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.mine.VersionUpdateActivity;
import com.example.appshell.dialog.VersionUpdateDialog;
import com.example.appshell.service.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import java.net.HttpURLConnection;
import java.net.URL;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.mine.MineSupport.text;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The version screen and the check at start; the server offers version "1". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VersionTest {

    @Before
    public void setUp() {
        // Each test starts from the user state AppTestSupport.newUser prepares.
        AppTestSupport.newUser();
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // Installed version 0 is below the offered 1, so the check offers an update.
        installed(0);
        VersionUpdateActivity version = Robolectric.buildActivity(VersionUpdateActivity.class).setup().get();
        version.findViewById(R.id.tv_versionDownload).performClick();
        // Both the fragment and its view are awaited, because a dialog fragment is added before
        // its view exists.
        waitUntil("update offered", () -> dialog(version) != null && dialog(version).getView() != null);
        View d = dialog(version).getView();
        assertEquals("当前已是最新版本", text(d, R.id.tv_versionUpdateContent));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_versionUpdateCancel).getVisibility());
        screen(version, "version_offer");

        d.findViewById(R.id.tv_versionUpdateSubmit).performClick();
        pump(200);
        // The submit button starts UpdateService rather than an activity. Its url extra must point
        // at the test server's APK path.
        Intent start = shadowOf(version).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        String url = start.getStringExtra("url");
        assertEquals(AppTestSupport.server().getBaseUrl() + "/download/app.apk", url);
        // Fetching that URL directly shows the server serves it with the APK MIME type.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("application/vnd.android.package-archive", c.getContentType());

        // the service hands the file to the system's download manager; when that reports it
        // complete, the installer opens and the screen hears that the download ended
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        ShadowDownloadManager sdm = Shadow.extract(service.getSystemService(Context.DOWNLOAD_SERVICE));
        // The service must have enqueued exactly one download.
        assertEquals(1, sdm.getRequestCount());
        // The shadow assigns the download id, so ids are scanned upward from 0 to the first one
        // holding a request. With a single request this stops at its id.
        long id = 0;
        while (sdm.getRequest(id) == null) id++;
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(sdm.getRequest(id));
        assertEquals(url, request.getUri().toString());
        // The request is marked successful, then DOWNLOAD_COMPLETE is broadcast with its id,
        // playing the system's part when a download ends.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        pump(200);
        // The install view intent is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void equalVersionIsNotOfferedAndTheStartChecksToo() throws Exception {
        // With equal versions, the check answers with a toast and adds no dialog.
        installed(1);
        VersionUpdateActivity version = Robolectric.buildActivity(VersionUpdateActivity.class).setup().get();
        version.findViewById(R.id.tv_versionDownload).performClick();
        waitUntil("answer", () -> "当前已是最新版本~".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(version));

        // The version is lowered again before MainActivity is built, so its start check sees an
        // older install and offers the update.
        installed(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("offered at start", () -> dialog(main) != null);
    }

    /**
     * Writes versionCode into the package info Robolectric keeps for this app. Call it before
     * building the activity whose check should see that version.
     */
    private static void installed(int versionCode) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    /**
     * Returns the first VersionUpdateDialog among the activity's fragments, or null when none has
     * been added. Matching on type needs no tag.
     */
    private static VersionUpdateDialog dialog(FragmentActivity activity) {
        return (VersionUpdateDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VersionUpdateDialog).findFirst().orElse(null);
    }
}
