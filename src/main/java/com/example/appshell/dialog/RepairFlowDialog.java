/*
 * Shows a centred dialog with two tabs that switch one text view between two repair-flow texts,
 * plus a close control. initView looks up the views, sends the three clicks to onClick and draws
 * the first tab from getInt(). Each tab tap then goes through showFlow, which keeps exactly one
 * tab selected and the text matching it. Any other registered click dismisses the dialog.
 */
package com.example.appshell.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.utils.ScreenUtils;

/**
 * 维修流程：0 到店维修，1 快递维修（newInstance 传入的值为默认显示的流程，可切换）
 */
public class RepairFlowDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * All three views stay null until initView finds them, so showFlow must not run before
     * initView.
     */
    private TextView mTvType1 = null;
    private TextView mTvType2 = null;
    private TextView mTvContent = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_repairflow;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void setWindowProperty() {
        // The base class's window setup runs first, so the gravity and width set below are applied
        // after it.
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 85% of the screen width, truncated by the cast. For example, a 1080 px
        // screen gives (int) 918.0 = 918 px.
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.85);
        window.setAttributes(params);
    }

    @Override
    public void initView() {
        getDialog().setCanceledOnTouchOutside(true);
        mTvType1 = mView.findViewById(R.id.tv_repairFlowType1);
        mTvType2 = mView.findViewById(R.id.tv_repairFlowType2);
        mTvContent = mView.findViewById(R.id.tv_repairFlowContent);
        mTvType1.setOnClickListener(this);
        mTvType2.setOnClickListener(this);
        mView.findViewById(R.id.tv_repairFlowClose).setOnClickListener(this);
        // The starting tab comes from the base class's getInt(). showFlow decides how that value
        // maps to a tab.
        showFlow(getInt());
    }

    private void showFlow(int type) {
        // Only 1 selects the second tab and its text. Any other value, such as 0 or an unexpected
        // 5, selects the first, so one tab is always shown as selected.
        mTvType1.setSelected(type != 1);
        mTvType2.setSelected(type == 1);
        mTvContent.setText(getResources().getString(type == 1 ? R.string.repairFlow_type2 : R.string.repairFlow_type1));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_repairFlowType1) {
            showFlow(0);
        } else if (v.getId() == R.id.tv_repairFlowType2) {
            showFlow(1);
        } else {
            dismiss();
        }
    }
}
