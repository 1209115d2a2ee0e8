/*
 * Fills NewsTypeDialog's title and RecyclerView fields from the inflated view and sends debounced
 * clicks on the left image to onViewClicked. unbind clears the fields and the listener.
 */
package com.example.appshell.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class NewsTypeDialog_ViewBinding implements Unbinder {
  private NewsTypeDialog target;

  private View leftView;

  @UiThread
  public NewsTypeDialog_ViewBinding(final NewsTypeDialog target, View source) {
    this.target = target;

    View view;
    target.mMidTitle = Utils.findRequiredViewAsType(source, R.id.midTitle, "field 'mMidTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_iv, "method 'onViewClicked'");
    leftView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click's view argument is dropped because onViewClicked takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTypeDialog target = this.target;
    // A repeated unbind throws IllegalStateException; the local copy of target lets its fields be
    // cleared after this.target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMidTitle = null;
    target.mRecyclerView = null;

    leftView.setOnClickListener(null);
    leftView = null;

  }
}
