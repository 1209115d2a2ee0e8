/*
 * Binds the views of the step-3 repair appointment layout to the activity's fields and wires its
 * click handlers. The constructor finds each view under the source root by id, casts it where the
 * field needs a specific type, and stores it on the target. Ten views get a debouncing click
 * listener that forwards to the target's single onViewClicked(View), and each is also kept in a
 * private field. unbind clears all target fields, detaches those listeners and then calls the
 * superclass unbind. unbind may run only once per binding, since a second call throws.
 */
package com.example.appshell.activity.repair;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 维修预约<br>
 */

public class RepairAppointStep3Activity_ViewBinding extends BaseTbActivity_ViewBinding
{
    /**
     * Holds the bound activity until unbind runs; null here means the bindings were already
     * cleared, and unbind checks for that.
     */
    private RepairAppointStep3Activity target;

    /**
     * Each of these ten fields keeps a view that received a click listener in the constructor, so
     * unbind can remove it later; five of them (ll_sInfo, ll_pSex, ll_wBrand, ll_wBuyDate,
     * ll_wBuyAddress, tv_submit among the later ones) are held nowhere else.
     */
    private View view2131297710;
    private View view2131297711;
    private View view2131296936;
    private View view2131296778;
    private View view2131296917;
    private View view2131296865;
    private View view2131296933;
    private View view2131296935;
    private View view2131296934;
    private View view2131297670;

