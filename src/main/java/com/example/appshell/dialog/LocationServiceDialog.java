/*
 * Asks the user to turn on location services and reports the outcome to an
 * ILocationServiceListener passed in show. Cancel reports failure and closes the dialog. Confirm
 * opens the system location settings with request code 1. onActivityResult checks for that code,
 * asks IntentUtils whether the service is now on, reports success or failure, and closes. The
 * window is centered at 90% of the screen width.
 */
package com.example.appshell.dialog;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.callback.ILocationServiceListener;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.utils.IntentUtils;
import com.example.appshell.utils.ScreenUtils;

public class LocationServiceDialog extends BaseDialogFragment {

    /**
     * Stays null unless the three-argument show was used, in which case every callback is skipped.
     */
    private ILocationServiceListener mLocationServiceListener = null;

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_locationservice;
    }

    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // This gives 90% of the screen width, e.g. 972 pixels on a 1080-pixel-wide screen.
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.9);
        window.setAttributes(params);
    }

    /**
     * This overload both shows the dialog and records where results go; the inherited two-argument
     * show leaves mLocationServiceListener unchanged.
     */
    public void show(FragmentManager manager, String tag,
                     ILocationServiceListener locationServiceListener) {
        super.show(manager, tag);
        mLocationServiceListener = locationServiceListener;
    }

    @OnClick({R.id.tv_permissionCancel, R.id.tv_permissionSubmit})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_permissionCancel) {
            if (mLocationServiceListener != null) {
                mLocationServiceListener.onLocationServiceOpenFailure();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_permissionSubmit) {
            // The submit button does not close the dialog; it stays open until onActivityResult
            // handles request code 1.
            IntentUtils.openLocationService(mFragment, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // On API levels below 23 the result is ignored: no callback runs and the dialog stays
            // open.
            if (Build.VERSION.SDK_INT >= 23) {
                if (IntentUtils.checkLocationSereviceOPen(mContext)) {
                    if (mLocationServiceListener != null) {
                        mLocationServiceListener.onLocationServiceOpenSuccess();
                    }
                } else {
                    if (mLocationServiceListener != null) {
                        mLocationServiceListener.onLocationServiceOpenFailure();
                    }
                }
                dismiss();
            }
        }
    }
}
