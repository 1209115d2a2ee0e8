/*
 * Shows the coupons handed in through the bundle and returns the user's choice to the caller
 * without any network call. A tapped row finishes with RESULT_OK and that CMyCouponsVO in the
 * result. The unused button also finishes with RESULT_OK but with an empty intent, so the caller
 * tells the two apart by whether the coupon extra is present.
 */
package com.example.appshell.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.adapter.mine.OrderCouponsAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CMyCouponsVO;
import com.example.appshell.entity.COrderCouponsListVO;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

/**
 * 选择订单优惠券：列出 ConfirmOrderActivity 传来的可用优惠券（COrderCouponsListVO）。
 * 点选返回该 CMyCouponsVO；"不使用优惠券"返回不带优惠券的结果（requestCode 4）。
 */
public class OrderCouponsActivity extends BaseTbActivity implements BaseRvAdapter.onItemClickListener<CMyCouponsVO>, View.OnClickListener {

    private OrderCouponsAdapter mAdapter = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_order_coupons;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("选择优惠券");
        initView();
        initData();
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_orderCoupons);
        mAdapter = new OrderCouponsAdapter(mActivity);
        recyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        findViewById(R.id.tv_orderCouponsUnused).setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        COrderCouponsListVO couponsListVO = checkObject(bundle) ? null
                : (COrderCouponsListVO) bundle.getParcelable(COrderCouponsListVO.class.getSimpleName());
        // A missing parcel and a null or empty list lead to the same empty state. The reload
        // button is hidden because nothing here can be fetched again.
        if (checkObject(couponsListVO) || checkObject(couponsListVO.getCOUPON_LIST())) {
            setLoadingIcon(R.drawable.ic_loading_failure);
            setLoadingVisibility(View.VISIBLE);
            setLoadingReloadingVisibility(View.GONE);
            mTvLoadingTitle.setText(getResources().getString(R.string.ConfirmOrder_unusedCoupons));
            return;
        }
        // The adapter starts empty and initData runs once, so no clear is needed before adding.
        mAdapter.addAll(couponsListVO.getCOUPON_LIST());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, CMyCouponsVO bean) {
        Intent intent = new Intent();
        // The extra key is the class's simple name, which is the key the caller has to read.
        intent.putExtra(CMyCouponsVO.class.getSimpleName(), bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 不使用优惠券
     */
    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
