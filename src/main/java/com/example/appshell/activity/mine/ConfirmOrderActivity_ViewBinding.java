/*
 * Binds ConfirmOrderActivity's view fields to the views of its layout and routes clicks on six
 * views to the activity's single onViewClicked(View), then undoes both in unbind. The constructor
 * lets the base class bind first and then looks up each view under source, failing at once on a
 * missing or wrongly typed view. Each view given a listener is also kept in a private field,
 * because unbind has to reach those views to detach the listeners. unbind may run only once.
 */
package com.example.appshell.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class ConfirmOrderActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private ConfirmOrderActivity target;

  /**
   * These views carry click listeners and are held only so unbind can remove each listener; the
   * ones for fl_odStoreInfo and ll_OrderDiscount have no activity field at all.
   */
  private View view7f0904a3;

  private View view7f0904cb;

  private View view7f090430;

  private View view7f090121;

  private View view7f090127;

  private View view7f0903af;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches the whole window from its decor view; every required id must already be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    // Base bindings come first; unbind mirrors this by clearing this class's bindings before
    // calling super.unbind.
    super(target, source);

    this.target = target;

    // Scratch reference, reused for each view that needs a listener as well as, or instead of, a
    // field.
    View view;
    // A failed lookup throws out of the constructor, leaving the activity with only the fields
    // assigned before it.
    target.mRlOdDeliveryType = Utils.findRequiredViewAsType(source, R.id.rl_odDeliveryType, "field 'mRlOdDeliveryType'", RelativeLayout.class);
    // findRequiredView throws if the id is absent under source, and the description names the
    // expected field and method in that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_odDeliveryTypeStore, "field 'mTvOdDeliveryTypeStore' and method 'onViewClicked'");
    target.mTvOdDeliveryTypeStore = Utils.castView(view, R.id.tv_odDeliveryTypeStore, "field 'mTvOdDeliveryTypeStore'", TextView.class);
    view7f0904a3 = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the sources
    // apart by the view passed in. DebouncingOnClickListener drops a repeat click that arrives
    // before it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_odDeliveryTypeCourier, "field 'mTvOdDeliveryTypeCourier' and method 'onViewClicked'");
    target.mTvOdDeliveryTypeCourier = Utils.castView(view, R.id.tv_odDeliveryTypeCourier, "field 'mTvOdDeliveryTypeCourier'", TextView.class);
    view7f0904cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For views that are only fields, findRequiredViewAsType does the lookup and the type check in
    // one call, and nothing beyond the activity field is kept.
    target.mLlOdDeliveryTypeStore = Utils.findRequiredViewAsType(source, R.id.ll_odDeliveryTypeStore, "field 'mLlOdDeliveryTypeStore'", LinearLayout.class);
    target.mIvOdStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_odStoreImg, "field 'mIvOdStoreImg'", ImageView.class);
    target.mTvOdStoreName = Utils.findRequiredViewAsType(source, R.id.tv_odStoreName, "field 'mTvOdStoreName'", TextView.class);
    target.mTvOdStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_odStoreAddress, "field 'mTvOdStoreAddress'", TextView.class);
    target.mLlOdStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_odStoreInfo, "field 'mLlOdStoreInfo'", LinearLayout.class);
    target.mRlOdStoreInfoEmpty = Utils.findRequiredViewAsType(source, R.id.rl_odStoreInfoEmpty, "field 'mRlOdStoreInfoEmpty'", RelativeLayout.class);
    target.mEtOdStoreUserName = Utils.findRequiredViewAsType(source, R.id.et_odStoreUserName, "field 'mEtOdStoreUserName'", EditText.class);
    target.mEtOdStoreUserMobile = Utils.findRequiredViewAsType(source, R.id.et_odStoreUserMobile, "field 'mEtOdStoreUserMobile'", EditText.class);
    target.mEtOdStoreEmployeeMobile = Utils.findRequiredViewAsType(source, R.id.et_odStoreEmployeeMobile, "field 'mEtOdStoreEmployeeMobile'", EditText.class);
    target.mLlOdStoreEmployeeMobile = Utils.findRequiredViewAsType(source, R.id.ll_odStoreEmployeeMobile, "field 'mLlOdStoreEmployeeMobile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_odDeliveryTypeCourier, "field 'mFlOdDeliveryTypeCourier' and method 'onViewClicked'");
    target.mFlOdDeliveryTypeCourier = Utils.castView(view, R.id.fl_odDeliveryTypeCourier, "field 'mFlOdDeliveryTypeCourier'", FrameLayout.class);
    view7f090430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOdDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.ll_odDeliveryInfo, "field 'mLlOdDeliveryInfo'", LinearLayout.class);
    target.mRlOdDeliveryInfoEmpty = Utils.findRequiredViewAsType(source, R.id.ll_odDeliveryInfoEmpty, "field 'mRlOdDeliveryInfoEmpty'", RelativeLayout.class);
    target.mTvOrderDetailAddressName = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailAddressName, "field 'mTvOrderDetailAddressName'", TextView.class);
    target.mTvOrderDetailAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailAddressPhone, "field 'mTvOrderDetailAddressPhone'", TextView.class);
    target.mTvOrderDetailAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailAddressValue, "field 'mTvOrderDetailAddressValue'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
    // The invoice row is both a field and a click source, so it goes through findRequiredView and
    // castView rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.rl_OrderInvoice, "field 'mRlOrderDetailInvoice' and method 'onViewClicked'");
    target.mRlOrderDetailInvoice = Utils.castView(view, R.id.rl_OrderInvoice, "field 'mRlOrderDetailInvoice'", RelativeLayout.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderDetailOrderInvoice = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailOrderInvoice, "field 'mTvOrderDetailOrderInvoice'", TextView.class);
    target.mTvorderDetailOrderCouponsSymbol = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailOrderCouponsSymbol, "field 'mTvorderDetailOrderCouponsSymbol'", TextView.class);
    target.mTvOrderDetailOrderCoupons = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailOrderCoupons, "field 'mTvOrderDetailOrderCoupons'", TextView.class);
    target.mEtOrderDetailOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailOrderRemark, "field 'mEtOrderDetailOrderRemark'", EditText.class);
    target.mTvOrderDetailTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailTotalPrice, "field 'mTvOrderDetailTotalPrice'", TextView.class);
    target.mTvOrderDetailDiscountPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailDiscountPriceTitle, "field 'mTvOrderDetailDiscountPriceTitle'", TextView.class);
    target.mTvOrderDetailDiscountPriceSymbol = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailDiscountPriceSymbol, "field 'mTvOrderDetailDiscountPriceSymbol'", TextView.class);
    target.mIvOrderDetailCouponsPriceTitle = Utils.findRequiredViewAsType(source, R.id.iv_orderDetailCouponsPriceTitle, "field 'mIvOrderDetailCouponsPriceTitle'", ImageView.class);
    target.mTvOrderDetailDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailDiscountPrice, "field 'mTvOrderDetailDiscountPrice'", TextView.class);
    target.mRlOrderDetailFeePrice = Utils.findRequiredViewAsType(source, R.id.rl_orderDetailFeePrice, "field 'mRlOrderDetailFeePrice'", RelativeLayout.class);
    target.mTvOrderDetailFeePrice = Utils.findRequiredViewAsType(source, R.id.tv_orderDetailFeePrice, "field 'mTvOrderDetailFeePrice'", TextView.class);
    target.mTvOrderConfirmTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orderConfirmTotalPrice, "field 'mTvOrderConfirmTotalPrice'", TextView.class);
    target.mTvOrderConfirmSubmit = Utils.findRequiredViewAsType(source, R.id.tv_orderConfirmSubmit, "field 'mTvOrderConfirmSubmit'", TextView.class);
    // This view is bound for clicks only and gets no activity field, so view7f090127 is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.fl_odStoreInfo, "method 'onViewClicked'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also bound for clicks only; view7f0903af exists so unbind can detach this listener.
    view = Utils.findRequiredView(source, R.id.ll_OrderDiscount, "method 'onViewClicked'");
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before any clearing, so a repeated call
    // reaches the guard and throws.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its view tree.
    target.mRlOdDeliveryType = null;
    target.mTvOdDeliveryTypeStore = null;
    target.mTvOdDeliveryTypeCourier = null;
    target.mLlOdDeliveryTypeStore = null;
    target.mIvOdStoreImg = null;
    target.mTvOdStoreName = null;
    target.mTvOdStoreAddress = null;
    target.mLlOdStoreInfo = null;
    target.mRlOdStoreInfoEmpty = null;
    target.mEtOdStoreUserName = null;
    target.mEtOdStoreUserMobile = null;
    target.mEtOdStoreEmployeeMobile = null;
    target.mLlOdStoreEmployeeMobile = null;
    target.mFlOdDeliveryTypeCourier = null;
    target.mLlOdDeliveryInfo = null;
    target.mRlOdDeliveryInfoEmpty = null;
    target.mTvOrderDetailAddressName = null;
    target.mTvOrderDetailAddressPhone = null;
    target.mTvOrderDetailAddressValue = null;
    target.mRecyclerView = null;
    target.mRlOrderDetailInvoice = null;
    target.mTvOrderDetailOrderInvoice = null;
    target.mTvorderDetailOrderCouponsSymbol = null;
    target.mTvOrderDetailOrderCoupons = null;
    target.mEtOrderDetailOrderRemark = null;
    target.mTvOrderDetailTotalPrice = null;
    target.mTvOrderDetailDiscountPriceTitle = null;
    target.mTvOrderDetailDiscountPriceSymbol = null;
    target.mIvOrderDetailCouponsPriceTitle = null;
    target.mTvOrderDetailDiscountPrice = null;
    target.mRlOrderDetailFeePrice = null;
    target.mTvOrderDetailFeePrice = null;
    target.mTvOrderConfirmTotalPrice = null;
    target.mTvOrderConfirmSubmit = null;

    // Listeners are detached because each one captures target; left attached, they would let the
    // views, and anything still holding them, keep the activity alive and keep forwarding clicks
    // to it.
    view7f0904a3.setOnClickListener(null);
    view7f0904a3 = null;
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f090430.setOnClickListener(null);
    view7f090430 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;

    // Base bindings are released last, the reverse of the constructor order.
    super.unbind();
  }
}
