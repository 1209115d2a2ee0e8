// Stand-in for com.bigkoo.alertview.OnItemClickListener: the button chosen in an AlertView,
// 0..n-1 for its buttons and AlertView.CANCELPOSITION (-1) for the cancel button.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
