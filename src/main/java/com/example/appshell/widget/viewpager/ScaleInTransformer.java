/*
 * Shrinks pages linearly with distance from centre: position 0 gives scale 1, ±0.5 gives 0.925,
 * and ±1 or beyond gives 0.85.
 */
package com.example.appshell.widget.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 离开中间的页面逐渐缩小，最小缩放到 0.85
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        // Pivots on the edge facing the centre page (right edge for a page on the left), so the
        // gap between pages stays closed.
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
