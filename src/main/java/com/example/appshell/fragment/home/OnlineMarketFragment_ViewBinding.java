/*
 * Binds the rv_evaluate RecyclerView of an OnlineMarketFragment layout to its mRecyclerView field
 * after the base bindings, and fails if the view is missing or is not a RecyclerView. unbind
 * clears that field before it releases the base bindings.
 */
package com.example.appshell.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment_ViewBinding;

public class OnlineMarketFragment_ViewBinding extends BaseLazyNestedSvFragment_ViewBinding {
  private OnlineMarketFragment target;

  @UiThread
  public OnlineMarketFragment_ViewBinding(OnlineMarketFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineMarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws because target is already null.
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
