/*
 * Drives the login screens with Robolectric against the local stub server, using the Acct helpers
 * to start screens, type, tap and follow the intents they start. Every test begins with
 * Acct.reset, so no stored user or open screen carries over. Each login test asks LoginActivity
 * for PersonalInfoActivity as its target, then checks the stored user (phone and login type), the
 * toast, that the login screens finished, and that the next started screen is that target. The
 * last test instead seeds an expired token and follows the token dialog back to LoginActivity.
 */
package com.example.appshell.login;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.example.appshell.R;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.login.MpLoginActivity;
import com.example.appshell.activity.login.ThirdRegisterLoginActivity;
import com.example.appshell.activity.mine.PersonalInfoActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.waitUntil;
import static com.example.appshell.login.Acct.click;
import static com.example.appshell.login.Acct.next;
import static com.example.appshell.login.Acct.loginFor;
import static com.example.appshell.login.Acct.smsCode;
import static com.example.appshell.login.Acct.start;
import static com.example.appshell.login.Acct.text;
import static com.example.appshell.login.Acct.type;
import static com.example.appshell.login.Acct.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ways in (SMS code, password, QQ with a phone bound) and the way out of an expired session. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    @Before
    public void setUp() {
        // Acct keeps its started screens in a static list and the stored user lives in shared
        // preferences, so both would leak from the previous test without this reset.
        Acct.reset();
    }

    @Test
    public void smsLoginRegistersANewNumberAndOpensTheScreenThatAsked() throws Exception {
        // newPhone is "137", then a random four-digit base fixed for this JVM, then a counter;
        // with base 42 the first call gives 13700420001. The server has not seen such a number, so
        // this SMS login also registers it.
        String phone = Acct.newPhone();
        // loginFor puts PersonalInfoActivity's class name under the "LoginActivity" extra, and
        // that is what the test expects to open after login.
        Activity login = start(LoginActivity.class, loginFor(PersonalInfoActivity.class));
        screen(login, "login");
        // smsCode waits until the server records a code for this phone that differs from the one
        // it had before the tap, so a stale code is never typed.
        smsCode(login, phone);
        assertEquals("验证码已发送到您的手机", Acct.toast());
        click(login, R.id.tv_login);
        // Login finishes asynchronously, so the test polls for the screen finishing instead of
        // checking once.
        waitUntil("login", login::isFinishing);
        UserInfoVO user = user();
        assertEquals(phone, user.getPhone());
        // The SMS way stores login type 1; the QQ test below expects 2.
        assertEquals(1, user.getLoginType());
        final Activity info = next(login);
        assertTrue(info instanceof PersonalInfoActivity);
        // The profile loads after the screen opens, so the mobile field is polled until it shows
        // the new number.
        waitUntil("profile of the new member", () -> phone.equals(text(info, R.id.tv_mobile)));
        screen(info, "personal_info");
    }

    @Test
    public void passwordLoginClosesBothLoginScreensAndOpensTheScreenThatAsked() throws Exception {
        // A fixed member is used here; the test expects the server to accept 13800000001 with
        // password 123456.
        Activity login = start(LoginActivity.class, loginFor(PersonalInfoActivity.class));
        // tv_mPLogin makes LoginActivity start the password screen, and next() starts it from that
        // intent.
        click(login, R.id.tv_mPLogin);
        final Activity mp = next(login);
        assertTrue(mp instanceof MpLoginActivity);
        type(mp, R.id.et_phone, "13800000001");
        type(mp, R.id.et_password, "123456");
        screen(mp, "mplogin");
        click(mp, R.id.tv_login);
        waitUntil("password login", mp::isFinishing);
        // A password login has to close LoginActivity as well as MpLoginActivity.
        assertTrue(login.isFinishing());
        assertEquals("13800000001", user().getPhone());
        assertEquals("登录成功", Acct.toast());
        assertTrue(next(mp) instanceof PersonalInfoActivity);
    }

    @Test
    public void qqSignUpBindsAPhoneAndTheNextQqLoginGoesStraightIn() throws Exception {
        String phone = Acct.newPhone();
        // Deriving the QQ id from a fresh phone, for example "qq13700420001", gives a QQ user the
        // server does not know yet.
        String qqUser = "qq" + phone;
        Activity login = start(LoginActivity.class, loginFor(PersonalInfoActivity.class));
        click(login, R.id.iv_qq);
        // qqSignsIn calls onActivityResult with Tencent.REQUEST_LOGIN and a response whose openid
        // and access token are both qqUser.
        Acct.qqSignsIn(login, qqUser);
        // peekNextStartedActivity leaves the intent in place so that next() can still take it.
        waitUntil("unknown QQ user is sent to sign up", () -> shadowOf(login).peekNextStartedActivity() != null);
        final Activity third = next(login);
        assertTrue(third instanceof ThirdRegisterLoginActivity);
        // smsCode also types the drawn captcha, because ThirdRegisterLoginActivity shows one.
        smsCode(third, phone);
        screen(third, "third_register");
        click(third, R.id.tv_register);
        waitUntil("sign-up", third::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(phone, user().getPhone());
        assertTrue(next(third) instanceof PersonalInfoActivity);

        // Only the stored user is cleared; the server keeps the QQ id bound to the phone, so the
        // second QQ sign-in is expected to log straight in.
        SPManage.getInstance(login).clearUserInfo();
        Activity again = start(LoginActivity.class, loginFor(PersonalInfoActivity.class));
        click(again, R.id.iv_qq);
        Acct.qqSignsIn(again, qqUser);
        waitUntil("QQ login", again::isFinishing);
        assertEquals(2, user().getLoginType());
        assertTrue(next(again) instanceof PersonalInfoActivity);
    }

    @Test
    public void anExpiredSessionClearsTheUserAndOpensLogin() throws Exception {
        // The test relies on the server rejecting the token "expired" when the profile screen asks
        // with it.
        SPManage.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(new UserInfoVO().setToken("expired").setLoginType(1));
        final FragmentActivity info = start(PersonalInfoActivity.class, null);
        // The dialog is found by its fragment tag. The pump that follows lets the fragment create
        // its Dialog before getDialog() is read.
        waitUntil("token dialog", () -> info.getSupportFragmentManager().findFragmentByTag("TokenInvalidDialog") != null);
        pump(200);
        DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("TokenInvalidDialog");
        dialog.getDialog().findViewById(R.id.tv_commit).performClick();
        pump(200);
        // Confirming the dialog must both clear the stored user and start LoginActivity.
        assertNull(user());
        assertTrue(next(info) instanceof LoginActivity);
    }
}
