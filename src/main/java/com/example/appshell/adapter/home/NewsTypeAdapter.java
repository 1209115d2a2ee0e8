/*
 * Binds news-category titles into item_newstype rows. Only a title of exactly "更多" also shows the
 * iv_newsType icon; every other title hides it with GONE.
 */
package com.example.appshell.adapter.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CSNewsTypeVO;

/** @Description: 资讯类型 Item适配器 */

public class NewsTypeAdapter extends BaseRvAdapter<CSNewsTypeVO> {

    public NewsTypeAdapter(@NonNull Fragment context) {
        super(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_newstype;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CSNewsTypeVO item) {
        holder.setText(R.id.tv_newsType, checkStr(item.getTitle()));
        // equals is called on the literal, so a null title gives false and hides the icon instead
        // of throwing.
        holder.setVisibity(R.id.iv_newsType, "更多".equals(item.getTitle()) ? View.VISIBLE : View.GONE);
    }
}
