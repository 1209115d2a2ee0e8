/*
 * Hosts the home screen: a search bar, a drawer button and a tab strip over a pager whose first
 * page is the home page fragment. On view creation it binds views, seeds the page and title lists,
 * then sends a hot-keyword request (code 1) and an advertisement-list request (code 3). The shared
 * onResponse and onError callbacks branch on those codes. An advertisement answer appends one
 * blank page and title per advertisement and rebuilds the pager adapter; if the call fails, the
 * copy saved in preferences is used instead. Selecting any tab after the first snaps back to tab 0
 * and routes the matching advertisement instead of showing a page.
 */
package com.example.appshell.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.MainActivity;
import com.example.appshell.activity.home.HSearchActivity;
import com.example.appshell.activity.home.UrlConfigurationActivity;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.base.fragment.BaseFragment;
import com.example.appshell.common.SPManage;
import com.example.appshell.db.NewsTypeDaoManage;
import com.example.appshell.entity.CHotKeyWordListVO;
import com.example.appshell.entity.CHotKeyWordVO;
import com.example.appshell.entity.CSNewsTypeVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.fragment.home.HomeBlankFragment;
import com.example.appshell.fragment.home.HomePageFragment;
import com.example.appshell.fragment.home.NewsFragment;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.viewpager.ViewPagerNoSlide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment implements TabLayout.OnTabSelectedListener
        , OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_home_search)
    TextView mTvHomeSearch;
    @BindView(R.id.iv_home_search_version332)
    ImageView iv_home_search_version332;
    @BindView(R.id.vp_home)
    ViewPagerNoSlide mVpHome;
    @BindView(R.id.stl_home)
    SlidingTabLayout stl_home;

    @BindView(R.id.view_home)
    View mViewHome;

    @BindArray(R.array.top_menu)
    String[] titles;

    /**
     * Pages of the pager, read live by HomeFragmentPagerAdapter; index 0 is the home page fragment
     * added in initView, and the menu setters append after it.
     */
    protected List<Fragment> mFragments = null;
    /**
     * Tab titles matched to mFragments by position; seeded from the top_menu array in initView and
     * appended to by the menu setters.
     */
    protected List<String> mTitles = null;
    private boolean isCanJump = true;
    /**
     * Advertisements behind tabs 1 and up in tab order, so list index i serves tab i+1 in
     * onTabSelect; set from the answer to request 3 or, on failure, from preferences.
     */
    private List<HAdvertisementVO> hAdvertisementVOS;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates getLayoutResourceId; binding must come next so the @BindView
        // fields exist before initView touches the pager.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        initButterKnife();
        initView();
        initData();
        // Requests start only after initView so the page and title lists exist before their
        // callbacks append to them.
        sendHotKeyWordsRequest();
        sendGetAdvTypeRequet();
        setZhuGePoint(1);
        return mView;
    }

    @Override
    public void setZhuGePoint(int zhuGeType) {
        // Only type 1, passed from onCreateView, records the home-init point; any other value
        // falls through and does nothing.
        switch (zhuGeType) {
            case 1:
                ZhugePointManage.getInstance(mContext).point_home_init();
                break;
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();

        mFragments.add(HomePageFragment.newInstance(HomePageFragment.class));
        // Every top_menu entry becomes a title while only one page is added here; advertisement
        // tabs later append to both lists.
        for (String title_ : titles) {
            mTitles.add(title_);
        }

        mVpHome.addOnPageChangeListener(this);
        // Returning true consumes every touch, so the pager cannot be swiped and pages change only
        // through the tab strip.
        mVpHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                /*
                 * 点击无效.
                 */
                return true;
            }
        });
    }

    /**
     * 获取标题热词
     */
    private void sendHotKeyWordsRequest() {
        // The API path and its JSON-encoded parameters travel as form fields to one generic post
        // endpoint; the answer returns under request code 1.
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> keyWordParams = new HashMap<>();
        keyWordParams.put("KEYWORD_TYPE", 0);
        map.put("url", "Product/GetHotSearchKeyWords");
        map.put("param", JsonUtils.toJson(keyWordParams));


        // The request is kept in mOkHttpRequest and tagged with the API path.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(map)
                .url("https://app.appshell.example/appshell/api/callApi/sendPost")
                .tag("Product/GetHotSearchKeyWords")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.EXCEPTION)
                        .setResultCallbackListener(1, HomeFragment.this));
    }

    private void sendGetAdvTypeRequet() {
        // A progress dialog is shown before posting; the answer or failure arrives under request
        // code 3.
        showProgressDialog(null);
        HashMap<String, String> map = new HashMap<>();
        map.put("nextPage", "0");
        map.put("pageSize", "100");
        map.put("theClient", "3");
        map.put("type", "");
        map.put("position", object2Str(112));


        new OkHttpRequest.Builder()
                .params(map)
                .url("https://www.appshell.example/news/Api/Advertisement/findAdvertisementList")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.EXCEPTION)
                        .setResultCallbackListener(3, HomeFragment.this));
    }

    /**
     * 获取新闻类型
     */
    private void sendGetNewsTypeRequest() {
        // Answers arrive under request code 2, which builds news tabs from the list, or from the
        // local database on failure.
        HashMap<String, String> map = new HashMap<>();
        map.put("num", "");


        new OkHttpRequest.Builder()
                .params(map)
                .url("https://www.appshell.example/news/Api/news/catemenu")
                .postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CMS)
                        .setResultCallbackListener(2, HomeFragment.this));
    }

    @Override
    public void onResponse(int requestCode, String response) {
        // Code 1: the default hint shows when checkObject flags the parsed object or its keyword
        // list; otherwise the first keyword becomes the search hint.
        if (requestCode == 1) {
            CHotKeyWordListVO hotKeyWordListVO = JsonUtils.toObject(response, CHotKeyWordListVO.class);
            if (checkObject(hotKeyWordListVO)) {
                mTvHomeSearch.setHint(getResources().getString(R.string.home_searchProductHint));
                return;
            }
            List<CHotKeyWordVO> hotKeyWordVOS = hotKeyWordListVO.getHotSearchKeywords();
            if (checkObject(hotKeyWordVOS)) {
                mTvHomeSearch.setHint(getResources().getString(R.string.home_searchProductHint));
                return;
            }
            mTvHomeSearch.setHint(hotKeyWordVOS.get(0).getKEY_WORD());
        } else if (requestCode == 2) {
            // 1.创建其他的fragment
            List<CSNewsTypeVO> newsTypeVOS = JsonUtils.toObject(response, new TypeToken<List<CSNewsTypeVO>>() {
            }.getType());


            // A flagged list leaves the pager with its current pages; otherwise one news tab is
            // appended per type.
            if (checkObject(newsTypeVOS)) {
                setTlMenuData();
            } else {
                setTlMenuData(newsTypeVOS);
            }
            // 同步新闻类型
            NewsTypeDaoManage newsTypeDaoManage = NewsTypeDaoManage.getInstance(mContext);
            // The fetched list goes to the news-type database whatever checkObject said, and
            // onError code 2 reads that store back.
            newsTypeDaoManage.insertOrDelete(newsTypeVOS);
        } else if (requestCode == 3) {
            // Code 3: the list is kept in hAdvertisementVOS so onTabSelect can route by tab
            // position, and it is saved to preferences whatever checkObject said; onError code 3
            // reads that copy back.
            hAdvertisementVOS = JsonUtils.toObject(response, new TypeToken<List<HAdvertisementVO>>() {
            }.getType());
            if (checkObject(hAdvertisementVOS)) {
                setTlAdvMenuData();
            } else {
                setTlAdvMenuData(hAdvertisementVOS);
            }
            // 保存首页广告分类
            SPManage.getInstance(getContext()).setHomeAdvType(hAdvertisementVOS);
        }
    }

    @Override
    public void onError(int requestCode, XaResult<String> result, Request request, Exception e) {
        // The base handler runs first; each branch then falls back to a default or to stored data
        // so the tab strip is still built.
        super.onError(requestCode, result, request, e);
        if (requestCode == 1) {
            mTvHomeSearch.setHint(getResources().getString(R.string.home_searchProductHint));
        } else if (requestCode == 2) {
            List<CSNewsTypeVO> newsTypeVOS = NewsTypeDaoManage.getInstance(mContext).findAll();
            if (checkObject(newsTypeVOS)) {
                setTlMenuData();
            } else {
                setTlMenuData(newsTypeVOS);
            }
        } else if (requestCode == 3) {
            // Rebuilds from the list saved by the last successful answer. This local list is also
            // stored in hAdvertisementVOS, so these tabs route when selected.
            List<HAdvertisementVO> homeAdvType = JsonUtils.toObject(SPManage.getInstance(getContext()).getHomeAdvType(), new TypeToken<List<HAdvertisementVO>>() {
            }.getType());
            hAdvertisementVOS = homeAdvType;
            if (checkObject(homeAdvType)) {
                setTlAdvMenuData();
            } else {
                setTlAdvMenuData(homeAdvType);
            }
        } else if (requestCode == 4) {
            LogUtils.e("type" + requestCode);
        }
    }

    /**
     * 设置导航栏显示视图
     */
    private void setTlMenuData() {
        // Sets a fresh adapter over the current lists without adding pages, so after a failed or
        // flagged answer the strip shows what is already there.
        mVpHome.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager()));
        // The limit equals the page count, so no page is torn down while another is shown.
        mVpHome.setOffscreenPageLimit(mFragments.size());

        stl_home.setVisibility(View.VISIBLE);
        mViewHome.setVisibility(View.VISIBLE);
        // The strip takes its tabs from the pager, so it is attached only after the adapter is
        // set; initFirstTab then marks tab 0.
        stl_home.setViewPager(mVpHome);
        stl_home.setOnTabSelectListener(this);
        initFirstTab();

    }

    @Deprecated
    private void setTlMenuData(List<CSNewsTypeVO> newsTypeVOS) {
        // These local lists shadow the fields; their items are appended to the fields, so each
        // call adds tabs after those already present.
        List<Fragment> mFragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();
        for (CSNewsTypeVO newsTypeVO : newsTypeVOS) {
            Bundle data2Fragment = new Bundle();
            // Each news page gets type 2 and its news type in the arguments, keyed by the class's
            // simple name.
            data2Fragment.putInt("type", 2);
            data2Fragment.putParcelable(CSNewsTypeVO.class.getSimpleName(), newsTypeVO);
            mFragments.add(NewsFragment.newInstance(NewsFragment.class, data2Fragment));
            mTitles.add(newsTypeVO.getTitle());
        }
        this.mFragments.addAll(mFragments);
        this.mTitles.addAll(mTitles);
        mVpHome.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager()));
        mVpHome.setOffscreenPageLimit(this.mFragments.size());

        stl_home.setVisibility(View.VISIBLE);
        mViewHome.setVisibility(View.VISIBLE);
        stl_home.setViewPager(mVpHome);
        stl_home.setOnTabSelectListener(this);
        initFirstTab();
    }

    private void setTlAdvMenuData() {
        mVpHome.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager()));
        mVpHome.setOffscreenPageLimit(mFragments.size());

        stl_home.setVisibility(View.VISIBLE);
        mViewHome.setVisibility(View.VISIBLE);
        stl_home.setViewPager(mVpHome);
        stl_home.setOnTabSelectListener(this);
        initFirstTab();
    }

    /**
     * 绑定广告数据源
     */
    private void setTlAdvMenuData(List<HAdvertisementVO> hAdvertisementVOS) {
        // One blank page per advertisement, titled from it; with the home page at 0, list index i
        // lines up with tab i+1.
        List<Fragment> mFragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();
        for (HAdvertisementVO hAdvertisementVO : hAdvertisementVOS) {
            mFragments.add(HomeBlankFragment.newInstance("1", "2"));
            mTitles.add(hAdvertisementVO.getTitle());
        }
        this.mFragments.addAll(mFragments);
        this.mTitles.addAll(mTitles);
        // A new adapter is set so the pager and the strip both pick up the appended pages.
        mVpHome.setAdapter(new HomeFragmentPagerAdapter(getChildFragmentManager()));
        mVpHome.setOffscreenPageLimit(this.mFragments.size());

        stl_home.setVisibility(View.VISIBLE);
        mViewHome.setVisibility(View.VISIBLE);
        stl_home.setViewPager(mVpHome);
        stl_home.setOnTabSelectListener(this);
        initFirstTab();
    }

    /**
     * 初始化 第一个标签
     */
    private void initFirstTab() {
        stl_home.setCurrentTab(0);
    }

    @OnClick({R.id.iv_home_search, R.id.iv_home_slide, R.id.iv_home_online, R.id.iv_home_search_version332})
    public void onClick(View view) {
        // Both search views open the same search screen; the slide button casts the host to
        // MainActivity and opens its drawer.
        switch (view.getId()) {
            case R.id.iv_home_slide:
                ((MainActivity) mActivity).openDrawer();
                break;
            case R.id.iv_home_search:
                openActivity(HSearchActivity.class);
                break;
            case R.id.iv_home_search_version332:
                openActivity(HSearchActivity.class);
                break;
            case R.id.iv_home_online:
                openActivity(UrlConfigurationActivity.class, 1);
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A position equal to the title count has no title, so it returns before mTitles.get would
        // be out of range.
        if (tab.getPosition() == mTitles.size()) {
            return;
        }
        tab.setCustomView(null);
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tablayout, null, false);
        // Ems set to the title length sizes the view to its text; a four-character title gets a
        // width of four ems.
        tv.setEms(mTitles.get(tab.getPosition()).length());
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
        tv.getPaint().setFakeBoldText(true);
        tv.setText(mTitles.get(tab.getPosition()));
        // 添加一个动画效果.
        tv.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_tablayout));
        tab.setCustomView(tv);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getPosition() == mTitles.size()) {
            return;
        }
        // Removing the custom view gives the tab back its default look.
        tab.setCustomView(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tab.getPosition() == mTitles.size()) {
            return;
        }
    }

    @Override
    public void onTabSelect(int position) {
        LogUtils.e("onTabSelect   position" + position);
        // 具体操作 跳转
        if (position == 0) {
            return;
        }

        // Any other tab snaps the strip back to tab 0 and acts as a link; for example, selecting
        // tab 3 routes hAdvertisementVOS.get(2).
        stl_home.setCurrentTab(0);

        /**
         * 跳转至广告
         */
        if (checkObject(hAdvertisementVOS)) {
            // With no advertisements loaded, the tab only snaps back.
            return;
        }
        handlerAdvertisementRoute(hAdvertisementVOS.get(position - 1));
    }

    @Override
    public void onTabReselect(int position) {
        LogUtils.e("onTabReselect   position" + position);
    }

    private void handlerAdvertisementRoute(HAdvertisementVO hAdvertisementVO) {
        // Routing is left to ProductDataManage, which receives this fragment as the caller.
        ProductDataManage.handlerAdvertisementRoute(this, hAdvertisementVO);
    }

    public void selectTabAtHome() {
        // 获取tabLayout的个数
        if (stl_home.getTabCount() > 0 && stl_home.getCurrentTab() != 0) {
            // When tabs exist and another tab is current, onPageSelected(0) runs twice; otherwise
            // it runs once, from the next line.
            stl_home.onPageSelected(0);
        }
        stl_home.onPageSelected(0);
    }

    @Deprecated
    private void handlerMenuClick(int position) {
        // Only positions 2 to 4 map to a product list: 2 gives code wa, 3 gives wp, and 4 gives wa
        // with is_360 set to 1.
        if (position <= 1 || position >= 5) return;
        CacheProductParamVO mCacheProductParamVO = new CacheProductParamVO().setChannel_id("1");
        if (position == 2) {
            mCacheProductParamVO.setProduct_type_code("wa");
        } else if (position == 3) {
            mCacheProductParamVO.setProduct_type_code("wp");
        } else if (position == 4) {
            mCacheProductParamVO.setProduct_type_code("wa");
            mCacheProductParamVO.setIs_360("1");
        }
        Bundle data2ProductActivity = new Bundle();
        // The filter goes to ProductsActivity keyed by its class's simple name.
        data2ProductActivity.putParcelable(CacheProductParamVO.class.getSimpleName(), mCacheProductParamVO);
        openActivity(ProductsActivity.class, data2ProductActivity);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // The page-change callbacks only log their arguments.
        LogUtils.e("onPageScrolled  position--" + i + "   positionOffset--" + v + "   positionOffsetPixels--" + i1);
    }

    @Override
    public void onPageSelected(int i) {
        LogUtils.e("onPageSelected  position--" + i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        LogUtils.e("onPageScrollStateChanged  state--" + i);
    }

    /**
     * Reads the outer lists on every call, so appended pages appear once a new adapter is set; the
     * count follows mFragments and titles come from mTitles at the same position.
     */
    private class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public HomeFragmentPagerAdapter(FragmentManager fm) {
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
            return mFragments.size();
        }
    }

}
