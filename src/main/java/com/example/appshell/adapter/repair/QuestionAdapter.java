/*
 * Shows each common-question entry as one row whose only bound content is the entry's title, set
 * without passing through checkStr.
 */
package com.example.appshell.adapter.repair;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.WNewsVO;

/**
 * 常见问题
 */

public class QuestionAdapter extends BaseRvAdapter<WNewsVO> {

    public QuestionAdapter(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, WNewsVO data) {
        holder.setText(R.id.tv_question, data.getTitle());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_question;
    }
}
