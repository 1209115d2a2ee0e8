/*
 * Shows the products screen: a list of category tabs beside a container whose child fragment is
 * swapped when a tab is picked. The first three tabs are local entries built from a string array
 * and map to fixed child fragments. Later tabs come from a category request, and each gets a
 * PCategoryFragment stored at its position minus three. onCreateView binds views, registers for
 * events, builds the local tabs and shows tab 0, then sends two requests whose replies reach
 * onResponse by callback id. Children are cached in fields or recovered from the FragmentManager
 * before new ones are made, and each switch hides every known child and shows one in a single
 * transaction.
 */
package com.example.appshell.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.HSearchActivity;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.adapter.products.ProductsTypeAdapter;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.fragment.BaseFragment;
import com.example.appshell.entity.CHotKeyWordListVO;
import com.example.appshell.entity.CHotKeyWordVO;
import com.example.appshell.entity.CacheProductChannelCategoryListVO;
import com.example.appshell.entity.CacheProductChannelCategoryVO;
import com.example.appshell.eventbusentity.ProductsFragmentPositionEB;
import com.example.appshell.fragment.product.PBestSelectionFragment;
import com.example.appshell.fragment.product.PBrandTypeFragment;
import com.example.appshell.fragment.product.PCategoryFragment;
import com.example.appshell.fragment.product.PHotRecommendFragment;
import com.example.appshell.fragment.product.PJewelryFragment;
import com.example.appshell.fragment.product.PPenFragment;
import com.example.appshell.fragment.product.PPreferenceShoppingFragment;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品的 Fragment
 */

public class ProductsFragment extends BaseFragment implements BaseRvAdapter.onItemClickListener<CacheProductChannelCategoryVO> {

    /**
     * Number of fixed tabs at the head of the list. Positions below it pick a fixed child;
     * positions at or above it index mProductChannelCategoryVOS and mPCategoryFragments at
     * position minus this value, so tab 5 maps to slot 2.
     */
    private final static int mLocalCategoryCount = 3;
    @BindView(R.id.rv_products) RecyclerView mRvProducts;
    @BindView(R.id.tv_product_search) TextView mTvHomeSearch;//搜索的提示

    /**
     * Tab labels. initView reads only the first mLocalCategoryCount entries, so the array needs at
     * least three items or that loop throws.
     */
    @BindArray(R.array.product_type)String[] mProductTypes;

    /**
     * Server categories from the id 2 reply. It stays null until a reply with a non-empty list
     * arrives, and it gates both switching to server tabs and the reload in onHiddenChanged.
     */
    private List<CacheProductChannelCategoryVO> mProductChannelCategoryVOS = null;//请求回来的分类类型
    private ProductsTypeAdapter mAdapter = null;

    /**
     * The three local tab entries, kept so a category reply can rebuild the adapter with them
     * first and with their checked state intact.
     */
    private List<CacheProductChannelCategoryVO> mCacheProductChannelCategoryVOList = null;//默认的分类集合

