/*
 * Builds one TextView per news tag from item_hsearch for a tag flow layout, using the context
 * given at construction.
 */
package com.example.appshell.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 资讯标签
 */
public class NewsTagAdapter extends TagAdapter<String> {

    private Context mContext = null;

    public NewsTagAdapter(Context context, List<String> datas) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        // Inflating with a null parent drops the root's XML layout params, leaving the flow layout
        // to supply its own.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_hsearch, null, false);
        tv.setText(tag);
        return tv;
    }
}
