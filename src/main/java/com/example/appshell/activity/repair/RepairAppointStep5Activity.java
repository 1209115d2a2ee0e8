/*
 * Shows the final confirmation screen of the repair appointment. On creation it sets the title,
 * shows the divider, and fills in the order number from the form passed in the launch bundle, plus
 * a fixed service phone number. Closing the screen through finish returns RESULT_OK.
 */
package com.example.appshell.activity.repair;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.entity.WMaintainFormVO;

public class RepairAppointStep5Activity extends BaseTbActivity {
    @BindView(R.id.tv_step5OrderNumber)
    TextView mTvStep5OrderNumber;
    @BindView(R.id.tv_step5Phone)
    TextView  mTvStep5Phone;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_repairappoint_step5;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("完成");
        setDividerVisibility(View.VISIBLE);

        initData();
    }

    @Override
    public void finish() {
        // Every close that goes through finish, including the default back handling, reports
        // RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        // The form is read only when checkObject(bundle) is false; otherwise the order number
        // keeps whatever text the layout gives it.
        if(!checkObject(bundle)) {
            // The parcelable is keyed by the form class's simple name, so the sending screen must
            // store it under that same key.
            WMaintainFormVO wMaintainFormVO = bundle.getParcelable(WMaintainFormVO.class.getSimpleName());
            mTvStep5OrderNumber.setText(wMaintainFormVO.getReserveCode());
        }
        // Set whether or not a bundle arrived.
        mTvStep5Phone.setText("400-0000-000");
    }
}
