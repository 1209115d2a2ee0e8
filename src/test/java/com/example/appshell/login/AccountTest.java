/*
 * Runs whole account journeys against the test server under Robolectric: registering and logging
 * in with the new password, resetting a forgotten password in two steps, changing it, linking and
 * unlinking QQ and Weibo, changing the bound mobile and editing the profile. Acct starts screens,
 * types, fetches SMS codes and returns the stored user, and next(a) is used to get the activity
 * that a started. When a child screen finishes with a result, the test saves its intent with
 * peekNextStartedActivity and later hands RESULT_OK back with receiveResult, because Robolectric
 * does not pass results between activities by itself.
 */
package com.example.appshell.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.activity.login.ForgetPassWordStep1Activity;
import com.example.appshell.activity.login.ForgetPassWordStep2Activity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.login.ModifyPassWordActivity;
import com.example.appshell.activity.login.RegisterActivity;
import com.example.appshell.activity.mine.AccountAssociatedActivity;
import com.example.appshell.activity.mine.BindMobileActivity;
import com.example.appshell.activity.mine.ModifyNameActivity;
import com.example.appshell.activity.mine.PersonalInfoActivity;
import com.example.appshell.common.SPManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, forgotten and changed password, mobile, linked accounts, profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    @Before
    public void setUp() {
        Acct.reset();
    }

    @Test
    public void registerWithPasswordThenLogInWithIt() throws Exception {
        String phone = Acct.newPhone();
        Activity register = start(RegisterActivity.class, null);
        smsCode(register, phone);
        type(register, R.id.et_password, "reg_123");
        screen(register, "register");
        click(register, R.id.tv_register);
        waitUntil("register", register::isFinishing);
        // Registration ends the screen with RESULT_OK and returns the chosen password as the
        // password extra; that password must then work for a password login.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("reg_123", shadowOf(register).getResultIntent().getStringExtra("password"));
        assertTrue(Acct.passwordLogin(phone, "reg_123", PersonalInfoActivity.class) instanceof PersonalInfoActivity);
        assertEquals(phone, user().getPhone());
    }

    @Test
    public void forgottenPasswordIsResetInTwoStepsAndTheNewOneLogsIn() throws Exception {
        String phone = Acct.newPhone();
        Acct.smsLogin(phone, PersonalInfoActivity.class);
        // Clears the stored user so the rest of the test goes through the login screens.
        SPManage.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();

        Activity login = start(LoginActivity.class, loginFor(PersonalInfoActivity.class));
        click(login, R.id.tv_mPLogin);
        final Activity mp = next(login);
        // et_forgetPassword is tapped like a button, and it opens step 1.
        click(mp, R.id.et_forgetPassword);
        Activity step1 = next(mp);
        assertTrue(step1 instanceof ForgetPassWordStep1Activity);
        smsCode(step1, phone);
        click(step1, R.id.tv_next);
        // peek leaves the intent queued so next can still open step 2, and the saved intent is
        // used later to hand step 2's result back to step 1.
        Intent toStep2 = shadowOf(step1).peekNextStartedActivity();
        final Activity step2 = next(step1);
        assertTrue(step2 instanceof ForgetPassWordStep2Activity);
        type(step2, R.id.et_password, "new_pw1");
        type(step2, R.id.et_confirmPassword, "new_pw1");
        screen(step2, "forget_step2");
        click(step2, R.id.tv_conplete);
        waitUntil("new password set", step2::isFinishing);
        assertEquals("新密码设置成功", Acct.toast());
        // Handing RESULT_OK back must make step 1 finish too, which leaves the password login
        // screen mp on top.
        shadowOf(step1).receiveResult(toStep2, Activity.RESULT_OK, null);
        assertTrue(step1.isFinishing());

        // mp is still open, so the login with the new password happens on it and then opens the
        // destination screen.
        type(mp, R.id.et_phone, phone);
        type(mp, R.id.et_password, "new_pw1");
        click(mp, R.id.tv_login);
        waitUntil("login with the new password", mp::isFinishing);
        assertEquals(phone, user().getPhone());
        assertTrue(next(mp) instanceof PersonalInfoActivity);
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        final Activity modify = Acct.passwordLogin("13900000002", "abc123", ModifyPassWordActivity.class);
        type(modify, R.id.et_prePassword, "abc123");
        type(modify, R.id.et_newPassword, "abc456");
        type(modify, R.id.et_confirmPassword, "abc456");
        screen(modify, "modify_password");
        click(modify, R.id.tv_conplete);
        waitUntil("password changed", modify::isFinishing);
        assertEquals("修改成功", Acct.toast());
        // After logging out, only the new password abc456 is tried, and the login must succeed
        // with it.
        SPManage.getInstance(modify).clearUserInfo();
        Acct.passwordLogin("13900000002", "abc456", PersonalInfoActivity.class);
        assertEquals("13900000002", user().getPhone());
    }

    @Test
    public void qqAndWeiboAreLinkedAndUnlinked() throws Exception {
        final Activity acct = Acct.smsLogin(Acct.newPhone(), AccountAssociatedActivity.class);
        // For an account logged in by SMS, the mobile row is hidden.
        assertEquals(View.GONE, acct.findViewById(R.id.rl_Mobile).getVisibility());
        waitUntil("status", () -> "未关联".equals(text(acct, R.id.tv_QqStatus)));
        click(acct, R.id.rl_Qq);
        // QQ and Weibo ids are built from a new phone number, so every run links fresh ids.
        Acct.qqSignsIn(acct, "qq-link-" + Acct.newPhone());
        waitUntil("QQ linked", () -> "已关联".equals(text(acct, R.id.tv_QqStatus)));
        click(acct, R.id.rl_Sina);
        Acct.weiboSignsIn(acct, "wb" + Acct.newPhone());
        waitUntil("Weibo linked", () -> "已关联".equals(text(acct, R.id.tv_SinaStatus)));
        // Only the last linking toast can be read here, which is the Weibo one.
        assertEquals("关联成功", Acct.toast());
        screen(acct, "account_associated");
        Thread.sleep(1000); // a row takes one tap per 800 ms (of real time)
        // Tapping a linked row unlinks it, and the other link stays in place.
        click(acct, R.id.rl_Qq);
        waitUntil("QQ unlinked", () -> "未关联".equals(text(acct, R.id.tv_QqStatus)));
        assertEquals("取消关联成功", Acct.toast());
        assertEquals("已关联", text(acct, R.id.tv_SinaStatus));
    }

    @Test
    public void qqUserChangesTheBoundMobile() throws Exception {
        String phone = Acct.newPhone();
        String qqUser = "qq-mobile-" + phone;
        final Activity linking = Acct.smsLogin(phone, AccountAssociatedActivity.class);
        click(linking, R.id.rl_Qq);
        // Links QQ to the SMS account so that a later QQ login reaches the same account.
        Acct.qqSignsIn(linking, qqUser);
        waitUntil("linked", () -> "已关联".equals(text(linking, R.id.tv_QqStatus)));

        SPManage.getInstance(linking).clearUserInfo();
        final Activity login = start(LoginActivity.class, loginFor(AccountAssociatedActivity.class));
        click(login, R.id.iv_qq);
        Acct.qqSignsIn(login, qqUser);
        waitUntil("QQ login", login::isFinishing);
        final Activity acct = next(login);
        // Once logged in through QQ, the account screen shows the bound phone in the mobile row.
        waitUntil("bound mobile shown", () -> phone.equals(text(acct, R.id.tv_MobileStatus)));
        click(acct, R.id.rl_Mobile);
        Intent toBind = shadowOf(acct).peekNextStartedActivity();
        Activity bind = next(acct);
        assertTrue(bind instanceof BindMobileActivity);
        // The bind screen opens with the current phone already in the field.
        assertEquals(phone, text(bind, R.id.et_phone));
        String newPhone = Acct.newPhone();
        smsCode(bind, newPhone);
        screen(bind, "bind_mobile");
        click(bind, R.id.tv_complete);
        waitUntil("bound", bind::isFinishing);
        assertEquals("绑定成功", Acct.toast());
        // The account screen is expected to show the new mobile only after the bind screen's
        // result has been handed back.
        shadowOf(acct).receiveResult(toBind, Activity.RESULT_OK, null);
        waitUntil("new mobile shown", () -> newPhone.equals(text(acct, R.id.tv_MobileStatus)));
    }

    /** Legacy graphics: native BitmapFactory.decodeFile needs java.io opened to Robolectric (surefire argLine). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void profileNameGenderAndAvatarAreSaved() throws Exception {
        final Activity info = Acct.smsLogin(Acct.newPhone(), PersonalInfoActivity.class);
        waitUntil("profile", () -> text(info, R.id.tv_mobile).length() > 0);
        click(info, R.id.ll_nickName);
        Intent toName = shadowOf(info).peekNextStartedActivity();
        final Activity name = next(info);
        assertTrue(name instanceof ModifyNameActivity);
        type(name, R.id.et_name, "小明");
        screen(name, "modify_name");
        click(name, R.id.tv_submit);
        waitUntil("name saved", name::isFinishing);
        shadowOf(info).receiveResult(toName, Activity.RESULT_OK, null);
        waitUntil("new nickname shown", () -> "小明".equals(text(info, R.id.tv_nickname)));

        click(info, R.id.ll_gender);
        clickDialogText("女");
        // Choosing 女 stores gender 2.
        waitUntil("gender saved", () -> "2".equals(user().getGender()));

        // The avatar step skips the camera and crop screens: it writes a 40x40 JPEG to the path
        // held in the private field cropPath, then calls onActivityResult directly with request
        // code 3 and RESULT_OK.
        String crop = ReflectionHelpers.getField(info, "cropPath");
        // Creates the folder before the file is written into it.
        new File(crop).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(crop)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ReflectionHelpers.callInstanceMethod(info, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 3),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, null));
        // Waits until the stored head points to an uploaded file; the nickname set earlier must
        // still be there afterwards.
        waitUntil("avatar uploaded", () -> user().getHead() != null && user().getHead().contains("/upload/"));
        assertEquals("小明", user().getNickname());
    }

    /**
     * findViewsWithText matches any view whose text contains the label, ignoring case, so the
     * exact-equality check picks the option whose whole text is the label. It clicks the first
     * such view and fails when none matches.
     */
    private static void clickDialogText(String label) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (label.equals(((TextView) v).getText().toString())) {
                v.performClick();
                pump(150);
                return;
            }
        }
        throw new AssertionError("no " + label + " in the dialog");
    }
}
