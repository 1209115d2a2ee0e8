// Stand-in for com.flyco.tablayout (shared part): the scrolling row of text tabs shared by
// CommonTabLayout and SlidingTabLayout, with the current tab's text highlighted and underlined.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * Keeps the selection state of the tab row. setTitles builds one TextView per title and clamps the
 * current tab into range. updateTabSelection recolours the chosen tab, centres it once laid out,
 * and redraws the underline that onDraw paints. Colours and indicator are fixed here, and no tl_
 * styling attributes are read, unlike FlycoTabLayout, which takes them from XML.
 */
abstract class TabStrip extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final boolean mSpaceEqual;
    int mCurrentTab;
    OnTabSelectListener mListener;

    TabStrip(Context context, AttributeSet attrs, boolean spaceEqual) {
        super(context, attrs);
        mSpaceEqual = spaceEqual;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(SELECTED_COLOR);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Called with the position of a tapped tab. */
    abstract void onTabClick(int position);

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    void setTitles(List<String> titles) {
        mTabsContainer.removeAllViews();
        int padding = dp(15);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            mTabsContainer.addView(tab, mSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabSelection(Math.min(mCurrentTab, Math.max(0, titles.size() - 1)));
    }

    void updateTabSelection(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.getPaint().setFakeBoldText(i == position);
        }
        View current = mTabsContainer.getChildAt(position);
        if (current != null && current.getWidth() > 0) {
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current != null) {
            int h = dp(2), inset = current.getWidth() / 4;
            canvas.drawRect(current.getLeft() + inset, getHeight() - h, current.getRight() - inset, getHeight(), mIndicatorPaint);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
