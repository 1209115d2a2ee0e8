/*
 * Shows a centered version-update dialog built from a VersionUpdateVO, which initData reads from
 * the bundle returned by getBundle. The forceUpdate value decides whether the cancel button is
 * shown and whether initBackPress is set up. Download starts UpdateService with the address as the
 * "url" extra, then calls the listener passed to the three-argument show. Cancel only dismisses.
 */
package com.example.appshell.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.entity.VersionUpdateVO;
import com.example.appshell.service.UpdateService;
import com.example.appshell.utils.ScreenUtils;

/**
 * 版本更新对话框
 */
public class VersionUpdateDialog extends BaseDialogFragment {

    @BindView(R.id.tv_versionUpdateContent)
    TextView mTvVersionUpdateContent;
    @BindView(R.id.tv_versionUpdateCancel)
    TextView mTvVersionUpdateCancel;

    /**
     * Stays null until initData reads it, and the submit branch checks it before starting the
     * download service.
     */
    private VersionUpdateVO mVersionUpdateVO = null;
    /**
     * Set only by the three-argument show, so with the plain inherited show the submit click
     * starts the service and nothing more.
     */
    private View.OnClickListener mOnClickListener = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_versionupdate;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
        // Height is also taken from screen width, so the window is square: a 1080-pixel width
        // gives 864 by 864 pixels.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
        window.setAttributes(layoutParams);
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        if (!checkObject(bundle)) {
            mVersionUpdateVO = bundle.getParcelable(VersionUpdateVO.class.getSimpleName());
            if (!checkObject(mVersionUpdateVO)) {
                // With forceUpdate 0 the cancel button stays visible. Any other value hides it and
                // calls initBackPress.
                if (mVersionUpdateVO.getForceUpdate() == 0) {
                    mTvVersionUpdateCancel.setVisibility(View.VISIBLE);
                } else {
                    mTvVersionUpdateCancel.setVisibility(View.GONE);
                    initBackPress();
                }
                mTvVersionUpdateContent.setText(mVersionUpdateVO.getContent());
            }
        }
    }

    @OnClick({R.id.tv_versionUpdateCancel, R.id.tv_versionUpdateSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_versionUpdateCancel:
                //取消
                dismiss();
                break;
            case R.id.tv_versionUpdateSubmit:
                //下载
                if (!checkObject(mVersionUpdateVO)) {
                    Intent intent = new Intent(mContext,UpdateService.class);
                    // checkStr is applied to the download address before it goes into the "url"
                    // extra.
                    intent.putExtra("url",checkStr(mVersionUpdateVO.getDownAddress()));
                    mActivity.startService(intent);
                }
                // The submit branch never calls dismiss itself, so closing the dialog after a
                // download is left to this listener.
                if (null != mOnClickListener) {
                    mOnClickListener.onClick(view);
                }
                break;
        }
    }

    public void show(FragmentManager manager,String tag,View.OnClickListener onClickListener) {
        // The listener is stored before super.show so it is already set when the dialog can first
        // receive clicks.
        this.mOnClickListener = onClickListener;
        super.show(manager,tag);
    }
}
