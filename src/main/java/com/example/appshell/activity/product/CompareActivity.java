/*
 * Lists the products saved locally for comparison in one channel and pages through them, sending
 * each page's product codes to the server for details. initData reads the channel route from the
 * launch bundle, refreshes the local total and posts the codes. onResponse then shows the results,
 * and scrolling to the last item asks for the next page while fewer items than the total are
 * shown. buildCondition turns item selections into at most two picks, kept in selection order
 * under keys 1 and 2, which the commit button passes to the result screen. Deletions update the
 * local store, the list and the picks, and are counted so later page offsets stay aligned.
 */
package com.example.appshell.activity.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.appshell.R;
import com.example.appshell.adapter.products.CompareAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.db.CompareDaoManage;
import com.example.appshell.entity.CacheProductDetailListVO;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.LocalProductVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.dialog.DialogUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.api.RvOnScrollListener;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 对比页面
 */

public class CompareActivity extends BaseTbActivity implements RvOnScrollListener.onScrollLastItemListener {

    @BindView(R.id.rv_compare)
    RecyclerView mRvCompare;
    @BindView(R.id.ll_compareCommit)
    LinearLayout mLlCompareCommit;

    /**
     * One-based page number. It moves back by one after a failed load so the next scroll retries
     * the same page.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * Number of rows deleted since paging started. It is subtracted from the offset because each
     * deletion moves later rows up by one, and it is reset to zero on reload.
     */
    private int mDeletedCount = 0;
    /**
     * True while a page request is pending, so scroll events do not start an overlapping load.
     */
    private boolean mLoading = false;
    private ProductDetailRouteVO mProductDetailRouteVO = null;
    private CompareAdapter mAdapter = null;
    /**
     * Holds only keys 1 and 2: key 1 is the earlier pick and key 2 the later one.
     */
    private Map<Integer,CacheProductDetailVO> mConditionsMap = new HashMap<>();
    private AlertView mAlertView = null;
    /**
     * Count of locally saved products in the channel, used as the upper limit for paging.
     */
    private long total;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("对比");
        setDividerVisibility(View.VISIBLE);
        initView();
        // The progress dialog is shown before the first load starts.
        showProgressDialog(null);
        initData();
    }

    @Override
    public void initView() {
        mAdapter = new CompareAdapter(mActivity);
        mRvCompare.setLayoutManager(new LinearLayoutManager(mContext));
        mRvCompare.setAdapter(mAdapter);
        mRvCompare.addOnScrollListener(new RvOnScrollListener(this));
    }

    @Override
    public void initData() {
        Bundle bundle = getBundle();
        // Without a bundle or a route, no request is sent and the list stays empty.
        if(checkObject(bundle)) return;
        mProductDetailRouteVO = bundle.getParcelable(ProductDetailRouteVO.class.getSimpleName());

        if(checkObject(mProductDetailRouteVO)) return;

        initLocalTotal();

        // Reads page mPageIndex of up to mPageSize (20) local products, moved back by the rows
        // deleted since page 1. Only their codes are sent to the server for details.
        int offset = Math.max(0, (mPageIndex-1)*mPageSize - mDeletedCount);
        // Example: on page 3 with 2 deletions, offset is 40 − 2 = 38 and the second argument is
        // 58. The subList below keeps the rows after the first 38 that are returned.
        List<LocalProductVO> localProductVOs =
                CompareDaoManage.getInstance(mContext).findAllByChannelAndPage(1,offset+mPageSize,mProductDetailRouteVO.getChannelId());
        if(checkObject(localProductVOs)) return;
        // Math.min keeps the start index inside the list, so a list shorter than offset yields an
        // empty page rather than an exception.
        localProductVOs = localProductVOs.subList(Math.min(offset, localProductVOs.size()), localProductVOs.size());
        List<String> codes = new ArrayList<>();
        for(LocalProductVO localProductVO:localProductVOs){
            codes.add(localProductVO.getCode());
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("channel_id", mProductDetailRouteVO.getChannelId());
        // The whole list of codes is sent as a single JSON field through postJson.
        params.put("code",codes);

        // Set before sending; onResponse and onError both clear it.
        mLoading = true;
        new OkHttpRequest
                .Builder()
                .params2(params)
                .url("https://www.shop.example/api/product/getListByProductCode")
                .postJson(new IResultCallback<String>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE).setResultCallbackListener(1,this));
    }

    /**
     * 初始化本地商品数量
     */
    private void initLocalTotal(){
        // When there is no route, total keeps its previous value.
        if(!checkObject(mProductDetailRouteVO)) {
            total = CompareDaoManage.getInstance(mContext).getTotalCountByChannel(mProductDetailRouteVO.getChannelId());
        }
        // No saved products switches the screen to the empty state.
        if(total==0){
            updateViewState(3);
        }
    }

    @Override
    public void onResponse(int requestCode, String result) {
        // Cleared before parsing, so a reply that does not parse still allows later scroll loads.
        mLoading = false;
        if(requestCode==1) {
            CacheProductDetailListVO cacheProductDetailVO = JsonUtils.toObject(result, CacheProductDetailListVO.class);
            if(checkObject(cacheProductDetailVO)) return;
            List<CacheProductDetailVO> cacheProductDetailVOs = cacheProductDetailVO.getProduct_list();
            if(checkObject(cacheProductDetailVOs)) return;

            // The first page replaces the list, which covers both the first load and a reload;
            // later pages append.
            if(mPageIndex == 1){
                mAdapter.clear();
            }
            mAdapter.addAll(cacheProductDetailVOs);
            mAdapter.notifyDataSetChanged();
            updateViewState(1);
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        // A null result shows state 2, the reload view, which only appears on page 1. Any other
        // failure shows state 3, the empty-state tip.
        if(checkObject(result)){
            updateViewState(2);
        }else{
            updateViewState(3);
        }
        mLoading = false;
        if(mPageIndex > 1){
            mPageIndex--;
        }
    }

    @OnClick(R.id.tv_compareCommit)
    public void onClick() {
        // Both key 1 and key 2 must be filled before the comparison can open.
        if(mConditionsMap.size()<2) {
            showToast("请选择两个您要对比的商品");
            return;
        }
        Bundle bundle = new Bundle();
        // The earlier pick becomes product1 and the later pick product2.
        bundle.putParcelable("product1",mConditionsMap.get(1));
        bundle.putParcelable("product2",mConditionsMap.get(2));
        openActivity(CompareResultActivity.class,bundle);
    }

    /**
     * 构造参数
     * @param cProductVO 选中的商品
     */
    public void buildCondition(CacheProductDetailVO cProductVO) {
        // Relies on cProductVO.isChecked() already holding the item's new state. Example: checking
        // A and then B gives {1:A, 2:B}. Checking C next clears A's check in the adapter and gives
        // {1:B, 2:C}.
        if(mConditionsMap.size()==0){
            mConditionsMap.put(1, cProductVO);
        }else if(mConditionsMap.size()==1){
            if(cProductVO.isChecked()) {
                mConditionsMap.put(2, cProductVO);
            }else{
                // With one pick, an unchecked item is taken to be the one stored under key 1.
                mConditionsMap.remove(1);
            }
        }else{
            if(cProductVO.isChecked()){//已选两个时，取消第一个的选中状态，第二个前移，新选中的作为第二个
                String code = mConditionsMap.get(1).getCode();
                List<CacheProductDetailVO> cacheProductDetailVOs = mAdapter.getData();
                for(int i = 0;i < cacheProductDetailVOs.size(); i++){
                    if(code.equals(cacheProductDetailVOs.get(i).getCode())){
                        cacheProductDetailVOs.get(i).setChecked(false);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }

                mConditionsMap.put(1,mConditionsMap.get(2));
                mConditionsMap.put(2, cProductVO);
            }else{//如果移除第一个则第二个前移，否则移除第二个
                if(cProductVO.getCode().equals(mConditionsMap.get(1).getCode())){
                    mConditionsMap.put(1,mConditionsMap.get(2));
                    mConditionsMap.remove(2);
                }else{
                    mConditionsMap.remove(2);
                }
            }
        }
    }

    /**
     * 删除本地商品
     * @param cProductVO 要删除的商品
     */
    public void delete(final CacheProductDetailVO cProductVO){
        // Each confirmed deletion updates the local store, the adapter and the picks in turn.
        mAlertView = DialogUtils.showAlertDeleteDialog(mActivity, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 1 is the confirming choice of the delete alert.
                if(position==1){
                    if(!checkObject(mProductDetailRouteVO)) {
                        CompareDaoManage.getInstance(mContext).deleteByCodeAndChannel(cProductVO.getCode(),mProductDetailRouteVO.getChannelId());
                        // Only deletions made through the store are counted, which keeps the
                        // paging offset matched to the stored rows.
                        mDeletedCount++;
                    }
                    mAdapter.remove(cProductVO);
                    mAdapter.notifyDataSetChanged();

                    // Stays 0 when the deleted product is not one of the picks, and then neither
                    // branch below changes the map.
                    int key = 0;
                    for (Map.Entry<Integer, CacheProductDetailVO> entry : mConditionsMap.entrySet()) {
                        if(entry.getValue().getCode().equals(cProductVO.getCode())){
                            key = entry.getKey();
                        }
                    }

                    if(key == 1){
                        // When the first of two picks is deleted, the second moves up to key 1 to
                        // keep the selection order.
                        if(mConditionsMap.size()>1){
                            mConditionsMap.put(1,mConditionsMap.get(2));
                            mConditionsMap.remove(2);
                        }else{
                            mConditionsMap.remove(1);
                        }
                    }else if(key == 2){
                        mConditionsMap.remove(2);
                    }
                    // Recounts the saved rows; deleting the last one switches the screen to the
                    // empty state.
                    initLocalTotal();
                }
            }
        });
    }

    @Override
    public void onScrolledLastItem(RecyclerView recyclerView, int dx, int dy) {
        // Skips the scroll while a page is loading or before any data has arrived.
        if(mLoading || checkObject(mAdapter.getData())) return;
        // Example: 20 items shown and a total of 45 loads page 2; once 45 are shown, scrolling
        // does nothing.
        if(mAdapter.getItemCount()<total){
            mPageIndex++;
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open delete alert; only a second press leaves the screen.
        if (mAlertView!=null&&mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickReloading() {
        super.onClickReloading();
        // A reload restarts paging from the first page with no deletions counted, so the first
        // page replaces the list.
        mPageIndex = 1;
        mDeletedCount = 0;
        initData();
    }

    @Override
    protected void updateViewState(int istate) {
        if(istate == 1){
            mLlCompareCommit.setVisibility(View.VISIBLE);
            setLoadingVisibility(View.GONE);
        }else if(istate == 2){
            if(mPageIndex == 1){
                mLlCompareCommit.setVisibility(View.GONE);
                setLoadingVisibility(View.VISIBLE);
            }
        }else if(istate == 3){
            mLlCompareCommit.setVisibility(View.GONE);
            setLoadingVisibility(View.VISIBLE);
            setLoadingReloadingVisibility(View.GONE);
            setLoadingIcon(R.drawable.ic_loading_failure);
            setLoadingTitle(getResources().getString(R.string.compare_tip));
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_compare;
    }
}
