/*
 * Runs the first step of a repair appointment: a two-page pager of service options with a
 * five-point step indicator above it. initView marks step 1 on the indicator and fills the adapter
 * with two placeholder strings that only set the page count. Tapping a page's name label opens
 * RepairAppointStep2Activity with 1 for the first page and 2 for the second. The know-flow label
 * opens RepairFlowDialog for the page now showing. The bound view fields are filled by
 * RepairAppointStep1Activity_ViewBinding and must be set before initView uses them.
 */
package com.example.appshell.activity.repair;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.adapter.BasePagerAdapter;
import com.example.appshell.dialog.RepairFlowDialog;
import com.example.appshell.widget.viewpager.AlphaPageTransformer;
import com.example.appshell.widget.viewpager.ScaleInTransformer;

/**
 维修-选择门店界面
 */
public class RepairAppointStep1Activity extends BaseTbActivity {
    /**
     * The indicator is a row of five point images joined by connector views. These fields are
     * package-visible because the binding class assigns them directly.
     */
    @BindView(R.id.iv_point1)
    ImageView mIvPoint1;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2_left)
    View mView2Left;
    @BindView(R.id.iv_point2)
    ImageView mIvPoint2;
    @BindView(R.id.view2_right)
    View mView2Right;
    @BindView(R.id.view3_left)
    View mView3Left;
    @BindView(R.id.iv_point3)
    ImageView mIvPoint3;
    @BindView(R.id.view3_right)
    View mView3Right;
    @BindView(R.id.view4_left)
    View mView4Left;
    @BindView(R.id.iv_point4)
    ImageView mIvPoint4;
    @BindView(R.id.view4_right)
    View mView4Right;
    @BindView(R.id.view5)
    View mView5;
    @BindView(R.id.iv_point5)
    ImageView mIvPoint5;
    @BindView(R.id.vp_step1)
    ViewPager mVpStep1;
    /**
     * The adapter is created in initView. It stays null until then.
     */
    private RepairAppointPagerAdapter mAdapter = null;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_repairappoint_step1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setRightIcon(R.drawable.ic_earphone_black);
        // Step 1 only changes the first point and its connector. The other points keep whatever
        // the layout gives them.
        setStepStatus(1);
        mAdapter = new RepairAppointPagerAdapter(mActivity);
        // The empty strings only decide how many pages there are. getView reads the position, not
        // the model, so a third entry would render like page 1.
        mAdapter.add("");
        mAdapter.add("");
        // A limit of 2 keeps both pages attached at once, so neither is rebuilt while swiping.
        mVpStep1.setOffscreenPageLimit(2);//左右预加载
        // The page margin of 34 is in pixels, and it keeps neighbouring pages visible beside the
        // centred one while the transformer fades and scales them.
        mVpStep1.setPageMargin(34);
        // Passing true draws pages in reverse order. The alpha transformer wraps the scale-in one,
        // so both effects are applied.
        mVpStep1.setPageTransformer(true, new AlphaPageTransformer(new ScaleInTransformer()));
        mVpStep1.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickRightImg() {
        openActivity(UrlConfigurationActivity.class, 4);
    }

    @OnClick(R.id.tv_knowFlow)
    public void onClick() {
        // The current pager index, 0 or 1, is passed to the dialog so it can show the flow for the
        // option being viewed.
        RepairFlowDialog.newInstance(RepairFlowDialog.class, mVpStep1.getCurrentItem()).show(getSupportFragmentManager(), "flow");
    }

    /**
     * 设置步骤标识
     *
     * @param step 当前的步骤
     */
    private void setStepStatus(int step) {
        // For step N, the points before N get the plain oval, point N gets the _15 oval, and the
        // connectors up to N turn black. For example, step 3 fills points 1 and 2, marks point 3
        // and blackens view1 through view3_right. Step 5 gives all five points the plain oval.
        // Values outside 1 to 5 change nothing. No case resets views, so calling with a lower step
        // after a higher one leaves the later views unchanged.
        switch (step) {
            case 1:
                mIvPoint1.setImageResource(R.drawable.oval_000000_15_bg);
                mView1.setBackgroundResource(R.color.black);
                break;
            case 2:
                mIvPoint1.setImageResource(R.drawable.oval_000000_bg);
                mView1.setBackgroundResource(R.color.black);
                mIvPoint2.setImageResource(R.drawable.oval_000000_15_bg);
                mView2Left.setBackgroundResource(R.color.black);
                mView2Right.setBackgroundResource(R.color.black);
                break;
            case 3:
                mIvPoint1.setImageResource(R.drawable.oval_000000_bg);
                mView1.setBackgroundResource(R.color.black);
                mIvPoint2.setImageResource(R.drawable.oval_000000_bg);
                mView2Left.setBackgroundResource(R.color.black);
                mView2Right.setBackgroundResource(R.color.black);
                mIvPoint3.setImageResource(R.drawable.oval_000000_15_bg);
                mView3Left.setBackgroundResource(R.color.black);
                mView3Right.setBackgroundResource(R.color.black);
                break;
            case 4:
                mIvPoint1.setImageResource(R.drawable.oval_000000_bg);
                mView1.setBackgroundResource(R.color.black);
                mIvPoint2.setImageResource(R.drawable.oval_000000_bg);
                mView2Left.setBackgroundResource(R.color.black);
                mView2Right.setBackgroundResource(R.color.black);
                mIvPoint3.setImageResource(R.drawable.oval_000000_bg);
                mView3Left.setBackgroundResource(R.color.black);
                mView3Right.setBackgroundResource(R.color.black);
                mIvPoint4.setImageResource(R.drawable.oval_000000_15_bg);
                mView4Left.setBackgroundResource(R.color.black);
                mView4Right.setBackgroundResource(R.color.black);
                break;
            case 5:
                mIvPoint1.setImageResource(R.drawable.oval_000000_bg);
                mView1.setBackgroundResource(R.color.black);
                mIvPoint2.setImageResource(R.drawable.oval_000000_bg);
                mView2Left.setBackgroundResource(R.color.black);
                mView2Right.setBackgroundResource(R.color.black);
                mIvPoint3.setImageResource(R.drawable.oval_000000_bg);
                mView3Left.setBackgroundResource(R.color.black);
                mView3Right.setBackgroundResource(R.color.black);
                mIvPoint4.setImageResource(R.drawable.oval_000000_bg);
                mView4Left.setBackgroundResource(R.color.black);
                mView4Right.setBackgroundResource(R.color.black);
                mIvPoint5.setImageResource(R.drawable.oval_000000_bg);
                mView5.setBackgroundResource(R.color.black);
                break;
        }
    }
    /**
     预约维修流程ViewPager适配器

     */
    class RepairAppointPagerAdapter extends BasePagerAdapter<String> {

        public RepairAppointPagerAdapter(Activity mContext) {
            super(mContext);
        }

        @Override
        public void getView(View convertView, final int position, String model) {
            // The views are looked up on each call, because getView is given the inflated page and
            // holds no state of its own.
            ImageView ivImg = convertView.findViewById(R.id.iv_repairImg);
            TextView repairTypeTitle = convertView.findViewById(R.id.tv_repairTitle);
            TextView tvName = convertView.findViewById(R.id.tv_repairName);
            ImageView ivPoint1 = convertView.findViewById(R.id.iv_repairPoint1);
            ImageView ivPoint2 = convertView.findViewById(R.id.iv_repairPoint2);

            // Position 0 shows the store option and any other position shows the delivery option.
            // The two small dots mirror which page is showing.
            if (position == 0) {
                ivImg.setImageResource(R.drawable.bg_repair_store);
                repairTypeTitle.setText(mContext.getResources().getString(R.string.repair_step1_type1Title));
                ivPoint1.setImageResource(R.drawable.ic_repairstep1_selected);
                ivPoint2.setImageResource(R.drawable.ic_repairstep1_unselected);
            } else {
                ivImg.setImageResource(R.drawable.bg_repair_delivery);
                repairTypeTitle.setText(mContext.getResources().getString(R.string.repair_step1_type2Title));
                ivPoint1.setImageResource(R.drawable.ic_repairstep1_unselected);
                ivPoint2.setImageResource(R.drawable.ic_repairstep1_selected);
            }
            // The listener captures the final position. It passes 1 for position 0 and 2 for every
            // other position to the next step.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        openActivity(RepairAppointStep2Activity.class, 1);
                    } else {
                        openActivity(RepairAppointStep2Activity.class, 2);
                    }
                }
            });
        }

        @Override
        protected int getLayoutResourceId() {
            return R.layout.item_repairappoint_step1;
        }
    }
}
