/*
 * Fills one review row per CProductCommentVO with an avatar, a display name, the time, the review
 * text, a star rating, up to nine photos in a nested three-column grid, the store name and an
 * official reply. The display name is derived from the anonymity flag, the nickname and the mobile
 * number. Each optional view is explicitly shown or hidden on every bind, so a recycled row never
 * keeps the previous review's content. Tapping a photo opens ScanBigImageActivity with the whole
 * photo list and the tapped position.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;

import com.example.appshell.R;
import com.example.appshell.activity.product.ScanBigImageActivity;
import com.example.appshell.adapter.repair.StoreCommentImgAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CProductCommentVO;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.VerificationUtil;
import com.example.appshell.widget.recyclerview.decoration.DividerItemDecoration;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;

import java.io.Serializable;
import java.util.List;

public class ProductCommentAdapter extends BaseRvAdapter<CProductCommentVO> {

    public ProductCommentAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, final CProductCommentVO item) {
        holder.autoWithoutTextSize(R.id.ll_commentContent, R.id.tv_commentContent, R.id.view_comment, R.id.tv_store_name, R.id.tv_official_replay);
        RatingBar rb = (RatingBar) holder.getView(R.id.rb_commentStar);
        final RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_comment);

        holder.displayAvaterWithRound(R.id.iv_commentAvater, checkStr(item.getUSER_IMAGE()));

        //是否匿名 2是
        if (item.getANONYMOUS() == 2) {
            holder.setText(R.id.tv_commentName, mContext.getResources().getString(R.string.productDetail_anonymous));
        } else {

            // Name rules in order: an 11-digit nickname is shown as a formatted phone number.
            // Otherwise, if the nickname and the mobile are both empty, the anonymous label is
            // used. Otherwise any nickname plus two spaces precedes the formatted mobile, so "Tom"
            // gives "Tom  " followed by the formatted mobile, and no nickname gives the formatted
            // mobile alone.
            String nickName = item.getMEMBERNAME();
            //昵称为11位数字时按手机号格式显示
            if (VerificationUtil.checkDigit(checkStr(nickName)) && checkStr(nickName).length() == 11) {
                holder.setText(R.id.tv_commentName, NumberUtils.formatPhone(checkStr(nickName)));
            } else {

                if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(item.getMEMBERMOBILE())) {
                    holder.setText(R.id.tv_commentName, mContext.getResources().getString(R.string.productDetail_anonymous));
                } else {
                    String combinedName = new StringBuilder().append(TextUtils.isEmpty(nickName) ? "" : nickName + "  ").append(NumberUtils.formatPhone(checkStr(item.getMEMBERMOBILE()))).toString();
                    holder.setText(R.id.tv_commentName, combinedName);
                }
            }
        }

        holder.setText(R.id.tv_commentTime, checkStr(item.getCREATE_TIME()));

        holder.setText(R.id.tv_commentContent, checkStr(item.getDETAIL()));


        float percent = item.getPERCENT();
        // PERCENT is halved for the bar, so a value of 8 shows 4 stars and 7 shows 3.5.
        rb.setRating(percent / 2);


        final List<String> images = item.getIMAGES_LIST();
        if (!checkObject(images)) {

            // A fresh image adapter is built on every bind, so the nested grid holds only this
            // review's photos.
            StoreCommentImgAdapter storeCommentImgAdapter = new StoreCommentImgAdapter(mActivity);
            // At most nine thumbnails are shown. With 12 photos only indices 0 to 8 are added,
            // filling three rows of the three-column grid.
            if (images.size() > 9) {
                for (int i = 0; i < 9; i++) {
                    storeCommentImgAdapter.add(images.get(i));
                }
            } else
                storeCommentImgAdapter.addAll(images);
            rv.setLayoutManager(new NoGridLayoutManager(mContext, 3));
            // Rows are recycled, so the divider is added only while the list has none. Adding it
            // on every bind would stack another 12-unit gap each time.
            if (rv.getItemDecorationCount() == 0) rv.addItemDecoration(new DividerItemDecoration(12));
            rv.setAdapter(storeCommentImgAdapter);
            storeCommentImgAdapter.setOnItemClickListener(new onItemClickListener<String>() {
                @Override
                public void onItemCLick(BaseRvViewHolder holder, int position, String item) {

                    Bundle bundle = new Bundle();
                    // The viewer receives a 1-based index, so tapping the first thumbnail sends 1.
                    // It also receives the full list, including photos beyond the ninth that the
                    // grid does not show.
                    bundle.putInt("position", position + 1);
                    bundle.putSerializable(ScanBigImageActivity.class.getSimpleName(), (Serializable) images);
                    openActivity(ScanBigImageActivity.class, bundle);

                }
            });
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getSTORE_NAME())) {
            holder.setText(R.id.tv_store_name, item.getSTORE_NAME());
            holder.setVisibity(R.id.tv_store_name, View.VISIBLE);
        } else {
            holder.setVisibity(R.id.tv_store_name, View.GONE);
        }

        if (!TextUtils.isEmpty(item.getOFFICIALREPLAY())) {
            // The reply is shown behind a fixed label, and only when it is non-empty.
            holder.setText(R.id.tv_official_replay, "官方回复：" + item.getOFFICIALREPLAY());
            holder.setVisibity(R.id.tv_official_replay, View.VISIBLE);
        } else {
            holder.setVisibity(R.id.tv_official_replay, View.GONE);
        }
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_storecomment;
    }
}
