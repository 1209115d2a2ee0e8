package com.example.appshell.base.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.utils.KeyBoardUtils;
import com.example.appshell.utils.StatusBarUtils;

/**
 * @Describe: 带TitleBar的Activity. The window is base_tb_layout: the title bar (ids bound by
 * BaseTbActivity_ViewBinding), a divider, and a content frame holding the subclass layout under the
 * loading / reload / empty state (ll_loading). Content is set and views are bound in onCreate.
 */
public abstract class BaseTbActivity extends BaseActivity {
    protected TextView mToolTvTitle;
    protected TextView mToolTvLeft;
    protected ImageView mToolIvLeft;
    protected TextView mToolTvRight;
    protected ImageView mToolIvRight;
    protected EditText mToolEtSearch;
    protected View divider;
    protected FrameLayout mFlContent;
    protected LinearLayout mLlLoading;
    protected ImageView mIvLoading;
    protected TextView mTvLoadingTitle;
    protected TextView mTvLoadingReloading;

    /**
     * 布局文件, placed in the content frame under the title bar
     */
    protected abstract int getLayoutResourceId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        initButterKnife();
        setStatusBar();
    }

    /**
     * Installs base_tb_layout and puts the given layout into its content frame, below the loading
     * view so that the loading view covers it when shown.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(R.layout.base_tb_layout);
        mToolTvTitle = findViewById(R.id.midTitle);
        mToolTvLeft = findViewById(R.id.tv_title_left);
        mToolIvLeft = findViewById(R.id.left_iv);
        mToolTvRight = findViewById(R.id.tv_title_right);
        mToolIvRight = findViewById(R.id.right_iv);
        mToolEtSearch = findViewById(R.id.et_search);
        divider = findViewById(R.id.divider);
        mFlContent = findViewById(R.id.fl_baseContent);
        mLlLoading = findViewById(R.id.ll_loading);
        mIvLoading = findViewById(R.id.iv_loading);
        mTvLoadingTitle = findViewById(R.id.tv_loading_title);
        mTvLoadingReloading = findViewById(R.id.tv_loading_reloading);
        mIvLoading.setImageResource(R.drawable.ic_loading_failure);
        View content = LayoutInflater.from(this).inflate(layoutResID, mFlContent, false);
        mFlContent.addView(content, 0);
    }

    @Override
    public void setStatusBar() {
        if (StatusBarUtils.StatusBarLightMode(mActivity) != 0) {
            StatusBarUtils.StatusBarLightMode(mActivity, StatusBarUtils.StatusBarLightMode(mActivity));
            StatusBarUtils.setColor(mActivity, ContextCompat.getColor(mContext, R.color.colorPrimary), 0);
        } else {
            StatusBarUtils.setColor(mActivity, ContextCompat.getColor(mContext, R.color.colorPrimaryGold), 0);
        }
    }

    /**
     * 设置标题栏: middle title, left and right texts, left and right icons; an icon of 0 keeps the
     * current one (the back arrow on the left, none on the right).
     */
    protected void setTitle(String title, String leftName, String rightName, int leftIcon, int rightIcon) {
        setTitleName(title);
        if (!checkObject(leftName)) {
            mToolTvLeft.setVisibility(View.VISIBLE);
            mToolTvLeft.setText(leftName);
        }
        if (!checkObject(rightName)) {
            setRightName(rightName);
        }
        if (leftIcon != 0) {
            mToolIvLeft.setVisibility(View.VISIBLE);
            mToolIvLeft.setImageResource(leftIcon);
        }
        if (rightIcon != 0) {
            setRightIcon(rightIcon);
        }
    }

    /**
     * 设置标题
     */
    protected void setTitleName(String title) {
        mToolTvTitle.setText(title);
    }

    /**
     * 设置标题右边的图标 (e.g. the arrow of a title that opens a popup)
     */
    protected void setTitleRightIcon(int resId) {
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(mContext, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        mToolTvTitle.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 设置标题左边图标的可见
     */
    protected void setLeftIconVisibility(int visible) {
        mToolIvLeft.setVisibility(visible);
        mToolIvLeft.setEnabled(visible != View.GONE);
        mToolIvLeft.setClickable(visible != View.GONE);
    }

    /**
     * 设置标题右边的名字
     */
    protected void setRightName(String name) {
        mToolTvRight.setVisibility(View.VISIBLE);
        mToolTvRight.setText(name);
    }

    /**
     * 设置标题右边名字是否可以点击
     */
    protected void setRightNameClickable(boolean clickable) {
        mToolTvRight.setVisibility(View.VISIBLE);
        mToolTvRight.setClickable(clickable);
    }

    /**
     * 设置标题右边的图标
     */
    protected void setRightIcon(int resId) {
        mToolIvRight.setVisibility(View.VISIBLE);
        mToolIvRight.setImageResource(resId);
    }

    /**
     * 设置标题右边图标是否可以点击
     */
    protected void setRightIconClickable(boolean clickable) {
        mToolIvRight.setClickable(clickable);
    }

    /**
     * 显示搜索框(替代标题) with the given hint
     */
    protected void setSearchHint(String hint) {
        setSearchVisibility(View.VISIBLE);
        mToolEtSearch.setHint(hint);
    }

    protected void setSearchText(String text) {
        setSearchVisibility(View.VISIBLE);
        mToolEtSearch.setText(text);
    }

    /**
     * 关闭搜索框的软键盘
     */
    protected void closeSearchKeybord() {
        KeyBoardUtils.closeKeybord(mToolEtSearch, mContext);
    }

    /**
     * The search box and the middle title share the bar: showing one hides the other.
     */
    protected void setSearchVisibility(int visibility) {
        mToolEtSearch.setVisibility(visibility);
        mToolTvTitle.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置标题栏下方分割线的可见
     */
    protected void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    /**
     * 设置加载数据的父控件
     */
    protected void setLoadingVisibility(int visibility) {
        mLlLoading.setVisibility(visibility);
    }

    /**
     * 设置加载数据的图标
     */
    protected void setLoadingIconVisibility(int visibility) {
        mIvLoading.setVisibility(visibility);
    }

    protected void setLoadingIcon(int resId) {
        mIvLoading.setVisibility(View.VISIBLE);
        mIvLoading.setImageResource(resId);
    }

    /**
     * 设置加载提示文本
     */
    protected void setLoadingTitle(String title) {
        mTvLoadingTitle.setText(title);
    }

    /**
     * 设置重新加载按钮的可见
     */
    protected void setLoadingReloadingVisibility(int visibility) {
        mTvLoadingReloading.setVisibility(visibility);
    }

    public void onClickMidTitle() {
    }

    public void onClickLeftTitle() {
    }

    /**
     * 返回
     */
    public void onClickLeftImg() {
        finish();
    }

    public void onClickRightTitle() {
    }

    public void onClickRightImg() {
    }

    public void onClickSearch() {
    }

    /**
     * 重新加载: the subclass sends its request again.
     */
    public void onClickReloading() {
    }
}
