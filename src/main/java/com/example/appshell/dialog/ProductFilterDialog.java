/*
 * Right-hand filter drawer for watches, with spec, brand, price and series pages in a ViewPager.
 * The chosen tags live in the ProductFilterManages singleton. The pages and this dialog exchange
 * WatchFilterEB events over EventBus, keyed by status codes, so any change reposts the selection
 * and refreshes a matching-product count. Changing brands clears the chosen series and sends one
 * series request per brand, and the replies are merged into a single series row. onCommit turns
 * the selection into a CacheProductParamVO for the listener; the EventBus registration made in
 * initView is undone in onDestroyView.
 */
package com.example.appshell.dialog;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.appshell.R;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.entity.CProductAttrOptionsVO;
import com.example.appshell.entity.CacheProductCategoryVO;
import com.example.appshell.entity.CacheProductListVO;
import com.example.appshell.entity.CacheProductTypeVO;
import com.example.appshell.entity.TagVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.eventbusentity.BaseEB;
import com.example.appshell.eventbusentity.WatchFilterEB;
import com.example.appshell.fragment.product.FilterBrandFragment;
import com.example.appshell.fragment.product.FilterFragment;
import com.example.appshell.fragment.product.FilterPriceFragment;
import com.example.appshell.fragment.product.FilterSeriesFragment;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手表筛选对话框（旧版）：规格、品牌、价格、系列四页。参数：CProductAttrOptionsVO（规格属性）、
 * CBrandAttrOptionsVO（品牌分组列表），均以类名为键；已选条件保存在 ProductFilterManages。
 */
@Deprecated
public class ProductFilterDialog extends BaseDialogFragment {

    private static final String KEY_BRAND = "BRAND_CODE";
    private static final String KEY_SERIES = "SERIES_ID";
    private static final String KEY_PRICE = "CUSTOM_PRICE";

    /**
     * Gathers the replies of the current series round across all brands; cleared when a new round
     * starts or on reset.
     */
    private final List<TagVO> mSeriesTagVOs = new ArrayList<>();// 所选品牌下的系列
    /**
     * Starts at 1 but is incremented before the first round, so series rounds use 2, 3 and so on.
     * They never share code 1 with the product count request, which onResponse checks first.
     */
    private int mSeriesRequestCode = 1;// 当前一轮系列请求所用的请求码，早先轮次的回复不再采用
    private OnFilterCommitListener mOnFilterCommitListener = null;

    public interface OnFilterCommitListener {
        void onCommit(CacheProductParamVO paramVO);
    }

    /**
     * Returns the dialog so the call can be chained.
     */
    public ProductFilterDialog setOnFilterCommitListener(OnFilterCommitListener listener) {
        mOnFilterCommitListener = listener;
        return this;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_productfilter;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchored right and full height, so the dialog opens as a side panel covering 85% of the
        // width.
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.85);
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void initView() {
        // Registered here so the subscriber update() receives page events.
        EventBus.getDefault().register(this);
        final String[] titles = {"规格", "品牌", "价格", "系列"};
        // The spec and brand pages read their options from this dialog's arguments.
        Bundle bundle = checkObject(getBundle()) ? new Bundle() : getBundle();
        // The price and series pages get fresh empty bundles; the series page is filled later
        // through requestCode3 events.
        final Fragment[] fragments = {FilterFragment.newInstance(FilterFragment.class, bundle),
                FilterBrandFragment.newInstance(FilterBrandFragment.class, bundle),
                FilterPriceFragment.newInstance(FilterPriceFragment.class, new Bundle()),
                FilterSeriesFragment.newInstance(FilterSeriesFragment.class, new Bundle())};
        ViewPager viewPager = mView.findViewById(R.id.vp_productFilter);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // All pages stay alive, so each one follows every filter event.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        ((TabLayout) mView.findViewById(R.id.tl_productFilter)).setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        // The selection singleton outlives the dialog, so it is cleared first to drop conditions
        // from an earlier opening. The count is then fetched with no conditions.
        ProductFilterManages.getInstance(mContext).clear();
        sendProductCountRequest();
    }

