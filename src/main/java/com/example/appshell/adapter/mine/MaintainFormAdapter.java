/*
 * Shows maintenance reservation forms in a list: each row inflates item_maintainform and fills
 * tv_maintainFormCode with a fixed label plus the form's reserve code, which is passed through
 * checkStr before the two are joined.
 */
package com.example.appshell.adapter.mine;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.WMaintainFormVO;

/**
 * 维修预约单列表
 */
public class MaintainFormAdapter extends BaseRvAdapter<WMaintainFormVO> {

    public MaintainFormAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, WMaintainFormVO bean) {
        holder.setText(R.id.tv_maintainFormCode, "预约单号：" + checkStr(bean.getReserveCode()));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_maintainform;
    }
}
