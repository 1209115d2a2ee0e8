/*
 * Best-selection page that builds four groups of selectable watch attributes (style, movement,
 * price and position) from resource arrays and shows them in a RecyclerView. Each change passed to
 * buildCondition updates a shared request parameter object. When anything is chosen, that change
 * also posts a one-item product list query, and the per-type totals in the reply are summed into
 * the commit button's count. Tapping the button opens ProductsActivity with the same parameter
 * object, but only after a condition has been chosen.
 */
package com.example.appshell.fragment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.adapter.products.BestSelectionAdapter;
import com.example.appshell.base.fragment.BaseFragment;
import com.example.appshell.entity.CacheProductCategoryVO;
import com.example.appshell.entity.CacheProductListVO;
import com.example.appshell.entity.CacheProductTypeVO;
import com.example.appshell.entity.LocalProductImgVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：产品最佳选择
 */
public class PBestSelectionFragment extends BaseFragment {
    @BindView(R.id.rv_bestSelection)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_bestSelectionNumber)
    TextView mTvBestSelectionNumber;
    /**
     * The binding class loads these arrays. initData pairs each name array with its id array by
     * index, so each id array must be at least as long as its name array or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    @BindArray(R.array.product_recommendType)
    String[] pTypes;
    @BindArray(R.array.product_recommendLocationId)
    int[] pLocationIds;
    @BindArray(R.array.product_recommendLocation)
    String[] pLocations;
    @BindArray(R.array.product_recommendStyleId)
    int[] pStyleIds;
    @BindArray(R.array.product_recommendStyle)
    String[] pStyles;
    @BindArray(R.array.product_recommendMovementId)
    int[] pMovementIds;
    @BindArray(R.array.product_recommendMovement)
    String[] pMovements;
    @BindArray(R.array.product_recommendPrice)
    String[] pPrices;
    @BindArray(R.array.product_recommendRealPrice)
    String[] pRealPrices;

    /**
     * Unselected and selected icons for the style options, indexed like pStyles; each holds five
     * entries, so at most five styles can be built.
     */
    private int[] imgUnselecteds = {R.drawable.ic_pmen_unselected, R.drawable.ic_pwomen_unselected, R.drawable.ic_pnormal_unselected, R.drawable.ic_plovers_unselected, R.drawable.ic_pothers_unselected};
    private int[] imgSelecteds = {R.drawable.ic_pmen_selected, R.drawable.ic_pwomen_selected, R.drawable.ic_pnormal_selected, R.drawable.ic_plovers_selected, R.drawable.ic_pothers_selected};

    private BestSelectionAdapter mAdapter = null;
    private CacheProductParamVO mCProductParamVO = null;
    /**
     * Maps an attribute key to the list of chosen option ids; buildCondition keeps at most one id
     * per key.
     */
    private HashMap<String, List<String>> mCProductAttrParamMap = null;// 属性集合

    /**
     * True when the last buildCondition left a price or any attribute choice; checkCondition uses
     * it to gate the commit button.
     */
    private boolean isSelected;// 是否有选中

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_pbestselection;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        initButterKnife();
        initView();
        initData();
        return mView;
    }

    @Override
    public void initView() {
        mCProductParamVO = new CacheProductParamVO();
        mCProductAttrParamMap = new HashMap<>();
        mAdapter = new BestSelectionAdapter(mFragment);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The commit button starts with a count of "0" formatted into the bestSelect_commit
        // string.
        mTvBestSelectionNumber.setText(String.format(getResources().getString(R.string.bestSelect_commit), "0"));
        List<LocalProductImgVO> locations = new ArrayList<>();
        List<LocalProductImgVO> styles = new ArrayList<>();
        List<LocalProductImgVO> movements = new ArrayList<>();
        List<LocalProductImgVO> prices = new ArrayList<>();
        List<List<LocalProductImgVO>> listss = new ArrayList<>();
        for (int i = 0; i < pLocations.length; i++) {
            LocalProductImgVO localProductImgVO = new LocalProductImgVO();
            localProductImgVO.setId(pLocationIds[i]);
            localProductImgVO.setName(pLocations[i]);
            localProductImgVO.setAttr_key("watch_position");
            locations.add(localProductImgVO);
        }
        for (int i = 0; i < pStyles.length; i++) {
            LocalProductImgVO localProductImgVO = new LocalProductImgVO();
            localProductImgVO.setId(pStyleIds[i]);
            localProductImgVO.setName(pStyles[i]);
            localProductImgVO.setImageResourceId(imgUnselecteds[i]);
            localProductImgVO.setImageResourceId2(imgSelecteds[i]);
            localProductImgVO.setAttr_key("style");
            styles.add(localProductImgVO);
        }
        for (int i = 0; i < pMovements.length; i++) {
            LocalProductImgVO localProductImgVO = new LocalProductImgVO();
            localProductImgVO.setId(pMovementIds[i]);
            localProductImgVO.setName(pMovements[i]);
            localProductImgVO.setAttr_key("movement_type");
            movements.add(localProductImgVO);
        }
        for (int i = 0; i < pPrices.length; i++) {
            LocalProductImgVO localProductImgVO = new LocalProductImgVO();
            // Price options have no id array, so their ids are positions counted from 1, and the
            // third price gets id 3. The shown label and the value sent as the price parameter
            // come from separate arrays at the same index.
            localProductImgVO.setId(i + 1);
            localProductImgVO.setName(pPrices[i]);
            localProductImgVO.setAttr_key("price");// 用于后续参数拼接传参
            localProductImgVO.setAttr_value(pRealPrices[i]);// 实际参数的价格
            prices.add(localProductImgVO);
        }
        // The group order must match pTypes: pTypes[0] heads styles, [1] movements, [2] prices and
        // [3] positions. With more than four entries in pTypes, listss.get would throw.
        listss.add(styles);
        listss.add(movements);
        listss.add(prices);
        listss.add(locations);

        for (int i = 0; i < pTypes.length; i++) {
            LocalProductImgVO productImg = new LocalProductImgVO();
            productImg.setName(pTypes[i]);
            productImg.setLocalProductImgVOs(listss.get(i));
            mAdapter.add(productImg);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 发送产品列表请求
     */
    private void sendProductListRequest() {
        // Only one item per page is requested because the reply is used only for its totals; the
        // channel and type code are the same for every query.
        mCProductParamVO.setPage_index(1).setPage_size(1).setChannel_id("1").setProduct_type_code("wa");
        mOkHttpRequest = new OkHttpRequest.Builder()
                .object(mCProductParamVO)
                .url("https://api.shop.example/api/product/getListByMutiCondition")
                .postJson(new IResultCallback<String>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1, this));
    }

    @Override
    public void onResponse(int requestCode, String response) {
        // For request code 1, a null at any level (list object, category or type list) leaves the
        // count unchanged. Otherwise the totals of all product types are summed, so types with
        // totals 3 and 5 show a count of 8.
        if (requestCode == 1) {
            CacheProductListVO cProductListVO = JsonUtils.toObject(response, CacheProductListVO.class);
            if (checkObject(cProductListVO)) {
                return;
            }
            CacheProductCategoryVO productListVO = cProductListVO.getProduct_list();
            if (checkObject(productListVO)) {
                return;
            }
            List<CacheProductTypeVO> products = productListVO.getProduct_type();
            if (checkObject(products)) {
                return;
            }
            int size = 0;
            for (CacheProductTypeVO productTypeVO : products) {
                size += productTypeVO.getTotal();
            }
            mTvBestSelectionNumber.setText(String.format(getResources().getString(R.string.bestSelect_commit), object2Str(size)));
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> userResult, Request request, Exception e) {
        super.onError(requestCode, userResult, request, e);
        // Only error code "10007" resets the count to "0"; any other error leaves the last count
        // shown.
        if (requestCode == 1) {// 如果没数据
            if (checkObject(userResult)) {
                return;
            }
            if ("10007".equals(userResult.getCode())) {
                mTvBestSelectionNumber.setText(String.format(getResources().getString(R.string.bestSelect_commit), "0"));
            }
        }
    }

    /**
     * 条件改变
     */
    public void buildCondition(LocalProductImgVO localProductImgVO) {
        if (checkObject(localProductImgVO)) {
            return;
        }
        // Any in-flight count request is cancelled so that a late reply for an older set of
        // conditions cannot overwrite the count.
        cancelRequest();
        // Price is a single value: checking an option sets its real price, and unchecking sets it
        // to an empty string. Other attributes keep one id per key, so picking style id 2 and then
        // 4 leaves style mapped to ["4"].
        if ("price".equals(localProductImgVO.getAttr_key())) {
            mCProductParamVO.setPrice(localProductImgVO.isChecked() ? localProductImgVO.getAttr_value() : "");
        } else if (localProductImgVO.isChecked()) {// 选中
            List<String> ids = new ArrayList<>();
            ids.add(localProductImgVO.getId() + "");
            mCProductAttrParamMap.put(localProductImgVO.getAttr_key(), ids);
        } else {// 未选中
            // Unchecking removes the whole key, whichever option of that key was unchecked.
            if (mCProductAttrParamMap.containsKey(localProductImgVO.getAttr_key())) {
                mCProductAttrParamMap.remove(localProductImgVO.getAttr_key());
            }
        }
        // An empty map is passed as null, so the request gets no options object rather than an
        // empty one.
        mCProductParamVO.setProduct_type_options(mCProductAttrParamMap.size() > 0 ? mCProductAttrParamMap : null);

        // With neither a price nor any options, the button turns grey, the count shows "0" and no
        // request is sent. Otherwise the button turns gold and a fresh count is requested.
        if (checkObject(mCProductParamVO.getPrice()) && (checkObject(mCProductParamVO.getProduct_type_options()))) {// 没有参数（没有选择）
            mTvBestSelectionNumber.setBackgroundResource(R.drawable.rectangle_grey_corner4_bg);
            isSelected = false;
            mTvBestSelectionNumber.setText(String.format(getResources().getString(R.string.bestSelect_commit), "0"));
        } else {// 有参数（有选择）
            mTvBestSelectionNumber.setBackgroundResource(R.drawable.rectangle_gold_corner4_bg);
            isSelected = true;
            cancelRequest();
            sendProductListRequest();
        }
    }

    /**
     * 条件判断
     */
    private boolean checkCondition() {
        // Shows a toast and blocks navigation until buildCondition has recorded a choice.
        if (!isSelected) {
            showToast("请先选择一个条件");
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_bestSelectionNumber)
    public void onClick() {
        if (checkCondition()) {// 判断条件
            Bundle bundle = new Bundle();
            // The parameter object is stored under the simple class name of CacheProductParamVO as
            // its key.
            bundle.putParcelable(CacheProductParamVO.class.getSimpleName(), mCProductParamVO);
            openActivity(ProductsActivity.class, bundle);
        }
    }
}
