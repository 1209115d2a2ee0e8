/*
 * Butter Knife binding for the compare list. It finds the RecyclerView and the commit bar in the
 * activity's view tree and wires the commit button to onClick through a debounced listener. unbind
 * clears the bound fields and the listener.
 */
package com.example.appshell.activity.product;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class CompareActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private CompareActivity target;

  private View view2131297343;

  @UiThread
  public CompareActivity_ViewBinding(CompareActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareActivity_ViewBinding(final CompareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails at bind time if a view with this id is missing or has another type, naming the field
    // in the error.
    target.mRvCompare = Utils.findRequiredViewAsType(source, R.id.rv_compare, "field 'mRvCompare'", RecyclerView.class);
    target.mLlCompareCommit = Utils.findRequiredViewAsType(source, R.id.ll_compareCommit, "field 'mLlCompareCommit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_compareCommit, "method 'onClick'");
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CompareActivity target = this.target;
    // Clearing twice throws, so unbind must be called at most once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCompare = null;
    target.mLlCompareCommit = null;

    // Detaches the click listener so the button no longer calls into the released activity.
    view2131297343.setOnClickListener(null);
    view2131297343 = null;

    super.unbind();
  }
}
