/*
 * Binds the home-page master recommendations, where one list holds two kinds of item: real masters
 * and a placeholder that becomes a view-all tile. The tile opens MasterRecommendActivity. Each
 * master row shows avatar, name and job, and has a consult button that opens
 * UrlConfigurationActivity with the argument 4. Every bind sets the visibility of both containers,
 * since a recycled holder may last have shown the other kind.
 */
package com.example.appshell.adapter.repair;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.repair.MasterRecommendActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.WRepairMasterVO;

/**
 * 首页, 师傅推荐
 */

public class RepairMasterAdapter extends BaseRvAdapter<WRepairMasterVO> {

    public RepairMasterAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, WRepairMasterVO data) {
        holder.autoWithoutTextSize(R.id.tv_masterName, R.id.tv_masterType, R.id.tv_masterConsult,
                R.id.tv_masterAll);
        // An item counts as the view-all placeholder only when its id is 0 and checkObject flags
        // both name and job. A master with id 0 but with a name is shown as a normal row.
        if (data.getId() == 0 && checkObject(data.getName()) && checkObject(data.getJob())) {
            // 查看更多的显示情况
            holder.setVisibity(R.id.ll_masterContent, View.INVISIBLE);
            holder.setVisibity(R.id.tv_masterAll, View.VISIBLE);
            holder.getView(R.id.tv_masterAll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到, 查看更多的页面, 显示全部师傅信息
                    openActivity(MasterRecommendActivity.class);
                }
            });
        } else {
            // 师傅介绍显示
            holder.setVisibity(R.id.ll_masterContent, View.VISIBLE);
            holder.setVisibity(R.id.tv_masterAll, View.GONE);
            holder.displayAvaterWithRound(R.id.iv_masterImg, checkStr(data.getAvatar()));
            holder.setText(R.id.tv_masterName, checkStr(data.getName()));
            holder.setText(R.id.tv_masterType, checkStr(data.getJob()));

            // Like the tile, this handler reads nothing from data, so every master's consult
            // button opens the same target.
            holder.getView(R.id.tv_masterConsult).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 咨询师傅
                    openActivity(UrlConfigurationActivity.class, 4);
                }
            });
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_repairmaster;
    }
}
