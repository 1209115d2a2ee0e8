/*
 * Lets the user pick a watch brand for a repair reservation and returns the chosen name to the
 * caller. Loading is a chain of two requests. initData fetches recommended brands under code 1,
 * and both its response and its error start sendAllBrandRequest under code 2. That second response
 * groups the full brand list by the first letter of the English name, one adapter entry per
 * letter. A tap handled by either handlerBrandRoute overload ends in setBrandResult.
 */
package com.example.appshell.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.adapter.repair.BrandSelectAllAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.entity.CBrandListVO;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.HBrandVO;
import com.example.appshell.entity.request.CBrandParamVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 维修预约--选择腕表品牌：热门品牌 + 按英文首字母分组的全部品牌；选中后以品牌名返回
 * （Intent extra，key 为本类 simpleName）
 */
public class BrandActivity extends BaseTbActivity {

    private RecyclerView mRecyclerView = null;
    private BrandSelectAllAdapter mAdapter = null;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_brand;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("选择品牌");
        initView();
        initData();
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.rv_brandSelect);
        mAdapter = new BrandSelectAllAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Hot brands first, then all brands, so the hot row stays at position 0.
     */
    @Override
    public void initData() {
        showProgressDialog(null);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("nextPage", "0");
        requestParams.put("pageSize", "100");
        requestParams.put("theClient", "3");
        requestParams.put("isRelation", "0");
        requestParams.put("position", object2Str(61));
        new OkHttpRequest.Builder().params(requestParams).url("https://www.shop.example/news/Api/Brandrecommend/findBrandRecommendList")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1, this));
    }

    private void sendAllBrandRequest() {
        Map<String, String> params = new HashMap<>();
        Map<String, Object> conditionVO = new HashMap<>();
        // CLASS -1, page 1 and page size 200 form the filter. Only the first 200 brands the
        // service returns are ever grouped.
        conditionVO.put("CONDITION", new CBrandParamVO().setCLASS(-1).setPAGE_INDEX(1).setPAGE_SIZE(200));
        // The call goes through a relay endpoint: the target path and the JSON-encoded CONDITION
        // are sent as the form fields url and param.
        params.put("url", "Brand/GetListByCondition");
        params.put("param", JsonUtils.toJson(conditionVO));
        mOkHttpRequest = new OkHttpRequest.Builder().params(params)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND)
                        .setResultCallbackListener(2, this));
    }

    @Override
    public void onResponse(int requestCode, String result) {
        if (requestCode == 1) {
            List<HBrandVO> hBrandVOs = JsonUtils.toObject(result, new TypeToken<List<HBrandVO>>() {
            }.getType());
            // The adapter is cleared at the start of each chain, so a reload does not stack a
            // second copy. The hot-brand entry is added only when the parsed list is non-empty.
            mAdapter.clear();
            if (!checkObject(hBrandVOs)) mAdapter.add(new CBrandVO().sethBrands(hBrandVOs));
            // The all-brands request is chained from here, so its letter groups always come after
            // the hot entry.
            sendAllBrandRequest();
        } else if (requestCode == 2) {
            CBrandListVO brandListVO = JsonUtils.toObject(result, CBrandListVO.class);
            // With no parsable brand list, the adapter is refreshed with whatever hot entry it
            // holds, and the loading view is left as it was.
            if (checkObject(brandListVO) || checkObject(brandListVO.getBRAND_LIST())) {
                mAdapter.notifyDataSetChanged();
                return;
            }
            // 按英文名首字母分组（索引第0项为"热"，不参与分组）
            String[] brandIndexs = getResources().getStringArray(R.array.brandIndex);
            // Starts at 1 to skip the hot entry of the index array. Each letter scans the whole
            // brand list, so the cost is letters × brands. For example, ENG_NAME "omega" matches
            // the index entry "O" through equalsIgnoreCase. Brands whose name is empty, or starts
            // with a character absent from the array, land in no group.
            for (int i = 1; i < brandIndexs.length; i++) {
                List<CBrandVO> childBrands = new ArrayList<>();
                for (CBrandVO brand : brandListVO.getBRAND_LIST()) {
                    String engName = brand.getENG_NAME();
                    if (!checkObject(engName) && brandIndexs[i].equalsIgnoreCase(String.valueOf(engName.charAt(0)))) {
                        childBrands.add(brand);
                    }
                }
                // Letters that matched no brand get no header entry.
                if (childBrands.size() > 0) {
                    mAdapter.add(new CBrandVO().setENG_NAME(brandIndexs[i]).setChildBrands(childBrands));
                }
            }
            mAdapter.notifyDataSetChanged();
            setLoadingVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        // A failed hot-brand request still clears the adapter and moves on to the full list.
        if (requestCode == 1) {
            // Without hot brands the full list is still shown.
            mAdapter.clear();
            sendAllBrandRequest();
        } else if (requestCode == 2 && mAdapter.getItemCount() == 0) {
            setLoadingIcon(R.drawable.ic_loading_failure);
            setLoadingVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAfter(int requestCode) {
        // Only code 2 reaches the base class's after-request handling, so it runs once, at the end
        // of the chain rather than between the two requests.
        if (requestCode == 2) super.onAfter(requestCode);
    }

    @Override
    public void onClickReloading() {
        // Reloading hides the loading view and restarts the whole chain from the hot-brand
        // request.
        super.onClickReloading();
        setLoadingVisibility(View.GONE);
        initData();
    }

    public void handlerBrandRoute(HBrandVO hBrandVO) {
        setBrandResult(hBrandVO.getBrandTitle());
    }

    public void handlerBrandRoute(CBrandVO cBrandVO) {
        // Falls back to the English name when the local name is empty.
        setBrandResult(checkObject(cBrandVO.getNAME()) ? cBrandVO.getENG_NAME() : cBrandVO.getNAME());
    }

    private void setBrandResult(String brandName) {
        Intent intent = new Intent();
        // checkStr is applied before the name is stored. The activity finishes right after setting
        // RESULT_OK, so the caller receives the name in its result callback.
        intent.putExtra(BrandActivity.class.getSimpleName(), checkStr(brandName));
        setResult(RESULT_OK, intent);
        finish();
    }
}
