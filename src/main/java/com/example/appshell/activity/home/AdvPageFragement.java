/*
 * Shows one advertising page as a vertical list of blocks built from JSON passed in the fragment
 * arguments under "data". onCreateView gets the root from the base class, binds views, then runs
 * initView and initData. initData parses the page, registers one view binder per block class with
 * a MultiTypeAdapter, and converts each data entry into the block class chosen by its type string.
 * The adapter then draws the rows by the runtime class of each item. Binding has to happen before
 * initData, because initData uses rv_adv_page.
 */
package com.example.appshell.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.activity.home.viewbinder.AdvPageFour;
import com.example.appshell.activity.home.viewbinder.AdvPageFourViewBinder;
import com.example.appshell.activity.home.viewbinder.AdvPageLeftMiddleRight;
import com.example.appshell.activity.home.viewbinder.AdvPageLeftMiddleRightViewBinder;
import com.example.appshell.activity.home.viewbinder.AdvPageLeftRight;
import com.example.appshell.activity.home.viewbinder.AdvPageLeftRightViewBinder;
import com.example.appshell.activity.home.viewbinder.AdvPageSingle;
import com.example.appshell.activity.home.viewbinder.AdvPageSingleViewBinder;
import com.example.appshell.activity.home.viewbinder.AdvPageSliderViewBinder;
import com.example.appshell.activity.home.viewbinder.AdvPageSliderVo;
import com.example.appshell.activity.home.viewbinder.AdvPageWaterfall;
import com.example.appshell.activity.home.viewbinder.AdvPageWaterfallViewBinder;
import com.example.appshell.activity.home.viewbinder.Empty;
import com.example.appshell.activity.home.viewbinder.EmptyViewBinder;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.fragment.BaseFragment;
import com.example.appshell.entity.AdvertisingPageVo;
import com.google.gson.Gson;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class AdvPageFragement extends BaseFragment {
    /**
     * Rows handed to the adapter, in the same order as the page's data entries; initData builds a
     * new list each time it runs.
     */
    Items items;
    private MultiTypeAdapter adapter;
    private AdvertisingPageVo advertisingPageVo;
    @BindView(R.id.rv_adv_page)
    RecyclerView rv_adv_page;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // Must come before initData, which sets the layout manager and adapter on rv_adv_page.
        initButterKnife();
        initView();
        initData();
        return mView;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_adv_page;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        items = new Items();
        // Expects the JSON that AdvertisingPageActivity stores under "data". With the key absent,
        // Gson returns null, and the loop below then calls getData on null.
        advertisingPageVo = new Gson().fromJson(getBundle().getString("data"), AdvertisingPageVo.class);
        // Each block class is registered with a binder; the adapter picks the binder by an item's
        // exact class, so only registered classes can be shown.
        adapter = new MultiTypeAdapter();
        //轮播
        adapter.register(AdvPageSliderVo.class, new AdvPageSliderViewBinder((BaseActivity) getActivity()));
        //单个
        adapter.register(AdvPageSingle.class, new AdvPageSingleViewBinder((BaseActivity) getActivity()));
        //左右
        adapter.register(AdvPageLeftRight.class, new AdvPageLeftRightViewBinder((BaseActivity) getActivity()));
        //左中右
        adapter.register(AdvPageLeftMiddleRight.class, new AdvPageLeftMiddleRightViewBinder((BaseActivity) getActivity()));
        //四个
        adapter.register(AdvPageFour.class, new AdvPageFourViewBinder((BaseActivity) getActivity()));
        //瀑布
        adapter.register(AdvPageWaterfall.class, new AdvPageWaterfallViewBinder((BaseActivity) getActivity()));
        adapter.register(Empty.class, new EmptyViewBinder());
        // Linear manager gives a single vertical column, stacking the blocks in data order.
        rv_adv_page.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached before it has items, so it draws nothing until setItems below.
        rv_adv_page.setAdapter(adapter);

        // Each entry's type string picks the block class. The entry is written back to JSON and
        // read again as that class, so only fields whose names match carry over. Entries with
        // another type string, or whose list checkObject flags, add no row. Example: types slider,
        // banner, four give two rows, an AdvPageSliderVo and an AdvPageFour.
        for (int i = 0; i < advertisingPageVo.getData().size(); i++) {
            if (advertisingPageVo.getData().get(i).getType().equals("slider") && !checkObject(advertisingPageVo.getData().get(i).getList()))
                items.add(new Gson().fromJson(new Gson().toJson(advertisingPageVo.getData().get(i)), AdvPageSliderVo.class));
            else if (advertisingPageVo.getData().get(i).getType().equals("single") && !checkObject(advertisingPageVo.getData().get(i).getList()))
                items.add(new Gson().fromJson(new Gson().toJson(advertisingPageVo.getData().get(i)), AdvPageSingle.class));
            else if (advertisingPageVo.getData().get(i).getType().equals("left_right") && !checkObject(advertisingPageVo.getData().get(i).getList()))
                items.add(new Gson().fromJson(new Gson().toJson(advertisingPageVo.getData().get(i)), AdvPageLeftRight.class));
            else if (advertisingPageVo.getData().get(i).getType().equals("left_middle_right") && !checkObject(advertisingPageVo.getData().get(i).getList()))
                items.add(new Gson().fromJson(new Gson().toJson(advertisingPageVo.getData().get(i)), AdvPageLeftMiddleRight.class));
            else if (advertisingPageVo.getData().get(i).getType().equals("four") && !checkObject(advertisingPageVo.getData().get(i).getList()))
                items.add(new Gson().fromJson(new Gson().toJson(advertisingPageVo.getData().get(i)), AdvPageFour.class));
            else if (advertisingPageVo.getData().get(i).getType().equals("waterfall") && !checkObject(advertisingPageVo.getData().get(i).getList()))
                items.add(new Gson().fromJson(new Gson().toJson(advertisingPageVo.getData().get(i)), AdvPageWaterfall.class));
        }
        // The adapter was attached with no items, so it is told the data changed and the list
        // redraws.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
