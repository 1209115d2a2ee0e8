package com.example.appshell;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.appshell.common.SPManage;
import com.example.appshell.stubserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way it starts on a phone: one local backend for the JVM, the app's
 * {@code appshell.server} setting pointed at it, the main looper pumped while requests come back,
 * and each screen written as a PNG with its visible texts under target/screens/.
 */
public final class AppTestSupport {
    private static LocalServer server;

    private AppTestSupport() {
    }

    public static synchronized LocalServer server() {
        if (server == null) {
            try {
                server = new LocalServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
        }
        System.setProperty("appshell.server", server.getBaseUrl());
        return server;
    }

    /** A new user: the local server, the permissions the app asks for granted, past the guide, logged out. */
    public static void newUser() {
        server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the preferences outlive a test (SPManage keeps the first application): start logged out
        SPManage.getInstance(app).setFirstGuide(false);
        SPManage.getInstance(app).clearUserInfo();
    }

    /** Runs the app's clock forward by the given time, a little real time at each step so answers arrive. */
    public static void pump(long millis) {
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Pumps until the condition holds; fails after ten seconds. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pump(50);
        }
    }

    /** Starts the activity that {@code from} asked for, as the system would. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts of every visible TextView of the window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Calls one gateway method as the app's sendPost relay does; returns object.data, failing on an error code. */
    public static com.google.gson.JsonElement call(String method, String paramJson) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().getBaseUrl() + "/mall/api/callApi/sendPost").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("url=" + method + "&param=" + java.net.URLEncoder.encode(paramJson, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        com.google.gson.JsonObject env = new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("object");
        if (!"1".equals(env.getAsJsonObject("message").get("message_code").getAsString())) {
            throw new AssertionError(method + ": " + env.getAsJsonObject("message"));
        }
        return env.get("data");
    }

    /** The local server's state, for a test to stand in for what the app never drives (stock, deliveries, editors). */
    public static com.google.gson.JsonObject serverState() throws ReflectiveOperationException {
        java.lang.reflect.Field db = LocalServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (com.google.gson.JsonObject) db.get(server());
    }

    /** Puts the phone at {@code lat, lng} with location on, for the app's locator that the next screen makes. */
    public static void locateAt(double lat, double lng) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, here);
        try {
            // the locator is a process-wide singleton: drop the one a previous test's application made
            java.lang.reflect.Field instance = com.example.appshell.ttpapi.map.BaiduMapManage.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible view under {@code root} that shows {@code text}, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Writes target/screens/NAME.png and NAME.txt: what the screen shows. */
    public static List<String> screen(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> texts = texts(activity);
        try (OutputStream txt = new FileOutputStream(new File(dir, name + ".txt"))) {
            txt.write(String.join("\n", texts).getBytes(StandardCharsets.UTF_8));
        }
        return texts;
    }
}
