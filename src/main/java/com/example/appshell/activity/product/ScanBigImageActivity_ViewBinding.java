/*
 * Binds ScanBigImageActivity's pager, label and cancel icon and forwards taps on the pager and the
 * icon to onViewClicked. Views that are both a field and a click source are looked up once,
 * checked for type, stored on the activity and kept here. That lets unbind detach their listeners,
 * after it has cleared the activity's fields; unbind throws if called again.
 */
package com.example.appshell.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;

public class ScanBigImageActivity_ViewBinding implements Unbinder {
  private ScanBigImageActivity target;

  private View vpBigImageView;
  private View ivBigImageCancelView;

  @UiThread
  public ScanBigImageActivity_ViewBinding(ScanBigImageActivity target) {
    // The activity form searches the window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanBigImageActivity_ViewBinding(final ScanBigImageActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first because it serves both a field and a click listener.
    // castView then checks its type, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.vp_bigImage, "field 'mViewPager' and method 'onViewClicked'");
    target.mViewPager = Utils.castView(view, R.id.vp_bigImage, "field 'mViewPager'", ViewPager.class);
    vpBigImageView = view;
    vpBigImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvBigImage = Utils.findRequiredViewAsType(source, R.id.tv_bigImage, "field 'mTvBigImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bigImageCancel, "field 'mIvBigImageCancel' and method 'onViewClicked'");
    target.mIvBigImageCancel = Utils.castView(view, R.id.iv_bigImageCancel, "field 'mIvBigImageCancel'", ImageView.class);
    ivBigImageCancelView = view;
    ivBigImageCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanBigImageActivity target = this.target;
    // The null target marks a binding that is already cleared, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvBigImage = null;
    target.mIvBigImageCancel = null;

    // Listeners capture the activity, so they are removed before the references are dropped.
    vpBigImageView.setOnClickListener(null);
    vpBigImageView = null;
    ivBigImageCancelView.setOnClickListener(null);
    ivBigImageCancelView = null;
  }
}
