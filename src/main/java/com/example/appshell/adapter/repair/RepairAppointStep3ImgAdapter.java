/*
 * Binds the image slots of the third repair-appointment step. A slot whose path checkObject flags
 * shows the add icon, and any other slot shows the local file with a delete button.
 */
package com.example.appshell.adapter.repair;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.LocalImageVO;

/**
 * 预约维修第三步, 图片列表
 */

public class RepairAppointStep3ImgAdapter extends BaseRvAdapter<LocalImageVO> {

    public RepairAppointStep3ImgAdapter(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, final int position, final LocalImageVO bean) {
        if (checkObject(bean.getPath())) {
            holder.setImageResource(R.id.iv_step3Img, R.drawable.ic_question_add);
            // INVISIBLE rather than GONE keeps the delete button's space, so placeholder and
            // filled slots lay out alike.
            holder.setVisibity(R.id.iv_step3Delete, View.INVISIBLE);
        } else {
            // 设置图片
            holder.displayImage(R.id.iv_step3Img, "file://" + bean.getPath());
            holder.setVisibity(R.id.iv_step3Delete, View.VISIBLE);
            holder.getView(R.id.iv_step3Delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting changes the bound item in place and rebinds only this row, so the
                    // row re-runs the path check above instead of being removed from the list.
                    bean.setPath("");
                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_repairappoint_step3img;
    }
}
