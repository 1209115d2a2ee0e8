package com.example.appshell.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static com.example.appshell.AppTestSupport.call;
import static com.example.appshell.AppTestSupport.pump;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the mine tests: a logged-in member, the mine tab, the server's gateway. */
final class MineSupport {
    private MineSupport() {
    }
    /** Logs in through Member/Login and stores the user as MpLoginActivity does; returns the token. */
    static String login(String phone, String password) throws Exception {
        return store(call("Member/Login", "{\"MOBILE\":\"" + phone + "\",\"PASSWORD\":\"" + password + "\"}").getAsString());
    }

    /** Registers a new member by SMS (Member/FastRegistration), so a test owns all of its server state. */
    static String newMember() throws Exception {
        String phone = "137" + (10000000 + new java.util.Random().nextInt(89999999));
        call("Common/SendSms", "{\"Mobile\":\"" + phone + "\",\"ACTION\":1}");
        return store(call("Member/FastRegistration", "{\"Mobile\":\"" + phone + "\",\"VerifyCode\":\""
                + AppTestSupport.server().getLastSmsCode(phone) + "\"}").getAsString());
    }

    private static String store(String token) {
        SPManage.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(new UserInfoVO().setToken(token).setLoginType(1));
        return token;
    }

    /** The main screen with its mine tab shown. */
    static MainActivity mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump(1000);
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        pump(1500);
        return main;
    }

    /** The mine tab's view. */
    static View mine(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    /** Taps the view with this id under root and returns the screen it asked for (or null). */
    static Intent tap(Activity activity, View root, int id) {
        root.findViewById(id).performClick();
        pump(100);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The class name of the screen that tap asked for. */
    static String opened(Activity activity, View root, int id) {
        return tap(activity, root, id).getComponent().getClassName();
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
        return call(method, paramJson.replace("@t", token())).getAsJsonObject();
    }

    /** The views of this type under root (laid out first at the screen size), in layout order. */
    static <T extends View> java.util.List<T> find(View root, Class<T> type) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 720, 1280);
        java.util.List<T> out = new java.util.ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, java.util.List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** The text of the TextView with this id in a view or an activity. */
    static String text(Object root, int id) {
        return view(root, id).getText().toString();
    }

    static void set(Object root, int id, String text) {
        view(root, id).setText(text);
    }

    private static android.widget.TextView view(Object root, int id) {
        return (android.widget.TextView) (root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id));
    }

    static String token() {
        return SPManage.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getToken();
    }
}
