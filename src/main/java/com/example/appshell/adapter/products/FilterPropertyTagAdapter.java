package com.example.appshell.adapter.products;

import android.content.Context;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.entity.TagVO;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * 筛选对话框：某一属性（或品牌分组）下可多选的选项标签
 */
public class FilterPropertyTagAdapter extends FilterTagAdapter {

    public FilterPropertyTagAdapter(Context context, List<TagVO> datas) {
        super(context, datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, TagVO vo) {
        View view = super.getView(parent, position, vo);
        // The tag takes the selected state of its frame in the flow layout, so a chosen option
        // turns red.
        view.setBackgroundResource(R.drawable.selector_mycoupons_red);
        return view;
    }
}
