/*
 * Connects GetPointDialog to its inflated layout. The constructor looks up the title and button
 * views by id, stores them in the dialog's fields, and routes button clicks through a debouncing
 * listener to onViewClicked; unbind undoes all of it once.
 */
package com.example.appshell.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class GetPointDialog_ViewBinding implements Unbinder {
  private GetPointDialog target;

  private View mCommitView;

  @UiThread
  public GetPointDialog_ViewBinding(final GetPointDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    // The button view is kept here so unbind can remove its click listener even after the dialog's
    // field has been nulled.
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPointDialog target = this.target;
    // A second unbind throws IllegalStateException, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCommit = null;

    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
