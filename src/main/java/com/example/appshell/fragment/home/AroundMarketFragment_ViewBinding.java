/*
 * Binds the one view of AroundMarketFragment on top of its base class's bindings. The constructor
 * looks up rv_evaluate as a RecyclerView after the parent has bound its own views. unbind clears
 * that field and then lets the parent unbind.
 */
package com.example.appshell.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment_ViewBinding;

public class AroundMarketFragment_ViewBinding extends BaseLazyNestedSvFragment_ViewBinding {
  private AroundMarketFragment target;

  @UiThread
  public AroundMarketFragment_ViewBinding(AroundMarketFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AroundMarketFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // The parent unbinds last, after this subclass's fields are cleared.
    super.unbind();
  }
}
