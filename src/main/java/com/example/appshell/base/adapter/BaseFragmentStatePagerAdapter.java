/*
 * Feeds a ViewPager its fragments and tab titles from two caller-supplied lists matched index by
 * index, and lets pages be inserted or removed in place.
 */
package com.example.appshell.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * @Desc: BaseFragment + ViewPager 时用到的适配器
 */
public class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments = null;
    private List<String> mTitles = null;

    /**
     * @param fm        FragmentManager
     * @param fragments 需要管理的fragment
     * @param titles    管理fragment的标题
     */
    public BaseFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public void add(int position, String title, Fragment fragment) {
        // Insertion happens only below the current size, so a position equal to the size (an
        // append) does nothing. The title and the fragment are checked separately.
        if (title != null && position < mTitles.size()) {
            mTitles.add(position, title);
        }
        if (fragment != null && position < mFragments.size()) {
            mFragments.add(position, fragment);
        }
    }

    public void remove(int position) {
        // Only the title list's size is checked before removing from both lists.
        if (position < mTitles.size()) {
            mTitles.remove(position);
            mFragments.remove(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and re-create every page on notifyDataSetChanged,
        // so inserted or removed pages show up.
        return POSITION_NONE;
    }

}
