/*
 * Shows one channel's product categories under an auto-scrolling ad banner. initData runs from
 * onCreateView before any request is sent. It reads the channel and its flat category list from
 * the fragment arguments and folds them into root categories, each carrying its direct children.
 * sendRequest then fetches the channel's ads with request code 1. The reply sizes and fills the
 * banner from the first ad image and adds the prepared roots to the list adapter. onResume and
 * onPause start and stop the banner's turning.
 */
package com.example.appshell.fragment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.appshell.R;
import com.example.appshell.adapter.home.BannerViewHolder;
import com.example.appshell.adapter.products.PCategoryAdapter;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.base.fragment.BaseLazyNestedSvFragment;
import com.example.appshell.common.GlideManage;
import com.example.appshell.entity.CacheProductCategoryObjVO;
import com.example.appshell.entity.CacheProductChannelCategoryVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 品牌分类 --->分类
 */
public class PCategoryFragment extends BaseLazyNestedSvFragment {
    @BindView(R.id.cbanner_pCategory)
    ConvenientBanner mCbannerPCategory; //顶部广告条
    @BindView(R.id.common_rv) RecyclerView mRecyclerView;

    //轮播图
    private List<HAdvertisementVO> mBannerVOs = null;//item:机构 广告
    private PCategoryAdapter mAdapter = null; //列表
    /**
     * Root categories (PARENT_ID -1) that have at least one direct child. It stays null if the
     * arguments lack a channel or its list, and the list then stays empty.
     */
    private List<CacheProductCategoryObjVO> mRootCategoryObjVOS = null;//分类集合
    /**
     * Sent as channel_id in the ad request; it stays "1" when the arguments lack a channel.
     */
    private String mChannelId = "1"; //渠道

