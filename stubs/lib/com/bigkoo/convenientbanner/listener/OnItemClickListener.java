// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener: a tap on a banner page,
// with the index of its item in the list given to setPages.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
