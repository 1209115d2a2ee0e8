/*
 * Header above the content for pull-down refresh, with an arrow, a spinner, a hint and a
 * last-update line. All of them are driven by the state that LoadingLayout passes in. While
 * refreshing, onStateChanged swaps the arrow for the spinner; otherwise it picks one of two pull
 * hints. The container sets the time text after a refresh completes, or when a listener type with
 * a stored time is registered.
 */
package com.example.appshell.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.appshell.R;

/**
 * 下拉刷新头部：箭头、进度圈、提示文字、最后更新时间
 */
public class HeaderLoadingLayout extends LoadingLayout {

    private ImageView mArrow;
    private ProgressBar mProgress;
    private TextView mHint;
    private TextView mTime;

    public HeaderLoadingLayout(Context context) {
        this(context, null);
    }

    public HeaderLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.ptr_header);
        mArrow = findViewById(R.id.ptr_header_arrow);
        mProgress = findViewById(R.id.ptr_header_progress);
        mHint = findViewById(R.id.ptr_header_hint);
        mTime = findViewById(R.id.ptr_header_time);
        // This is set after the lookups because onStateChanged uses the views. Moving from the
        // base class's NONE to RESET draws the pull-to-refresh hint.
        setState(State.RESET);
    }

    @Override
    protected void onStateChanged(State state) {
        boolean refreshing = state == State.REFRESHING;
        mArrow.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
        // 超过头部高度时箭头朝上，提示松开刷新
        mArrow.setRotation(state == State.RELEASE_TO_REFRESH ? 180 : 0);
        mProgress.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
        // NONE, RESET and NO_MORE_DATA all fall through to the pull-to-refresh hint.
        mHint.setText(refreshing ? R.string.ptr_refreshing
                : state == State.RELEASE_TO_REFRESH ? R.string.ptr_release_to_refresh : R.string.ptr_pull_to_refresh);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mTime.setText(label);
        // The time view is made visible here, once a label has been supplied.
        mTime.setVisibility(View.VISIBLE);
    }
}
