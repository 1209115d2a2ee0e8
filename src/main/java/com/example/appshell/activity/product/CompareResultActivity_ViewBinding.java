/*
 * Looks up the comparison screen's views in a root view, stores them in the activity's fields, and
 * wires one checkbox and two clickable layouts to the activity's handlers. Every lookup is
 * required, so the constructor must run after the layout is in place or the ButterKnife helper
 * throws. The views that got listeners are kept in fields so unbind can detach those listeners,
 * clear the activity's references and then run the base binding's cleanup.
 */
package com.example.appshell.activity.product;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class CompareResultActivity_ViewBinding extends BaseTbActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private CompareResultActivity target;

  /**
   * Checkbox view, kept only so unbind can remove its change listener.
   */
  private View view2131296363;

  /**
   * First of the two clickable layouts, held so unbind can clear its click listener.
   */
  private View view2131296801;

  private View view2131296802;

  @UiThread
  public CompareResultActivity_ViewBinding(CompareResultActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareResultActivity_ViewBinding(final CompareResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvCompareImg1 = Utils.findRequiredViewAsType(source, R.id.iv_compareImg1, "field 'mIvCompareImg1'", ImageView.class);
    target.mTvCompareName1 = Utils.findRequiredViewAsType(source, R.id.tv_compareName1, "field 'mTvCompareName1'", TextView.class);
    target.mIvCompareImg2 = Utils.findRequiredViewAsType(source, R.id.iv_compareImg2, "field 'mIvCompareImg2'", ImageView.class);
    target.mTvCompareName2 = Utils.findRequiredViewAsType(source, R.id.tv_compareName2, "field 'mTvCompareName2'", TextView.class);
    target.mRvCompare = Utils.findRequiredViewAsType(source, R.id.rv_compare, "field 'mRvCompare'", RecyclerView.class);
    target.mTvVsName1 = Utils.findRequiredViewAsType(source, R.id.tv_vsName1, "field 'mTvVsName1'", TextView.class);
    target.mTvVsName2 = Utils.findRequiredViewAsType(source, R.id.tv_vsName2, "field 'mTvVsName2'", TextView.class);
    // The listener passes the button and its new checked state unchanged to the activity.
    view = Utils.findRequiredView(source, R.id.cb_compare, "method 'OnCheckedChanged'");
    view2131296363 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.OnCheckedChanged(p0, p1);
        }
      });
    // Both layouts call the same onViewClicked, so the activity has to tell them apart by the view
    // passed in; DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view = Utils.findRequiredView(source, R.id.ll_compare1, "method 'onViewClicked'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_compare2, "method 'onViewClicked'");
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompareResultActivity target = this.target;
    // A second unbind call fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCompareImg1 = null;
    target.mTvCompareName1 = null;
    target.mIvCompareImg2 = null;
    target.mTvCompareName2 = null;
    target.mRvCompare = null;
    target.mTvVsName1 = null;
    target.mTvVsName2 = null;

    ((CompoundButton) view2131296363).setOnCheckedChangeListener(null);
    view2131296363 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;

    super.unbind();
  }
}
