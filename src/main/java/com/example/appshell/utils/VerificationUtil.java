/*
 * Checks that a string is non-null and made only of digits, using a whole-string regex match.
 */
package com.example.appshell.utils;

/**
 * 内容校验
 */
public class VerificationUtil {

    /**
     * 是否为非空的纯数字串
     */
    public static boolean checkDigit(String str) {
        return str != null && str.matches("\\d+");
    }
}
