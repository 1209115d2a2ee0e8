/*
 * Checks that the login, registration and password screens refuse bad input, each with a set
 * toast, and keep the user on the same screen. Checks the screen makes by itself are read straight
 * after the click, while refusals that come from the test server are awaited with waitUntil. Acct
 * starts screens, types into fields, fills in SMS codes and reads the last toast and the stored
 * user; Acct.reset runs before every test.
 */
package com.example.appshell.login;

import android.app.Activity;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.login.ForgetPassWordStep2Activity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.login.ModifyPassWordActivity;
import com.example.appshell.activity.login.MpLoginActivity;
import com.example.appshell.activity.login.RegisterActivity;
import com.example.appshell.activity.mine.PersonalInfoActivity;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.utils.GraphicalUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.AppTestSupport.waitUntil;
import static com.example.appshell.login.Acct.click;
import static com.example.appshell.login.Acct.loginFor;
import static com.example.appshell.login.Acct.smsCode;
import static com.example.appshell.login.Acct.start;
import static com.example.appshell.login.Acct.toast;
import static com.example.appshell.login.Acct.type;
import static com.example.appshell.login.Acct.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the account screens refuse, and with which message. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() {
        Acct.reset();
    }

    @Test
    public void aWrongSmsCodeOrPasswordIsRefusedByTheServer() throws Exception {
        final Activity login = start(LoginActivity.class, loginFor(PersonalInfoActivity.class));
        smsCode(login, Acct.newPhone());
        // Reads back the code that smsCode put in the field and prefixes x, so the server receives
        // a code that is wrong by one character.
        type(login, R.id.et_MessageCode, "x" + Acct.text(login, R.id.et_MessageCode));
        click(login, R.id.tv_login);
        waitUntil("refusal", () -> "验证码错误".equals(toast()));
        // A refused login keeps the screen open.
        assertFalse(login.isFinishing());

        final Activity mp = start(MpLoginActivity.class, loginFor(PersonalInfoActivity.class));
        type(mp, R.id.et_phone, "13800000001");
        type(mp, R.id.et_password, "654321");
        click(mp, R.id.tv_login);
        waitUntil("refusal", () -> "手机号或密码错误".equals(toast()));
        assertFalse(mp.isFinishing());
        // Neither refused login may leave a stored user behind.
        assertNull(user());
    }

    @Test
    public void withoutTheWeChatAppTheSmsButtonStaysUsable() throws Exception {
        Activity login = start(LoginActivity.class, loginFor(PersonalInfoActivity.class));
        click(login, R.id.iv_weChat);
        pump(300);
        // After the WeChat tap, the SMS button still shows its first label and stays enabled.
        assertEquals("获取验证码", Acct.text(login, R.id.tv_messageCode));
        assertTrue(login.findViewById(R.id.tv_messageCode).isEnabled());
    }

    @Test
    public void anEmptyOrMalformedPhoneIsRefusedBeforeAnySmsIsSent() throws Exception {
        Activity empty = start(LoginActivity.class, loginFor(PersonalInfoActivity.class));
        click(empty, R.id.tv_messageCode);
        // Read without waiting: the empty phone is refused on the device, before any request.
        assertEquals("手机号不能为空", toast());
        // Ten digits, eleven digits starting with 10, and a string containing a letter; each must
        // get the format toast and leave no SMS code on the server.
        String[] malformed = {"1380000000", "10800000001", "2380000000a"};
        for (String phone : malformed) {
            Activity login = start(LoginActivity.class, loginFor(PersonalInfoActivity.class));
            type(login, R.id.et_phone, phone);
            click(login, R.id.tv_messageCode);
            assertEquals(phone, "手机号格式不正确", toast());
            pump(300);
            assertNull(AppTestSupport.server().getLastSmsCode(phone));
        }
    }

    @Test
    public void noSmsIsSentWithoutTheCaptchaShownOnTheRegisterScreen() throws Exception {
        Activity register = start(RegisterActivity.class, null);
        String phone = Acct.newPhone();
        type(register, R.id.et_phone, phone);
        // The captcha shown is read from GraphicalUtils and made wrong with an x prefix, while the
        // phone itself is valid and new.
        type(register, R.id.et_GraphicalCode, "x" + GraphicalUtils.getInstance(register).getCode());
        click(register, R.id.tv_messageCode);
        assertEquals("图形验证码错误", toast());
        pump(300);
        assertNull(AppTestSupport.server().getLastSmsCode(phone));
    }

    @Test
    public void newPasswordsThatDoNotMatchOrAreMalformedAreRefused() throws Exception {
        Activity step2 = start(ForgetPassWordStep2Activity.class, null);
        type(step2, R.id.et_password, "abc123");
        type(step2, R.id.et_confirmPassword, "abc124");
        click(step2, R.id.tv_conplete);
        assertEquals("两次输入的密码不一致", toast());

        // From here on a stored user with token t and login type 1 exists, set directly rather
        // than by logging in.
        SPManage.getInstance(step2).setUserInfo(new UserInfoVO().setToken("t").setLoginType(1));
        // Each row holds the current password, the new one, the confirmation and the expected
        // toast. The third row's message is 新 followed by the passwordVerificationHint string, and
        // the three-character ab1 is expected to fail that rule.
        String[][] cases = {
                {"abc123", "abc456", "abc457", "两次输入的新密码不一致"},
                {"abc123", "abc123", "abc123", "新密码不能和原密码相同"},
                {"abc123", "ab1", "ab1", "新" + step2.getString(R.string.passwordVerificationHint)},
        };
        for (String[] c : cases) {
            Activity modify = start(ModifyPassWordActivity.class, null);
            type(modify, R.id.et_prePassword, c[0]);
            type(modify, R.id.et_newPassword, c[1]);
            type(modify, R.id.et_confirmPassword, c[2]);
            click(modify, R.id.tv_conplete);
            assertEquals(c[3], toast());
            assertFalse(modify.isFinishing());
        }
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedWhenChangingIt() throws Exception {
        // This case needs a real login, because a wrong current password is refused only by the
        // server and the refusal has to be awaited.
        final Activity modify = Acct.passwordLogin("13800000001", "123456", ModifyPassWordActivity.class);
        type(modify, R.id.et_prePassword, "999999");
        type(modify, R.id.et_newPassword, "abc456");
        type(modify, R.id.et_confirmPassword, "abc456");
        click(modify, R.id.tv_conplete);
        waitUntil("refusal", () -> "你输入的原密码不正确".equals(toast()));
        assertFalse(modify.isFinishing());
    }
}
