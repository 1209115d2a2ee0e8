/*
 * Binds each coupon row from a CMyCouponsVO. It fills the amount or exchange area, the
 * minimum-order rule, the validity dates and the usage limits, then styles the row by STATUS and
 * TYPE and wires two buttons. The action button opens the coupon's product list for STATUS 1 or a
 * web page for STATUS 2. The detail link shows a description dialog. Using a pending coupon and
 * opening the details both record tracking points first. The click listener captures timeValid as
 * computed at bind time, and it reads STATUS from the bound bean when clicked.
 */
package com.example.appshell.adapter.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.activity.coupon.CouponProductsActivity;
import com.example.appshell.activity.home.HWebViewActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.dialog.CouponsDescriptionDialog;
import com.example.appshell.entity.CMyCouponsVO;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.NumberUtils;
import com.example.appshell.utils.ViewsUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class MyCouponsAdapter extends BaseRvAdapter<CMyCouponsVO> {


    public MyCouponsAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }



    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, final CMyCouponsVO bean) {
        TextView tvName = (TextView) holder.getView(R.id.tv_myCouponsName);
        TextView tvTime = (TextView) holder.getView(R.id.tv_myCouponsTime);
        TextView tvOperate = (TextView) holder.getView(R.id.tv_myCouponsOperate);
        // True once the start time, parsed by DateUtils.convert2long with a null format, is not
        // after the server time carried in the bean. For a pending coupon this decides both the
        // button's selected look and whether a click does anything.
        final boolean timeValid = DateUtils.convert2long(bean.getUSE_START_TIME(), null) <= bean.getServerTime();
        LinearLayout.LayoutParams nameLayoutParams = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        ImageView iv_label = (ImageView) holder.getView(R.id.iv_myCouponsLabel);

        //APP_IDS 中含 1 时才显示操作按钮
        boolean platformSelf = false;
        List<Integer> app_id = bean.getAPP_IDS();
        // A null or empty APP_IDS leaves platformSelf false, which hides the action button for
        // pending and in-progress rows.
        if (!checkObject(app_id)) {
            for (int id : app_id) {
                if (id == 1) {
                    platformSelf = true;
                    break;
                }
            }
        }



        //常规优惠券
        if (bean.getTYPE() != 2) {
            // Every TYPE other than 2 shows the deduction block; TYPE 2 shows the exchange image
            // instead.
            holder.setVisibity(R.id.rl_myCouponsDeduction, View.VISIBLE);
            holder.setVisibity(R.id.iv_myCouponsExchange, View.GONE);

            if(bean.getTYPE() == 4){//打折券
                // The shown discount is 10 minus ten times AMOUNT. For example, AMOUNT 0.2 gives
                // 8.0, whose zero fraction is dropped, so the text is 8折; AMOUNT 0.25 gives 7.5,
                // so the text is 7.5折.
                String totalPriceStr = 10 - bean.getAMOUNT() * 10 + "";
                String[] totalPriceStrSp = totalPriceStr.split("\\.");
                if(totalPriceStrSp.length == 2){
                    try{
                        if(Integer.valueOf(totalPriceStrSp[1]) > 0){
                            holder.setText(R.id.tv_myCouponsDeductionPrice, totalPriceStr + "折");
                        }else{
                            holder.setText(R.id.tv_myCouponsDeductionPrice, totalPriceStrSp[0] + "折");
                        }
                    }catch (NumberFormatException nfe){
                        holder.setText(R.id.tv_myCouponsDeductionPrice, totalPriceStr + "折");
                    }
                }else{
                    holder.setText(R.id.tv_myCouponsDeductionPrice, totalPriceStr + "折");
                }
                // The discount text carries its own unit, so the separate unit view is hidden here
                // and shown again in the cash branch.
                holder.setVisibity(R.id.tv_myCouponsDeductionPriceUnit, View.GONE);
            }else{//现金券,满减券
                // Zero decimals are dropped, so 50.00 becomes 50 while 50.50 stays. Any parse or
                // index failure in this step is swallowed, and the two-decimal string is shown
                // unchanged.
                String totalPrice = NumberUtils.formatPriceWith2Decimal(bean.getAMOUNT());
                try{
                    int index = totalPrice.indexOf(".");
                    int afterPoint = Integer.valueOf(totalPrice.substring(index + 1));
                    if (afterPoint == 0) {
                        totalPrice = totalPrice.substring(0,index);
                    }
                } catch (Exception e) {
                }
                holder.setText(R.id.tv_myCouponsDeductionPrice, totalPrice);
                holder.setVisibity(R.id.tv_myCouponsDeductionPriceUnit, View.VISIBLE);
            }


            // A zero minimum order leaves the rule text empty; otherwise the amount fills the
            // myCoupons_rule2 format. The TYPE 2 branch repeats this rule.
            if (bean.getMIN_ORDER_AMOUNT()==0) {
                holder.setText(R.id.tv_myCouponsDeductionRule, "");
            } else {
                holder.setText(
                        R.id.tv_myCouponsDeductionRule,
                        String.format(mContext.getResources().getString(R.string.myCoupons_rule2), bean.getMIN_ORDER_AMOUNT()));
            }
            // The same button styling is applied again by TYPE after the status branches, so both
            // places must be kept in step.
            tvOperate.setBackgroundResource(R.drawable.selector_mycoupons_red);
            tvOperate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_mycoupons_red_color));
        }else{
            // TYPE 2 rows swap the amount area for the exchange image and use the blue selector
            // for the action button.
            holder.setVisibity(R.id.rl_myCouponsDeduction, View.GONE);
            holder.setVisibity(R.id.iv_myCouponsExchange, View.VISIBLE);
            if (bean.getMIN_ORDER_AMOUNT() == 0) {
                holder.setText(R.id.tv_myCouponsDeductionRule, "");
            } else {
                holder.setText(
                        R.id.tv_myCouponsDeductionRule,
                        String.format(mContext.getResources().getString(R.string.myCoupons_rule2), bean.getMIN_ORDER_AMOUNT()));
            }
            tvOperate.setBackgroundResource(R.drawable.selector_mycoupons_blue);
            tvOperate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_mycoupons_blue_color));
        }




        // 待使用
        if (bean.getSTATUS() == 1) {
            // fl_myCouponsBg gets a color only in this pending branch: c_6589D7 for TYPE 2 and
            // c_D06B6F otherwise.
            holder.setBackgroundColor(R.id.fl_myCouponsBg, ContextCompat.getColor(
                    mContext,
                    bean.getTYPE() == 2 ? R.color.c_6589D7 : R.color.c_D06B6F));
            holder.setImageResource(R.id.iv_myCouponsBg, R.drawable.bg_mycoupons_gold);
            // The gold image is set but hidden here. The other branches change only this view's
            // drawable, never its visibility.
            holder.setVisibity(R.id.iv_myCouponsBg, View.INVISIBLE);
            holder.setVisibity(R.id.tv_myCouponsOperate, platformSelf ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_myCouponsOperate, mContext.getResources().getString(R.string.myCoupons_immediateUse));
            holder.setVisibity(R.id.iv_myCouponsLabel, View.GONE);
            tvName.setSelected(false);
            tvTime.setSelected(false);
            // The button looks selected only once the coupon has started, which matches the
            // timeValid guard in the click listener.
            tvOperate.setSelected(timeValid);
            nameLayoutParams.rightMargin = 0;

            //已使用
        } else if (bean.getSTATUS() == 2) {
            // 已使用中
            if (!checkObject(bean.getVERIFICATION_UR())) {
                holder.setImageResource(R.id.iv_myCouponsBg, R.drawable.bg_mycoupons_gold);
                holder.setVisibity(R.id.tv_myCouponsOperate, platformSelf ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_myCouponsOperate, mContext.getResources().getString(R.string.myCoupons_immediateChange));
                holder.setVisibity(R.id.iv_myCouponsLabel, View.GONE);
                tvName.setSelected(false);
                tvTime.setSelected(false);
                nameLayoutParams.rightMargin = 0;

                //已使用
            } else {
                holder.setImageResource(R.id.iv_myCouponsBg, R.drawable.bg_mycoupons_grey);
                holder.setVisibity(R.id.tv_myCouponsOperate, View.GONE);
                holder.setVisibity(R.id.iv_myCouponsLabel, View.VISIBLE);
                holder.setImageResource(R.id.iv_myCouponsLabel, R.drawable.ic_mycoupons_used_label);
                tvName.setSelected(true);
                tvTime.setSelected(true);
                // Shifts the name left by half of element 0 of the size reported for the label
                // image, so the name clears the label. The non-greyed branches reset this margin
                // to 0.
                nameLayoutParams.rightMargin = ViewsUtils.getUnDisplayViewSize(iv_label)[0] / 2;
            }
            // Set for both STATUS 2 sub-cases.
            tvOperate.setSelected(true);


            //已失效
        } else if (bean.getSTATUS() == 3) {
            // Statuses 3 and 4 differ only in the label drawable. A STATUS outside 1 to 4 leaves
            // all of these views as this method found them.
            holder.setImageResource(R.id.iv_myCouponsBg, R.drawable.bg_mycoupons_grey);
            holder.setVisibity(R.id.tv_myCouponsOperate, View.GONE);
            holder.setVisibity(R.id.iv_myCouponsLabel, View.VISIBLE);
            holder.setImageResource(R.id.iv_myCouponsLabel, R.drawable.ic_mycoupons_invalid_label);
            tvName.setSelected(true);
            tvTime.setSelected(true);
            tvOperate.setSelected(true);
            nameLayoutParams.rightMargin = ViewsUtils.getUnDisplayViewSize(iv_label)[0] / 2;

            //已核销
        } else if (bean.getSTATUS() == 4) {
            holder.setImageResource(R.id.iv_myCouponsBg, R.drawable.bg_mycoupons_grey);
            holder.setVisibity(R.id.tv_myCouponsOperate, View.GONE);
            holder.setVisibity(R.id.iv_myCouponsLabel, View.VISIBLE);
            holder.setImageResource(R.id.iv_myCouponsLabel, R.drawable.ic_mycoupons_verification_label);
            tvName.setSelected(true);
            tvTime.setSelected(true);
            tvOperate.setSelected(true);
            nameLayoutParams.rightMargin = ViewsUtils.getUnDisplayViewSize(iv_label)[0] / 2;

        }

        holder.setText(R.id.tv_myCouponsName, bean.getNAME());
        // Both times are parsed with DateUtils.DATE_FORMAT and shown as yyyy.MM.dd. checkStr
        // guards a null time before parsing.
        String startTime =
                DateUtils.formatDate2String(
                        DateUtils.formatDateString2Date(checkStr(bean.getUSE_START_TIME()),
                                DateUtils.DATE_FORMAT),
                        "yyyy.MM.dd");
        String endTime =
                DateUtils.formatDate2String(
                        DateUtils.formatDateString2Date(checkStr(bean.getUSE_END_TIME()),
                                DateUtils.DATE_FORMAT),
                        "yyyy.MM.dd");
        holder.setText(
                R.id.tv_myCouponsTime,
                String.format(mContext.getResources().getString(R.string.myCoupons_time), startTime, endTime));
        holder.setText(R.id.tv_myCouponsLimit, bean.getUSE_LIMITS());


        //立即使用
        holder.getView(R.id.tv_myCouponsOperate).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // STATUS is read at click time from the bean bound to this row; statuses 3
                        // and 4 hide the button and have no action here.
                        if (bean.getSTATUS() == 1) {
                            // Clicks before the coupon's start time do nothing.
                            if (!timeValid) return;
                            // Both CATEGORYS branches do the same thing. Each records tracking
                            // point 2 with the coupon name, then passes the whole coupon as JSON
                            // under the key data to CouponProductsActivity.
                            if (bean.getCATEGORYS()==null) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("优惠券名称", bean.getNAME());
                                ZhugePointManage.getInstance(mContext).point_mine_voucher(2, map);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", new Gson().toJson(bean));
                                openActivity(CouponProductsActivity.class, bundle);
                            } else {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("优惠券名称", bean.getNAME());
                                ZhugePointManage.getInstance(mContext).point_mine_voucher(2, map);
                                Bundle bundle = new Bundle();
                                bundle.putString("data", new Gson().toJson(bean));
                                openActivity(CouponProductsActivity.class, bundle);

                            }
                        } else if (bean.getSTATUS() == 2) {
                            // An in-progress coupon is passed as a Parcelable, keyed by the
                            // CMyCouponsVO simple class name, to HWebViewActivity.
                            Bundle bundleExchange = new Bundle();
                            bundleExchange.putParcelable(CMyCouponsVO.class.getSimpleName(), bean);
                            openActivity(HWebViewActivity.class, bundleExchange);
                        }
                    }
                });

        //查看详情
        holder.getView(R.id.tv_myCouponsDetail).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coupon goes to CouponsDescriptionDialog as a Parcelable under the
                        // same class-name key. Tracking point 1 is recorded before the dialog is
                        // shown through the fragment's manager.
                        Bundle b = new Bundle();
                        b.putParcelable(CMyCouponsVO.class.getSimpleName(), bean);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("优惠券名称", bean.getNAME());
                        ZhugePointManage.getInstance(mContext).point_mine_voucher(1, map);
                        CouponsDescriptionDialog dialog = CouponsDescriptionDialog.newInstance(CouponsDescriptionDialog.class, b);
                        dialog.show(mFragment.getFragmentManager(), CouponsDescriptionDialog.class.getSimpleName());
                    }
                });

        TextView tvType = (TextView) holder.getView(R.id.tv_coupons_tag);
        // The type tag is hidden when TYPE_NAME is null or empty.
        if(TextUtils.isEmpty(bean.getTYPE_NAME())){
            tvType.setVisibility(View.GONE);
        }else{
            tvType.setText(bean.getTYPE_NAME());
            tvType.setVisibility(View.VISIBLE);
        }


        // Tag and button colors are set after the status branches, so they override the earlier
        // button styling. Any STATUS other than 1 then forces the tag grey.
        if(bean.getTYPE() == 2){
            tvType.setBackgroundResource(R.drawable.bg_coupons_tag_blue);
            tvOperate.setBackgroundResource(R.drawable.selector_mycoupons_blue);
            tvOperate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_mycoupons_blue_color));
        }else{
            tvType.setBackgroundResource(R.drawable.bg_coupons_tag_red);
            tvOperate.setBackgroundResource(R.drawable.selector_mycoupons_red);
            tvOperate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_mycoupons_red_color));
        }

        if(bean.getSTATUS() != 1){
            tvType.setBackgroundResource(R.drawable.bg_coupons_tag_gray);
        }
    }

    /**
     * Every view id looked up in onBindViewHolder comes from this row layout.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_mycoupons;
    }
}
