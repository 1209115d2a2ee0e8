/*
 * Validates mobile numbers against a fixed pattern.
 */
package com.example.appshell.utils.form;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * 手机号：可带 +国家码，之后是1开头、第二位1-9的11位数字
     */
    private static final String REGEX_MOBILE = "(\\+\\d+)?1[123456789]\\d{9}$";

    public static boolean checkMobile(String mobile) {
        // Pattern.matches needs the whole string to match, so 13812345678 and +8613812345678 pass
        // while 10012345678 fails.
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }
}
