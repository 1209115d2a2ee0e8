/*
 * Binds PCategoryFragment's banner and recycler view after the base class binds its own views,
 * throwing if either id is missing from the layout. unbind nulls these two fields and throws if it
 * is called twice. It then lets the base class clear its own bindings.
 */
package com.example.appshell.fragment.product;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.appshell.R;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment_ViewBinding;

public class PCategoryFragment_ViewBinding extends BaseLazyNestedSvFragment_ViewBinding {
  private PCategoryFragment target;

  @UiThread
  public PCategoryFragment_ViewBinding(PCategoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCbannerPCategory = Utils.findRequiredViewAsType(source, R.id.cbanner_pCategory, "field 'mCbannerPCategory'", ConvenientBanner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbannerPCategory = null;
    target.mRecyclerView = null;

    // Subclass fields are cleared before the base bindings are released.
    super.unbind();
  }
}
