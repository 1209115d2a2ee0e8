/*
 * Shows a member's points history as two swipeable tabs, income and spending, under a header with
 * the balance. The balance string arrives as the "point" extra from start and is displayed as
 * given. initView fills a title list and a fragment list index by index, hands them to a state
 * pager adapter and then links the sliding tab strip to the pager.
 */
package com.example.appshell.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.fragment.BaseFragment;
import com.example.appshell.fragment.mine.MineInteralDetailsInFragment;
import com.example.appshell.fragment.mine.MineInteralDetailsOutFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员积分明细页面
 */
public class MineIntegralDetailsActivity extends BaseTbActivity {
    private View view4;
    private TextView tv_mine_integral_point;
    private SlidingTabLayout stlMineIntegralTypes;
    /**
     * Read from the intent before initView runs, so the header shows it on first draw; it is null
     * if the extra was not set.
     */
    private String point;
    private List<BaseFragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ViewPager vpMineIntegral;

    public static void start(Context context, String point) {
        Intent intent = new Intent(context, MineIntegralDetailsActivity.class);
        intent.putExtra("point", point);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取我的积分
        point = getIntent().getStringExtra("point");
        setTitleName("积分明细");
        initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        tv_mine_integral_point = findViewById(R.id.tv_mine_integral_point);
        view4 = findViewById(R.id.view4);
        stlMineIntegralTypes = findViewById(R.id.stl_mine_integral_types);
        vpMineIntegral = findViewById(R.id.vp_mine_integral);
        tv_mine_integral_point.setText(point);
        // Titles and fragments are paired by index, so the title at 0 labels the income fragment
        // at 0; both lists must be kept the same length.
        mTitles.add("积分收入");
        mTitles.add("积分支出");
        mFragments.add(MineInteralDetailsInFragment.newInstance(MineInteralDetailsInFragment.class));
        mFragments.add(MineInteralDetailsOutFragment.newInstance(MineInteralDetailsOutFragment.class));
        // The adapter must be set before setViewPager, because the tab strip reads the page titles
        // from it when they are linked.
        vpMineIntegral.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager()));
        stlMineIntegralTypes.setViewPager(vpMineIntegral);

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_mine_integral_details;
    }

    /**
     * ---------------------------viewpager的适配器--------------------------------
     */
    private class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public HomeFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instances from mFragments instead of creating new fragments on
            // each call.
            return mFragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments alone, so a missing title for an index would
            // fail in getPageTitle.
            return mFragments.size();
        }

    }
}
