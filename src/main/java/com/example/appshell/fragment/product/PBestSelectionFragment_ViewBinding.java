/*
 * Connects a PBestSelectionFragment to its layout and resources. The constructor finds the
 * RecyclerView and the count TextView, makes taps on the TextView call the fragment's no-argument
 * onClick, and fills the fragment's nine array fields from resource arrays. unbind clears only the
 * two view fields and the click listener, which leaves the arrays on the fragment.
 */
package com.example.appshell.fragment.product;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class PBestSelectionFragment_ViewBinding implements Unbinder {
  private PBestSelectionFragment target;

  private View view7f090423;

  @UiThread
  public PBestSelectionFragment_ViewBinding(final PBestSelectionFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bestSelection, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and castView checks that the found
    // view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_bestSelectionNumber, "field 'mTvBestSelectionNumber' and method 'onClick'");
    target.mTvBestSelectionNumber = Utils.castView(view, R.id.tv_bestSelectionNumber, "field 'mTvBestSelectionNumber'", TextView.class);
    view7f090423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The arrays are resolved through the layout's own context at bind time, so they follow that
    // context's resources, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.pTypes = res.getStringArray(R.array.product_recommendType);
    target.pLocationIds = res.getIntArray(R.array.product_recommendLocationId);
    target.pLocations = res.getStringArray(R.array.product_recommendLocation);
    target.pStyleIds = res.getIntArray(R.array.product_recommendStyleId);
    target.pStyles = res.getStringArray(R.array.product_recommendStyle);
    target.pMovementIds = res.getIntArray(R.array.product_recommendMovementId);
    target.pMovements = res.getStringArray(R.array.product_recommendMovement);
    target.pPrices = res.getStringArray(R.array.product_recommendPrice);
    target.pRealPrices = res.getStringArray(R.array.product_recommendRealPrice);
  }

  @Override
  @CallSuper
  public void unbind() {
    PBestSelectionFragment target = this.target;
    // A second unbind fails at once, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvBestSelectionNumber = null;

    // Removing the listener stops the count view from referencing the captured fragment.
    view7f090423.setOnClickListener(null);
    view7f090423 = null;
  }
}
