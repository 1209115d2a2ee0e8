/*
 * Shows text toasts through one shared Toast, cancelling the previous one so that a new message
 * replaces it instead of waiting behind it.
 */
package com.example.appshell.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示，复用同一个Toast避免排队
 */
public class ToastUtil {

    /**
     * Holds the last toast shown; it is built on the application context, so the field keeps no
     * reference to the caller's activity.
     */
    private static Toast sToast;

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * @param time Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void showToast(Context context, String msg, int time) {
        // A null context, or null or empty text, returns silently and leaves the current toast
        // showing.
        if (context == null || msg == null || msg.length() == 0) return;
        if (sToast != null) sToast.cancel();
        sToast = Toast.makeText(context.getApplicationContext(), msg, time);
        sToast.show();
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }
}
