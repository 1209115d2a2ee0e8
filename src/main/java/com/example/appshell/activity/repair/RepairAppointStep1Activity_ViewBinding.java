/*
 * Binds RepairAppointStep1Activity to its layout with ButterKnife. The constructor finds each
 * required view in source, assigns it to the matching activity field, and attaches a debouncing
 * click listener on tv_knowFlow that calls onClick. unbind clears those fields, removes the
 * listener and then clears the base bindings. It can succeed only once.
 */
package com.example.appshell.activity.repair;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;

/**
 维修-选择门店界面 Butterknife注入类

 */
public class RepairAppointStep1Activity_ViewBinding extends BaseTbActivity_ViewBinding {
    /**
     * The target is held until unbind. Setting it to null afterwards is what marks the bindings as
     * cleared.
     */
    private RepairAppointStep1Activity target;

    private View tvKnowFlowView;

    @UiThread
    public RepairAppointStep1Activity_ViewBinding(RepairAppointStep1Activity target) {
        // The activity's decor view serves as the search root, so every id must exist somewhere in
        // its window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepairAppointStep1Activity_ViewBinding(final RepairAppointStep1Activity target, View source) {
        // The base class binds its toolbar views first, before this class touches the step views.
        super(target, source);

        this.target = target;

        // findRequiredView fails with the quoted field description when an id is missing from the
        // layout, so a renamed id shows up at bind time instead of as a later null.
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
        target.mVpStep1 = Utils.findRequiredViewAsType(source, R.id.vp_step1, "field 'mVpStep1'", ViewPager.class);
        tvKnowFlowView = Utils.findRequiredView(source, R.id.tv_knowFlow, "method 'onClick'");

        // The debouncing listener drops rapid repeat taps, so a double tap does not open two flow
        // dialogs.
        tvKnowFlowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        RepairAppointStep1Activity target = this.target;
        // A second unbind throws instead of silently nulling fields that are already null.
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
        target.mVpStep1 = null;

        // The listener is removed before the reference is dropped, so the view stops holding the
        // anonymous listener that refers to target.
        tvKnowFlowView.setOnClickListener(null);
        tvKnowFlowView = null;

        // The base bindings are cleared last, the reverse of the order in the constructor.
        super.unbind();
    }
}
