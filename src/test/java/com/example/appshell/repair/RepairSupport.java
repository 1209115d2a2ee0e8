package com.example.appshell.repair;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.stubserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the store and repair tests: a phone at a place, the main screen, a new member's login. */
final class RepairSupport {
    private RepairSupport() {
    }

    /** Starts the server, grants what the app asks for, puts a SIM in and the phone at lat/lng. */
    static void setUp(double lat, double lng) {
        AppTestSupport.newUser();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        AppTestSupport.locateAt(lat, lng);
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pump(1500);
        return main;
    }

    /** Logs a new member in on the login screen with the SMS code the server sent. */
    static void login(Activity login, String phone) throws Exception {
        assertTrue(login instanceof LoginActivity);
        LocalServer server = AppTestSupport.server();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_messageCode).performClick();
        waitUntil("sms code", () -> server.getLastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_MessageCode)).setText(server.getLastSmsCode(phone));
        login.findViewById(R.id.tv_login).performClick();
        waitUntil("login", login::isFinishing);
    }

    /** Taps the view of the shown dialog whose text is {@code text}. */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", dialog != null && dialog.isShowing());
        View v = find(dialog.getWindow().getDecorView(), text);
        assertTrue("dialog has " + text, v != null);
        v.performClick();
        pump(300);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The text of the view {@code id} in each row of the list. */
    static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
