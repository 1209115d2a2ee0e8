/*
 * Shows a swipeable full-screen gallery of images whose URLs arrive in the launching bundle, one
 * page per URL. initData builds a ScanBigImageFragment for each URL, puts them into a pager and
 * opens the requested page. The label shows "current of total": setIndex writes it once at start,
 * and the page-change callback updates it after that. Tapping the cancel icon closes the screen.
 */
package com.example.appshell.activity.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.fragment.product.ScanBigImageFragment;
import com.example.appshell.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanBigImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_bigImage)
    ViewPager mViewPager;
    @BindView(R.id.tv_bigImage)
    TextView mTvBigImage;
    @BindView(R.id.iv_bigImageCancel)
    ImageView mIvBigImageCancel;

    /**
     * Both fields are set by initData and stay null and zero if initData returns early.
     */
    private BigImagePagerAdapter mAdapter = null;
    private int total;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bigimage);

        // Views must be bound before setStatusBar, initView or initData touch them.
        initButterKnife();
        setStatusBar();

        initView();
        initData();
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        // If checkObject flags the bundle or the list, the method returns before any adapter is
        // set, and the pager and label stay empty.
        if (checkObject(bundle)) return;
        // The URL list is stored under this activity's class name. "position" is treated as
        // 1-based; it defaults to 1 when absent.
        List<String> bigImageUrls = (List<String>) bundle.getSerializable(getClassName());
        int position = bundle.getInt("position",1);
        if (checkObject(bigImageUrls)) return;
        total = bigImageUrls.size();
        List<Fragment> fragments = new ArrayList<>();
        for (String url : bigImageUrls) {
            fragments.add(ScanBigImageFragment.newInstance(ScanBigImageFragment.class, url));
        }
        mAdapter = new BigImagePagerAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the page count keeps every image fragment alive while swiping, so
        // memory grows with the number of URLs.
        mViewPager.setOffscreenPageLimit(total);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        // The label is set here because opening on the first page raises no page-selected
        // callback. For position 3 of 5, setIndex(3) shows page 3 of 5, then setCurrentItem(2)
        // fires onPageSelected(2), which writes the same label again.
        setIndex(position);
        if (position > 1)
            mViewPager.setCurrentItem(position - 1);
    }

    @Override
    public void initView() {

    }

    /**
     * 状态栏设置
     */
    @Override
    public void setStatusBar() {
        StatusBarUtils.setTransparent(mActivity);
    }

    private void setIndex(int index) {
        // The format string takes two integers: the 1-based page number first, the page count
        // second.
        mTvBigImage.setText(String.format(getResources().getString(R.string.scanBigImage_index), index, total));
    }

    @OnClick({R.id.vp_bigImage, R.id.iv_bigImageCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Pager taps are bound but deliberately do nothing.
            case R.id.vp_bigImage:
                break;
            case R.id.iv_bigImageCancel:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions are 0-based, and the label is 1-based.
        setIndex(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The adapter serves a fixed, pre-built fragment list and does not create pages on demand, so
     * the list must not change after it is handed over.
     */
    class BigImagePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments = null;

        public BigImagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
