// Stand-in for com.zhy.autolayout.utils.AutoUtils: scales a view's size, padding, margins and text
// size from the app's design px to screen px. The design size is read from the manifest's
// application meta-data "design_width" / "design_height" (in px); without it the layouts are taken
// to be in screen units already and nothing is scaled. Each attribute of a view is scaled only once.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final int WIDTH = 1, HEIGHT = 2, TEXTSIZE = 4, PADDING = 8, MARGIN = 16;
    private static final int BASE_WIDTH = 1, BASE_HEIGHT = 2, BASE_DEFAULT = 3;

    private static final Map<View, Integer> sScaled = new WeakHashMap<>();
    /** {screen width / design width, screen height / design height}, or empty without a design size. */
    private static float[] sScale;

    public static void auto(View view) {
        auto(view, WIDTH | HEIGHT | TEXTSIZE | PADDING | MARGIN, BASE_DEFAULT);
    }

    public static void autoSize(View view) {
        auto(view, WIDTH | HEIGHT, BASE_DEFAULT);
    }

    public static void autoPadding(View view) {
        auto(view, PADDING, BASE_DEFAULT);
    }

    public static void autoMargin(View view) {
        auto(view, MARGIN, BASE_DEFAULT);
    }

    /** attrs: WIDTH 1 | HEIGHT 2 | TEXTSIZE 4 | PADDING 8 | MARGIN 16; base: 1 all by width, 2 all by height, else each by its own axis (text by height). */
    public static void auto(View view, int attrs, int base) {
        float[] scale = scale(view.getContext());
        Integer done = sScaled.get(view);
        int todo = attrs & ~(done == null ? 0 : done);
        if (scale.length == 0 || todo == 0) return;
        sScaled.put(view, attrs | (done == null ? 0 : done));
        float sw = base == BASE_HEIGHT ? scale[1] : scale[0];
        float sh = base == BASE_WIDTH ? scale[0] : scale[1];
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if ((todo & WIDTH) != 0 && lp.width > 0) lp.width = px(lp.width, sw);
            if ((todo & HEIGHT) != 0 && lp.height > 0) lp.height = px(lp.height, sh);
            if ((todo & MARGIN) != 0 && lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(px(mlp.leftMargin, sw), px(mlp.topMargin, sh), px(mlp.rightMargin, sw), px(mlp.bottomMargin, sh));
            }
            view.setLayoutParams(lp);
        }
        if ((todo & PADDING) != 0) {
            view.setPadding(px(view.getPaddingLeft(), sw), px(view.getPaddingTop(), sh),
                    px(view.getPaddingRight(), sw), px(view.getPaddingBottom(), sh));
        }
        if ((todo & TEXTSIZE) != 0 && view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * sh);
        }
    }

    private static int px(int value, float scale) {
        return Math.round(value * scale);
    }

    private static synchronized float[] scale(Context context) {
        if (sScale == null) {
            sScale = new float[0];
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                int designWidth = meta == null ? 0 : meta.getInt("design_width");
                int designHeight = meta == null ? 0 : meta.getInt("design_height");
                if (designWidth > 0 && designHeight > 0) {
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    int w = Math.min(dm.widthPixels, dm.heightPixels), h = Math.max(dm.widthPixels, dm.heightPixels);
                    sScale = new float[]{(float) w / designWidth, (float) h / designHeight};
                }
            } catch (PackageManager.NameNotFoundException e) {
                // no application info: leave the layouts unscaled
            }
        }
        return sScale;
    }
}
