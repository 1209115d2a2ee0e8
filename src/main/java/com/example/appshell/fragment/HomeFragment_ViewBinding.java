/*
 * Wires HomeFragment to its inflated view: it finds each bound view, casts it to the field's type,
 * attaches click listeners that forward to target.onClick and loads the top_menu titles from
 * resources. The constructor runs on the UI thread against the fragment's root view. unbind undoes
 * this, clearing the fields and removing the listeners.
 */
package com.example.appshell.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.widget.viewpager.ViewPagerNoSlide;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296631;

  private View view2131296628;

  private View view2131296630;

  private View view2131296629;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message names the
    // field and method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_home_search, "field 'mTvHomeSearch' and method 'onClick'");
    target.mTvHomeSearch = Utils.castView(view, R.id.iv_home_search, "field 'mTvHomeSearch'", TextView.class);
    view2131296629 = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled, then forwards to onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_search_version332, "field 'iv_home_search_version332' and method 'onClick'");
    target.iv_home_search_version332 = Utils.castView(view, R.id.iv_home_search_version332, "field 'iv_home_search_version332'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager, the tab strip and the divider view are only assigned to fields, with no click
    // handler.
    target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", ViewPagerNoSlide.class);
    target.stl_home = Utils.findRequiredViewAsType(source, R.id.stl_home, "field 'stl_home'", SlidingTabLayout.class);
    target.mViewHome = Utils.findRequiredView(source, R.id.view_home, "field 'mViewHome'");
    view = Utils.findRequiredView(source, R.id.iv_home_slide, "method 'onClick'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_online, "method 'onClick'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Titles are read when binding runs, before the fragment's initView copies them into mTitles.
    target.titles = res.getStringArray(R.array.top_menu);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHomeSearch = null;
    target.iv_home_search_version332 = null;
    target.mVpHome = null;
    target.stl_home = null;
    target.mViewHome = null;

    // Removing each listener ensures these views no longer call back into the fragment.
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}
