/*
 * Checks the settings screen under Robolectric. Each entry starts its screen, and the rating entry
 * targets the market page. Logging out removes the stored user and ends the token on the server.
 * Feedback goes out as a send intent, and the push switch keeps its value in a new activity. Each
 * test starts from AppTestSupport.newUser. The first test registers a member through
 * MineSupport.newMember and keeps its token to probe the server after logout.
 */
package com.example.appshell.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.example.appshell.AppTestSupport;
import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.login.ModifyPassWordActivity;
import com.example.appshell.activity.mine.FeedbackActivity;
import com.example.appshell.activity.mine.PushSettingActivity;
import com.example.appshell.activity.mine.SettingActivity;
import com.example.appshell.activity.mine.VersionUpdateActivity;
import com.example.appshell.common.SPManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.example.appshell.AppTestSupport.next;
import static com.example.appshell.AppTestSupport.pump;
import static com.example.appshell.mine.MineSupport.set;
import static com.example.appshell.mine.MineSupport.text;
import static com.example.appshell.AppTestSupport.screen;
import static com.example.appshell.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen that the mine tab's gear opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest {

    @Before
    public void setUp() {
        // Every test begins from the user state AppTestSupport.newUser prepares.
        AppTestSupport.newUser();
    }

    @Test
    public void entriesOpenTheirScreensAndLogoutClearsTheUser() throws Exception {
        // The returned token is sent to Member/GetMebInfo after logout to show the server no
        // longer accepts it.
        String token = MineSupport.newMember();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The decor view is the root passed to the MineSupport helpers, which look entries up by
        // id beneath it.
        View root = setting.getWindow().getDecorView();
        // Only the leading v is checked, since the version name itself depends on the build.
        assertTrue(text(setting, R.id.tv_versionName).startsWith("v"));
        screen(setting, "setting");

        int[] ids = {R.id.tv_modifyPassword, R.id.rl_version, R.id.tv_feedback, R.id.tv_pushSetting, R.id.tv_aboutUs};
        Class<?>[] opens = {ModifyPassWordActivity.class, VersionUpdateActivity.class, FeedbackActivity.class,
                PushSettingActivity.class, UrlConfigurationActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // opened yields the class name of the activity the entry started, so each target is
            // matched without being built.
            assertEquals(opens[i].getName(), MineSupport.opened(setting, root, ids[i]));
        }
        // The rating entry starts a market intent whose data must name the app's package id.
        Intent market = MineSupport.tap(setting, root, R.id.tv_score);
        assertEquals("market://details?id=com.example.appshell", market.getDataString());

        // log out after confirming: the stored user is gone, the server no longer knows the token
        setting.findViewById(R.id.tv_setting_logout).performClick();
        // Confirms the logout in the dialog by clicking its button text.
        MineSupport.clickInDialog("确定");
        // Logout finishes asynchronously, so the test waits for SPManage to hold no user. Only
        // then does it check the started login screen and the hidden logout entry.
        waitUntil("logged out", () -> SPManage.getInstance(setting).getUserInfo() == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, setting.findViewById(R.id.tv_setting_logout).getVisibility());
        // AppTestSupport.call throws an AssertionError when the server answers an error code. Its
        // message must contain 100001, the code the network tests use for an invalid token.
        // Reaching fail means the old token still worked.
        try {
            com.example.appshell.AppTestSupport.call("Member/GetMebInfo", "{\"Token\":\"" + token + "\"}");
            fail("token still valid");
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().contains("100001"));
        }
        // logged out, changing the password asks for a login first and then goes on to it
        Intent login = MineSupport.tap(setting, root, R.id.tv_modifyPassword);
        // Before logout this entry opened its screen directly. Now it yields a LoginActivity
        // intent carrying ModifyPassWordActivity as the next target.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(ModifyPassWordActivity.class.getName(), login.getStringExtra("LoginActivity"));
    }

    @Test
    public void feedbackIsSentOnAndPushSwitchesAreKept() throws Exception {
        // No member is registered here, so the feedback and push screens are used with the fresh
        // user.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // a mail app that takes plain text
        android.content.pm.ResolveInfo mail = new android.content.pm.ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "Compose";
        shadowOf(setting.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        setting.findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity feedback = (FeedbackActivity) next(setting);
        // Submitting while the field is empty only shows the prompt toast and starts nothing.
        feedback.findViewById(R.id.tv_feedbackSubmit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        set(feedback, R.id.et_feedbackContent, "希望增加夜间模式");
        // The counter shows typed characters over the 200 limit: the 8-character text reads 8/200.
        assertEquals("8/200", text(feedback, R.id.tv_feedbackNumber));
        feedback.findViewById(R.id.tv_feedbackSubmit).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser intent does.
        // The inner intent carries the typed text.
        Intent inner = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertEquals("希望增加夜间模式", inner.getStringExtra(Intent.EXTRA_TEXT));

        // Lets the feedback flow settle before the push screen is opened from the same settings
        // activity.
        pump(1000);
        setting.findViewById(R.id.tv_pushSetting).performClick();
        PushSettingActivity push = (PushSettingActivity) next(setting);
        CompoundButton sw = push.findViewById(R.id.sw_pushEnable);
        // The switch's start state is read rather than assumed, so the test holds whichever way
        // the stored preference begins.
        boolean before = sw.isChecked();
        sw.performClick();
        assertEquals(!before, SPManage.getInstance(push).getPushEnable());
        // A new activity must show the toggled value, which proves it was read back from SPManage
        // and not kept in the old view.
        PushSettingActivity again = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        assertEquals(!before, ((CompoundButton) again.findViewById(R.id.sw_pushEnable)).isChecked());
    }
}
