/*
 * Fades pages by distance from centre, then passes the same page and position on to the wrapped
 * transformer, if there is one.
 */
package com.example.appshell.widget.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 离开中间的页面逐渐变淡（最低 0.5），再交给另一个变换叠加效果
 */
public class AlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.5f;
    private ViewPager.PageTransformer mPageTransformer;

    public AlphaPageTransformer(ViewPager.PageTransformer pageTransformer) {
        mPageTransformer = pageTransformer;
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        // Alpha falls linearly with distance: position 0 gives 1, ±0.5 gives 0.75, and ±1 or
        // beyond gives 0.5.
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(page, position);
        }
    }
}
