/*
 * Shows every brand in a list that starts with a hot-brand row and is grouped under index letters,
 * with a side index bar that scrolls the list to a letter. Loading runs as a chain: initData sends
 * the hot-brand request with code 1. Only when its parsed list passes checkObject does onResponse
 * put the hot-brand header at adapter position 0 and send the all-brands request with code 2. The
 * second reply is grouped by the pinyin of each brand's first character, or by the first English
 * letter when the adapter asks for the other sort, and is always rebuilt behind the same header.
 * updateViewState switches between the failure, success and loading views, and the reload button
 * restarts the chain.
 */
package com.example.appshell.fragment.product;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.adapter.products.BrandAllAdapter;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.base.fragment.BaseFragment;
import com.example.appshell.entity.CBrandListVO;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.HBrandVO;
import com.example.appshell.entity.request.CBrandParamVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.index.QuickIndexBar;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 品牌--->品牌分类
 */
public class PBrandTypeFragment extends BaseFragment implements QuickIndexBar.IndexChangedListener{

    @BindView(R.id.rv_brand)
    RecyclerView mRvBrandAll;//所有品牌列表
    @BindView(R.id.qib_brandIndex)
    QuickIndexBar mQibBrandIndex; //索引
    @BindView(R.id.tv_brandIndex)
    TextView mTvBrandIndex; //索引下角标
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;

