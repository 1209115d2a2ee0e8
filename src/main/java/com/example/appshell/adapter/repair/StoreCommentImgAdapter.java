/*
 * Shows one review photo per cell, sized through autoBaseWidth and loaded from the string as
 * given. StoreCommentAdapter fills it with at most nine entries.
 */
package com.example.appshell.adapter.repair;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;

/**
 * 门店中的图片显示
 */

public class StoreCommentImgAdapter extends BaseRvAdapter<String> {
    public StoreCommentImgAdapter(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, String data) {
        holder.autoBaseWidth(R.id.iv_comment);
        holder.displayImage(R.id.iv_comment, data);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_storecomment_img;
    }
}
