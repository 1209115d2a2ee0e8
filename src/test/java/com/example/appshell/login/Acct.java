package com.example.appshell.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.login.RegisterActivity;
import com.example.appshell.activity.login.ThirdRegisterLoginActivity;
import com.example.appshell.common.ActivityManager;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.stubserver.LocalServer;
import com.example.appshell.utils.GraphicalUtils;
import com.tencent.tauth.Tencent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the account screens: type, tap, read the toast; and the QQ app answering. */
final class Acct {
    private static final int BASE = new java.util.Random().nextInt(10000);
    private static int phones = 0;

    private Acct() {
    }

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /**
     * Each test starts like a fresh app: no stored user, no screens left from the last test, and
     * the app pointed at this JVM's server (another test sandbox may have pointed it elsewhere).
     */
    static void reset() {
        System.setProperty("appshell.server", AppTestSupport.server().getBaseUrl());
        SPManage.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
        ActivityManager.getActivityManager(RuntimeEnvironment.getApplication()).exit();
        SCREENS.clear();
    }

    /** As Android does, a screen that finished is destroyed (and so leaves the app's ActivityManager). */
    static void destroyFinished() {
        for (Iterator<ActivityController<?>> it = SCREENS.iterator(); it.hasNext(); ) {
            ActivityController<?> c = it.next();
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                it.remove();
            }
        }
    }

    /** A number no member has yet (each test signs up its own). */
    static String newPhone() {
        return String.format("137%04d%04d", BASE, ++phones);
    }

    /** The intent BaseActivity.checkUserLogin builds when a screen needs a logged-in user. */
    static Intent loginFor(Class<?> target) {
        return new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("LoginActivity", target.getName());
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        SCREENS.add(c);
        return c.get();
    }

    /** Starts the screen that {@code from} asked for, as the system would. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        destroyFinished();
        a.findViewById(id).performClick();
        pump(150);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static UserInfoVO user() {
        return SPManage.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();
    }

    /** Types the phone (and the captcha where the screen draws one), taps "get code" and types the code the server sent by SMS. */
    static void smsCode(Activity a, final String phone) throws Exception {
        final LocalServer server = AppTestSupport.server();
        final String before = server.getLastSmsCode(phone);
        type(a, R.id.et_phone, phone);
        if (a instanceof RegisterActivity || a instanceof ThirdRegisterLoginActivity)
            type(a, R.id.et_GraphicalCode, GraphicalUtils.getInstance(a).getCode());
        click(a, R.id.tv_messageCode);
        waitUntil("SMS code for " + phone, () -> server.getLastSmsCode(phone) != null
                && !server.getLastSmsCode(phone).equals(before));
        type(a, R.id.et_MessageCode, server.getLastSmsCode(phone));
    }

    /** Logs in with an SMS code on LoginActivity, as asked for by target; returns the screen opened next. */
    static Activity smsLogin(String phone, Class<?> target) throws Exception {
        final Activity login = start(LoginActivity.class, loginFor(target));
        smsCode(login, phone);
        click(login, R.id.tv_login);
        waitUntil("SMS login", login::isFinishing);
        return next(login);
    }

    /** Logs in with phone and password through the login screen's "password login" way; returns the target. */
    static Activity passwordLogin(String phone, String password, Class<?> target) throws Exception {
        Activity login = start(LoginActivity.class, loginFor(target));
        click(login, R.id.tv_mPLogin);
        final Activity mp = next(login);
        type(mp, R.id.et_phone, phone);
        type(mp, R.id.et_password, password);
        click(mp, R.id.tv_login);
        waitUntil("password login", mp::isFinishing);
        assertTrue(login.isFinishing());
        return next(mp);
    }

    /** The QQ app hands its sign-in back to the screen that started it (the QQ SDK reads it there). */
    static void qqSignsIn(Activity a, String qqUser) {
        answer(a, Tencent.REQUEST_LOGIN, new Intent().putExtra("key_response",
                "{\"openid\":\"" + qqUser + "\",\"access_token\":\"" + qqUser + "\",\"ret\":0}"));
    }

    /** The Weibo app hands its sign-in back the same way (read by the Weibo SDK's SsoHandler). */
    static void weiboSignsIn(Activity a, String uid) {
        answer(a, 0, new Intent().putExtra("uid", uid).putExtra("access_token", "t" + uid));
    }

    private static void answer(Activity a, int requestCode, Intent data) {
        ReflectionHelpers.callInstanceMethod(a, "onActivityResult",
                ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, data));
        pump(100);
    }
}