    /**
     * Interval given to startTurning in onResume.
     */
    private static final int mAutoTurnTime = 5000; //轮播广告的时间 单位：毫秒

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        initView();
        // initData must run before sendRequest so that mChannelId is set when the ad request is
        // built.
        initData();
        sendRequest();
        return mView;
    }

    @Override
    public void initView() {
        mAdapter = new PCategoryAdapter(mFragment);
        mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        if (checkObject(bundle)) return;
        // The channel is stored in the arguments under its class's simple name.
        CacheProductChannelCategoryVO categoryVO = bundle.getParcelable(CacheProductChannelCategoryVO.class.getSimpleName());
        if (checkObject(categoryVO)) return;
        mChannelId = object2Str(categoryVO.getPKID());
        List<CacheProductCategoryObjVO> objVOS = categoryVO.getCategoryList();
        if (checkObject(objVOS)) return;
        mRootCategoryObjVOS = new ArrayList<>();
        List<CacheProductCategoryObjVO> data = new ArrayList<>();
        for (CacheProductCategoryObjVO categoryObjVO : objVOS) { //分类
            int pARENT_ID = categoryObjVO.getPARENT_ID(); //-1代表根目录
            if (pARENT_ID == -1) {
                mRootCategoryObjVOS.add(categoryObjVO);
            } else {
                data.add(categoryObjVO);
            }
        }
        //将剩余的category设置给根分类
        List<Integer> positions = new ArrayList<>();
        // Attaches only direct children of roots. For example, roots A (PKID 1) and B (PKID 2)
        // with others c (PARENT_ID 1) and d (PARENT_ID 5) give A = [c]. B is removed for having no
        // children, and d is left unattached.
        for (int i = 0; i<mRootCategoryObjVOS.size(); i++) { //遍历rootCategory
            CacheProductCategoryObjVO childCategoryObjVO = mRootCategoryObjVOS.get(i);
            List<CacheProductCategoryObjVO> childPackageList = new ArrayList<>(); //将子category保存到这里，遍历过后再进行一次data的remove()
            for (CacheProductCategoryObjVO fatherCategoryObjVO : data) {
                int pKID = childCategoryObjVO.getPKID();//获取每一个childVO的id，在data集合中寻找其父PKID为pKID的数据
                int pARENT_ID = fatherCategoryObjVO.getPARENT_ID();
                if (pARENT_ID == pKID) {
                    childPackageList.add(fatherCategoryObjVO);
                }
            }
            if (childPackageList.size()>0) {
                childCategoryObjVO.setChildCategoryList(childPackageList);
                // Matched children are removed after the inner for-each ends, since removing
                // inside it would throw ConcurrentModificationException; later roots then scan a
                // shorter list.
                for (CacheProductCategoryObjVO cacheProductCategoryObjVO : childPackageList) {
                    data.remove(cacheProductCategoryObjVO);
                }
            } else {
                positions.add(i);
            }
        }
        //从后往前删除没有子分类的根分类，避免下标偏移
        for (int i = positions.size() - 1; i >= 0; i--) {
            // intValue() selects remove(int), which removes by index. Passing the Integer would
            // call remove(Object), which looks for an equal element and matches nothing in this
            // list.
            mRootCategoryObjVOS.remove(positions.get(i).intValue());
        }
    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.SCROLLVIEW;
    }

    @Override
    protected void sendRequest() {
        showProgressDialog(null);
        // Only the ad request is sent; the category list is filled from its reply.
        sendAdvertisementTopRequest();
    }

    @Override
    protected void sendRequestData() {

    }

    /** 发送广告请求*/
    public void sendAdvertisementTopRequest() {
        Map<String, String> requestParams = new HashMap<>();
        Map<String,Object> searchParams = new HashMap<>();
        requestParams.put("theClient", "3");
        // The search parameters are JSON-encoded into a single form field, searchParam.
        searchParams.put("channel_id",mChannelId);
        searchParams.put("position",79);
        requestParams.put("searchParam",JsonUtils.toJson(searchParams));
        new OkHttpRequest.Builder().params(requestParams).url("https://www.shop.example/news/Api/Advertisement/getRecommendAdsByChannel").
                postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE).
                        setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String result) {
        super.onResponse(requestCode,result);
        // The category list is added here, so it appears only after the ad reply, whether or not
        // any ads came back.
        if (requestCode == 1) {
            mBannerVOs = JsonUtils.toObject(result,new TypeToken<List<HAdvertisementVO>>(){}.getType());
            // The banner is sized and filled only when ads exist.
            if (!checkObject(mBannerVOs)) {
                setBannerSize();
            }
            updateViewState(1);
            setProductCategoryData();
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        if (requestCode == 1) {
            // On failure only the view state changes; setProductCategoryData is not called on this
            // path.
            updateViewState(2);
        }
    }

    @Override
    protected void updateViewState(int viewState) {
        super.updateViewState(viewState);
        //禁用下拉刷新
        mPullToRefreshNestedScrollView.setPullRefreshEnabled(false);
    }

    //设置商品分类数据
    private void setProductCategoryData() {
        // Skipped when initData found no usable categories.
        if (!checkObject(mRootCategoryObjVOS)) {
            mAdapter.addAll(mRootCategoryObjVOS);
            mAdapter.notifyDataSetChanged();
        }
    }

    //设置轮播广告的大小
    private void setBannerSize() {
        // Only the first ad's image sets the banner height, and the pages are set after that image
        // loads, once the height is known.
        GlideManage.displayImage(mActivity, mBannerVOs.get(0).getImgPath(), new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCbannerPCategory.getLayoutParams();
                // Keeps the image's aspect ratio at 68% of the screen width. A 1080 px screen and
                // a 750 x 400 image give 1080 * 0.68 * 400 / 750 = 391 px.
                int bannerHeight = (int) ((ScreenUtils.getScreenWidth(mContext)*0.68*resource.getIntrinsicHeight())/resource.getIntrinsicWidth());
                layoutParams.height = bannerHeight;
                setBannerData();
            }
        });
    }

    //设置轮播广告的数据
    private void setBannerData() {
        // The banner is made visible here, after it has been sized.
        mCbannerPCategory.setVisibility(View.VISIBLE);
        mCbannerPCategory.setPages(new BannerViewHolder(), mBannerVOs)
                .setPageIndicator(new int[]{R.drawable.ic_point_unselected, R.drawable.ic_point_selected})
                .setPageTransformer(new DefaultTransformer()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mBannerVOs, the same list the pages were built from.
                handlerAdvertisementRoute(mBannerVOs.get(position));
            }
        }).setcurrentitem(0);
    }

    private void handlerAdvertisementRoute(HAdvertisementVO hAdvertisementVO) {
        ProductDataManage.handlerAdvertisementRoute(this,hAdvertisementVO);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning starts on each resume and stops on each pause.
        mCbannerPCategory.startTurning(mAutoTurnTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        mCbannerPCategory.stopTurning();
    }

    @Override
    protected int getLayoutItemResourceId() {
        return R.layout.fragment_pcategory;
    }
}
