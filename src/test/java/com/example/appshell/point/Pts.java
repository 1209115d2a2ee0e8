/*
 * Helpers for the points tests, built around a gateway relay on the test server. call posts a
 * gateway method name and its JSON parameter to that relay and returns the envelope's message and
 * data. Each "@t" in a parameter is first replaced with the token held in shared preferences.
 * login must therefore run before any call whose parameter uses "@t", because it stores that token
 * first. tab and tap drive the real main screen under Robolectric: each runs the main looper for
 * fixed times and then reads what the screen started.
 */
package com.example.appshell.point;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoVO;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static com.example.appshell.AppTestSupport.pump;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the points tests: server, a logged-in member, a main tab, the gateway. */
final class Pts {
    private Pts() {
    }
    /** One gateway call as the app's sendPost relay makes it; returns object.data. */
    static JsonObject call(String method, String param) throws Exception {
        // Every gateway method goes through this one relay path on the test server's base URL; the
        // form field "url" picks the method.
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().getBaseUrl()
                + "/shop/api/callApi/sendPost").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream os = c.getOutputStream()) {
            // The method name goes in unencoded. Only the parameter is URL-encoded, after each
            // "@t" is swapped for the stored token. For example, {"TOKEN":"@t"} with token abc is
            // sent as param=%7B%22TOKEN%22%3A%22abc%22%7D.
            os.write(("url=" + method + "&param=" + URLEncoder.encode(param.replace("@t", token()), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // HttpURLConnection.getInputStream throws on an HTTP error status, so a failing relay call
        // fails the test instead of yielding data.
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) bos.write(b, 0, n);
        }
        // The relay's answer must wrap the result in an "object" member. Only its message and data
        // are copied, and all other members are dropped. If "object" is absent, getAsJsonObject
        // returns null and the next line throws.
        JsonObject env = new JsonParser().parse(bos.toString("UTF-8")).getAsJsonObject().getAsJsonObject("object");
        JsonObject out = new JsonObject();
        out.add("message", env.get("message"));
        out.add("data", env.get("data"));
        return out;
    }

    /**
     * Returns an empty token when no user or no token is stored, so call can still be used before
     * login.
     */
    static String token() {
        UserInfoVO u = SPManage.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();
        return u == null || u.getToken() == null ? "" : u.getToken();
    }

    /** Logs in through Member/Login and stores the user as the login screen does. */
    static void login(String phone, String password) throws Exception {
        // Login's data is the token itself. It is stored at once, with login type 1, so the "@t"
        // in the profile request below resolves to it.
        String token = call("Member/Login", "{\"MOBILE\":\"" + phone + "\",\"PASSWORD\":\"" + password + "\"}")
                .get("data").getAsString();
        SPManage.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(new UserInfoVO().setToken(token).setLoginType(1));
        // the member's profile, as the main screen's sync stores it
        UserInfoVO info = new com.google.gson.Gson().fromJson(call("Member/GetMebInfo", "{\"TOKEN\":\"@t\"}").get("data"), UserInfoVO.class);
        // The fetched profile has the token and login type set on it again before it replaces the
        // stored user, so later "@t" calls still carry the token. If the profile data is null, the
        // minimal token-only user stays stored.
        if (info != null) {
            SPManage.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(info.setToken(token).setLoginType(1));
        }
    }

    /**
     * Tabs are chosen by position. The first pump lets the main screen finish starting before the
     * tab is selected, and the second lets the chosen tab load. An index with no tab makes
     * getTabAt return null and the select call throw.
     */
    static MainActivity tab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump(1000);
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(index).select();
        pump(1500);
        return main;
    }

    /**
     * Searches only the activity's top-level support fragments, not fragments nested inside them,
     * and returns the first match. No match fails the test with the class's simple name.
     */
    static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Taps a view and returns the screen it asked for (or null). */
    static Intent tap(Activity activity, View view) {
        // The short pump lets work posted by the click run before the check.
        // getNextStartedActivity consumes the intent, so a second tap reads the next one, or null.
        view.performClick();
        pump(100);
        return shadowOf(activity).getNextStartedActivity();
    }
}
