/*
 * Pins the rules for mobile numbers, digit-only input and the password digest.
 */
package com.example.appshell.utils;

import com.example.appshell.utils.form.RegexUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 手机号、验证码/数字、密码摘要规则
 */
public class FormRulesTest {

    @Test
    public void mobileMustBeElevenDigitsStartingWith1AndSecondDigitNot0() {
        assertTrue(RegexUtils.checkMobile("13812345678"));
        // An optional + country-code prefix is accepted before the eleven digits.
        assertTrue(RegexUtils.checkMobile("+8613812345678"));
        assertFalse(RegexUtils.checkMobile("10812345678"));
        assertFalse(RegexUtils.checkMobile("1381234567"));
        assertFalse(RegexUtils.checkMobile("138123456789"));
        assertFalse(RegexUtils.checkMobile("a13812345678"));
        assertFalse(RegexUtils.checkMobile(""));
        // Null is rejected rather than throwing.
        assertFalse(RegexUtils.checkMobile(null));
    }

    @Test
    public void checkDigitAcceptsOnlyNonEmptyDigitStrings() {
        // checkDigit has no length rule, so both an eleven-digit number and "0" pass.
        assertTrue(VerificationUtil.checkDigit("13812345678"));
        assertTrue(VerificationUtil.checkDigit("0"));
        assertFalse(VerificationUtil.checkDigit("138 1234"));
        assertFalse(VerificationUtil.checkDigit("12a"));
        assertFalse(VerificationUtil.checkDigit(""));
        assertFalse(VerificationUtil.checkDigit(null));
    }

    @Test
    public void passwordDigestIsUpperCaseMd5Hex() {
        // The expected values are the standard MD5 digests of "123456" and of the empty string, in
        // upper-case hex.
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", EncodeUtils.str2Md5Hex2Upper("123456"));
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", EncodeUtils.str2Md5Hex2Upper(""));
    }
}
