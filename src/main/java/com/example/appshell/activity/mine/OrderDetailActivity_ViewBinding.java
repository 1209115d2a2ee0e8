/*
 * Fills OrderDetailActivity's own view fields from the decor view or a given root, after the base
 * binding has bound the fields it owns. It also hooks both operation buttons to
 * target.onViewClicked. The views behind those buttons are kept in their own fields so unbind can
 * detach the listeners. unbind nulls every field, removes both listeners and then calls the base
 * unbind. A second call throws because target is already null.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

/**
 * Binds OrderDetailActivity's views and listeners, as ButterKnife would generate it.
 */
public class OrderDetailActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private OrderDetailActivity target;
  private View tvOrderOperate1View;
  private View tvOrderOperate2View;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as root, so every required lookup fails unless the layout is
    // already in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // super binds the fields declared on BaseTbActivity first; this class binds only
    // OrderDetailActivity's own.
    super(target, source);
    this.target = target;
    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type, naming
    // the field in the message. A layout change therefore breaks at binding time rather than on
    // first use.
    target.mIvOrderDetailCouponsPrice = Utils.findRequiredViewAsType(source, R.id.iv_orderDetailCouponsPrice, "field 'mIvOrderDetailCouponsPrice'", ImageView.class);
    target.mTvOrderDetailCouponsPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailCouponsPriceTitle, "field 'mTvOrderDetailCouponsPriceTitle'", TextView.class);
    target.mTvOrderDetailCouponsPriceSymbol = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailCouponsPriceSymbol, "field 'mTvOrderDetailCouponsPriceSymbol'", TextView.class);
    target.mTvOrderDetailCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailCouponsPrice, "field 'mTvOrderDetailCouponsPrice'", TextView.class);
    target.mLlOdDeliveryTypeAddress = Utils.findRequiredViewAsType(source, R.id.ll_odDeliveryTypeAddress, "field 'mLlOdDeliveryTypeAddress'", LinearLayout.class);
    target.mRlOrderDetailPay = Utils.findRequiredViewAsType(source, R.id.rl_orderDetailPay, "field 'mRlOrderDetailPay'", RelativeLayout.class);
    target.mTvOrderDetailPayTime = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailPayTime, "field 'mTvOrderDetailPayTime'", TextView.class);
    target.mTvOdStoreName = Utils.findRequiredViewAsType(source, R.id.tv_odStoreName, "field 'mTvOdStoreName'", TextView.class);
    target.mTvOdStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_odStoreAddress, "field 'mTvOdStoreAddress'", TextView.class);
    target.mTvOdStoreUserName = Utils.findRequiredViewAsType(source, R.id.tv_odStoreUserName, "field 'mTvOdStoreUserName'", TextView.class);
    target.mTvOdStoreUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_odStoreUserMobile, "field 'mTvOdStoreUserMobile'", TextView.class);
    target.mTvOrderDetailInvoice = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailInvoice, "field 'mTvOrderDetailInvoice'", TextView.class);
    target.mTvOrderDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailRemark, "field 'mTvOrderDetailRemark'", TextView.class);
    target.mTvOrderDetailTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailTotalPrice, "field 'mTvOrderDetailTotalPrice'", TextView.class);
    target.mRlOrderDetailFeePrice = Utils.findRequiredViewAsType(source, R.id.rl_orderDetailFeePrice, "field 'mRlOrderDetailFeePrice'", RelativeLayout.class);
    target.mTvOrderDetailFeePrice = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailFeePrice, "field 'mTvOrderDetailFeePrice'", TextView.class);
    target.mTvOrderDetailPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailPayPrice, "field 'mTvOrderDetailPayPrice'", TextView.class);
    target.mLlOdStoreEmployeeMobile = Utils.findRequiredViewAsType(source, R.id.ll_odStoreEmployeeMobile, "field 'mLlOdStoreEmployeeMobile'", LinearLayout.class);
    target.mTvOdStoreEmployeeMobile = Utils.findRequiredViewAsType(source, R.id.tv_odStoreEmployeeMobile, "field 'mTvOdStoreEmployeeMobile'", TextView.class);
    target.mTvOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailOrderNumber, "field 'mTvOrderDetailOrderNumber'", TextView.class);
    target.mTvOrderDetailOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailOrderTime, "field 'mTvOrderDetailOrderTime'", TextView.class);
    target.mTvOrderDetailAddressName = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailAddressName, "field 'mTvOrderDetailAddressName'", TextView.class);
    target.mTvOrderDetailAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailAddressPhone, "field 'mTvOrderDetailAddressPhone'", TextView.class);
    target.mTvOrderDetailAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailAddressValue, "field 'mTvOrderDetailAddressValue'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlOdDeliveryTypeStore = Utils.findRequiredViewAsType(source, R.id.ll_odDeliveryTypeStore, "field 'mLlOdDeliveryTypeStore'", LinearLayout.class);
    target.mIvOdStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_odStoreImg, "field 'mIvOdStoreImg'", ImageView.class);
    // The button is looked up as a plain View because it is used twice: cast into the field and
    // given the click listener. The "method" text only appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_orderOperate1, "method");
    target.mTvOrderOperate1 = Utils.castView(view, R.id.tv_orderOperate1, "field 'mTvOrderOperate1'", TextView.class);
    tvOrderOperate1View = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onViewClicked once. Both buttons share that handler, which tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the first button; tvOrderOperate2View is the handle unbind needs later.
    view = Utils.findRequiredView(source, R.id.tv_orderOperate2, "method");
    target.mTvOrderOperate2 = Utils.castView(view, R.id.tv_orderOperate2, "field 'mTvOrderOperate2'", TextView.class);
    tvOrderOperate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // target is nulled before the fields are cleared, so the check above catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOrderDetailCouponsPrice = null;
    target.mTvOrderDetailCouponsPriceTitle = null;
    target.mTvOrderDetailCouponsPriceSymbol = null;
    target.mTvOrderDetailCouponsPrice = null;
    target.mLlOdDeliveryTypeAddress = null;
    target.mRlOrderDetailPay = null;
    target.mTvOrderDetailPayTime = null;
    target.mTvOdStoreName = null;
    target.mTvOdStoreAddress = null;
    target.mTvOdStoreUserName = null;
    target.mTvOdStoreUserMobile = null;
    target.mTvOrderDetailInvoice = null;
    target.mTvOrderDetailRemark = null;
    target.mTvOrderDetailTotalPrice = null;
    target.mRlOrderDetailFeePrice = null;
    target.mTvOrderDetailFeePrice = null;
    target.mTvOrderDetailPayPrice = null;
    target.mLlOdStoreEmployeeMobile = null;
    target.mTvOdStoreEmployeeMobile = null;
    target.mTvOrderDetailOrderNumber = null;
    target.mTvOrderDetailOrderTime = null;
    target.mTvOrderDetailAddressName = null;
    target.mTvOrderDetailAddressPhone = null;
    target.mTvOrderDetailAddressValue = null;
    target.mRecyclerView = null;
    target.mLlOdDeliveryTypeStore = null;
    target.mIvOdStoreImg = null;
    target.mTvOrderOperate1 = null;
    target.mTvOrderOperate2 = null;
    // The anonymous listeners refer to target, so they are removed from the kept views to stop a
    // late click from reaching an unbound activity.
    tvOrderOperate1View.setOnClickListener(null);
    tvOrderOperate1View = null;
    tvOrderOperate2View.setOnClickListener(null);
    tvOrderOperate2View = null;

    // The base unbind runs last, after this class's fields are cleared, mirroring the order of the
    // constructor.
    super.unbind();
  }
}
