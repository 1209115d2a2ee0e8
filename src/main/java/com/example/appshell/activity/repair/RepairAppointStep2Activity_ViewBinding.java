/*
 * Binds the activity's fourteen @BindView fields to views found under a root view, and releases
 * them again. The one-argument constructor uses the window's decor view as the root, so it needs
 * the content view to be set already. Each required lookup fails if its ID is missing or, for
 * typed fields, has the wrong type. unbind nulls the fields and then calls the base class unbind.
 */
package com.example.appshell.activity.repair;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

public class RepairAppointStep2Activity_ViewBinding extends BaseTbActivity_ViewBinding {
  private RepairAppointStep2Activity target;

  @UiThread
  public RepairAppointStep2Activity_ViewBinding(RepairAppointStep2Activity target) {
    // The decor view holds the whole window, so every ID below is searched within the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairAppointStep2Activity_ViewBinding(RepairAppointStep2Activity target, View source) {
    // The base class binds its own fields first, before the step indicator and grid fields are set
    // here.
    super(target, source);

    this.target = target;

    target.mIvPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_point1, "field 'mIvPoint1'", ImageView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2Left = Utils.findRequiredView(source, R.id.view2_left, "field 'mView2Left'");
    target.mIvPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_point2, "field 'mIvPoint2'", ImageView.class);
    target.mView2Right = Utils.findRequiredView(source, R.id.view2_right, "field 'mView2Right'");
    target.mView3Left = Utils.findRequiredView(source, R.id.view3_left, "field 'mView3Left'");
    target.mIvPoint3 = Utils.findRequiredViewAsType(source, R.id.iv_point3, "field 'mIvPoint3'", ImageView.class);
    target.mView3Right = Utils.findRequiredView(source, R.id.view3_right, "field 'mView3Right'");
    target.mView4Left = Utils.findRequiredView(source, R.id.view4_left, "field 'mView4Left'");
    target.mIvPoint4 = Utils.findRequiredViewAsType(source, R.id.iv_point4, "field 'mIvPoint4'", ImageView.class);
    target.mView4Right = Utils.findRequiredView(source, R.id.view4_right, "field 'mView4Right'");
    target.mView5 = Utils.findRequiredView(source, R.id.view5, "field 'mView5'");
    target.mIvPoint5 = Utils.findRequiredViewAsType(source, R.id.iv_point5, "field 'mIvPoint5'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepairAppointStep2Activity target = this.target;
    // A second call finds target already null and throws, so unbind must run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPoint1 = null;
    target.mView1 = null;
    target.mView2Left = null;
    target.mIvPoint2 = null;
    target.mView2Right = null;
    target.mView3Left = null;
    target.mIvPoint3 = null;
    target.mView3Right = null;
    target.mView4Left = null;
    target.mIvPoint4 = null;
    target.mView4Right = null;
    target.mView5 = null;
    target.mIvPoint5 = null;
    target.mRecyclerView = null;

    // The base fields are released after this class's fields, the reverse of the order used when
    // binding.
    super.unbind();
  }
}
