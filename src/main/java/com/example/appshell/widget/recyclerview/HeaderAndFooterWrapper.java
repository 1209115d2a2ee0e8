/*
 * Lets BaseRvWrapAdapter wrap another adapter with header and footer views; addFootView just
 * forwards to that class's addFooterView.
 */
package com.example.appshell.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.base.adapter.BaseRvWrapAdapter;

/**
 * 给 Adapter 加上头部、尾部（见 BaseRvWrapAdapter）
 */
public class HeaderAndFooterWrapper extends BaseRvWrapAdapter {

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void addFootView(View view) {
        addFooterView(view);
    }
}
