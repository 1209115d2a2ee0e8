/*
 * Hosts RepairFragment in fl_repairContent and lets a dialog that the fragment publishes through
 * mAlertView take the back key first.
 */
package com.example.appshell.activity.repair;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bigkoo.alertview.AlertView;
import com.example.appshell.R;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.fragment.RepairFragment;

/**
 * 维修服务首页：承载 RepairFragment；RepairFragment 的提示框/拨号框存放在 mAlertView，返回键先关闭它
 */
public class RepairActivity extends BaseActivity {

    public AlertView mAlertView = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_repairContent, RepairFragment.newInstance(RepairFragment.class)).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes a showing dialog instead of leaving the screen.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
