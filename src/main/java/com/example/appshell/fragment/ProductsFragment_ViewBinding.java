/*
 * Connects ProductsFragment's annotated fields and its click handler to the inflated view. It
 * looks up the list and the search text, routes clicks on the search text and two icon views to
 * onClick, and loads the product type string array. The three view fields keep the clicked views
 * so unbind can remove their listeners. unbind clears the target and view references and throws if
 * called twice.
 */
package com.example.appshell.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class ProductsFragment_ViewBinding implements Unbinder {
  private ProductsFragment target;

  private View view2131297590;
  private View view2131296714;
  private View view2131296713;

  @UiThread
  public ProductsFragment_ViewBinding(final ProductsFragment target, View source) {
    this.target = target;

    View view;
    target.mRvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRvProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_search, "field 'mTvHomeSearch' and method 'onClick'");
    target.mTvHomeSearch = Utils.castView(view, R.id.tv_product_search, "field 'mTvHomeSearch'", TextView.class);
    view2131297590 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_products_slide, "method 'onClick'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_products_online, "method 'onClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The string array is read from the source view's resources, and unbind leaves mProductTypes
    // set.
    target.mProductTypes = source.getContext().getResources().getStringArray(R.array.product_type);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProducts = null;
    target.mTvHomeSearch = null;

    // Removing the listeners releases their references to the target fragment.
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
