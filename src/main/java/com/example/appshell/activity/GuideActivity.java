/*
 * Runs the first-launch guide: a ViewPager whose pages come from a remote advertisement list or,
 * if that list is missing or fails, from three bundled drawables. onCreate binds the views and
 * attaches an empty adapter, then sends a request tagged 1. onResponse and onError both handle tag
 * 1 and fill the adapter. Only the page flagged with setShow(true) reacts to a tap: it opens
 * MainActivity, clears the first-guide flag that SplashActivity checks, and closes this screen.
 */
package com.example.appshell.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.adapter.BasePagerAdapter;
import com.example.appshell.common.SPManage;
import com.example.appshell.entity.GuidePageVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;

    /**
     * Created in initView before the request is sent, so both network callbacks can append pages
     * to it.
     */
    private GuidePagerAdapter mAdapter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initButterKnife();
        initView();

        // Must follow initView, because the callbacks write into mAdapter.
        sendAdvertisementAndActivityRequest();
    }

    @Override
    public void initView() {
        mAdapter = new GuidePagerAdapter(mActivity);
        mVpGuide.setAdapter(mAdapter);
    }

    /**
     * The 1 passed to setResultCallbackListener is the request tag that onResponse and onError
     * test.
     */
    private void sendAdvertisementAndActivityRequest() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("nextPage", "0");
        mHashMap.put("pageSize", "100");
        mHashMap.put("theClient", "3");
        mHashMap.put("type", "");
        mHashMap.put("position", object2Str(66));
        new OkHttpRequest.Builder().params(mHashMap).url("https://www.shop.example/news/Api/Advertisement/findAdvertisementList")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE).setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int responseCode, String response) {
        super.onResponse(responseCode, response);
        if (responseCode == 1) {
            List<HAdvertisementVO> mAdvertisementVOList = JsonUtils.toObject(response, new TypeToken<List<HAdvertisementVO>>() {
            }.getType());
            // When checkObject flags the parsed list, the bundled pages are used instead, so the
            // pager is not left empty.
            if (checkObject(mAdvertisementVOList)) {
                setLocalGuideData();
                return;
            }
            for (int i = 0; i < mAdvertisementVOList.size(); i++) {
                HAdvertisementVO mHAdvertisementVO = mAdvertisementVOList.get(i);
                // Only the last advertisement gets the show flag. With three ads, i = 0, 1, 2 and
                // only i == 2 ends the guide on tap. These pages never call setType, while the
                // local pages set type 1.
                mAdapter.add(new GuidePageVO().setImgUrl(mHAdvertisementVO.getImgPath()).setShow(i == mAdvertisementVOList.size() - 1));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int responseCode, XaResult<String> mXaResult, Request request, Exception e) {
        super.onError(responseCode, mXaResult, request, e);
        if (responseCode == 1) {
            // A failed request falls back to the same bundled pages as an empty response.
            setLocalGuideData();
        }
    }

    private void setLocalGuideData() {
        mAdapter.add(new GuidePageVO().setImaRes(R.drawable.bg_guide_page1).setType(1));
        mAdapter.add(new GuidePageVO().setImaRes(R.drawable.bg_guide_page2).setType(1));
        // The third bundled page is the only one that ends the guide.
        mAdapter.add(new GuidePageVO().setImaRes(R.drawable.bg_guide_page3).setType(1).setShow(true));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Binds each GuidePageVO into the item_guide layout returned by getLayoutResourceId.
     */
    class GuidePagerAdapter extends BasePagerAdapter<GuidePageVO> {

        public GuidePagerAdapter(Activity mActivity) {
            super(mActivity);
        }

        @Override
        public void getView(View mView, int mType, final GuidePageVO mGuidePageVO) {
            ImageView mIvGuide = mView.findViewById(R.id.iv_guide);
            // Type 0 loads the image from its URL. Any other type, such as the 1 set by
            // setLocalGuideData, uses the bundled drawable resource.
            if (mGuidePageVO.getType() == 0) {
                displayImage(mIvGuide, mGuidePageVO.getImgUrl());
            } else {
                mIvGuide.setImageResource(mGuidePageVO.getImaRes());
            }
            mIvGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGuidePageVO.isShow()) {
                        openActivity(MainActivity.class);
                        // Clearing the flag makes SplashActivity.openActivity go straight to
                        // MainActivity on later launches.
                        SPManage.getInstance(mContext).setFirstGuide(false);
                        GuideActivity.this.finish();
                    }
                }
            });
        }

        @Override
        protected int getLayoutResourceId() {
            return R.layout.item_guide;
        }
    }

}
