/*
 * Shows app dialogs: a single token-invalid DialogFragment guarded by a static field, and confirm
 * dialogs built with AlertDialog through showConfirm. The guard is set when that dialog is shown,
 * and onDestroyTokenValidDialog must clear it before another one can appear. Each confirm button
 * dismisses the dialog through click and then runs its View listener.
 */
package com.example.appshell.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.appshell.dialog.TokenInvalidDialog;

/**
 * 应用中的提示对话框
 */
public class DialogFragmentUtils {

    /**
     * 正在显示的登录失效对话框；多个请求同时返回失效时只弹一个
     */
    private static TokenInvalidDialog sTokenInvalidDialog;

    /**
     * 显示登录失效对话框(context 须为 FragmentActivity)，已显示时不再弹出
     */
    public static void showTokenValidDialog(Context context) {
        // While the field is non-null every call returns here, so a dialog that never reaches
        // onDestroyTokenValidDialog blocks all later ones; contexts that are not a
        // FragmentActivity are ignored.
        if (sTokenInvalidDialog != null || !(context instanceof FragmentActivity)) return;
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing()) return;
        // The field is set before show, so a second call made right after this one is already
        // blocked.
        sTokenInvalidDialog = new TokenInvalidDialog();
        sTokenInvalidDialog.show(activity.getSupportFragmentManager(), TokenInvalidDialog.class.getSimpleName());
    }

    /**
     * 登录失效对话框关闭时调用，允许下次再弹
     */
    public static void onDestroyTokenValidDialog() {
        sTokenInvalidDialog = null;
    }

    /**
     * 支付页返回确认：确认离开时回调 leaveListener
     */
    public static void showPayCancelDialog(Activity activity, View.OnClickListener leaveListener) {
        showConfirm(activity, "订单已提交，确定要放弃付款吗？", "继续支付", null, "确认离开", leaveListener);
    }

    /**
     * 确认订单页返回确认：确认离开时回调 leaveListener
     */
    public static void showOrderCancelDialog(Activity activity, View.OnClickListener leaveListener) {
        showConfirm(activity, "订单还未提交，确定要离开吗？", "继续下单", null, "确认离开", leaveListener);
    }

    /**
     * 三方登录未找到账号：可去登录已有账号或注册新账号
     */
    public static void showThirdLoginFailureDialog(Activity activity, View.OnClickListener loginListener,
                                                   View.OnClickListener registerListener) {
        showConfirm(activity, "该账号尚未关联会员，请登录已有账号或注册新账号", "登录", loginListener, "注册", registerListener);
    }

    private static void showConfirm(Activity activity, String message, String leftText, final View.OnClickListener left,
                                    String rightText, final View.OnClickListener right) {
        // The left text goes on the negative button and the right text on the positive one.
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(leftText, click(left))
                .setPositiveButton(rightText, click(right))
                .show();
    }

    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The listener receives a null View, so it must not use its argument; a null
                // listener only dismisses the dialog.
                if (listener != null) listener.onClick(null);
            }
        };
    }
}
