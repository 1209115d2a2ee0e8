/*
 * Builds a tabbed screen with one fragment per tab. super.onCreate must already have set base_tab
 * as the content view, since its views are looked up right after. initTabView pairs getFragments()
 * with getTitles() in a state pager adapter, and setupWithViewPager then creates one tab per page
 * from the adapter's titles. setOffscreenPageLimit and setUpIndicatorWidth are optional tweaks
 * that subclasses call once the tabs exist.
 */
package com.example.appshell.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @Describe:带TitleBarActivity -- TabLayout + ViewPager, one fragment per title. mViewBg dims the
 * pager (e.g. while a popup hangs from the title).
 */
public abstract class BaseTabActivity extends BaseTbActivity {
    protected TabLayout tabLayout;
    protected ViewPager tabViewPager;
    protected View mViewBg;
    protected Fragment[] mFragments;

    /**
     * Tab titles, in the order of getFragments()
     */
    protected abstract String[] getTitles();

    protected abstract Fragment[] getFragments();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.base_tab;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabLayout = findViewById(R.id.tl_baseTab);
        tabViewPager = findViewById(R.id.vp_baseTab);
        mViewBg = findViewById(R.id.view_bg);
        initTabView();
    }

    protected void initTabView() {
        // mFragments keeps the array for setOffscreenPageLimit. The lists handed to the adapter
        // are new ArrayLists, so later changes to the arrays' slots do not reach it.
        mFragments = getFragments();
        tabViewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(),
                new ArrayList<>(Arrays.asList(mFragments)), new ArrayList<>(Arrays.asList(getTitles()))));
        tabLayout.setupWithViewPager(tabViewPager);
    }

    /**
     * Keeps every tab's fragment alive, so switching tabs does not reload them.
     */
    protected void setOffscreenPageLimit() {
        // Valid only after initTabView has set mFragments. Example: 3 fragments give a limit of 3,
        // more than the 2 neighbours any page has, so none is destroyed.
        tabViewPager.setOffscreenPageLimit(mFragments.length);
    }

    /**
     * Narrows the indicator by giving each tab view left and right margins (in dp).
     */
    protected void setUpIndicatorWidth(TabLayout tabLayout, int marginLeftDp, int marginRightDp) {
        // Converts dp to pixels for the current screen. Example: 10 dp at density 3.0 gives 30 px,
        // and the cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeftDp, getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRightDp, getResources().getDisplayMetrics());
        // Relies on the TabLayout's first child being the strip that holds one view per tab with
        // LinearLayout params. Call it after setupWithViewPager so the tab views exist.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);
        }
        tabLayout.invalidate();
    }
}