    /**
     * Uses the activity window's decor view as the search root, so every lookup spans the whole
     * window; the content view must already be set or the required lookups fail.
     */
    @UiThread
    public RepairAppointStep3Activity_ViewBinding(RepairAppointStep3Activity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepairAppointStep3Activity_ViewBinding(final RepairAppointStep3Activity target, View source)
    {
        // The base binding handles its own views first; the matching base unbind runs last in
        // unbind, so the two stay paired.
        super(target, source);

        this.target = target;

        // Reused as a scratch variable for each clickable view, so the raw view can get a listener
        // after it is cast and stored.
        View view;
        // findRequiredViewAsType combines lookup and cast; the quoted description is used only to
        // name the binding in the error raised when the id is missing or the view has the wrong
        // type.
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
        target.sIvImg = Utils.findRequiredViewAsType(source, R.id.iv_sImg, "field 'sIvImg'", ImageView.class);
        target.mTvSName = Utils.findRequiredViewAsType(source, R.id.tv_sName, "field 'mTvSName'", TextView.class);
        target.mTvSAddress = Utils.findRequiredViewAsType(source, R.id.tv_sAddress, "field 'mTvSAddress'", TextView.class);
        target.mTvSPhone = Utils.findRequiredViewAsType(source, R.id.tv_sPhone, "field 'mTvSPhone'", TextView.class);
        target.mEtPName = Utils.findRequiredViewAsType(source, R.id.et_pName, "field 'mEtPName'", EditText.class);
        target.mTvPSex = Utils.findRequiredViewAsType(source, R.id.tv_pSex, "field 'mTvPSex'", TextView.class);
        target.mEtPPhone = Utils.findRequiredViewAsType(source, R.id.et_pPhone, "field 'mEtPPhone'", EditText.class);
        target.mEtPEmail = Utils.findRequiredViewAsType(source, R.id.et_pEmail, "field 'mEtPEmail'", EditText.class);
        target.mTvWBrand = Utils.findRequiredViewAsType(source, R.id.tv_wBrand, "field 'mTvWBrand'", TextView.class);
        target.mTvWBuyDate = Utils.findRequiredViewAsType(source, R.id.tv_wBuyDate, "field 'mTvWBuyDate'", TextView.class);
        target.mTvWBuyAddress = Utils.findRequiredViewAsType(source, R.id.tv_wBuyAddress, "field 'mTvWBuyAddress'", TextView.class);
        target.mCbWBuyQuestion = Utils.findRequiredViewAsType(source, R.id.cb_wBuyQuestion, "field 'mCbWBuyQuestion'", CheckBox.class);
        target.mTflWAttach = Utils.findRequiredViewAsType(source, R.id.tfl_wAttach, "field 'mTflWAttach'", TagFlowLayout.class);
        target.mTflWTroubleType = Utils.findRequiredViewAsType(source, R.id.tfl_wTroubleType, "field 'mTflWTroubleType'", TagFlowLayout.class);
        target.mEtWTroubleDescribe = Utils.findRequiredViewAsType(source, R.id.et_wTroubleDescribe, "field 'mEtWTroubleDescribe'", EditText.class);
        target.mRvWTroubleImage = Utils.findRequiredViewAsType(source, R.id.rv_wTroubleImage, "field 'mRvWTroubleImage'", RecyclerView.class);
        target.mTvWDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_wDateTitle, "field 'mTvWDateTitle'", TextView.class);
        target.mTvWDate = Utils.findRequiredViewAsType(source, R.id.tv_wDate, "field 'mTvWDate'", TextView.class);
        // Clickable views are found as plain View first so the same object can be cast for the
        // field, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_wNotice, "field 'mTvWNotice' and method 'onViewClicked'");
        target.mTvWNotice = Utils.castView(view, R.id.tv_wNotice, "field 'mTvWNotice'", TextView.class);
        view2131297710 = view;
        // A DebouncingOnClickListener ignores a click that arrives while an earlier debounced
        // click is still pending, so a fast double tap triggers only one onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // Every clickable view in this binding calls the same onViewClicked(View), so the
                // activity has to tell them apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wNoticeTitle, "field 'mTvWNoticeTitle' and method 'onViewClicked'");
        target.mTvWNoticeTitle = Utils.castView(view, R.id.tv_wNoticeTitle, "field 'mTvWNoticeTitle'", TextView.class);
        view2131297711 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // ll_wDate and ll_addressInfo are both stored as fields and made clickable, so the
        // activity can show or hide them and also react to taps.
        view = Utils.findRequiredView(source, R.id.ll_wDate, "field 'mLlwDate' and method 'onViewClicked'");
        target.mLlwDate = Utils.castView(view, R.id.ll_wDate, "field 'mLlwDate'", LinearLayout.class);
        view2131296936 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_addressInfo, "field 'mLlAddressInfo' and method 'onViewClicked'");
        target.mLlAddressInfo = Utils.castView(view, R.id.ll_addressInfo, "field 'mLlAddressInfo'", LinearLayout.class);
        view2131296778 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // tv_addressInfo is only a display field and gets no listener, unlike the ll_addressInfo
        // row that contains the click.
        target.mTvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_addressInfo, "field 'mTvAddressInfo'", TextView.class);
        // From here on the views are bound only for clicks; the target has no field for them, so
        // these private fields are their only references.
        view = Utils.findRequiredView(source, R.id.ll_sInfo, "method 'onViewClicked'");
        view2131296917 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pSex, "method 'onViewClicked'");
        view2131296865 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wBrand, "method 'onViewClicked'");
        view2131296933 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wBuyDate, "method 'onViewClicked'");
        view2131296935 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wBuyAddress, "method 'onViewClicked'");
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The submit button goes through the same onViewClicked as the rows above, with no
        // separate handler.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131297670 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        // The field is copied to a local and set to null before anything else is cleared, so a
        // repeated unbind reaches the null check and throws IllegalStateException.
        RepairAppointStep3Activity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity no longer refers to the views; any later access to
        // these fields in the activity sees null.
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
        target.sIvImg = null;
        target.mTvSName = null;
        target.mTvSAddress = null;
        target.mTvSPhone = null;
        target.mEtPName = null;
        target.mTvPSex = null;
        target.mEtPPhone = null;
        target.mEtPEmail = null;
        target.mTvWBrand = null;
        target.mTvWBuyDate = null;
        target.mTvWBuyAddress = null;
        target.mCbWBuyQuestion = null;
        target.mTflWAttach = null;
        target.mTflWTroubleType = null;
        target.mEtWTroubleDescribe = null;
        target.mRvWTroubleImage = null;
        target.mTvWDateTitle = null;
        target.mTvWDate = null;
        target.mTvWNotice = null;
        target.mTvWNoticeTitle = null;
        target.mLlwDate = null;
        target.mLlAddressInfo = null;
        target.mTvAddressInfo = null;

        // Each listener is removed before its field is cleared, because the anonymous listeners
        // hold the target and would otherwise keep it reachable from the views.
        view2131297710.setOnClickListener(null);
        view2131297710 = null;
        view2131297711.setOnClickListener(null);
        view2131297711 = null;
        view2131296936.setOnClickListener(null);
        view2131296936 = null;
        view2131296778.setOnClickListener(null);
        view2131296778 = null;
        view2131296917.setOnClickListener(null);
        view2131296917 = null;
        view2131296865.setOnClickListener(null);
        view2131296865 = null;
        view2131296933.setOnClickListener(null);
        view2131296933 = null;
        view2131296935.setOnClickListener(null);
        view2131296935 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
        view2131297670.setOnClickListener(null);
        view2131297670 = null;

        // The superclass unbind is called only after this class's fields and listeners are
        // cleared, reversing the order used in the constructor.
        super.unbind();
    }
}
