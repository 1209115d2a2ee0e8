/*
 * Changes the status bar on the Activity's window: color with optional darkening, full
 * transparency with content laid out beneath, and a light mode that turns icons dark. Light mode
 * is keyed by a type value. StatusBarLightMode(Activity) returns the type it applied, 3 on Android
 * 6.0 and up or 0 before, and callers pass that type back to StatusBarDarkMode to undo it. The
 * coloring methods call Window.setStatusBarColor directly, which needs API 21 or newer.
 */
package com.example.appshell.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色、沉浸式和亮色(深色文字)模式
 */
public class StatusBarUtils {

    /**
     * 支持亮色状态栏的类型：0 不支持；3 Android 6.0 及以上
     */
    private static final int TYPE_ANDROID_M = 3;

    /**
     * 设为亮色状态栏(深色文字)，返回成功的类型，不支持时返回0
     */
    public static int StatusBarLightMode(Activity activity) {
        // Below Android 6.0 the light flag does not exist, so returning 0 tells the caller nothing
        // changed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return 0;
        StatusBarLightMode(activity, TYPE_ANDROID_M);
        return TYPE_ANDROID_M;
    }

    /**
     * 按已知类型设为亮色状态栏(深色文字)
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        setLightFlag(activity, type, true);
    }

    /**
     * 按已知类型恢复深色状态栏(浅色文字)
     */
    public static void StatusBarDarkMode(Activity activity, int type) {
        setLightFlag(activity, type, false);
    }

    private static void setLightFlag(Activity activity, int type, boolean light) {
        // Any type other than 3 is ignored, so passing a returned 0 back does nothing.
        if (type != TYPE_ANDROID_M || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        // Reading the current flags first keeps the others, such as the layout flags set by
        // setTransparent.
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏着色，alpha(0-255)为叠加在颜色上的黑色透明度
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // The status color takes effect only when the translucent flag is cleared and system bar
        // backgrounds are drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Alpha 0 skips darken so the color stays exact.
        window.setStatusBarColor(alpha == 0 ? color : darken(color, alpha));
    }

    /**
     * 带侧滑菜单的页面状态栏着色(不半透明)
     */
    public static void setColorNoTranslucentForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color) {
        setColor(activity, color, 0);
        // DrawerLayout paints its own status bar area when it fits system windows, so it gets the
        // same color.
        drawerLayout.setStatusBarBackgroundColor(color);
    }

    /**
     * 去掉状态栏着色(侧滑菜单打开时露出菜单背景)
     */
    public static void hideFakeStatusBarView(Activity activity) {
        // No flags change here, so calling setColor again restores a colored bar.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 全透明状态栏，内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN places content under the status bar, and LAYOUT_STABLE keeps insets
        // steady when bars toggle. OR-ing keeps existing flags such as light mode.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 图片延伸到状态栏下；needOffsetView 下移一个状态栏高度
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setTransparent(activity);
        ViewGroup.LayoutParams lp = needOffsetView == null ? null : needOffsetView.getLayoutParams();
        // Only margin-based layout params are offset; a null view or other params get no offset.
        // Each call adds another status bar height, so two calls on one view double the margin.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += ScreenUtils.getStatusHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    /**
     * Fragment 中的图片延伸到状态栏下
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, needOffsetView);
    }

    private static int darken(int color, int alpha) {
        // The factor is 1 - alpha/255. Alpha 51 gives 0.8, so red 200 becomes 160.5 and truncates
        // to 160.
        float a = 1 - alpha / 255f;
        // Color.rgb returns an opaque color, dropping any alpha of the input color.
        return Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
    }
}
