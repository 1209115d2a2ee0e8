/*
 * Shows the launch screen, runs a countdown, and then opens either GuideActivity or MainActivity
 * depending on the stored first-guide flag. On create it requests an advertisement list (tag 1)
 * and, if an exception text is stored, uploads it (tag 2). onResponse uses both tags. Countdown
 * ticks arrive as message 1 through mHandler into handleMessage. Tapping skip cancels them, and
 * tapping the loaded advertisement cancels them and follows its route.
 */
package com.example.appshell.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.appshell.R;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.common.GlideManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.QMUtil;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions.Permission;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 在SplashActivity 中调用SPManage类中的getFirstGuide()方法
 * 判断用户是否是初次进入我们的系统
 * 如果是 直接跳转到引导页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Width-to-height ratios matched against the content view in onResponse. The index of the
     * closest entry, plus one, selects which advertisement to show.
     */
    public static final float[] IMAGE_ASPECT_RATIO = {0.46551725f, 0.5625f, 0.5625f, 0.39583334f, 0.46153846f};

    @BindView(R.id.iv_flash_top_img)
    ImageView iv_flash_top_img;

    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    /**
     * The countdown value shown in the skip label, decremented once per tick.
     */
    private int seconds = 3;
    /**
     * Null until onResponse picks an advertisement. The splash-image tap needs it.
     */
    private HAdvertisementVO mHAdvertisementVO = null;

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // Trace from 3: the label shows 3 first, and the first tick comes 2000 ms later. Ticks
            // then show 2 and 1 at 1000 ms intervals, and the next tick, with seconds at 1, opens
            // the next screen.
            if (seconds > 1) {
                seconds--;
                mTvSkip.setText(String.format(getResources().getString(R.string.splash_skip), seconds));
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                openActivity();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initButterKnife();
        initView();

        sendAdvertisementAndActivityRequest();
        sendUploadExceptionMessage();
    }

    @Override
    public void initView() {
        // On first launch the countdown waits until the permission callback runs. Otherwise it
        // starts at once.
        if (SPManage.getInstance(mContext).getFirstGuide()) {
            initRxPermission();
            requestPermission(6, new Action1<Permission>() {
                @Override
                public void call(Permission permission) {
                    setCountDownTimerViewState();
                }
            });
        } else {
            setCountDownTimerViewState();
        }

        Glide.with(mActivity)
                .load(R.drawable.flash_logo)
                .placeholder(R.drawable.ic_default_placeholder_black)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_flash_top_img.getLayoutParams();
                        // Scales the height to the screen width while keeping the image's
                        // proportions in integer arithmetic. For example, an 800x400 image on a
                        // 1080-wide screen gives 400*1080/800 = 540.
                        layoutParams.height = (resource.getIntrinsicHeight() * ScreenUtils.getScreenWidth(mContext) / resource.getIntrinsicWidth());
                        iv_flash_top_img.setImageResource(R.drawable.flash_logo);
                    }
                });

    }

    private void setCountDownTimerViewState() {
        mTvSkip.setVisibility(View.VISIBLE);
        mTvSkip.setText(String.format(getResources().getString(R.string.splash_skip), seconds));
        // The first delay is 2000 ms, while later ticks in handleMessage use 1000 ms.
        mHandler.sendEmptyMessageDelayed(1, 2000);
    }

    @OnClick({R.id.tv_skip, R.id.iv_splash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip://跳过
                // Removing the pending tick stops handleMessage from calling openActivity a second
                // time after this one.
                if (mHandler.hasMessages(1)) {
                    mHandler.removeMessages(1);
                }
                openActivity();
                break;
            case R.id.iv_splash:
                if (checkObject(mHAdvertisementVO)) return;
                // Cancels the countdown so it cannot open another screen over the advertisement's
                // route.
                mHandler.removeMessages(1);
                ProductDataManage.handlerSplashAdvertisementRoute(this, mHAdvertisementVO);
                break;
        }
    }

    //如果是初次使用app 进入引导页，如果不是，进入主页
    private void openActivity() {
        if (SPManage.getInstance(mContext).getFirstGuide()) {
            openActivity(GuideActivity.class);
        } else {
            openActivity(MainActivity.class);
        }
        // Finishing removes the splash screen, so Back from the next screen does not return to it.
        finish();
    }

    private void sendAdvertisementAndActivityRequest() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("nextPage", "0");
        mHashMap.put("pageSize", "100");
        mHashMap.put("theClient", "3");
        mHashMap.put("type", "");
        mHashMap.put("position", object2Str(67));
        new OkHttpRequest.Builder().params(mHashMap).url("https://www.shop.example/news/Api/Advertisement/findAdvertisementList")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE).setResultCallbackListener(1, this));
    }

    private void sendUploadExceptionMessage() {
        String exceptionMessage = SPManage.getInstance(this).getExceptionMessage();
        // Nothing is sent when no exception text is stored. The text is cleared only after a tag-2
        // response, so a failed upload is retried on the next launch.
        if (QMUtil.isEmpty(exceptionMessage)) return;
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("exceptionDescription", exceptionMessage);//提交异常信息
        mHashMap.put("type", "1");
        new OkHttpRequest.Builder().params(mHashMap).url("https://app.shop.example/shop/api/exceptionInformation/saveExceptionInformation")
                .postValiForm(new IResultCallback<String>(mContext, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE).setResultCallbackListener(2, this));
    }

    @Override
    public void onResponse(int responseCode, String response) {
        if (responseCode == 1) {
            List<HAdvertisementVO> mAdvertisementVOList = JsonUtils.toObject(response, new TypeToken<List<HAdvertisementVO>>() {
            }.getType());
            if (checkObject(mAdvertisementVOList)) return;
            View mSplashContentView = findViewById(R.id.splash_content_view);
            // Despite its name, this holds width divided by height. A 1080x1920 view gives 0.5625.
            float height = mSplashContentView.getWidth() * 1f / mSplashContentView.getHeight();
            float difference = 127;
            int choose = 0;
            // Keeps the index with the smallest gap. Because the test is strict, ties go to the
            // earlier index. For 0.5625, index 1 matches exactly, so choose is 1.
            for (int i = 0; i < IMAGE_ASPECT_RATIO.length; i++) {
                float aspectRatio = IMAGE_ASPECT_RATIO[i];
                float abs = Math.abs(height - aspectRatio);
                if (abs < difference) {
                    difference = abs;
                    choose = i;
                }
            }

            logD("choose: " + choose);

            // Uses element choose+1 when the list is long enough, otherwise element 0. With choose
            // 1, a list of three or more ads gives element 2, and a shorter list gives element 0.
            if (mAdvertisementVOList.size() > choose + 1) {
                mHAdvertisementVO = mAdvertisementVOList.get(choose + 1);
            } else {
                mHAdvertisementVO = mAdvertisementVOList.get(0);
            }
            GlideManage.displayImage(mActivity, mHAdvertisementVO.getImgPath(), new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvSplash.getLayoutParams();
                    // Sizes the image view from the loaded image and then loads the same URL into
                    // it with a black placeholder.
                    layoutParams.height = (resource.getIntrinsicHeight() * ScreenUtils.getScreenWidth(mContext) / resource.getIntrinsicWidth());
                    GlideManage.displayImageWithBlackPlaceHolder(mActivity, mHAdvertisementVO.getImgPath(), mIvSplash);
                }
            });
        } else if (responseCode == 2) {
            // The upload succeeded, so the stored text is removed to keep it from being sent
            // again.
            SPManage.getInstance(this).clearExceptionMessage();
        }
    }
}
