/*
 * Lays out specification tags in rows that wrap at the available width. addTags rebuilds one
 * TextView per item, outlines the current one, and gives only the others a click listener that
 * calls the selection listener. onMeasure and onLayout run the same wrapping walk, the first to
 * size the layout and the second to place each child, and mSpacing serves as both the horizontal
 * and the vertical gap.
 */
package com.example.appshell.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.appshell.entity.CacheProductGroupVo;

import java.util.List;

/**
 * 商品规格标签：从左到右排列，一行放不下时换行。当前规格（current 以 "1" 开头）高亮，点击其它规格回调 onSelect。
 */
public class FlowLayout extends ViewGroup {

    private static final int COLOR_SELECTED = Color.parseColor("#B4925A");
    private static final int COLOR_NORMAL = Color.parseColor("#DDDDDD");

    private OnSelectLisrtener mOnSelectLisrtener;
    private int mSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(9);
    }

    public interface OnSelectLisrtener {
        void onSelect(CacheProductGroupVo.GroupItemsBean.ItemsBean item);
    }

    public void setOnSelectLisrtener(OnSelectLisrtener onSelectLisrtener) {
        mOnSelectLisrtener = onSelectLisrtener;
    }

    /**
     * 用规格列表重建标签；type 为 1 时标签更紧凑（与标题的较小上边距对应）
     */
    public void addTags(List<CacheProductGroupVo.GroupItemsBean.ItemsBean> items, int type) {
        removeAllViews();
        if (items == null) {
            return;
        }
        // Tag height in pixels is 26dp for type 1 and 32dp otherwise; the text size follows the
        // same split.
        int height = dp(type == 1 ? 26 : 32);
        for (final CacheProductGroupVo.GroupItemsBean.ItemsBean item : items) {
            // A null current counts as not selected.
            boolean current = item.getCurrent() != null && item.getCurrent().startsWith("1");
            TextView tag = new TextView(getContext());
            tag.setText(item.getName());
            tag.setGravity(Gravity.CENTER);
            tag.setSingleLine(true);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 1 ? 12 : 13);
            tag.setTextColor(current ? COLOR_SELECTED : Color.parseColor("#333333"));
            tag.setPadding(dp(12), 0, dp(12), 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(2));
            bg.setStroke(dp(1), current ? COLOR_SELECTED : COLOR_NORMAL);
            tag.setBackground(bg);
            tag.setSelected(current);
            // Current tags get no listener, so tapping them does nothing; the listener field is
            // read at click time, so it can be set after addTags.
            if (!current) {
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSelectLisrtener != null) {
                            mOnSelectLisrtener.onSelect(item);
                        }
                    }
                });
            }
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width available per row; in UNSPECIFIED mode rows never wrap.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A child wider than a row is clamped to the row width.
            int w = Math.min(child.getMeasuredWidth(), maxWidth);
            // The check x > 0 keeps the first child of a row on that row even when it does not
            // fit, so no empty row is created.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += w + mSpacing;
            // x includes the gap after the last child, which is subtracted here. Example: with row
            // width 300, gap 27 and widths 120, 120 and 100, x becomes 147 and then 294, giving a
            // used width of 267; the third tag wraps to a new row and x becomes 127.
            usedWidth = Math.max(usedWidth, x - mSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // y holds the top of the last row, so that row's height is added once more.
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Mirrors onMeasure with padding offsets; the wrap rule and the clamp must stay the same,
        // or the rows laid out here would not match the measured height.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = Math.min(child.getMeasuredWidth(), maxRight - getPaddingLeft());
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; for example, 9dp at density 2.75 is 24.75, which gives 25.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
