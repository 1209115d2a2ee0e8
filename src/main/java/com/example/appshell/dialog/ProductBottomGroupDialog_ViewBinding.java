/*
 * Butter Knife binding for the dialog. It ties clicks on four views to the dialog's onClick
 * through DebouncingOnClickListener, which drops clicks that come before its re-enable post has
 * run. unbind detaches those listeners and drops every reference.
 */
package com.example.appshell.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class ProductBottomGroupDialog_ViewBinding implements Unbinder {
  private ProductBottomGroupDialog target;

  private View rlPdgGroupSubView;
  private View rlPdgGroupAddView;
  private View ivPdgPdimgView;
  private View rlGroupCloseView;

  @UiThread
  public ProductBottomGroupDialog_ViewBinding(final ProductBottomGroupDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_pdg_group_sub, "method 'onClick'");
    rlPdgGroupSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pdg_group_add, "method 'onClick'");
    rlPdgGroupAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pdg_pdimg, "method 'onClick'");
    ivPdgPdimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_close, "method 'onClick'");
    rlGroupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener removes the views' hold on the dialog before the fields are nulled.
    rlPdgGroupSubView.setOnClickListener(null);
    rlPdgGroupSubView = null;
    rlPdgGroupAddView.setOnClickListener(null);
    rlPdgGroupAddView = null;
    ivPdgPdimgView.setOnClickListener(null);
    ivPdgPdimgView = null;
    rlGroupCloseView.setOnClickListener(null);
    rlGroupCloseView = null;
  }
}
