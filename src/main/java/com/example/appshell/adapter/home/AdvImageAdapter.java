/*
 * Shows advertisement images at one fixed height given by the host and routes a tap to the
 * advertisement's target. Each bind loads the image path with GlideUtil and attaches a click
 * listener that passes the bean to ProductDataManage.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.base.glide.GlideUtil;
import com.example.appshell.entity.HAdvertisementVO;

public class AdvImageAdapter extends BaseRvAdapter<HAdvertisementVO> {

    private int height;

    public AdvImageAdapter(@NonNull Activity activity, int height) {
        super(activity);
        this.height = height;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_adv_image;
    }


    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, final HAdvertisementVO bean) {

        // A null bean leaves the recycled view as it was.
        if (bean != null) {

            ImageView iv_advItem = (ImageView) holder.getView(R.id.iv_adv_item);
            // Only the height is overridden; the width follows the layout file.
            iv_advItem.getLayoutParams().height = height;

            GlideUtil.displayImage(mActivity, bean.getImgPath(), iv_advItem);
            iv_advItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter to be built with a BaseActivity.
                    ProductDataManage.handlerAdvertisementRoute((BaseActivity) mActivity, bean);
                }
            });
        }
    }

}
