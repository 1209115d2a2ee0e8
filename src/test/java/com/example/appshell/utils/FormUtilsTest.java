/*
 * Drives FormUtils.validate and validateAll with Robolectric EditTexts, then reads the toast each
 * failure shows. A true result means a field failed. The caller passes in the phone and password
 * patterns below together with the labels.
 */
package com.example.appshell.utils;

import android.widget.EditText;

import com.example.appshell.utils.form.FormUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 表单校验：true 表示不通过并提示第一个出错项
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormUtilsTest {

    private static final String MOBILE = "(\\+\\d+)?1[123456789]\\d{9}$";
    private static final String PASSWORD = "^[a-zA-Z0-9_]{6,16}$";

    private static EditText edit(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        return editText;
    }

    @Test
    public void emptyFieldsThenPhoneAndPasswordFormats() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // The code field holds only spaces and still counts as empty, so the text is trimmed
        // before the check.
        EditText phone = edit("13812345678"), code = edit("  ");
        assertTrue(FormUtils.validate(c, new String[]{"手机号", "短信验证码"}, new EditText[]{phone, code}));
        // The empty-field message is the field's label followed by 不能为空.
        assertEquals("短信验证码不能为空", ShadowToast.getTextOfLatestToast());
        code.setText("123456");
        assertFalse(FormUtils.validate(c, new String[]{"手机号", "短信验证码"}, new EditText[]{phone, code}));

        // With patterns, a mismatch toasts the label followed by 格式不正确. 10812345678 fails because
        // its second digit is 0.
        assertFalse(FormUtils.validate(c, new String[]{MOBILE}, new String[]{"手机号"}, phone));
        assertTrue(FormUtils.validate(c, new String[]{MOBILE}, new String[]{"手机号"}, edit("10812345678")));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // validateAll toasts the given text itself, with no suffix. Below, the second field fails
        // at five characters, and the toast is just 确认密码.
        assertFalse(FormUtils.validateAll(c, new String[]{PASSWORD}, new String[]{"密码为6-16位"}, edit("abc_123")));
        assertTrue(FormUtils.validateAll(c, new String[]{PASSWORD, PASSWORD}, new String[]{"新密码", "确认密码"},
                edit("abc_123"), edit("abc12")));
        assertEquals("确认密码", ShadowToast.getTextOfLatestToast());
        // A space is outside [a-zA-Z0-9_], so an eight-character password still fails.
        assertTrue(FormUtils.validateAll(c, new String[]{PASSWORD}, new String[]{"x"}, edit("abc 1234")));
    }
}