    private PHotRecommendFragment mPHotRecommendFragment = null;//精品推荐
    private PBestSelectionFragment mPBestSelectionFragment = null;//每周精选
    private PBrandTypeFragment mPBrandTypeFragment = null;//品牌分类
    private PPreferenceShoppingFragment mPPreferenceShoppingFragment = null;//优选购物
    private PPenFragment mPPenFragment = null;//笔芯
    private PJewelryFragment mPJewelryFragment = null;//珠宝
    /**
     * One slot per server category, indexed by position minus mLocalCategoryCount. A null slot
     * means no child has yet been created or recovered for that category.
     */
    private List<PCategoryFragment> mPCategoryFragments = null;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The order matters: views must be bound before initView touches them, and initView shows
        // tab 0 before the requests in initData can add server tabs.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.e("PBrandTypeFragment ---    ProductsFragment  - onCreateView" + this);
        initButterKnife();
        initEventBus();
        initView();
        initData();
        return mView;
    }



    /**
     * These lifecycle overrides only add logging around the base behaviour.
     */
    @Override public void onResume() {
        super.onResume();
        LogUtils.e("PBrandTypeFragment --ProductsFragment-- onResume");
    }

    @Override public void onStart() {
        super.onStart();
        LogUtils.e("PBrandTypeFragment --ProductsFragment-- onStart");
    }

    @Override public void onDestroy() {
        super.onDestroy();
        LogUtils.e("PBrandTypeFragment --ProductsFragment-- onDestroy");
    }

    @Override public void onPause() {
        super.onPause();
        LogUtils.e("PBrandTypeFragment ---ProductsFragment- onPause");
    }

    @Override public void onStop() {
        super.onStop();
        LogUtils.e("PBrandTypeFragment ---ProductsFragment- onPause");
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.e("PBrandTypeFragment ---ProductsFragment- onSaveInstanceState");
    }


    /**
     * Drops the cached child references and nulls each category slot while keeping the list
     * length, so later switches look children up in the FragmentManager again or create them.
     */
    private void resetUI(){
        this.mPHotRecommendFragment = null;//精品推荐
        this.mPBestSelectionFragment = null;//每周精选
        this.mPBrandTypeFragment = null;//品牌分类
        this.mPPreferenceShoppingFragment = null;//优选购物
        this.mPPenFragment = null;//笔芯
        this.mPJewelryFragment = null;//珠宝
        if(!checkObject(mPCategoryFragments)){
            for (int i = 0; i < mPCategoryFragments.size(); i++) {
                mPCategoryFragments.set(i,null);
            }
        }
    }


    @Override public void initView() {
        // This list is replaced again inside setDefaultFragment, which runs at the end of this
        // method.
        mPCategoryFragments = new ArrayList<>();
        mCacheProductChannelCategoryVOList = new ArrayList<>();
        mAdapter = new ProductsTypeAdapter(mFragment);

        CacheProductChannelCategoryVO mCacheProductChannelCategoryVO;
        for (int i = 0; i < mLocalCategoryCount; i++) {
            // Only entry 0 starts checked, matching the changeFragment(0) that setDefaultFragment
            // performs.
            mCacheProductChannelCategoryVO = new CacheProductChannelCategoryVO().setCHANNEL_NAME(mProductTypes[i]).setChecked(0 == i);
            mCacheProductChannelCategoryVOList.add(mCacheProductChannelCategoryVO);
        }

        mAdapter.addAll(mCacheProductChannelCategoryVOList);
        mRvProducts.setLayoutManager(new LinearLayoutManager(mContext));
        mRvProducts.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Runs last so the adapter and lists exist before any child is shown.
        setDefaultFragment();
    }

    /**
     * Also re-run from onHiddenChanged while no server categories have loaded.
     */
    @Override public void initData() {
        sendHotKeyWordsRequest();
        sendGetCategoryListRequest();
    }
    /**
     * Asks the gateway for hot search keywords. The real endpoint path and its JSON body travel as
     * the form fields url and param to one shared sendPost address, and the reply returns through
     * onResponse or onError with id 1.
     */
    private void sendHotKeyWordsRequest(){
        HashMap<String,String> param = new HashMap<>();

        HashMap<String,Object> map = new HashMap<>();
        map.put("KEYWORD_TYPE",0);

        param.put("url", "Product/GetHotSearchKeyWords");
        param.put("param", JsonUtils.toJson(map));
        new OkHttpRequest.Builder().params(param)
            .url("https://app.example/shop/api/callApi/sendPost")
            .tag("Product/GetHotSearchKeyWords")
            .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION)
        .setResultCallbackListener(1,this));
    }

    /**
     * Same gateway pattern for the category list, with callback id 2; the request object is kept
     * in mOkHttpRequest.
     */
    private void sendGetCategoryListRequest() {
        HashMap<String,String> param = new HashMap<>();

        HashMap<String,Object> map = new HashMap<>();
        map.put("APP_ID",1);

        param.put("url", "Category/GetCategoryByAppId");
        param.put("param", JsonUtils.toJson(map));
        mOkHttpRequest = new OkHttpRequest.Builder().params(param)
            .url("https://app.example/shop/api/callApi/sendPost")
            .tag("Product/GetHotSearchKeyWords")
            .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION)
                .setResultCallbackListener(2,this));
    }

    /**
     * Dispatches on the id given to setResultCallbackListener: 1 sets the search hint and 2
     * installs the server categories.
     */
    @Override public void onResponse(int id, String response) {
        if (id == 1) {
            CHotKeyWordListVO mCHotKeyWordListVO = JsonUtils.toObject(response, CHotKeyWordListVO.class);
            // An unparsable reply or an empty keyword list falls back to the default hint string;
            // otherwise the first keyword becomes the hint.
            if (checkObject(mCHotKeyWordListVO)) {
                mTvHomeSearch.setHint(getResources().getString(R.string.home_searchProductHint));
                return;
            }

            List<CHotKeyWordVO> mHotSearchKeywords = mCHotKeyWordListVO.getHotSearchKeywords();
            if(checkObject(mHotSearchKeywords)){
                mTvHomeSearch.setHint(getResources().getString(R.string.home_searchProductHint));
                return;
            }
            mTvHomeSearch.setHint(mHotSearchKeywords.get(0).getKEY_WORD());
        }
        if (id == 2) {
            CacheProductChannelCategoryListVO mCacheProductChannelCategoryListVO = JsonUtils.toObject(response, CacheProductChannelCategoryListVO.class);
            // An unparsable or empty category reply leaves the three local tabs as they are.
            if (checkObject(mCacheProductChannelCategoryListVO)) {
                return;
            }
            mProductChannelCategoryVOS = mCacheProductChannelCategoryListVO.getChannelCategoryList();
            if (checkObject(mProductChannelCategoryVOS)) {
                return;
            }
            // Rebuilds the list as local tabs followed by server categories, so adapter position 3
            // is server category 0.
            mAdapter.clear();
            mAdapter.addAll(mCacheProductChannelCategoryVOList);
            mAdapter.addAll(mProductChannelCategoryVOS);
            mAdapter.notifyDataSetChanged();
            // Appends one null slot per server category so changeFragment can fill slot position
            // minus three lazily.
            for (int i = 0; i < mProductChannelCategoryVOS.size(); i++) {
                mPCategoryFragments.add(null);
            }
        }
    }

    /**
     * Only the keyword request restores the default hint on failure; a failed category request
     * keeps the local tabs.
     */
    @Override public void onError(int id, XaResult<String> xaResult, Request request, Exception e) {
        super.onError(id, xaResult, request, e);
        if(id == 1){
            mTvHomeSearch.setHint(getResources().getString(R.string.home_searchProductHint));
        }
    }

    /**
     * Handles the three header views. The drawer button casts the host, so the hosting activity
     * must be a MainActivity.
     */
    @OnClick({ R.id.iv_products_slide, R.id.tv_product_search, R.id.iv_products_online })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_products_slide:
                ((MainActivity) mActivity).openDrawer();
                break;
            case R.id.iv_products_online:
                openActivity(UrlConfigurationActivity.class,1);
                break;
            case R.id.tv_product_search:
                openActivity(HSearchActivity.class);
                break;
        }
    }

    /**
     * Moves the checked mark to the clicked entry by clearing every entry first, then switches the
     * container. position is the adapter index, so 0 to 2 are local tabs and higher values are
     * server categories.
     */
    @Override
    public void onItemCLick(BaseRvViewHolder viewHolder, int position, CacheProductChannelCategoryVO cacheProductChannelCategoryVO) {
        for (CacheProductChannelCategoryVO vo : mAdapter.getData()) {
            vo.setChecked(false);
        }
        cacheProductChannelCategoryVO.setChecked(true);
        mAdapter.notifyDataSetChanged();
        changeFragment(position);
    }

    //设置默认的 Fragment
    private void setDefaultFragment() {
        // Recovers children the FragmentManager still holds, as after a restore, so new instances
        // are not stacked on top of old ones.
        List<Fragment> fragments = getFragmentManager().getFragments();
        List<PCategoryFragment> mFragments = new ArrayList<>();
        mPCategoryFragments = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof PCategoryFragment) {
                // One null placeholder per restored category fragment; the loop below pads further
                // when a pos exceeds that count.
                mPCategoryFragments.add(null);
                mFragments.add((PCategoryFragment) fragments.get(i));
            }else if(fragments.get(i) instanceof PBrandTypeFragment){
                mPBrandTypeFragment = (PBrandTypeFragment) fragments.get(i);
            }else if(fragments.get(i) instanceof PHotRecommendFragment){
                mPHotRecommendFragment = (PHotRecommendFragment) fragments.get(i);
            }else if(fragments.get(i) instanceof PBestSelectionFragment){
                mPBestSelectionFragment = (PBestSelectionFragment) fragments.get(i);
            }
        }
        if (!checkObject(mFragments)) {
            int index;
            for (int i = 0; i < mFragments.size(); i++) {
                // Each restored category child carries its slot in the pos argument set when
                // changeFragment created it. For example, restored children with pos 0 and 4 start
                // from two nulls and end as [f0, null, null, null, f4].
                index = mFragments.get(i).getArguments().getInt("pos");
                // Each restored fragment goes into the slot for its own pos; the list is padded
                // with nulls until that slot exists.
                while (mPCategoryFragments.size() <= index) mPCategoryFragments.add(null);
                mPCategoryFragments.set(index, mFragments.get(i));
            }
        }
        // Always ends on tab 0, matching the checked first local entry.
        changeFragment(0);
    }

    /**
     * Builds one transaction that reuses the cached child if there is one, or else one found in
     * the FragmentManager, or else a newly added one. Server positions work the same way through
     * their slot, matched on the pos argument. hideAllFragment runs after any add, so a new child
     * is hidden and then shown in the same transaction.
     */
    private void changeFragment(int position) {
        LogUtils.e("PBrandTypeFragment ---ProductsFragment- onPause   position"+position);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        int tempPosition = position;
        // Positions outside 0 to 2 count as server tabs only once categories exist; before that
        // nothing is added or shown and an empty transaction is committed.
        if(tempPosition >= 0 && tempPosition < mLocalCategoryCount){
            switch (tempPosition) {
                case 0:
                    if(mPBrandTypeFragment == null){
                        List<Fragment> fragments = fragmentManager.getFragments();
                        boolean isLocalContains = false;
                        // Scans every attached fragment; if several match, the last one found is
                        // kept.
                        for (int i = 0; i < fragments.size(); i++) {
                            if(fragments.get(i) instanceof PBrandTypeFragment){
                                mPBrandTypeFragment = (PBrandTypeFragment) fragments.get(i);
                                isLocalContains = true;
                            }
                        }
                        if(!isLocalContains){
                            mPBrandTypeFragment = PBrandTypeFragment.newInstance(PBrandTypeFragment.class);
                            mTransaction
                                .add(R.id.products_container, mPBrandTypeFragment);
                        }
                    }
                    hideAllFragment(mTransaction);
                    mTransaction
                        .show(mPBrandTypeFragment);
                    break;
                case 1:
                    if(mPHotRecommendFragment == null){
                        List<Fragment> fragments = fragmentManager.getFragments();
                        boolean isLocalContains = false;
                        for (int i = 0; i < fragments.size(); i++) {
                            if(fragments.get(i) instanceof PHotRecommendFragment){
                                mPHotRecommendFragment = (PHotRecommendFragment) fragments.get(i);
                                isLocalContains = true;
                            }
                        }
                        if(!isLocalContains){
                            mPHotRecommendFragment = PHotRecommendFragment.newInstance(PHotRecommendFragment.class);
                            mTransaction
                                .add(R.id.products_container, mPHotRecommendFragment);
                        }
                    }
                    hideAllFragment(mTransaction);
                    mTransaction
                        .show(mPHotRecommendFragment);
                    break;
                case 2:
                    if(mPBestSelectionFragment == null){
                        List<Fragment> fragments = fragmentManager.getFragments();
                        boolean isLocalContains = false;
                        for (int i = 0; i < fragments.size(); i++) {
                            if(fragments.get(i) instanceof PBestSelectionFragment){
                                mPBestSelectionFragment = (PBestSelectionFragment) fragments.get(i);
                                isLocalContains = true;
                            }
                        }
                        if(!isLocalContains){
                            mPBestSelectionFragment = PBestSelectionFragment.newInstance(PBestSelectionFragment.class);
                            mTransaction
                                .add(R.id.products_container, mPBestSelectionFragment);
                        }
                    }
                    hideAllFragment(mTransaction);
                    mTransaction
                        .show(mPBestSelectionFragment);
                    break;
            }
        }else if (!checkObject(mProductChannelCategoryVOS)) {
            // Tab 4 reads slot 1. onResponse and setDefaultFragment pad the slot list with nulls
            // so this lookup has an entry.
            PCategoryFragment pCategoryFragment = mPCategoryFragments.get(tempPosition-mLocalCategoryCount);
            if (pCategoryFragment == null) {
                List<Fragment> fragments = fragmentManager.getFragments();
                boolean isContain = false;

                for (int i = 0; i < fragments.size(); i++) {
                    if(fragments.get(i) instanceof PCategoryFragment){
                        // Restored children are matched by their pos argument, not by their order
                        // in the FragmentManager.
                        if(fragments.get(i).getArguments().getInt("pos") == tempPosition-mLocalCategoryCount){
                            isContain = true;
                            pCategoryFragment = (PCategoryFragment) fragments.get(i);
                            mPCategoryFragments.set(tempPosition-mLocalCategoryCount,pCategoryFragment);
                        }
                    }
                }
                if(!isContain){
                    Bundle mBundle = new Bundle();
                    CacheProductChannelCategoryVO channelCategoryVO = mProductChannelCategoryVOS.get(tempPosition-mLocalCategoryCount);
                    // The new child gets its category under the class's simple name and its slot
                    // under pos, which setDefaultFragment and the scan above read back.
                    mBundle.putParcelable(CacheProductChannelCategoryVO.class.getSimpleName(), channelCategoryVO);
                    mBundle.putInt("pos",tempPosition-mLocalCategoryCount);
                    pCategoryFragment = PCategoryFragment.newInstance(PCategoryFragment.class, mBundle);
                    mTransaction
                        .add(R.id.products_container, pCategoryFragment);
                    // Caching the child in its slot lets hideAllFragment hide it on later
                    // switches.
                    mPCategoryFragments.set(tempPosition-mLocalCategoryCount, pCategoryFragment);
                }
            }
            hideAllFragment(mTransaction);
            mTransaction
                .show(pCategoryFragment);
        }
        // Unlike the commitAllowingStateLoss of the older method, commit throws if it runs after
        // the host state has been saved.
        mTransaction.commit();
    }

    /**
     * Older switch with six fixed positions and no FragmentManager lookup. It creates a child
     * whenever its field is null.
     */
    @Deprecated
    private void changeFragmentOld(int position) {
        FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                if (mPBrandTypeFragment == null) {
                    mPBrandTypeFragment = PBrandTypeFragment.newInstance(PBrandTypeFragment.class);
                    mTransaction
                        .add(R.id.products_container, mPBrandTypeFragment);
                }
                hideAllFragment(mTransaction);
                mTransaction
                    .show(mPBrandTypeFragment);
                break;
            case 1:
                if (mPHotRecommendFragment == null) {
                    mPHotRecommendFragment = PHotRecommendFragment.newInstance(PHotRecommendFragment.class);
                    mTransaction
                        .add(R.id.products_container, mPHotRecommendFragment);
                }
                hideAllFragment(mTransaction);
                mTransaction
                    .show(mPHotRecommendFragment);
                break;
            case 2:
                if (mPBestSelectionFragment == null) {
                    mPBestSelectionFragment = PBestSelectionFragment.newInstance(PBestSelectionFragment.class);
                    mTransaction
                        .add(R.id.products_container, mPBestSelectionFragment);
                }
                hideAllFragment(mTransaction);
                mTransaction
                    .show(mPBestSelectionFragment);
                break;
            case 3:
                if (mPPreferenceShoppingFragment == null) {
                    mPPreferenceShoppingFragment = PPreferenceShoppingFragment.newInstance(PPreferenceShoppingFragment.class);
                    mTransaction
                        .add(R.id.products_container, mPPreferenceShoppingFragment);
                }
                hideAllFragment(mTransaction);
                mTransaction
                    .show(mPPreferenceShoppingFragment);
                break;
            case 4:
                if (mPPenFragment == null) {
                    mPPenFragment = PPenFragment.newInstance(PPenFragment.class);
                    mTransaction
                        .add(R.id.products_container, mPPenFragment);
                }
                hideAllFragment(mTransaction);
                mTransaction
                    .show(mPPenFragment);
                break;
            case 5:
                if (mPJewelryFragment == null) {
                    mPJewelryFragment = PJewelryFragment.newInstance(PJewelryFragment.class);
                    mTransaction
                        .add(R.id.products_container, mPJewelryFragment);
                }
                hideAllFragment(mTransaction);
                mTransaction
                    .show(mPJewelryFragment);
                break;
        }
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides every child this fragment currently references. Null fields and slots are skipped, so
     * it can run before any child exists.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (mPHotRecommendFragment != null)
            fragmentTransaction.hide(mPHotRecommendFragment);

        if (mPBestSelectionFragment != null)
            fragmentTransaction.hide(mPBestSelectionFragment);

        if (mPBrandTypeFragment != null)
            fragmentTransaction.hide(mPBrandTypeFragment);

        if (mPPreferenceShoppingFragment != null)
            fragmentTransaction.hide(mPPreferenceShoppingFragment);

        if (mPPenFragment != null)
            fragmentTransaction.hide(mPPenFragment);

        if (mPJewelryFragment != null)
            fragmentTransaction.hide(mPJewelryFragment);
        for (PCategoryFragment pCategoryFragment : mPCategoryFragments) {
            if (pCategoryFragment != null)
                fragmentTransaction.hide(pCategoryFragment);
        }
    }


    /**
     * When the screen becomes visible with no categories loaded, both requests are sent again,
     * which also refreshes the search hint.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if (checkObject(mProductChannelCategoryVOS)){
                initData();
            }
        }
    }

    /**
     * Event-bus handler on the main thread. For status 17 it returns the selection to the first
     * entry and shows tab 0; it does nothing if the list is empty or that entry is already
     * checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectMenuPostion(ProductsFragmentPositionEB eb) {
        if (eb.getStatus() == 17) {
            if (mAdapter.getItemCount() > 0) {
                CacheProductChannelCategoryVO vo = mAdapter.get(0);
                if (!vo.isChecked()) {
                    CacheProductChannelCategoryVO checkedVo = null;
                    // Clears only the first checked entry found before checking entry 0.
                    for (CacheProductChannelCategoryVO item : mAdapter.getData()) {
                        if (item.isChecked()) {
                            checkedVo = item;
                            break;
                        }
                    }
                    if (checkedVo != null) checkedVo.setChecked(false);
                    vo.setChecked(true);
                    mAdapter.notifyDataSetChanged();
                    changeFragment(0);
                }
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_products;
    }
}
