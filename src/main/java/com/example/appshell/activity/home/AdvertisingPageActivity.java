/*
 * Shows one advertising group as swipeable tabs, one tab per page. onCreate reads the group from
 * an intent extra keyed by AdvAppData's simple class name, reads the title from the bundle, wires
 * the views, and sends a form request for the group's pages. onResponse with request code 1 parses
 * a list of AdvertisingPageVo and builds one AdvPageFragement per page, with that page's JSON
 * under "data" and its title. initPage then attaches the pager and tab strip. mFragments and
 * mTitles are filled in step and read by position in the pager adapter, so both must have the same
 * length.
 */
package com.example.appshell.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.activity.home.viewbinder.AdvAppData;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.entity.AdvertisingPageVo;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.gson.JsonUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvertisingPageActivity extends BaseActivity implements OnTabSelectListener {
    private RelativeLayout rlAdvpTitleBac;
    private LinearLayout llAdvpTitleBac;
    private ImageView ivAdvpBack;
    private TextView tvAdvpTitle;
    private SlidingTabLayout stlAdvTitle;
    private ViewPager vpAdvPage;
    private String title;
    private AdvAppData advAppData;
    private List<AdvertisingPageVo> advertisingPageVos;
    /**
     * Built in onResponse before initPage; the pager adapter reads both by index.
     */
    protected List<Fragment> mFragments = null;
    protected List<String> mTitles = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising_page);
        // The intent extra holds AdvAppData as JSON; if it is absent, requestAdvData returns
        // before any request when checkObject flags advAppData.
        advAppData=new Gson().fromJson( getIntent().getStringExtra(AdvAppData.class.getSimpleName()), AdvAppData.class);
        title=getBundle().getString("title");
        // initView must run before initData, because the response handler uses vpAdvPage and
        // stlAdvTitle found there.
        initView();
        setStatusBar();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        rlAdvpTitleBac = findViewById(R.id.rl_advp_title_bac);
        llAdvpTitleBac = findViewById(R.id.ll_advp_title_bac);
        ivAdvpBack = findViewById(R.id.iv_advpBack);
        tvAdvpTitle = findViewById(R.id.tv_advpTitle);
        stlAdvTitle = findViewById(R.id.stl_adv_title);
        vpAdvPage = findViewById(R.id.vp_adv_page);
        tvAdvpTitle.setText(title);
        ivAdvpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        requestAdvData();
    }

    public void requestAdvData() {
        //请求接口
        if (checkObject(advAppData)) return;
        HashMap<String, String> hashMap = new HashMap<>();
        // Always asks for the first page, for the group id carried in the intent.
        hashMap.put("nextPage", "0");
        hashMap.put("groups", advAppData.getId());
        // The listener is registered with code 1, which routes the reply to onResponse with
        // requestCallBackType 1.
        new OkHttpRequest.Builder().params(hashMap).url("https://www.shop.example/news/Api/Advertisement/bannerGroupList").postValiForm(new IResultCallback<String>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.EXCEPTION).setResultCallbackListener(1, AdvertisingPageActivity.this));
    }
    @Override
    public void onResponse(int requestCallBackType, String data) {
        // Replies with any other code are ignored.
        if (requestCallBackType == 1) {
            advertisingPageVos = JsonUtils.toObject(data, new TypeToken<List<AdvertisingPageVo>>() {
            }.getType());
            if (checkObject(advertisingPageVos)) return;
            // Both lists are created anew for each reply, so a later reply replaces the tabs
            // instead of adding to them.
            mFragments = new ArrayList<Fragment>();
            mTitles = new ArrayList<String>();
            for (int i=0;i< advertisingPageVos.size();i++){
                Bundle bundle=new Bundle();
                // Each fragment gets only its own page, serialized to JSON, which AdvPageFragement
                // parses in initData.
                bundle.putString("data",new Gson().toJson(advertisingPageVos.get(i)));
                mFragments.add(AdvPageFragement.newInstance(AdvPageFragement.class,bundle));
                mTitles.add(advertisingPageVos.get(i).getTitle());
            }
            initPage();
        }
    }


    private void initPage() {
        vpAdvPage.setAdapter(new AdvPageActivityPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // does not rebuild lists; with 4 pages the limit is 4, covering all 3 neighbours.
        vpAdvPage.setOffscreenPageLimit(mFragments.size());
        // Must follow setAdapter: the tab strip builds its tabs from the pager's adapter and
        // titles.
        stlAdvTitle.setViewPager(vpAdvPage);
        stlAdvTitle.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
    /**
     * Serves the fragments built in onResponse by position and gives their titles to the tab
     * strip. Because it is a state adapter, pages that go off screen may be destroyed and
     * restored.
     */
    private class AdvPageActivityPagerAdapter extends FragmentStatePagerAdapter {

        public AdvPageActivityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments, so mTitles must be at least as long or
            // getPageTitle fails.
            return mFragments.size();
        }

    }
}
