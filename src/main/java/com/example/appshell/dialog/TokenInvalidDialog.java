/*
 * Shows a centered dialog 70% of the screen wide for a login token that is no longer valid. Its
 * one button clears stored user info, opens LoginActivity, posts a UserInfoEB event and dismisses.
 * The DialogFragmentUtils cleanup is called from that click and also from onDestroyView.
 */
package com.example.appshell.dialog;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.common.SPManage;
import com.example.appshell.eventbusentity.UserInfoEB;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.dialog.DialogFragmentUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Token失效对话框
 */
public class TokenInvalidDialog extends BaseDialogFragment {


    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_tokeninvalid;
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
        // Example: a screen 1080 pixels wide gives (int)(1080 * 0.7) = 756 pixels of dialog width.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.7);
        window.setAttributes(layoutParams);
    }

    @Override
    public void initView() {
        initBackPress();
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Stored user info is cleared before the login screen opens and before the event is
        // posted, so it is already gone by the time either runs.
        SPManage.getInstance(mContext).clearUserInfo();
        openActivity(LoginActivity.class);
        EventBus.getDefault().post(new UserInfoEB(UserInfoEB.requestCode1));
        dismiss();

        DialogFragmentUtils.onDestroyTokenValidDialog();
    }

    @Override
    public void onDestroyView() {
        DialogFragmentUtils.onDestroyTokenValidDialog();
        super.onDestroyView();
    }
}
