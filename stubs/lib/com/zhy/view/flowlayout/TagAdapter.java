// Stand-in for com.zhy.view.flowlayout.TagAdapter: keeps the caller's list (the same instance, which
// the app mutates before notifyDataChanged) and the positions to pre-select, and makes each tag view.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    /** Positions given to setSelectedList; re-applied on every rebuild of the attached layout. */
    final Set<Integer> mCheckedPosList = new HashSet<>();
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Pre-selects the given positions (none clears) and applies them to the attached layout. */
    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        if (poses != null) {
            for (int pos : poses) {
                mCheckedPosList.add(pos);
            }
        }
        notifyDataChanged();
    }

    /** Rebuilds the attached layout's tags from the list. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.rebuild();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
