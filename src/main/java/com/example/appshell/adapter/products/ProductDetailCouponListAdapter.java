/*
 * Renders claimable coupons for a product detail page, one PdCouponVo.COUPONSBean per row. Each
 * bind derives the amount text, the description, a usage-period string and a colour scheme chosen
 * by TYPE: 2 is blue with a gift icon, anything else is red with an amount. It then configures the
 * claim button by isCanGet. Clicks on a claimable button go to the OnItemGetListener set through
 * setOnItemGetListener, together with the row's adapter position; the adapter itself does not
 * change the coupon's state.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appshell.R;
import com.example.appshell.entity.PdCouponVo;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.QMUtil;

import java.util.Date;
import java.util.List;

public class ProductDetailCouponListAdapter extends BaseQuickAdapter<PdCouponVo.COUPONSBean> {

    /**
     * Used only to resolve colours for the backgrounds and button text.
     */
    private Activity activity;
    public ProductDetailCouponListAdapter(List<PdCouponVo.COUPONSBean> data, Activity activity) {
        super(R.layout.layout_pd_coupon_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final PdCouponVo.COUPONSBean couponsBean) {
        //TYPE 2为礼券，显示礼品图标；其他显示金额
        final RelativeLayout rlPdCouponLeftLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_pd_coupon_left);
        final LinearLayout   llPdCouponPriceLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_pd_bottom_coupon_price);
        ImageView ivPdCouponGift = (ImageView) baseViewHolder.getView(R.id.iv_pd_bottom_coupon_gift);
        TextView  tvPdCouponPrice =  (TextView) baseViewHolder.getView(R.id.tv_pd_bottom_coupon_proce);


        TextView  tvPdCouponTip = (TextView) baseViewHolder.getView(R.id.tv_pd_bottom_coupon_tip);
        TextView  tVPdCouponName = (TextView) baseViewHolder.getView(R.id.tv_pd_bottom_coupon_name);
        TextView tvPdCouponDate = (TextView) baseViewHolder.getView(R.id.tv_pd_bottom_coupon_date);
        final Button btnGet  = (Button) baseViewHolder.getView(R.id.btn_pd_bottom_coupon_get);



        if (couponsBean.getDISPLAY_AMOUNT() != null) {
            String displayAmount = couponsBean.getDISPLAY_AMOUNT();
            // An amount containing either yuan sign loses its first character, and the separate
            // currency label is shown instead, so "¥50" becomes "50". Without a sign the label is
            // hidden.
            if (displayAmount.contains("¥") || displayAmount.contains("￥")) {
                displayAmount = displayAmount.substring(1);
                baseViewHolder.setVisible(R.id.tv_RMB, true);
            } else {
                baseViewHolder.setVisible(R.id.tv_RMB, false);
            }
            tvPdCouponPrice.setText(displayAmount);

        } else {
            baseViewHolder.setVisible(R.id.tv_RMB, false);
            tvPdCouponPrice.setText("");
        }

        if (couponsBean.getDISPLAY_DESCRIPTION() != null)
            tVPdCouponName.setText(couponsBean.getDISPLAY_DESCRIPTION());
        else
            tVPdCouponName.setText("");

        // TYPE is converted through Double and truncated, so 2.0 counts as 2 and 2.9 also
        // truncates to 2.
        int couponsBeanType = Double.valueOf(couponsBean.getTYPE()).intValue();


        if (couponsBeanType == 2) {
            rlPdCouponLeftLayout.setBackgroundColor(activity.getResources().getColor(R.color.c_6589D7));
            llPdCouponPriceLayout.setVisibility(View.GONE);
            ivPdCouponGift.setVisibility(View.VISIBLE);
            if (couponsBean.getDISPLAY_MIN_AMOUNT() != null&& !"".equals(couponsBean.getDISPLAY_MIN_AMOUNT()))
                tvPdCouponTip.setText(couponsBean.getDISPLAY_MIN_AMOUNT());
            else
                tvPdCouponTip.setText("");
        } else {
            rlPdCouponLeftLayout.setBackgroundColor(activity.getResources().getColor(R.color.c_D06B6F));
            llPdCouponPriceLayout.setVisibility(View.VISIBLE);
            ivPdCouponGift.setVisibility(View.GONE);
            if (couponsBean.getDISPLAY_MIN_AMOUNT() != null&& !"".equals(couponsBean.getDISPLAY_MIN_AMOUNT()))
                tvPdCouponTip.setText(couponsBean.getDISPLAY_MIN_AMOUNT());
            else
                tvPdCouponTip.setText("");
        }



        // Both ends must be present. Each is parsed with DateUtils.DATE_FORMAT, reformatted as
        // yyyy.MM.dd and placed into the myCoupons_time template; otherwise the date line is
        // cleared.
        if (couponsBean.getUSE_START_TIME() != null && couponsBean.getUSE_END_TIME() != null) {

            //格式化时间
            String timeStart = QMUtil.checkStr(couponsBean.getUSE_START_TIME());
            Date dateStart = DateUtils.formatDateString2Date(timeStart, DateUtils.DATE_FORMAT);
            String startFormat = DateUtils.formatDate2String(dateStart, "yyyy.MM.dd");

            //格式化时间
            String timeEnd = QMUtil.checkStr(couponsBean.getUSE_END_TIME());
            Date dateEnd = DateUtils.formatDateString2Date(timeEnd, DateUtils.DATE_FORMAT);
            String endFormat = DateUtils.formatDate2String(dateEnd, "yyyy.MM.dd");

            String couponTime = String.format(this.mContext.getResources().getString(R.string.myCoupons_time), startFormat,endFormat);
            tvPdCouponDate.setText(couponTime);
        } else {
            tvPdCouponDate.setText("");
        }


        // Claimable buttons get filled blue or red backgrounds with white text. Claimed ones show
        // the matching outlined style and coloured text.
        if(couponsBean.isCanGet()){
            btnGet.setText("立即领取");
            btnGet.setTextColor(activity.getResources().getColor(R.color.white));

            if(couponsBeanType == 2){
                btnGet.setBackgroundResource(R.drawable.selector_blue_bg_radius);
            }else {
                btnGet.setBackgroundResource(R.drawable.selector_red_bg_radius);
            }

            // The position is read at click time rather than bind time, so it stays current after
            // items above are inserted or removed.
            btnGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemGetListener!=null){
                        onItemGetListener.onGet(couponsBean,baseViewHolder.getAdapterPosition());
                    }
                }
            });

        }else{
            btnGet.setText("已领取");
            if(couponsBeanType == 2){
                btnGet.setBackgroundResource(R.drawable.selector_white_bg_radius_blue);
                btnGet.setTextColor(activity.getResources().getColor(R.color.c_6589D7));
            }else {
                btnGet.setBackgroundResource(R.drawable.selector_white_bg_radius);
                btnGet.setTextColor(activity.getResources().getColor(R.color.red_d06b6f));
            }
            // Claimed rows drop the listener, because a recycled row that earlier held a claimable
            // coupon would otherwise still fire onGet.
            btnGet.setOnClickListener(null);
        }

    }



    /**
     * Null until setOnItemGetListener is called; until then, claim clicks are ignored.
     */
    OnItemGetListener onItemGetListener;

    public void setOnItemGetListener(OnItemGetListener onItemGetListener) {
        this.onItemGetListener = onItemGetListener;
    }


    /**
     * Callback for the claim button; it receives the bound coupon and the adapter position read
     * when the button was tapped.
     */
    public interface OnItemGetListener {
        void onGet(PdCouponVo.COUPONSBean bean, int position);
    }
}
