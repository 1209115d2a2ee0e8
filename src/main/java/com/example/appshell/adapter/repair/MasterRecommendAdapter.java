/*
 * Binds one recommended master per row. It shows the avatar rounded and passes name, store name
 * and introduction through checkStr before setting them. Each row's consult button opens
 * UrlConfigurationActivity with the argument 4.
 */
package com.example.appshell.adapter.repair;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.WRepairMasterVO;

/**
 * 首页, 查看更多师傅的信息
 */

public class MasterRecommendAdapter extends BaseRvAdapter<WRepairMasterVO> {
    public MasterRecommendAdapter(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, WRepairMasterVO data) {
        holder.displayAvaterWithRound(R.id.iv_masterImg, checkStr(data.getAvatar()));
        holder.setText(R.id.tv_masterName, checkStr(data.getName()));
        holder.setText(R.id.tv_masterServiceName, checkStr(data.getStoreName()));
        holder.setText(R.id.tv_masterDescribe, checkStr(data.getIntroduction()));

        // The click handler reads nothing from data, so every row's consult button leads to the
        // same screen whichever master it belongs to.
        holder.getView(R.id.tv_masterConsult).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 咨询师傅
                openActivity(UrlConfigurationActivity.class, 4);
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_masterrecommend;
    }
}
