/*
 * Binds one store review per row: rounded avatar, reviewer name, time, text, a star rating and a
 * nested three-column grid of up to nine photos. Tapping a photo opens ScanBigImageActivity with
 * the review's whole image list and a one-based start position. The nested grid gets a new
 * StoreCommentImgAdapter on each bind, and the divider is added once per RecyclerView.
 */
package com.example.appshell.adapter.repair;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;

import com.example.appshell.R;
import com.example.appshell.activity.product.ScanBigImageActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CStoreCommentVO;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.VerificationUtil;
import com.example.appshell.widget.recyclerview.decoration.DividerItemDecoration;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;

import java.io.Serializable;
import java.util.List;

/**
 * 门店评价
 */
public class StoreCommentAdapter extends BaseRvAdapter<CStoreCommentVO> {

    public StoreCommentAdapter(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CStoreCommentVO data) {
        holder.autoWithoutTextSize(R.id.tv_commentName, R.id.tv_commentTime, R.id.ll_commentContent,
                R.id.tv_commentContent, R.id.view_comment);

        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rb_commentStar);
        RecyclerView imageRv = (RecyclerView) holder.getView(R.id.rv_comment);

        // 插入数据
        holder.displayAvaterWithRound(R.id.iv_commentAvater, checkStr(data.getUserImage()));
        // 如果是电话号码类型的, 那么就格式化显示
        if (VerificationUtil.checkDigit(checkStr(data.getNickName())) && checkStr(data.getNickName()).length() == 11) {
            holder.setText(R.id.tv_commentName, NumberUtils.formatPhone(checkStr(data.getNickName())));
        } else {
            holder.setText(R.id.tv_commentName, checkStr(data.getNickName()));
        }
        holder.setText(R.id.tv_commentTime, checkStr(data.getCreatedAt()));
        holder.setText(R.id.tv_commentContent, checkStr(data.getDetail()));
        // The stored percent is halved onto the rating bar, so a percent of 8 shows as a rating of
        // 4.
        ratingBar.setRating(data.getPercent() / 2);
        final List<String> images = data.getIMAGES();
        // With no images, the nested list is cleared so a reused holder shows nothing.
        if (!checkObject(images)) {
            // 图片显示, 默认最大显示9个
            StoreCommentImgAdapter imgAdapter = new StoreCommentImgAdapter(mActivity);
            // Only the first nine images go into the grid. With 12 images, indexes 0 to 8 are
            // added, and the last three are not shown here but still go in the bundle to the
            // viewer.
            if (images.size() > 9) {
                for (int index = 0; index < 9; index++) {
                    imgAdapter.add(images.get(index));
                }
            } else {
                imgAdapter.addAll(images);
            }
            imageRv.setLayoutManager(new NoGridLayoutManager(mContext, 3));
            if (imageRv.getItemDecorationCount() == 0) imageRv.addItemDecoration(new DividerItemDecoration(8));
            imageRv.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new onItemClickListener<String>() {
                @Override
                public void onItemCLick(BaseRvViewHolder holder, int position, String data) {
                    Bundle bundle = new Bundle();
                    // The viewer gets position + 1, so tapping the first photo passes 1. It gets
                    // the whole images list rather than the capped grid, and that list must be
                    // Serializable for the cast to succeed.
                    bundle.putInt("position", position + 1);
                    bundle.putSerializable(ScanBigImageActivity.class.getSimpleName(),
                            (Serializable) images);
                    openActivity(ScanBigImageActivity.class, bundle);
                }
            });
        } else {
            imageRv.setAdapter(null);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_storecomment;
    }
}
