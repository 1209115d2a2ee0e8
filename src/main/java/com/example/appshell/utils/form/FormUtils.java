/*
 * Validates form fields given as parallel arrays of names, regexes or messages and TextViews. Each
 * check trims the text and stops at the first failing field, then shows a toast about it and
 * returns true, so true means invalid.
 */
package com.example.appshell.utils.form;

import android.content.Context;
import android.widget.TextView;

import com.example.appshell.utils.ToastUtil;

import java.util.regex.Pattern;

/**
 * 表单校验：校验不通过时提示第一个出错项并返回true，全部通过返回false
 */
public class FormUtils {

    /**
     * 非空校验：names[i] 对应 views[i]，空时提示 "names[i]不能为空"
     */
    public static boolean validate(Context context, String[] names, TextView... views) {
        // The names array must be at least as long as views or the indexing throws; with no views
        // the result is false.
        for (int i = 0; i < views.length; i++) {
            if (views[i].getText().toString().trim().length() == 0) {
                ToastUtil.showToast(context, names[i] + "不能为空");
                return true;
            }
        }
        return false;
    }

    /**
     * 格式校验：regexes[i] 须匹配 views[i] 的全部内容，否则提示 "names[i]格式不正确"
     */
    public static boolean validate(Context context, String[] regexes, String[] names, TextView... views) {
        int i = firstMismatch(regexes, views);
        if (i < 0) return false;
        ToastUtil.showToast(context, names[i] + "格式不正确");
        return true;
    }

    /**
     * 格式校验：不匹配时原样提示 messages[i]
     */
    public static boolean validateAll(Context context, String[] regexes, String[] messages, TextView... views) {
        int i = firstMismatch(regexes, views);
        if (i < 0) return false;
        ToastUtil.showToast(context, messages[i]);
        return true;
    }

    /**
     * 第一个不匹配项的下标，全部匹配时返回-1
     */
    private static int firstMismatch(String[] regexes, TextView... views) {
        for (int i = 0; i < views.length; i++) {
            // Pattern.matches needs the whole trimmed text to match, so " 138 " is tested as
            // "138".
            if (!Pattern.matches(regexes[i], views[i].getText().toString().trim())) return i;
        }
        return -1;
    }
}
