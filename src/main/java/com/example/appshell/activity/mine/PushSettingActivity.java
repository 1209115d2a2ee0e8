/*
 * Shows three switches, for push notifications, sound and vibration. Each is initialised from the
 * SPManage singleton and written straight back to it whenever it is toggled. The activity itself
 * is the shared change listener for all three.
 */
package com.example.appshell.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.common.SPManage;

/**
 * 推送设置：接收推送、声音、震动，开关保存在 SPManage
 */
public class PushSettingActivity extends BaseTbActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Kept as fields because onCheckedChanged compares the incoming button against them.
     */
    private CompoundButton mSwPush = null;
    private CompoundButton mSwSound = null;
    private CompoundButton mSwVibrate = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("推送设置");
        initView();
    }

    @Override
    public void initView() {
        SPManage spManage = SPManage.getInstance(mContext);
        mSwPush = findViewById(R.id.sw_pushEnable);
        mSwSound = findViewById(R.id.sw_pushSound);
        mSwVibrate = findViewById(R.id.sw_pushVibrate);
        // Stored values are applied before the listener is attached, so restoring them does not
        // call onCheckedChanged and write settings back during setup.
        mSwPush.setChecked(spManage.getPushEnable());
        mSwSound.setChecked(spManage.isSoundEnable());
        mSwVibrate.setChecked(spManage.isVirbateEnable());
        mSwPush.setOnCheckedChangeListener(this);
        mSwSound.setOnCheckedChangeListener(this);
        mSwVibrate.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SPManage spManage = SPManage.getInstance(mContext);
        // Switches are told apart by reference. A change from any other button is ignored, and
        // each change is saved at once, with no separate save step.
        if (buttonView == mSwPush) {
            spManage.setPushEnable(isChecked);
        } else if (buttonView == mSwSound) {
            spManage.setSoundEnable(isChecked);
        } else if (buttonView == mSwVibrate) {
            spManage.setVirbateEnable(isChecked);
        }
    }
}
