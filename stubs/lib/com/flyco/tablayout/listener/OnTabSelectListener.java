// Stand-in for com.flyco.tablayout.listener.OnTabSelectListener: a tap on a tab, either a new one
// (onTabSelect) or the one already current (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
