/*
 * Shows the usage terms of one coupon in a centred popup 85% of the screen wide. initView wires
 * the close button first, then reads the CMyCouponsVO stored in the arguments under its class
 * simple name. It fills the name, type, validity, limits and description fields from it; with no
 * bundle or no coupon, the texts stay as the layout defines them.
 */
package com.example.appshell.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.entity.CMyCouponsVO;
import com.example.appshell.utils.DateUtils;
import com.example.appshell.utils.ScreenUtils;

/**
 * 优惠券使用说明：名称、类型、有效期、使用限制、说明（bundle 中 CMyCouponsVO）
 */
public class CouponsDescriptionDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_couponsdescription;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.85);
        window.setAttributes(params);
    }

    @Override
    public void initView() {
        // Tapping outside closes the popup, as the close label does.
        getDialog().setCanceledOnTouchOutside(true);
        mView.findViewById(R.id.tv_couponsDescriptionClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The bundle is checked before reading, so a dialog shown without arguments skips the
        // lookup instead of calling getParcelable on null.
        CMyCouponsVO bean = checkObject(getBundle()) ? null : (CMyCouponsVO) getBundle().getParcelable(CMyCouponsVO.class.getSimpleName());
        if (checkObject(bean)) return;
        ((TextView) mView.findViewById(R.id.tv_couponsDescriptionName)).setText(checkStr(bean.getNAME()));
        ((TextView) mView.findViewById(R.id.tv_couponsDescriptionType)).setText(checkStr(bean.getTYPE_NAME()));
        // The start and end strings are parsed with DateUtils.DATE_FORMAT and rewritten in the
        // yyyy.MM.dd pattern before being put into the myCoupons_time template.
        String startTime = DateUtils.formatDate2String(DateUtils.formatDateString2Date(checkStr(bean.getUSE_START_TIME()), DateUtils.DATE_FORMAT), "yyyy.MM.dd");
        String endTime = DateUtils.formatDate2String(DateUtils.formatDateString2Date(checkStr(bean.getUSE_END_TIME()), DateUtils.DATE_FORMAT), "yyyy.MM.dd");
        ((TextView) mView.findViewById(R.id.tv_couponsDescriptionTime)).setText(
                String.format(getResources().getString(R.string.myCoupons_time), startTime, endTime));
        ((TextView) mView.findViewById(R.id.tv_couponsDescriptionLimit)).setText(checkStr(bean.getUSE_LIMITS()));
        ((TextView) mView.findViewById(R.id.tv_couponsDescriptionContent)).setText(checkStr(bean.getDESCRIPTION()));
    }
}
