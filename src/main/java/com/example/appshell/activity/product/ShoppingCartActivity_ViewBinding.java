/*
 * Binds the shopping cart screen's list, price area and action buttons to ShoppingCartActivity and
 * sends clicks on the select-all and pay buttons to its onClick. The base toolbar binding runs
 * first, then each required view is looked up, and the two clickable views are kept so their
 * listeners can be detached. unbind clears the activity's fields, removes those listeners and then
 * clears the base binding. It throws if called a second time.
 */
package com.example.appshell.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;
import com.example.appshell.pulltorefresh.PullToRefreshHeadRecyerView;

public class ShoppingCartActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private ShoppingCartActivity target;

  private View tvShoppingCartAllView;
  private View tvShoppingCartPayView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    // The base binding is set up before this class's own lookups, and unbind undoes them in the
    // reverse order.
    super(target, source);

    this.target = target;

    target.mPtrRvShoppingCart = Utils.findRequiredViewAsType(source, R.id.ptrRv_shoppingCart, "field 'mPtrRvShoppingCart'", PullToRefreshHeadRecyerView.class);
    View view;
    // Both buttons are fields and click sources. Each is found once, type-checked with castView
    // and stored both on the activity and here, so unbind can reach the listener.
    view = Utils.findRequiredView(source, R.id.tv_shoppingCartAll, "field 'mTvShoppingCarAll' and method 'onClick'");
    target.mTvShoppingCarAll = Utils.castView(view, R.id.tv_shoppingCartAll, "field 'mTvShoppingCarAll'", TextView.class);
    tvShoppingCartAllView = view;
    tvShoppingCartAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlShoppingCarPrice = Utils.findRequiredViewAsType(source, R.id.ll_shoppingCarPrice, "field 'mLlShoppingCarPrice'", LinearLayout.class);
    target.mTvShoppingCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_shoppingCarPrice, "field 'mTvShoppingCarPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shoppingCartPay, "field 'mTvShoppingCartPay' and method 'onClick'");
    target.mTvShoppingCartPay = Utils.castView(view, R.id.tv_shoppingCartPay, "field 'mTvShoppingCartPay'", TextView.class);
    tvShoppingCartPayView = view;
    tvShoppingCartPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // A missing or wrongly typed view for any of these ids throws during binding, which names the
    // field in its message.
    target.mFlShoppingCart = Utils.findRequiredViewAsType(source, R.id.fl_shoppingCart, "field 'mFlShoppingCart'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a repeated unbind sees null and throws instead of touching
    // released views.
    ShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRvShoppingCart = null;
    target.mTvShoppingCarAll = null;
    target.mLlShoppingCarPrice = null;
    target.mTvShoppingCarPrice = null;
    target.mTvShoppingCartPay = null;
    target.mFlShoppingCart = null;

    // Removing the listeners drops the captured activity reference held by each button.
    tvShoppingCartAllView.setOnClickListener(null);
    tvShoppingCartAllView = null;
    tvShoppingCartPayView.setOnClickListener(null);
    tvShoppingCartPayView = null;

    // The base binding is cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