    /**
     * 更新某属性的筛选条件
     */
    public void buildCondition(String key, List<TagVO> list) {
        // Replacing the attribute's tags and then broadcasting and recounting keeps every page and
        // the count in step after one change.
        ProductFilterManages.getInstance(mContext).putDataToMap(key, list);
        postConditions();
    }

    private void postConditions() {
        // requestCode1 carries the full current selection to the pages; requestCode7 is posted
        // with no tag.
        EventBus.getDefault().post(new WatchFilterEB(BaseEB.requestCode1, ProductFilterManages.getInstance(mContext).getDataListAll()));
        EventBus.getDefault().post(new WatchFilterEB(BaseEB.requestCode7, (TagVO) null));
        sendProductCountRequest();
    }

    /**
     * 所选品牌改变：已选系列作废，重新获取这些品牌下的系列
     */
    public void sendSeriesListRequest(List<TagVO> brands) {
        // Bumping the code first means replies still in flight for the previous brand set fail the
        // requestCode check in onResponse and are dropped.
        mSeriesRequestCode++;
        mSeriesTagVOs.clear();
        // Chosen series belong to the old brands, so they are dropped. The change is broadcast
        // only when some existed, which avoids an extra count request otherwise.
        if (!checkObject(ProductFilterManages.getInstance(mContext).getDataListByKey(KEY_SERIES))) {
            ProductFilterManages.getInstance(mContext).putDataToMap(KEY_SERIES, null);
            postConditions();
        }
        // The series page gets a null options row under requestCode3, the same code that later
        // carries the merged series.
        EventBus.getDefault().post(new WatchFilterEB(BaseEB.requestCode3, (CProductAttrOptionsVO) null));
        if (checkObject(brands)) return;
        // Each brand gets its own request, all under the same round code, and onResponse appends
        // each reply in the order the replies come back.
        for (TagVO brand : brands) {
            Map<String, String> params = new HashMap<>();
            params.put("brand_id", brand.getCode());
            new OkHttpRequest.Builder()
                    .params(params)
                    .url("https://www.shop.example/api/product/getSeries")
                    .postJson(new IResultCallback<String>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE)
                            .setResultCallbackListener(mSeriesRequestCode, this));
        }
    }

    /**
     * 符合当前条件的商品数量（只读总数）
     */
    private void sendProductCountRequest() {
        // One product per page is enough because only the totals in the reply are read. Code 1
        // routes the reply to the count branch of onResponse.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .object(buildParams().setPage_index(1).setPage_size(1))
                .url("https://www.shop.example/api/product/getListByMutiCondition")
                .postJson(new IResultCallback<String>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE)
                        .setResultCallbackListener(1, this));
    }

    /**
     * 已选条件转为商品查询参数
     */
    private CacheProductParamVO buildParams() {
        // Channel "1" and product type "wa" are fixed; the selected tags only add price, brand,
        // series and option filters on top.
        CacheProductParamVO paramVO = new CacheProductParamVO().setChannel_id("1").setProduct_type_code("wa");
        HashMap<String, List<String>> options = new HashMap<>();
        for (TagVO vo : ProductFilterManages.getInstance(mContext).getDataListAll()) {
            String key = vo.getProduct_attr_key();
            if (KEY_PRICE.equals(key)) {
                // The name reads "min-max", with "无限" for no upper limit.
                String[] split = checkStr(vo.getName()).split("-");
                // Example: "5000-20000" sets low 5000 and high 20000, while "50000-无限" sets only
                // low 50000. A name without "-" becomes the low price whole.
                paramVO.setLow_price(split[0]);
                if (split.length > 1 && !"无限".equals(split[1])) paramVO.setHigh_price(split[1]);
                continue;
            }
            // Brand and series tags are renamed to their request fields. Every other attribute key
            // is used as it is and later grouped into product_type_options.
            String field = KEY_BRAND.equals(key) ? "brand_code" : KEY_SERIES.equals(key) ? "series_id" : key;
            if (!options.containsKey(field)) options.put(field, new ArrayList<String>());
            // Codes of one attribute gather in one list; for example, two brand tags A and B give
            // brand_code [A, B].
            options.get(field).add(vo.getCode());
        }
        if (options.containsKey("brand_code")) paramVO.setBrand_code(options.remove("brand_code"));
        if (options.containsKey("series_id")) paramVO.setSeries_id(options.remove("series_id"));
        // Brand and series are taken out first, so the options map holds only the spec attributes
        // and is set only when any remain.
        if (!options.isEmpty()) paramVO.setProduct_type_options(options);
        return paramVO;
    }

    public void onCommit() {
        if (mOnFilterCommitListener != null) {
            // The listener receives parameters built from the selection at commit time; without a
            // listener the dialog just closes.
            mOnFilterCommitListener.onCommit(buildParams());
        }
        dismiss();
    }

    public void onReset() {
        ProductFilterManages.getInstance(mContext).clear();
        mSeriesTagVOs.clear();
        // requestCode4 tells the pages the selection was cleared, and the count is refreshed for
        // the empty selection.
        EventBus.getDefault().post(new WatchFilterEB(BaseEB.requestCode4, (TagVO) null));
        sendProductCountRequest();
    }

    @Override
    public void onResponse(int requestCode, String response) {
        super.onResponse(requestCode, response);
        if (requestCode == 1) {
            // Counts are summed over every product type in the reply; for example, types with
            // totals 12 and 3 show 15. An empty or unreadable reply shows 0.
            int total = 0;
            CacheProductListVO listVO = JsonUtils.toObject(response, CacheProductListVO.class);
            CacheProductCategoryVO categoryVO = checkObject(listVO) ? null : listVO.getProduct_list();
            if (!checkObject(categoryVO) && !checkObject(categoryVO.getProduct_type())) {
                for (CacheProductTypeVO typeVO : categoryVO.getProduct_type()) {
                    total += typeVO.getTotal();
                }
            }
            EventBus.getDefault().post(new WatchFilterEB(BaseEB.requestCode2, object2Str(total)));
        } else if (requestCode == mSeriesRequestCode) {
            List<TagVO> series = JsonUtils.toList(response, TagVO.class);
            if (checkObject(series)) return;
            mSeriesTagVOs.addAll(series);
            // The series page shows one attribute row holding the series of every chosen brand.
            Map<String, Object> map = new HashMap<>();
            map.put("product_attr_key", KEY_SERIES);
            map.put("product_attr_name", "系列");
            map.put("tagVOs", mSeriesTagVOs);
            // The map is run through JSON so Gson builds the CProductAttrOptionsVO from its field
            // names. Each reply reposts the whole accumulated list, so with two brands the page is
            // updated twice, the second time with both brands' series.
            CProductAttrOptionsVO seriesVO = JsonUtils.toObject(JsonUtils.toJson(map), CProductAttrOptionsVO.class);
            // Sets the selected positions on the merged row from the current series selection
            // before it is posted.
            ProductFilterManages.getInstance(mContext).matchSelectedDataToOriginalOther(Collections.singletonList(seriesVO));
            EventBus.getDefault().post(new WatchFilterEB(BaseEB.requestCode3, seriesVO));
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        super.onError(requestCode, result, request, e);
        // "10007" means no product matches.
        if (requestCode == 1 && !checkObject(result) && "10007".equals(result.getCode())) {
            // Posting "0" keeps the shown count from staying at the value for an earlier set of
            // conditions.
            EventBus.getDefault().post(new WatchFilterEB(BaseEB.requestCode2, "0"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(WatchFilterEB eb) {
        // A chip removed on any page changes the count; a removed brand also changes the series.
        if (eb.getStatus() == BaseEB.requestCode5) {
            sendProductCountRequest();
        } else if (eb.getStatus() == BaseEB.requestCode6) {
            // Uses the brands now left in the selection, which may be none; in that case only the
            // clearing steps run.
            sendSeriesListRequest(ProductFilterManages.getInstance(mContext).getDataListByKey(KEY_BRAND));
        }
    }

    @Override
    public void onDestroyView() {
        // Guarded so that a view destroyed before initView registered it does not call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
