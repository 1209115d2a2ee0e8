/*
 * Binds the store detail screen's banner, text, layout and list views to fields of its activity.
 * Clicks on the "all", phone and address views go to one onViewClicked handler, which receives the
 * clicked view. The constructor does the lookups after the base binding has run. unbind clears the
 * fields, detaches all three listeners, then defers to the base binding, and it can run only once.
 */
package com.example.appshell.activity.repair;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class StoreDetailActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  private StoreDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners; only the "all"
   * view is also exposed as an activity field.
   */
  private View tvSdAllView;
  private View llSdPhoneView;
  private View llSdAddressView;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // The decor view is the search root, so each id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the stated class, and the
    // message names the field.
    target.mCbannerSd = Utils.findRequiredViewAsType(source, R.id.cbanner_sd, "field 'mCbannerSd'", ConvenientBanner.class);
    target.mTvSdName = Utils.findRequiredViewAsType(source, R.id.tv_sdName, "field 'mTvSdName'", TextView.class);
    target.mLlSdTime = Utils.findRequiredViewAsType(source, R.id.ll_sdTime, "field 'mLlSdTime'", LinearLayout.class);
    target.mTvSdTime = Utils.findRequiredViewAsType(source, R.id.tv_sdTime, "field 'mTvSdTime'", TextView.class);
    target.mTvSdDistance = Utils.findRequiredViewAsType(source, R.id.tv_sdDistance, "field 'mTvSdDistance'", TextView.class);
    target.mTvSdPhone = Utils.findRequiredViewAsType(source, R.id.tv_sdPhone, "field 'mTvSdPhone'", TextView.class);
    target.mTvSdAddress = Utils.findRequiredViewAsType(source, R.id.tv_sdAddress, "field 'mTvSdAddress'", TextView.class);
    target.mLlSdCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_sdCommentContent, "field 'mLlSdCommentContent'", LinearLayout.class);
    target.mLlSdComment = Utils.findRequiredViewAsType(source, R.id.ll_sdComment, "field 'mLlSdComment'", LinearLayout.class);
    // The list is found through the shared common_rv id but stored as mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
    // This view is both a field and a click source, so it is looked up once as a plain View, with
    // error text that names both uses.
    View view = Utils.findRequiredView(source, R.id.tv_sdAll, "field 'mTvSdAll' and method 'onViewClicked'");
    // castView checks the class separately, so a wrong type is reported against the field.
    target.mTvSdAll = Utils.castView(view, R.id.tv_sdAll, "field 'mTvSdAll'", TextView.class);
    tvSdAllView = view;
    // Debouncing drops repeat clicks until the main thread re-enables them, so a double tap yields
    // one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single handler tell the three click sources apart.
        target.onViewClicked(p0);
      }
    });
    // The same view variable is reused; the phone and address views are kept only for their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_sdPhone, "method 'onViewClicked'");
    llSdPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sdAddress, "method 'onViewClicked'");
    llSdAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // target is the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbannerSd = null;
    target.mTvSdName = null;
    target.mLlSdTime = null;
    target.mTvSdTime = null;
    target.mTvSdDistance = null;
    target.mTvSdPhone = null;
    target.mTvSdAddress = null;
    target.mLlSdCommentContent = null;
    target.mLlSdComment = null;
    target.mRecyclerView = null;
    // Clearing this field does not remove the listener on the same view, so that is done
    // separately below.
    target.mTvSdAll = null;

    // Each listener captures target, so it is detached to stop the views from holding the
    // activity.
    tvSdAllView.setOnClickListener(null);
    tvSdAllView = null;
    llSdPhoneView.setOnClickListener(null);
    llSdPhoneView = null;
    llSdAddressView.setOnClickListener(null);
    llSdAddressView = null;

    // Base views are cleared last, mirroring the order used in the constructor.
    super.unbind();
  }
}
