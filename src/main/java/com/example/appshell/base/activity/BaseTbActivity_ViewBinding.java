/*
 * Wires click handling for a BaseTbActivity by finding seven views under a root view and giving
 * each a debounced listener that calls one no-argument handler on the activity. The constructor
 * keeps the activity and every found view in fields, and unbind later clears all of them.
 * Construct it once per activity and call unbind once; a second unbind throws.
 */
package com.example.appshell.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class BaseTbActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the already-unbound flag.
   */
  private BaseTbActivity target;

  /**
   * Each view is held only so unbind can remove its listener.
   */
  private View midTitleView;
  private View titleLeftView;
  private View leftImgView;
  private View titleRightView;
  private View rightImgView;
  private View searchView;
  private View loadingReloadingView;

  @UiThread
  public BaseTbActivity_ViewBinding(BaseTbActivity target) {
    // Searches from the window's decor view, so the ids may sit anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTbActivity_ViewBinding(final BaseTbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.midTitle is absent from the source tree, with the quoted
    // text naming the handler in the error message; the other six lookups behave the same, so a
    // layout missing any of these ids fails construction.
    view = Utils.findRequiredView(source, R.id.midTitle, "method 'onClickMidTitle'");
    midTitleView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap runs onClickMidTitle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMidTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_left, "method 'onClickLeftTitle'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLeftTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_iv, "method 'onClickLeftImg'");
    leftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLeftImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClickRightTitle'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRightTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iv, "method 'onClickRightImg'");
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRightImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClickSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loading_reloading, "method 'onClickReloading'");
    loadingReloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickReloading();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind; clearing target first marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    midTitleView.setOnClickListener(null);
    midTitleView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    loadingReloadingView.setOnClickListener(null);
    loadingReloadingView = null;
  }
}
