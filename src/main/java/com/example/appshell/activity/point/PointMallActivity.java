package com.example.appshell.activity.point;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.eventbusentity.MainBackEB;
import com.example.appshell.fragment.PointMallFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分商城（从其他页面、推送或广告进入）：承载 PointMallFragment，路由参数原样传给它
 */
public class PointMallActivity extends BaseActivity {

    private PointMallFragment mPointMallFragment = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_mall);
        if (savedInstanceState == null) {
            // The intent extras (search keyword, category, brand, advertisement, from_type...) become
            // the fragment's arguments, where the point mall reads its route parameters.
            mPointMallFragment = PointMallFragment.newInstance(PointMallFragment.class,
                    checkObject(getBundle()) ? new Bundle() : getBundle());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_pointMall, mPointMallFragment).commit();
        } else {
            mPointMallFragment = (PointMallFragment) getSupportFragmentManager().findFragmentById(R.id.fl_pointMall);
        }
    }

    @Override
    public void onBackPressed() {
        // Open popups or filter drawers close first, as on the main screen's point mall tab.
        if (mPointMallFragment != null && mPointMallFragment.isShowPopupWindowOrDrawerLayout()) {
            EventBus.getDefault().post(new MainBackEB(MainBackEB.requestCode1));
            return;
        }
        super.onBackPressed();
    }
}
