/*
 * Shows and hides the soft keyboard through InputMethodManager, fetched from the given context on
 * each call.
 */
package com.example.appshell.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘开关
 */
public class KeyBoardUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText editText, Context context) {
        // showSoftInput acts on the focused view, so focus is requested first.
        editText.requestFocus();
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭输入框的软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        // Hiding works through the window token, so any view attached to the same window will do.
        imm(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 关闭当前页面的软键盘
     */
    public static void closeSoftKeybord(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window token.
        if (view == null) view = activity.getWindow().getDecorView();
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
