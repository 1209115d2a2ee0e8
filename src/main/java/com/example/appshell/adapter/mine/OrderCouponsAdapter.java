/*
 * Binds the coupons offered for an order. Type 2 items hide the deduction block and show an
 * exchange icon; all other types show the deduction amount. Every item shows the minimum-order
 * rule, validity dates, usage limits and a colored tag. Tapping the detail link opens
 * CouponsDescriptionDialog with the coupon. Shared views are reset on each bind so a recycled row
 * carries nothing over from a previous coupon.
 */
package com.example.appshell.adapter.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.dialog.CouponsDescriptionDialog;
import com.example.appshell.entity.CMyCouponsVO;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.NumberUtils;

public class OrderCouponsAdapter extends BaseRvAdapter<CMyCouponsVO> {
  public OrderCouponsAdapter(@NonNull Activity activity) {
    super( activity );
  }

  @Override
  protected void onBindViewHolder(BaseRvViewHolder viewHolder, int position, final CMyCouponsVO bean) {

    TextView tv_myCouponsName = (TextView) viewHolder.getView( R.id.tv_myCouponsName );
    TextView tv_myCouponsTime = (TextView) viewHolder.getView( R.id.tv_myCouponsTime );

    if( bean.getTYPE()==2 ){//2-兑换券，其余为代金券
      viewHolder.setVisibity(R.id.rl_myCouponsDeduction, View.GONE);
      viewHolder.setVisibity(R.id.iv_myCouponsExchange, View.VISIBLE);
      // A zero minimum order amount sets empty rule text instead of leaving it untouched, so a
      // recycled row does not keep a previous coupon's rule.
      if( bean.getMIN_ORDER_AMOUNT()==0 ) viewHolder.setText(R.id.tv_myCouponsDeductionRule, "" );
      else viewHolder.setText(R.id.tv_myCouponsDeductionRule, String.format(mContext.getResources().getString( R.string.myCoupons_rule2 ), bean.getMIN_ORDER_AMOUNT() ));
    }else{
      viewHolder.setVisibity(R.id.rl_myCouponsDeduction, View.VISIBLE);
      viewHolder.setVisibity(R.id.iv_myCouponsExchange, View.GONE);

      // Trailing zero cents are dropped: a formatted 50.00 has digits 00, which parse to 0, so 50
      // is shown, while 50.50 is shown unchanged. This step expects the formatted price to contain
      // a dot.
      String price = NumberUtils.formatPriceWith2Decimal( bean.getAMOUNT() );
      int dotIndex = price.indexOf(".");
      int dotAfter = Integer.valueOf( price.substring(dotIndex+1) );
      if( dotAfter==0 ) price = price.substring( 0,dotIndex );
      viewHolder.setText(R.id.tv_myCouponsDeductionPrice, price );
      if( bean.getMIN_ORDER_AMOUNT()==0 ) viewHolder.setText(R.id.tv_myCouponsDeductionRule, "" );
      else viewHolder.setText(R.id.tv_myCouponsDeductionRule, String.format(mContext.getResources().getString( R.string.myCoupons_rule2 ), bean.getMIN_ORDER_AMOUNT() ));
    }
    // The background color uses the same type test as above: one color for type 2, another for
    // every other type.
    viewHolder.setBackgroundColor(R.id.fl_myCouponsBg, ContextCompat.getColor( mContext, bean.getTYPE()==2 ? R.color.c_6589D7 : R.color.c_D06B6F) );
    // The gold image is set and then hidden, so it is never visible in this list, and the selected
    // flags below are cleared on every bind.
    viewHolder.setImageResource( R.id.iv_myCouponsBg, R.drawable.bg_mycoupons_gold );
    viewHolder.setVisibity( R.id.iv_myCouponsBg, View.INVISIBLE );

    tv_myCouponsName.setSelected( false );
    tv_myCouponsTime.setSelected( false );

    viewHolder.setText( R.id.tv_myCouponsName, bean.getNAME() );
    // Start and end times are parsed with DateUtils.DATE_FORMAT and reformatted in the yyyy.MM.dd
    // pattern before filling the myCoupons_time template.
    String start_time = DateUtils.formatDate2String(DateUtils.formatDateString2Date( checkStr( bean.getUSE_START_TIME() ), DateUtils.DATE_FORMAT), "yyyy.MM.dd");
    String end_time = DateUtils.formatDate2String(DateUtils.formatDateString2Date(checkStr( bean.getUSE_END_TIME() ), DateUtils.DATE_FORMAT), "yyyy.MM.dd");
    viewHolder.setText( R.id.tv_myCouponsTime, String.format(mContext.getResources().getString( R.string.myCoupons_time ), start_time, end_time ) );
    viewHolder.setText( R.id.tv_myCouponsLimit, bean.getUSE_LIMITS() );

    viewHolder.getView( R.id.tv_myCouponsDetail ).setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle(  );
        bundle.putParcelable( CMyCouponsVO.class.getSimpleName(), bean );
        // The dialog needs the support fragment manager, so the tap does nothing when the host is
        // not an AppCompatActivity.
        if( mActivity instanceof AppCompatActivity) CouponsDescriptionDialog.newInstance( CouponsDescriptionDialog.class, bundle ).show( ((AppCompatActivity)mActivity).getSupportFragmentManager(),CouponsDescriptionDialog.class.getSimpleName() );
      }
    } );

    TextView tvTag = (TextView) viewHolder.getView(R.id.tv_coupons_tag);
    // An empty type name hides the tag, but its background is still assigned below, ready for when
    // a recycled row shows it again.
    if( TextUtils.isEmpty(bean.getTYPE_NAME()) ) {
      tvTag.setVisibility(View.GONE);
    } else {
      tvTag.setText(bean.getTYPE_NAME());
      tvTag.setVisibility(View.VISIBLE);
    }
    // The type color is applied first so that the status check after it can override it with gray.
    if( bean.getTYPE()==2 ) {
      tvTag.setBackgroundResource(R.drawable.bg_coupons_tag_blue);
    } else {
      tvTag.setBackgroundResource(R.drawable.bg_coupons_tag_red);
    }
    // any status other than 1 gets a gray tag
    if( bean.getSTATUS()!=1 ){
      tvTag.setBackgroundResource(R.drawable.bg_coupons_tag_gray);
    }
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_ordercoupons;
  }

}
