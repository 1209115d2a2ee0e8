/*
 * Binds each product into a points-mall list row. The row shows a horizontal strip of tags,
 * sale-mode labels, a sold-out label, the first image, the alias, a new or hot badge, the name,
 * the price and the sales volume. onBindViewHolder first reduces the product's sale channels to
 * three flags: direct purchase, reservation and points. When no channel sets a flag, channel_id
 * decides instead. Those flags then choose the visible labels, the sold-out test and whether the
 * price appears in points or in money. Each bind gives the tags to a new inner ProductTagAdapter,
 * which hides any tag laid out past the strip's left edge.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheProductImageTypeVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.entity.CacheProductSaleTypeVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.TagsBean;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.SpanUtils;

import java.util.List;

/**
 * 积分商城产品列表Adapter
 */
public class PointMallAdapter extends BaseRvAdapter<CacheProductVO> {

    public PointMallAdapter(@NonNull Activity activity) {
        super(activity);
    }

    public PointMallAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }


    @Override
    protected int getLayoutResourceId() {
        // Every row inflates item_pointmall, so each view id bound below must exist in that
        // layout.
        return R.layout.item_pointmall;
    }


    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CacheProductVO item) {
        // Rows are recycled, so each branch sets visibility both ways. A new tag adapter and
        // layout manager are attached on every bind rather than reused.
        RecyclerView rvRecyclerView = holder.getView(R.id.rv_item_watch_tags);
        if (!checkObject(item.getTags())) {
            rvRecyclerView.setVisibility(View.VISIBLE);
            rvRecyclerView.setAdapter(new ProductTagAdapter(item.getTags()));

            // With reverse layout the first tag sits at the right end and later tags extend
            // leftwards, which is why ProductTagAdapter checks for a negative left edge.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager.setReverseLayout(true); // 自左向右 逆向
            rvRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            rvRecyclerView.setVisibility(View.GONE);
        }
        // Loop order settles conflicts. Modes 1 and 3 are ignored once points is set, and mode 2
        // is ignored once either of the others is set. Modes [2, 1] give points only, [1, 2] give
        // direct purchase only, and [1, 3] set both direct purchase and reservation. Any other
        // mode value sets nothing.
        boolean isPayFor = false; //直购
        boolean isDeposit = false; //预定
        boolean isIntegral = false; //积分
        List<CacheProductSaleTypeVO> channelOnSale = item.getChannel_on_sale();
        if (!checkObject(channelOnSale)) {
            for (CacheProductSaleTypeVO saleTypeVO : channelOnSale) {
                if (saleTypeVO.getSale_mode() == 1) {
                    if (!isIntegral) {
                        isPayFor = true;
                    }
                } else if (saleTypeVO.getSale_mode() == 2) {
                    if (!isPayFor && !isDeposit) {
                        isIntegral = true;
                    }
                } else if (saleTypeVO.getSale_mode() == 3) {
                    if (!isIntegral) {
                        isDeposit = true;
                    }
                }
            }
        }
        // Only when no channel set a flag, including when channelOnSale fails checkObject, does
        // channel_id decide: "2" gives points and any other value gives direct purchase.
        boolean isAllNoMatch = !isPayFor && !isDeposit && !isIntegral;
        if (isAllNoMatch) {
            // 默认 根据products channel_id 判断是积分还是直购
            if (item.getChannel_id().equals("2")) {
                isIntegral = true;
            } else {
                isPayFor = true;
            }
        }
        // Label texts are rewritten on every bind. The chain below picks one label group, and
        // direct purchase plus reservation takes precedence over either alone.
        holder.setText(R.id.tv_watchPreferentialLabel, "直购");
        holder.setText(R.id.tv_watchAppointLabel, "预约");
        holder.setText(R.id.tv_watchPointLabel, "积分");
        holder.setText(R.id.tv_watchSoldOutLabel, "售罄");
        if (isPayFor && isDeposit) {
            // 有直购也有预定
            holder.setVisibity(R.id.tv_watchPreferentialLabel, View.VISIBLE);
            holder.setVisibity(R.id.tv_watchAppointLabel, View.VISIBLE);
            holder.setVisibity(R.id.tv_watchPointLabel, View.GONE);
            holder.setVisibity(R.id.tv_watchSoldOutLabel, View.GONE);
        } else if (isDeposit) {
            holder.setVisibity(R.id.tv_watchPreferentialLabel, View.GONE);
            holder.setVisibity(R.id.tv_watchAppointLabel, View.VISIBLE);
            holder.setVisibity(R.id.tv_watchPointLabel, View.GONE);
            holder.setVisibity(R.id.tv_watchSoldOutLabel, View.GONE);
        } else if (isIntegral) {
            holder.setVisibity(R.id.tv_watchPreferentialLabel, View.GONE);
            holder.setVisibity(R.id.tv_watchAppointLabel, View.GONE);
            holder.setVisibity(R.id.tv_watchPointLabel, View.VISIBLE);
            holder.setVisibity(R.id.tv_watchSoldOutLabel, View.GONE);
        } else if (isPayFor) {
            // An isPayFor row whose channel list fails checkObject got that flag only from the
            // channel_id fallback, so the purchase label is swapped for sold out.
            if (checkObject(channelOnSale)) {
                holder.setVisibity(R.id.tv_watchPreferentialLabel, View.GONE);
                holder.setVisibity(R.id.tv_watchSoldOutLabel, View.VISIBLE);
            } else {
                holder.setVisibity(R.id.tv_watchPreferentialLabel, View.VISIBLE);
                holder.setVisibity(R.id.tv_watchSoldOutLabel, View.GONE);
            }
            holder.setVisibity(R.id.tv_watchAppointLabel, View.GONE);
            holder.setVisibity(R.id.tv_watchPointLabel, View.GONE);
        }

        // This block runs after the label chain and sets the sold-out label on every path, so it
        // decides that label's final state. Points rows test in_stock alone.
        if (checkObject(channelOnSale)) {
            // 售罄
            holder.setVisibity(R.id.tv_watchSoldOutLabel, View.VISIBLE);
        } else if (isIntegral) {
            if (item.getIn_stock() == 0) {
                holder.setVisibity(R.id.tv_watchSoldOutLabel, View.VISIBLE); // 积分售罄
            } else {
                holder.setVisibity(R.id.tv_watchSoldOutLabel, View.GONE);
            }
        } else {
            // Other rows stay sellable while either count is non-zero. For example, in_stock 0
            // with appointment_in_stock 3 hides the label.
            if (item.getIn_stock() == 0 && item.getAppointment_in_stock() == 0) {
                holder.setVisibity(R.id.tv_watchSoldOutLabel, View.VISIBLE);// 售罄
            } else {
                holder.setVisibity(R.id.tv_watchSoldOutLabel, View.GONE);
            }
        }


        holder.autoBaseWidth(R.id.iv_watchImg);
        LinearLayout llWatchContent = holder.getView(R.id.ll_watchContent);
        TextView tvWatchOriginalPrice = holder.getView(R.id.tv_watchOriginalPrice);
        // Strike-through is added to the existing paint flags.
        tvWatchOriginalPrice.setPaintFlags(tvWatchOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线

        List<CacheProductImageVO> images = item.getImages();
        if (!checkObject(images)) {
            // Only the first image's middle-size source is used. An empty path is loaded when
            // img_src is null or the list is empty, so a recycled row drops the previous picture.
            CacheProductImageTypeVO imgSrc = images.get(0).getImg_src();
            if (!checkObject(imgSrc)) {
                holder.displayImage(R.id.iv_watchImg, checkStr(imgSrc.getMiddle()));
            } else {
                holder.displayImage(R.id.iv_watchImg, "");
            }
        } else {
            holder.displayImage(R.id.iv_watchImg, "");
        }
        // When alias fails checkObject, the whole alias container is hidden rather than left
        // showing blank text.
        if (checkObject(item.getAlias())) {
            holder.setVisibity(R.id.ll_watchType, View.GONE);
        } else {
            holder.setVisibity(R.id.ll_watchType, View.VISIBLE);
            holder.setText(R.id.tv_watchType, checkStr(item.getAlias()));
        }
        // is_new takes priority over is_hot when both are 1. With neither set, the badge is GONE
        // and takes no space.
        if (item.getIs_new() == 1) {
            holder.setVisibity(R.id.iv_watchHot, View.VISIBLE);
            holder.setImageResource(R.id.iv_watchHot, R.drawable.ic_new);
        } else if (item.getIs_hot() == 1) {
            holder.setVisibity(R.id.iv_watchHot, View.VISIBLE);
            holder.setImageResource(R.id.iv_watchHot, R.drawable.ic_hot);
        } else {
            holder.setVisibity(R.id.iv_watchHot, View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llWatchContent.getLayoutParams();
        }
        holder.setText(R.id.tv_watchName, checkStr(item.getName()));


        // The points branch ignores sale_price entirely. point_price passes through str2Double and
        // is formatted by SpanUtils together with points.
        if (isIntegral) {
            // 结果为积分价格
            holder.setText(R.id.tv_watchPrice, SpanUtils.formatPointColor(mContext, item.getPoints(), str2Double(item.getPoint_price())));
            // 原价为0时不显示原价
            if (item.getPrice() == 0.0) {
                holder.setVisibity(R.id.tv_watchOriginalPrice, View.GONE);
                holder.setVisibity(R.id.tv_watchOriginalPriceTitle, View.GONE);
            } else {
                holder.setVisibity(R.id.tv_watchOriginalPrice, View.VISIBLE);
                holder.setVisibity(R.id.tv_watchOriginalPriceTitle, View.VISIBLE);
                String format = priceUnit + NumberUtils.formatPriceWithComma(item.getPrice());
                holder.setText(R.id.tv_watchOriginalPrice, format);// 原价
            }
        } else {
            // Money rows show the sale price only when it is present, non-zero and different from
            // price. For example, price 5000 with sale_price 4500 shows 4500 as the price and 5000
            // struck through as the original, while sale_price 0 shows just 5000 and hides the
            // original.
            if (checkObject(item.getSale_price())) {
                // 销售价为null
                holder.setText(R.id.tv_watchPrice, priceUnit + NumberUtils.formatPriceWithComma(item.getPrice()));
                holder.setVisibity(R.id.tv_watchOriginalPrice, View.GONE);
                holder.setVisibity(R.id.tv_watchOriginalPriceTitle, View.GONE);
            } else if (item.getSale_price() == 0.0 || item.getSale_price() == item.getPrice()) {
                // 销售价为0 / 销售价与原价相等 只显示售价
                holder.setText(R.id.tv_watchPrice, priceUnit + NumberUtils.formatPriceWithComma(item.getPrice()));
                holder.setVisibity(R.id.tv_watchOriginalPrice, View.GONE);
                holder.setVisibity(R.id.tv_watchOriginalPriceTitle, View.GONE);
            } else {
                // 显示销售价和原价
                holder.setText(R.id.tv_watchPrice, priceUnit + NumberUtils.formatPriceWithComma(item.getSale_price()));
                holder.setVisibity(R.id.tv_watchOriginalPrice, View.VISIBLE);
                holder.setVisibity(R.id.tv_watchOriginalPriceTitle, View.VISIBLE);
                holder.setText(R.id.tv_watchOriginalPrice, priceUnit + NumberUtils.formatPriceWithComma(item.getPrice()));
            }
        }
        // The sales-volume resource string is a format pattern, filled here with sales_volume.
        holder.setText(R.id.tv_watchSalesVolume, String.format(mContext.getResources().getString(R.string.tableRecommend_salesVolume), item.getSales_volume()));

    }

    /**
     * Inner class so it can call the enclosing adapter's checkObject. Each instance binds one
     * product's tag list into item_watch_list_tags views.
     */
    class ProductTagAdapter extends BaseQuickAdapter<TagsBean> {

        public ProductTagAdapter(List<TagsBean> data) {
            super(R.layout.item_watch_list_tags, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TagsBean item) {
            // A tag that fails checkObject, or whose name does, returns before any view is
            // touched.
            if (checkObject(item) || checkObject(item.getName())) return;

            helper.setText(R.id.tv_watch_list_tags, item.getName());
            final TextView tv_watch_list_tags = helper.getView(R.id.tv_watch_list_tags);
            // Width is forced to wrap content so each tag is only as wide as its text, which the
            // overflow check below depends on.
            tv_watch_list_tags.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

            // 检测控件左边是否重叠, 重叠就不再显示 , 此时是已经布局好每一个控件
            tv_watch_list_tags.post(new Runnable() {
                @Override
                public void run() {
                    // The check is posted so it runs after layout has placed the tag. Under
                    // reverse layout, a tag that does not fit lands left of zero, and INVISIBLE
                    // hides it while keeping its slot.
                    if (tv_watch_list_tags.getLeft() < 0) {
                        tv_watch_list_tags.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
}
