// Stand-in for com.flyco.tablayout.CommonTabLayout: equal-width text tabs from a list of
// CustomTabEntity, without a pager. A tap on a new tab selects it and calls onTabSelect; a tap on the
// current tab calls onTabReselect; setCurrentTab only moves the selection.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        ArrayList<String> titles = new ArrayList<>();
        for (CustomTabEntity entity : tabEntitys) {
            titles.add(entity.getTabTitle());
        }
        setTitles(titles);
    }

    public void setCurrentTab(int currentTab) {
        updateTabSelection(currentTab);
    }

    @Override
    void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) mListener.onTabReselect(position);
        } else {
            updateTabSelection(position);
            if (mListener != null) mListener.onTabSelect(position);
        }
    }
}
