package com.example.appshell.mine;

import android.Manifest;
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
import com.example.appshell.fragment.MineFragment;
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

/** Shared steps of the mine tests: a logged-in member, the mine tab, the server's gateway. */
final class MineSupport {
    private MineSupport() {
    }

    /** Starts the server, grants the permissions the app asks for at start. */
    static void setUp() {
        AppTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SPManage.getInstance(RuntimeEnvironment.getApplication()).setFirstGuide(false);
        SPManage.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
    }

    /** Calls one gateway method (as the app's sendPost relay does) and returns object.data, failing on an error code. */
    static JsonObject call(String method, String paramJson) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().getBaseUrl()
                + "/mall/api/callApi/sendPost").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream os = c.getOutputStream()) {
            os.write(("url=" + method + "&param=" + URLEncoder.encode(paramJson, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) bos.write(b, 0, n);
        }
        JsonObject env = new JsonParser().parse(bos.toString("UTF-8")).getAsJsonObject().getAsJsonObject("object");
        String code = env.getAsJsonObject("message").get("message_code").getAsString();
        if (!"1".equals(code)) throw new AssertionError(method + ": " + env.getAsJsonObject("message"));
        JsonObject out = new JsonObject();
        out.add("data", env.get("data"));
        return out;
    }

    /** Logs in through Member/Login and stores the user as MpLoginActivity does; returns the token. */
    static String login(String phone, String password) throws Exception {
        String token = call("Member/Login", "{\"MOBILE\":\"" + phone + "\",\"PASSWORD\":\"" + password + "\"}")
                .get("data").getAsString();
        SPManage.getInstance(RuntimeEnvironment.getApplication())
                .setUserInfo(new UserInfoVO().setToken(token).setLoginType(1));
        return token;
    }

    /** Registers a new member by SMS (Member/FastRegistration), so a test owns all of its server state. */
    static String newMember() throws Exception {
        String phone = "137" + (10000000 + new java.util.Random().nextInt(89999999));
        call("Common/SendSms", "{\"Mobile\":\"" + phone + "\",\"ACTION\":1}");
        String token = call("Member/FastRegistration", "{\"Mobile\":\"" + phone + "\",\"VerifyCode\":\""
                + AppTestSupport.server().getLastSmsCode(phone) + "\"}").get("data").getAsString();
        SPManage.getInstance(RuntimeEnvironment.getApplication())
                .setUserInfo(new UserInfoVO().setToken(token).setLoginType(1));
        return token;
    }

    /** The main screen with its mine tab shown. */
    static MainActivity mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump(1000);
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        tabs.getTabAt(4).select();
        pump(1500);
        return main;
    }

    static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps a view and returns the screen it asked for (or null). */
    static Intent tap(Activity activity, View view) {
        view.performClick();
        pump(100);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the view of the latest dialog that shows this text. */
    static void clickInDialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog for " + text);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text.equals(((android.widget.TextView) v).getText().toString())) {
                v.performClick();
                pump(100);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the dialog");
    }

    /** The gateway's data for the stored member ("@t" in the param stands for its token). */
    static JsonObject data(String method, String paramJson) throws Exception {
        return call(method, paramJson.replace("@t", token())).getAsJsonObject("data");
    }

    static String token() {
        return SPManage.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getToken();
    }
}
