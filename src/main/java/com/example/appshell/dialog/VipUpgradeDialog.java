/*
 * Shows a full-height centered VIP upgrade prompt whose rl_vipUpgrade block gets its top margin
 * from show(int). The margin is stored in a field before show() runs, so initView can apply it
 * when the view is set up. Confirming dismisses the dialog and sets the regular-member prompt flag
 * to false in SPManage.
 */
package com.example.appshell.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.dialog.BaseDialog;
import com.example.appshell.common.SPManage;

/**
 * VIP 升级提示对话框
 */
public class VipUpgradeDialog extends BaseDialog {

    @BindView(R.id.rl_vipUpgrade)
    RelativeLayout mRlVipUpgrade;

    /**
     * Stays 0 unless show(int) supplies a value, so a plain show() applies a top margin of 0.
     */
    private int mTopMargin = 0;

    public VipUpgradeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_vipupgrade;
    }

    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void initView() {
        initBackPress();

        int topMargin = this.mTopMargin;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlVipUpgrade.getLayoutParams();
        // The margin is written straight into the layout params object held by mRlVipUpgrade.
        layoutParams.topMargin = topMargin;
    }

    public void show(int topMargin) {
        this.mTopMargin = topMargin;

        show();
    }

    @OnClick(R.id.tv_vipUpgrade_submit)
    public void onViewClicked() {
        //设置提示框提示过了
        dismiss();
        // The application context is passed to SPManage rather than the dialog's own context.
        SPManage.getInstance(mContext.getApplicationContext()).setRegularMemberPrompt(false);
    }
}
