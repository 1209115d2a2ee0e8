/*
 * Footer for pull-up loading: it inflates the footer layout through LoadingLayout and maps each
 * state to a spinner and a hint string. The base class calls onStateChanged only when the state
 * actually changes, so the RESET set at the end of the constructor draws the first hint.
 */
package com.example.appshell.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.appshell.R;

/**
 * 上拉加载底部：进度圈和提示文字
 */
public class FooterLoadingLayout extends LoadingLayout {

    private ProgressBar mProgress;
    private TextView mHint;

    public FooterLoadingLayout(Context context) {
        this(context, null);
    }

    public FooterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.ptr_footer);
        mProgress = findViewById(R.id.ptr_footer_progress);
        mHint = findViewById(R.id.ptr_footer_hint);
        // This runs after the views are looked up because onStateChanged reads both fields. The
        // base class starts at NONE, so moving to RESET here always triggers a redraw.
        setState(State.RESET);
    }

    @Override
    protected void onStateChanged(State state) {
        // The spinner is visible only in REFRESHING.
        mProgress.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case REFRESHING:
                mHint.setText(R.string.ptr_loading);
                break;
            case RELEASE_TO_REFRESH:
                mHint.setText(R.string.ptr_release_to_load);
                break;
            case NO_MORE_DATA:
                mHint.setText(R.string.ptr_no_more_data);
                break;
            // NONE, RESET and PULL_TO_REFRESH all show the pull-to-load hint.
            default:
                mHint.setText(R.string.ptr_pull_to_load);
                break;
        }
    }
}
