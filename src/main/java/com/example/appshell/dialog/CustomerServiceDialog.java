/*
 * Home-page customer-service popup that shows one advertisement image, centred at 80% of the
 * screen width. initView reads the HAdvertisementVO from the arguments under its class simple name
 * and loads its image. A tap on the image routes by that advertisement through ProductDataManage,
 * and a click on the image or the close button ends by dismissing the popup.
 */
package com.example.appshell.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.common.GlideManage;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.utils.ScreenUtils;

/**
 * 首页客服弹窗（广告位87，每天最多显示一次）：点击图片按广告跳转
 */
public class CustomerServiceDialog extends BaseDialogFragment implements View.OnClickListener {

    private ImageView mIvCustomerService = null;

    /**
     * Kept for onClick. It stays null when the arguments carry no advertisement; the image is then
     * never loaded and a tap only closes the popup.
     */
    private HAdvertisementVO mAdvertisementVO = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_customerservice;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
        window.setAttributes(layoutParams);
    }

    @Override
    public void initView() {
        mIvCustomerService = mView.findViewById(R.id.iv_customerService);
        mIvCustomerService.setOnClickListener(this);
        mView.findViewById(R.id.iv_customerServiceClose).setOnClickListener(this);
        mAdvertisementVO = getBundle().getParcelable(HAdvertisementVO.class.getSimpleName());
        if (checkObject(mAdvertisementVO)) return;
        GlideManage.displayImage(mContext, mAdvertisementVO.getImgPath(), mIvCustomerService);
    }

    @Override
    public void onClick(View view) {
        // The image opens the advertisement's target; both buttons close the popup.
        if (view.getId() == R.id.iv_customerService && !checkObject(mAdvertisementVO)
                && getActivity() instanceof BaseActivity) {
            ProductDataManage.handlerAdvertisementRoute((BaseActivity) getActivity(), mAdvertisementVO);
        }
        // Dismissed after routing too, so the popup does not stay over the page the advertisement
        // opens.
        dismiss();
    }
}
