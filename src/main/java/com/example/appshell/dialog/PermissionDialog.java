/*
 * Explains that a permission is needed and offers to open the app's system settings, in a centered
 * window 90% of the screen wide. initView builds the message from the permission_content format
 * with the app name, a permission label from getString(), and the app name again.
 */
package com.example.appshell.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.utils.IntentUtils;
import com.example.appshell.utils.ScreenUtils;

public class PermissionDialog extends BaseDialogFragment {


    @BindView(R.id.tv_permissionMessage)
    TextView mTvPermissionMessage;
    @BindView(R.id.tv_permissionCancel)
    TextView mTvPermissionCancel;
    @BindView(R.id.tv_permissionSubmit)
    TextView mTvPermissionSubmit;

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_permission;
    }

    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.9);
        window.setAttributes(params);
    }

    @Override
    public void initView() {
        String appName = getResources().getString(R.string.app_name);
        // When checkObject on getString() is true, an empty label is used so the format still
        // receives three arguments.
        String permissionType = checkObject(getString()) ? "" : getString();
        String message = String.format(getResources().getString(R.string.permission_content), appName, permissionType, appName);
        mTvPermissionMessage.setText(message);
    }

    @OnClick({R.id.tv_permissionCancel, R.id.tv_permissionSubmit})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_permissionCancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_permissionSubmit) {
            // Submit closes the dialog before opening the settings screen through IntentUtils with
            // mContext; cancel only closes it.
            dismiss();
            IntentUtils.openApplicationSetting(mContext);
        }
    }
}