    /**
     * Passed to the adapter as its starting sort. The first grouping after loading also uses
     * pinyin (2), and in setData any value other than 2 selects English grouping.
     */
    private int type = 2; //品牌分类排序类型 1:按英文排序 2:按拼音排序
    private BrandAllAdapter mAllAdapter = null; //所有品牌适配器
    /**
     * Kept from the second response so that a sort switch can regroup the brands without a new
     * request.
     */
    private List<CBrandVO> brandVOs; //所有品牌集合
    /**
     * Kept so that every rebuild in setData can put the same hot-brand header back at position 0.
     */
    private List<HBrandVO> hBrandVOs; //热门品牌集合
    /**
     * Read from R.array.brandIndex in initView. The entries set the order of the groups, and
     * indexChanged treats entry 0 as the jump-to-top entry.
     */
    private String[] brandIndexs = null; //索引集合

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.e("PBrandTypeFragment ---- onCreateView");
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initView, which reads the bound RecyclerView and index bar.
        initButterKnife();
        initView();
        initData();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("PBrandTypeFragment ---- onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e("PBrandTypeFragment ---- onStart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("PBrandTypeFragment ---- onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("PBrandTypeFragment ---- onPause");

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.e("PBrandTypeFragment ---- onPause");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.e("PBrandTypeFragment ---- onSaveInstanceState");
    }

    @Override
    public void initView() {
        brandIndexs = getResources().getStringArray(R.array.brandIndex);
        //品牌
        mAllAdapter = new BrandAllAdapter(mFragment,type);
        mAllAdapter.setOnClickListener(new BrandAllAdapter.OnClickListener() {
            @Override
            public void onToChange(int sortType) {
                // Called by the adapter when the user switches sort. It regroups the list kept
                // from the last all-brands reply instead of sending a new request.
                if (mAllAdapter != null)
                    setData(brandVOs,sortType);
            }
        });
        mRvBrandAll.setLayoutManager(new LinearLayoutManager(mContext));
        mRvBrandAll.setAdapter(mAllAdapter);

        mQibBrandIndex.setIndexChangedListener(this);

        //使控制索引适应屏幕
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mQibBrandIndex.getLayoutParams();
        // On a 1080 x 1920 screen this gives an index bar 108 px wide and 1152 px tall.
        layoutParams.width =  (int)(ScreenUtils.getScreenWidth(mContext)*0.1); //0.1：占屏幕的10%
        layoutParams.height =  (int)(ScreenUtils.getScreenHeight(mContext)*0.6); //0.6：占屏幕的60%
        mQibBrandIndex.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        showProgressDialog(null);
        // Only the hot-brand request starts here; onResponse sends the all-brands request once the
        // hot brands arrive.
        sendHotBrandRequest();
    }

    private void sendGetAllBrandRequest() {
        // Shows the progress dialog again before the second request of the chain.
        showProgressDialog(null);
        sendAllBrandRequest();
    }

    /** 发送获取热门品牌请求*/
    private void sendHotBrandRequest() {
        Map<String,String> requestParams = new HashMap<>();
        requestParams.put("nextPage","0");
        requestParams.put("pageSize","100");
        requestParams.put("theClient","3");
        requestParams.put("isRelation","0");
        requestParams.put("position",object2Str(61));
        // Request code 1 ties this reply to the hot-brand branches of onResponse, onError and
        // onAfter.
        new OkHttpRequest.Builder().params(requestParams).url("https://www.shop.example/news/Api/Brandrecommend/findBrandRecommendList").
                postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.APP,ResultCallback.ErrorType.
                        EXCEPTION).setResultCallbackListener(1,this));
    }

    /** 发送获取所有品牌请求*/
    private void sendAllBrandRequest() {
        Map<String,String> params = new HashMap<>();
        Map<String,Object> conditionVO = new HashMap<>();
        // Asks for a single page of up to 200 brands; no later page is requested.
        CBrandParamVO brandParamVO = new CBrandParamVO().setCLASS(-1).setPAGE_INDEX(1).setPAGE_SIZE(200);
        conditionVO.put("CONDITION",brandParamVO);
        // The endpoint receives the backend API name under "url" and its JSON-encoded condition
        // under "param".
        params.put("url", "Brand/GetListByCondition");
        params.put("param", JsonUtils.toJson(conditionVO));
        new OkHttpRequest.Builder().params(params)
                .url("https://app.shop.example/shop/api/callApi/sendPost").tag("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND).
                        setResultCallbackListener(2, this));
    }

    @Override
    public void onResponse(int requestCode, String result) {
        if (requestCode == 1) {
            hBrandVOs = JsonUtils.toObject(result,new TypeToken<List<HBrandVO>>(){}.getType());
            // If checkObject rejects the parsed list, nothing more happens here: the header is not
            // added and the all-brands request is never sent.
            if (checkObject(hBrandVOs))
                return;
            LogUtils.e("PBrandTypeFragment ---- requestCode1设置了数据");
            // Clearing first keeps a single header when the chain reruns from the reload button.
            // The header is a CBrandVO that only carries the hot-brand list.
            mAllAdapter.clear();
            mAllAdapter.add(new CBrandVO().sethBrands(hBrandVOs));
            sendGetAllBrandRequest();
        } else if (requestCode == 2) {
            CBrandListVO brandListVO = JsonUtils.toObject(result, CBrandListVO.class);
            // Stored for later sort switches, then grouped by pinyin (2).
            brandVOs = brandListVO.getBRAND_LIST();
            LogUtils.e("PBrandTypeFragment ---- requestCode2设置了数据");
            // 将List转为data集合
            setData(brandVOs,2);
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        // Either request failing shows the reload layout and empties the list (state 1).
        if (requestCode == 1) {
            updateViewState(1);
        } else if (requestCode == 2){
            updateViewState(1);
        }
    }

    @Override
    public void onAfter(int requestCode) {
        // The base completion handling runs only after request 2. Request 1 is followed at once by
        // request 2, which shows the progress dialog again.
        if (requestCode == 2) {
            super.onAfter(requestCode);
        }
    }

    /** 设置品牌拼音分类下的品牌集合*/
    public void setDataChinese(List<CBrandVO> brandBeanList) {
        // Makes one group per index letter, in brandIndexs order, holding each brand whose PY_NAME
        // starts with a character whose pinyin begins with that letter. For example, PY_NAME 北…
        // gives pinyin BEI, so the brand joins group B. Brands without a PY_NAME are skipped and
        // empty groups are dropped. The work is the number of index letters times the number of
        // brands.
        List<CBrandVO> data = new ArrayList<>();
        for (String brandIndex : brandIndexs) {
            CBrandVO brandGroup = new CBrandVO().setENG_NAME(brandIndex);
            List<CBrandVO> childBrands = new ArrayList<>();
            for (CBrandVO brandChild : brandBeanList) {
                String childPY_NAME = brandChild.getPY_NAME();
                if (checkObject(childPY_NAME)) continue;
                // Only the first character is converted; a brand whose first character yields no
                // pinyin text is skipped.
                String PY_NAMECode = Pinyin.toPinyin(childPY_NAME.charAt(0));
                if (checkObject(PY_NAMECode)) continue;
                if (brandIndex.equalsIgnoreCase(String.valueOf(PY_NAMECode.charAt(0)))) {
                    brandGroup.setENG_NAME(brandIndex);
                    childBrands.add(brandChild);
                }
            }
            brandGroup.setChildBrands(childBrands);
            if (childBrands.size()>0) data.add(brandGroup);
        }
        // Groups are appended after the hot-brand header that setData put at position 0, so group
        // rows start at position 1.
        mAllAdapter.addAll(data);
        mAllAdapter.notifyDataSetChanged();
        // Success state: hides the reload layout and shows the index bar.
        updateViewState(2);
    }

    /** 设置品牌排序
     * @param brandBeanList 所有品牌集合
     * @param type 品牌分类排序类型 1:按英文排序 2:按拼音排序*/
    public void setData(List<CBrandVO> brandBeanList, int type) {
        // Rebuilds from scratch: clear, put the hot-brand header back at position 0, then append
        // the groups. indexChanged depends on that header position.
        mAllAdapter.clear();
        mAllAdapter.add(new CBrandVO().sethBrands(hBrandVOs));
        // Only 2 selects pinyin; 1 or any other value groups by English name.
        if (type == 2) {
            setDataChinese(brandBeanList);
        } else {
            setDataEn(brandBeanList);
        }
    }

    /**
     * Same grouping as setDataChinese, but matched on the first character of ENG_NAME itself, so
     * "zeta" joins group Z. A name that starts with a digit or symbol joins a group only if
     * brandIndexs holds that exact character.
     */
    private void setDataEn(List<CBrandVO> brandBeanList) {
        List<CBrandVO> data = new ArrayList<>();
        for (String brandIndex : brandIndexs) {
            CBrandVO brandGroup = new CBrandVO().setENG_NAME(brandIndex);
            List<CBrandVO> childBrands = new ArrayList<>();
            for (CBrandVO brandChild : brandBeanList) {
                String childENG_NAME = brandChild.getENG_NAME();
                if (checkObject(childENG_NAME)) continue;
                if (brandIndex.equalsIgnoreCase(String.valueOf(childENG_NAME.charAt(0)))) {
                    brandGroup.setENG_NAME(brandIndex);
                    childBrands.add(brandChild);
                }
            }
            brandGroup.setChildBrands(childBrands);
            if (childBrands.size()>0) data.add(brandGroup);
        }
        mAllAdapter.addAll(data);
        mAllAdapter.notifyDataSetChanged();
        updateViewState(2);
    }

    public void handlerBrandRoute(HBrandVO hBrandVO) {
        ProductDataManage.handlerBrandRoute(this,hBrandVO);
    }

    public void handlerBrandRoute(CBrandVO cBrandVO) {
        ProductDataManage.handlerBrandRoute(this,cBrandVO);
    }

    ///////////////////////////
    // 品牌索引实现接口QuickIndexBar.IndexChangedListener
    ///////////////////////////
    @Override
    public void indexChanged(String index) {
        // The first index entry scrolls to the top, where the hot-brand header sits. Any other
        // letter searches the groups from position 1 for the first ENG_NAME starting with it, and
        // the scroll is left unchanged if no group has it.
        if (!index.equals(brandIndexs[0]))  {
            List<CBrandVO> data = mAllAdapter.getData();
            for (int i=1; i< data.size();i++) { //从1开始--为热门品牌UI
                CBrandVO cBrandVO = data.get(i);
                String ENG_NAME = cBrandVO.getENG_NAME();
                if (checkObject(ENG_NAME)) continue;
                if (index.equalsIgnoreCase((String.valueOf(ENG_NAME.charAt(0)))))  {
                    mRvBrandAll.scrollToPosition(i);
                    break;
                }
            }
        } else {
            mRvBrandAll.scrollToPosition(0);
        }
        // The large letter overlay is shown with its animation on every index change, even when no
        // group matched.
        mTvBrandIndex.setText(index);
        mTvBrandIndex.setVisibility(View.VISIBLE);
        mTvBrandIndex.setAnimation(AnimationUtils.loadAnimation(mContext,R.anim.anim_brandindex));
    }

    @OnClick(R.id.tv_loading_reloading)
    public void onViewClicked() {
        // State 3 hides the reload layout and the index bar while the chain reruns from the
        // hot-brand request.
        updateViewState(3);
        initData();
    }

    @Override
    protected void updateViewState(int viewState) {
        super.updateViewState(viewState);
        if (viewState == 1) {  //失败
            mLlLoading.setVisibility(View.VISIBLE);
            mQibBrandIndex.setVisibility(View.GONE);
            // Failure also empties the adapter, so the hot-brand header is gone until a reload
            // succeeds.
            mAllAdapter.clearAndNotifyDataSetChanged();
        } else if (viewState == 2) { //成功
            mLlLoading.setVisibility(View.GONE);
            // Success reveals the index bar after the groups have been added, so each letter has a
            // target.
            mQibBrandIndex.setVisibility(View.VISIBLE);
        } else if (viewState == 3) { //加载中
            mLlLoading.setVisibility(View.GONE);
            mQibBrandIndex.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_pbrandtype;
    }
}
