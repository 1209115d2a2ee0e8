/*
 * Binds news-category titles into dialog_newstype_content rows for a Fragment host. It uses the
 * same CSNewsTypeVO data as NewsTypeAdapter, but sets only the title text and has no icon.
 */
package com.example.appshell.adapter.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CSNewsTypeVO;

/** @Description: 资讯类型Dialog Item适配器 */

public class NewsTypeDialogAdapter extends BaseRvAdapter<CSNewsTypeVO> {

    public NewsTypeDialogAdapter(@NonNull Fragment context) {
        super(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_newstype_content;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CSNewsTypeVO item) {
        holder.setText(R.id.tv_newsType, checkStr(item.getTitle()));
    }
}
