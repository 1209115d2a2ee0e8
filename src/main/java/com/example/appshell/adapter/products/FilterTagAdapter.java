/*
 * Turns each TagVO into a tag view for a FlowLayout by inflating item_hsearch as a TextView and
 * showing the tag's name. The context is kept in mContext because TagAdapter only receives the
 * data list. FilterPropertyTagAdapter builds on this view and adds a selector background.
 */
package com.example.appshell.adapter.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.entity.TagVO;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 筛选对话框：已选筛选条件标签（点击移除）
 */
public class FilterTagAdapter extends TagAdapter<TagVO> {

    protected Context mContext = null;

    public FilterTagAdapter(Context context, List<TagVO> datas) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagVO vo) {
        // Inflating with a null parent means the layout's root layout params are not applied; the
        // flow layout gives the view its own.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_hsearch, null, false);
        tv.setText(vo.getName());
        return tv;
    }
}
