// Stand-in for com.bigkoo.convenientbanner.ConvenientBanner: a ViewPager over the items of setPages,
// one page per item made by the creator's Holder (createView, then UpdateUI), looping endlessly unless
// setCanLoop(false), with a row of indicator dots, page taps reported with the item index, and
// auto-turning every N ms between startTurning and stopTurning (paused while a finger is down).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class ConvenientBanner extends FrameLayout {

    /** Pages per item on each side of the start page while looping. */
    private static final int LOOP_TIMES = 500;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private CBViewHolderCreator mCreator;
    private List mDatas;
    private int[] mIndicatorRes;
    private OnItemClickListener mOnItemClickListener;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private long mTurningTime;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next < count ? next : 0, next < count);
            }
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List datas) {
        mCreator = holderCreator;
        mDatas = datas;
        resetAdapter(0);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        mIndicatorRes = pageIndicatorId;
        buildIndicator();
        return this;
    }

    public ConvenientBanner setPageTransformer(ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner setcurrentitem(int index) {
        int count = realCount();
        if (count > 0) {
            mViewPager.setCurrentItem(startPage() + Math.max(0, Math.min(index, count - 1)), false);
        }
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        if (mCanLoop != canLoop) {
            mCanLoop = canLoop;
            resetAdapter(getCurrentItem());
        }
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        mTurning = true;
        mTurningTime = autoTurningTime;
        postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    /** Index of the shown item in the setPages list. */
    public int getCurrentItem() {
        int count = realCount();
        return count == 0 ? 0 : mViewPager.getCurrentItem() % count;
    }

    /**
     * Returns a plain ViewPager in this stub, whereas the library returns its own looping pager
     * subclass.
     */
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mTurning && action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurnTask);
        } else if (mTurning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
    }

    private int realCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private boolean looping() {
        return mCanLoop && realCount() > 1;
    }

    private int startPage() {
        return looping() ? realCount() * LOOP_TIMES : 0;
    }

    private void resetAdapter(int index) {
        mViewPager.setAdapter(new BannerAdapter());
        setcurrentitem(index);
        buildIndicator();
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        if (mIndicatorRes == null) return;
        for (int i = 0; i < realCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            mIndicator.addView(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (mIndicatorRes == null || mIndicatorRes.length < 2) return;
        int current = getCurrentItem();
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(mIndicatorRes[i == current ? 1 : 0]);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? realCount() * LOOP_TIMES * 2 : realCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % realCount();
            Holder holder = (Holder) mCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), index, mDatas.get(index));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
