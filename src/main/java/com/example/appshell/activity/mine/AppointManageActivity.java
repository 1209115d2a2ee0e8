/*
 * Deprecated screen listing three appointment-order entries; clicks reach onClick through the
 * binding class's debounced listeners, and onClick dispatches on view id.
 */
package com.example.appshell.activity.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;

/**
 * 预约单管理
 */
@Deprecated
public class AppointManageActivity extends BaseTbActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("预约单管理");
    }

    @OnClick({ R.id.tv_maintain, R.id.tv_customization, R.id.tv_offline_buy })
    public void onClick(final View view) {
        // The ids switched on here are the same three that the binding class attaches listeners
        // to.
        switch (view.getId()) {
            case R.id.tv_maintain: // 我的保养单
                openActivity(MaintainFormActivity.class);
                break;
            case R.id.tv_customization: // 我的定制单
                break;
            case R.id.tv_offline_buy: // 线下购买订单
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // This layout must contain those three ids, because the binding looks each one up as
        // required.
        return R.layout.activity_appoint_manage;
    }
}
