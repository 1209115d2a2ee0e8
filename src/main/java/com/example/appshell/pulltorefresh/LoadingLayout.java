/*
 * Base class for the header and footer. It inflates the given layout into itself and forwards a
 * state to the subclass only when it differs from the current one. show toggles the inflated
 * content, and setLastUpdatedLabel does nothing unless a subclass overrides it.
 */
package com.example.appshell.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 刷新头部/底部布局的基类：装入 layoutId 的内容，按状态更新显示
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private View mContainer;
    private State mState = State.NONE;

    protected LoadingLayout(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        // The layout is inflated without attaching and then added explicitly, so the child is kept
        // in mContainer for show().
        mContainer = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(mContainer);
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public void setState(State state) {
        // Repeating the same state is ignored, so the container's per-move updates do not redraw
        // views that have not changed.
        if (mState != state) {
            mState = state;
            onStateChanged(state);
        }
    }

    /**
     * 显示或隐藏布局内容
     */
    public void show(boolean show) {
        // Only the inflated child is hidden; this frame itself stays in the hierarchy.
        mContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 最后更新时间，只有头部显示
     */
    public void setLastUpdatedLabel(CharSequence label) {
    }

    protected abstract void onStateChanged(State state);
}
