/*
 * Shows two chosen products side by side. initData creates a presenter with this activity as its
 * view, and the presenter calls back to fill in images, names, brands and the compared attribute
 * rows. All rows and the rows the presenter marks as distinct are kept in separate lists, and the
 * checkbox switches which list the adapter shows. Tapping either product header opens that
 * product's detail page, using its code and channel. New intents, activity results and destruction
 * are passed on to the share managers.
 */
package com.example.appshell.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.adapter.products.CompareReusltAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductExtensionVO;
import com.example.appshell.entity.CacheProductImageTypeVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.entity.CompareVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.mvp.presenter.ComparePresenter;
import com.example.appshell.mvp.presenter.iml.ComparePresenterIml;
import com.example.appshell.mvp.view.CompareView;
import com.example.appshell.ttpapi.share.QqManage;
import com.example.appshell.ttpapi.share.SinaManage;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 对比结果
 */

public class CompareResultActivity extends BaseTbActivity implements CompareView {

    @BindView(R.id.iv_compareImg1)
    ImageView mIvCompareImg1;
    @BindView(R.id.iv_compareImg2)
    ImageView mIvCompareImg2;
    @BindView(R.id.tv_compareName1)
    TextView mTvCompareName1;
    @BindView(R.id.tv_compareName2)
    TextView mTvCompareName2;
    @BindView(R.id.tv_vsName1)
    TextView mTvVsName1;
    @BindView(R.id.tv_vsName2)
    TextView mTvVsName2;
    @BindView(R.id.rv_compare)
    RecyclerView mRvCompare;

    private CompareReusltAdapter mAdapter = null;
    /**
     * Every attribute row received, used to refill the adapter when the checkbox is unchecked.
     */
    private List<CompareVO> mCompareAlls = null;
    /**
     * Only the rows passed as distinct, shown while the checkbox is checked.
     */
    private List<CompareVO> mCompares = null;
    /**
     * Stored by setCompareBaseData; stays null until that callback runs, and header taps are
     * ignored until then.
     */
    private CacheProductDetailVO mCacheProductDetailVO1 = null;
    private CacheProductDetailVO mCacheProductDetailVO2 = null;
    private ComparePresenter mPresenter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("对比");
        // initView must run first because it creates the lists and adapter that the presenter
        // callbacks add to.
        initView();
        initData();
    }

    @Override
    public void initView() {
        mCompareAlls = new ArrayList<>();
        mCompares = new ArrayList<>();
        mAdapter = new CompareReusltAdapter(mActivity);
        mRvCompare.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRvCompare.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mPresenter = new ComparePresenterIml(this);
        mPresenter.setCompareData();
    }

    @Override
    public void onClickRightImg() {

    }

    @Override
    public void setCompareBaseData(CacheProductDetailVO cacheProductDetailVO1, CacheProductDetailVO cacheProductDetailVO2) {
        List<CacheProductImageVO> images1 = cacheProductDetailVO1.getImages();
        List<CacheProductImageVO> images2 = cacheProductDetailVO2.getImages();
        // Only the big image of the first picture is shown, and it is skipped when the image list
        // or its img_src is missing.
        if (!checkObject(images1)) {
            CacheProductImageTypeVO productImgVO1 = images1.get(0).getImg_src();
            if (!checkObject(productImgVO1))
                displayImage(checkStr(productImgVO1.getBig()), mIvCompareImg1);
        }
        if (!checkObject(images2)) {
            CacheProductImageTypeVO productImgVO2 = images2.get(0).getImg_src();
            if (!checkObject(productImgVO2))
                displayImage(checkStr(productImgVO2.getBig()), mIvCompareImg2);
        }

        mTvCompareName1.setText(checkStr(cacheProductDetailVO1.getName()));
        mTvCompareName2.setText(checkStr(cacheProductDetailVO2.getName()));
        mTvVsName1.setText(checkStr(cacheProductDetailVO1.getBrand_name()));
        mTvVsName2.setText(checkStr(cacheProductDetailVO2.getBrand_name()));
        this.mCacheProductDetailVO1 = cacheProductDetailVO1;
        this.mCacheProductDetailVO2 = cacheProductDetailVO2;
    }

    /**
     * Left empty; the attribute rows arrive through the List overload below.
     */
    @Override
    public void setCompareExtensionAttrData(CacheProductExtensionVO cacheProductExtension1, CacheProductExtensionVO cacheProductExtension2) {

    }

    @Override
    public void setCompareExtensionAttrData(List<CompareVO> data) {
        // Appends to both the stored list and the adapter, so repeated calls add up rather than
        // replace.
        mCompareAlls.addAll(data);
        mAdapter.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCompareExtensionDistinctAttrData(List<CompareVO> compare) {
        // Only stored here; these rows appear once the checkbox is checked.
        mCompares.addAll(compare);
    }

    @Override
    public Bundle getBundleData() {
        return getBundle();
    }

    @OnCheckedChanged(R.id.cb_compare)
    public void OnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches clear the adapter before refilling it, so rows never appear twice after
        // switching.
        if (isChecked) {
            mAdapter.clear();
            mAdapter.addAll(mCompares);
        } else {
            mAdapter.clear();
            mAdapter.addAll(mCompareAlls);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_compare1, R.id.ll_compare2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_compare1:
                if (checkObject(mCacheProductDetailVO1)) return;
                Bundle bundle = new Bundle();
                // The detail page is opened with the product's code and channel id, wrapped in a
                // route object under its class's simple name.
                bundle.putParcelable(ProductDetailRouteVO
                        .class.getSimpleName(), new ProductDetailRouteVO().setCode(mCacheProductDetailVO1
                .getCode())
                        .setChannelId(mCacheProductDetailVO1
                                .getChannel_id()));
                openActivity(ProductsDetailActivity.class, bundle);
                break;
            case R.id.ll_compare2:
                if (checkObject(mCacheProductDetailVO2)) return;
                bundle = new Bundle();
                bundle.putParcelable(ProductDetailRouteVO
                        .class.getSimpleName(), new ProductDetailRouteVO().setCode(mCacheProductDetailVO2
                .getCode())
                        .setChannelId(mCacheProductDetailVO2
                                .getChannel_id()));
                openActivity(ProductsDetailActivity.class, bundle);
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SinaManage.getInstance(mContext).onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are passed on to the QQ manager.
        if (resultCode == Activity.RESULT_OK) {
            QqManage.getInstance(mContext).onActivityResultData(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The Sina manager is shut down before the base class finishes destroying the activity.
        SinaManage.getInstance(mContext).onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_compareresult;
    }

}
