/*
 * Shows a centered dialog with a title and one confirm button. The nested Builder creates the
 * fragment through the base class's newInstance and copies the title, button text and click
 * listener into plain fields. initView later applies those fields to the views bound from the
 * layout, and setWindowProperty sizes the window to 70% of the screen width. A tap on the confirm
 * button runs the caller's listener, if any, and then always closes the dialog.
 */
package com.example.appshell.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.utils.ScreenUtils;

/**
 * @description:获取积分弹框
 */
public class GetPointDialog extends BaseDialogFragment {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    private String mTitle;
    private String mPositiveTitle;
    private View.OnClickListener mPositiveOnClickListener;

    /**
     * Values wait here until create(); calling create() twice yields two separate dialogs that
     * share the same listener object.
     */
    public static class Builder {
        private String title;
        private String positiveTitle;
        private View.OnClickListener positiveOnClickListener;


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositive(String positiveTitle, View.OnClickListener positiveOnClickListener) {
            this.positiveTitle = positiveTitle;
            this.positiveOnClickListener = positiveOnClickListener;
            return this;
        }

        public GetPointDialog create() {
            GetPointDialog dialog = (GetPointDialog) newInstance(GetPointDialog.class);
            dialog.setTitle(title);
            dialog.setPositive(positiveTitle, positiveOnClickListener);
            return dialog;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The super call has to run first because the view returned is the inherited mView field,
        // not super's return value; a touch outside the dialog then cancels it.
        super.onCreateView(inflater, container, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        return mView;
    }

    @Override
    public void initView() {
        //拦截返回键
        initBackPress();
        // Title and button text are written only when checkObject returns false; otherwise the
        // layout's own text stays. When checkObject(mPositiveTitle) is true, the button keeps its
        // layout text but gets a white background and gold text.
        if (!checkObject(mTitle))
            mTvTitle.setText(mTitle);
        if (!checkObject(mPositiveTitle)){
            mTvCommit.setText(mPositiveTitle);
        } else {
            mTvCommit.setBackgroundResource(R.color.white);
            mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryGold));
        }
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_get_vip;
    }

    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        // The animation style is set directly on the window here, while getAnimationStyle returns
        // 0.
        window.setWindowAnimations(R.style.DialogOutAndInStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 70% of the screen width, truncated to int: on a 1080-pixel-wide screen that
        // gives 756.
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.7);
        window.setAttributes(params);
    }

    void setTitle(String title) {
        mTitle = title;
    }

    void setPositive(String positiveTitle, View.OnClickListener positiveOnClickListener) {
        mPositiveTitle = positiveTitle;
        mPositiveOnClickListener = positiveOnClickListener;
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_commit) {
            // The listener is optional; dismiss() runs after it either way, so the listener still
            // sees the dialog attached.
            if (mPositiveOnClickListener != null) {
                mPositiveOnClickListener.onClick(view);
            }
            dismiss();
        }
    }
}
