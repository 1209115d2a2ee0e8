/*
 * Hosts two store-list fragments in tabs and lets the user pick a province and city, posting the
 * choice over EventBus. onCreate must inflate and bind the views before initView builds the
 * fragment and title arrays, which initData then hands to the pager. Route handling runs last
 * because it selects a tab that exists only once the TabLayout is linked to the pager. Area data
 * is loaded into four parallel lists through AreaUtils, from the network when the first load
 * leaves the province list flagged by checkObject. The region picker reads those lists.
 */
package com.example.appshell.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.appshell.R;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.entity.CityVO;
import com.example.appshell.entity.ProvinceVO;
import com.example.appshell.eventbusentity.StoreEB;
import com.example.appshell.fragment.home.RepairStoreFragment;
import com.example.appshell.fragment.home.RetailStoreFragment;
import com.example.appshell.net.callback.IResultCallbackListenerIml;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.AreaUtils;
import com.example.appshell.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RetailStoreActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{

    @BindView(R.id.tl_rs)
    TabLayout mTlRs;
    @BindView(R.id.vp_rs)
    ViewPager mVpRs;
    @BindView(R.id.tv_rsCityName)
    TextView mTvRsCityName;

    private int mProvinceOption;//已经选中的省的位置
    private int mCityOption;//已经选中的市的位置
    /**
     * mCityVOs is indexed by province position: mCityVOs.get(i) holds the cities of the province
     * at mProvinceVOs.get(i). This is how the picker's two indices are resolved.
     */
    private List<ProvinceVO> mProvinceVOs = null;
    private List<List<CityVO>> mCityVOs = null;
    private ArrayList<String> mLinkProvinces = null;//省条目
    private ArrayList<ArrayList<String>> mLinkCitys = null;//市条目
    /**
     * The last region picked. These values feed the posted event and the analytics calls, and
     * mCityId is 0 when the province name contains 市.
     */
    private String mProvinceName;
    private String mCityName;
    private int mProvinceId;
    private int mCityId;

    /**
     * Built in initView and read by the pager adapter. titles needs at least as many entries as
     * fragments, because both are indexed by page position.
     */
    protected Fragment[] fragments = null;
    protected String[] titles = null;
    /**
     * Index of the selected tab, updated by onTabSelected and by route handling.
     */
    private int position;

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 1, as sent by setCityName, is handled; it writes the carried name into the
        // city label.
        if(msg.what == 1){
            mTvRsCityName.setText(msg.obj.toString());
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailstore);
        setStatusBar();
        initButterKnife();
        initView();
        initData();
        handlerRouteParams();
    }

    @Override
    public void initView() {
        fragments = new Fragment[]{
                RetailStoreFragment.newInstance(RetailStoreFragment.class, getBundle()),
                RepairStoreFragment.newInstance(RepairStoreFragment.class, getBundle()),
        };
        titles = getResources().getStringArray(R.array.retailStore_menu);
    }

    @Override
    public void initData() {
        mProvinceVOs = new ArrayList<>();
        mCityVOs = new ArrayList<>();
        mLinkProvinces = new ArrayList<>();
        mLinkCitys = new ArrayList<>();
        // Hands the freshly created lists to AreaUtils, with null passed for the district
        // arguments.
        AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, null
                , mLinkProvinces, mLinkCitys, null);
        if(checkObject(mProvinceVOs)){
            // When mProvinceVOs is still flagged, the data is fetched and the same call is
            // repeated in the response. Until then the region picker refuses to open.
            AreaUtils.sendGetProviceCityDistrictRequest(mActivity
                    , new IResultCallbackListenerIml() {
                        @Override
                        public void onResponse(int requestCode, String response) {
                            super.onResponse(requestCode, response);
                            AreaUtils.setProvinceCityDistricts(mContext, mProvinceVOs, mCityVOs, null
                                    , mLinkProvinces, mLinkCitys, null);

                        }
                    });
        }

        // setupWithViewPager takes the tabs from the adapter's page titles, so the adapter is set
        // first. The listener is added afterward to track position.
        mVpRs.setAdapter(new RerailStoreFragmentPagerAdapter(getSupportFragmentManager()));
        mTlRs.setupWithViewPager(mVpRs);
        mTlRs.addOnTabSelectedListener(this);
    }

    /**
     * 处理非常规传值
     */
    private void handlerRouteParams(){
        // Type 2 from the bundle opens the second tab. Otherwise an intent extra keyed by the
        // class name and equal to 2 does the same; a missing extra reads as 0. Any other value
        // stays on the first tab.
        int type = getInt();
        if(type == 2){
            mTlRs.getTabAt(1).select();
            position = 1;

        }else {
            Intent intent = getIntent();
            if(!checkObject(intent)){
                if(intent.getIntExtra(getClassName(), 0) == 2){
                    mTlRs.getTabAt(1).select();
                    position = 1;
                }
            }
        }
    }

    /**
     * 设置当前城市
     * @param cityName
     */
    public void setCityName(String cityName){
        // The label is set through a message with what 1 on mHandler rather than directly;
        // handleMessage applies it.
        Message message = new Message();
        message.what = 1;
        message.obj = cityName;
        mHandler.sendMessage(message);
    }

    @Deprecated
    private void openRightActivity(){
        // Position 0 opens UrlConfigurationActivity with 1 and position 1 with 4; other positions
        // do nothing.
        if(position == 0){
            openActivity(UrlConfigurationActivity.class, 1);
        } else if(position == 1){
            openActivity(UrlConfigurationActivity.class, 4);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab){
        position = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab){

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab){

    }

    @OnClick({R.id.left_iv, R.id.rl_rs})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.left_iv:
                this.finish();
                break;
            case R.id.rl_rs://切换地区
                // Returns without a dialog while the province list is flagged, for example before
                // the network load finishes.
                if(checkObject(mLinkProvinces)){
                    return;
                }
                // The picker starts at the previously chosen indices, so reopening it shows the
                // current region.
                DialogUtils.showTwoLinkage(mActivity, ""
                        , mLinkProvinces, mLinkCitys, mProvinceOption, mCityOption, true
                        , new OptionsPickerView.OnOptionsSelectListener(){
                            public void onOptionsSelect(int options1, int option2, int option3, View v){
                                try{
                                    // options1 selects the province and option2 a city within it,
                                    // resolved through the parallel lists.
                                    mProvinceName = mProvinceVOs.get(options1).getAREA_NAME();
                                    mCityName = mCityVOs.get(options1).get(option2).getAREA_NAME();
                                    mProvinceId = mProvinceVOs.get(options1).getAREA_ID();
                                    // Province names containing 市 get city id 0 instead of the
                                    // city's own id.
                                    if(mProvinceName.contains("市")){
                                        mCityId = 0;
                                    }else{
                                        mCityId = mCityVOs.get(options1).get(option2).getAREA_ID();
                                    }
                                    //当前条目
                                    mProvinceOption = options1;
                                    mCityOption = option2;
                                    // The label drops 市 from the city name, while the event
                                    // carries the full name.
                                    mTvRsCityName.setText(mCityName.replace("市", ""));
                                    EventBus.getDefault().post(new StoreEB(StoreEB.requestCode1
                                            , mProvinceId
                                            , mCityId
                                            , mProvinceName
                                            , mCityName));

                                    setZhuGePoint(1);

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
        }
    }

    @Override
    public void setZhuGePoint(int requestCode){
        // Code 1 records both a retail and a repair store search event with the selected province
        // and city names.
        if(requestCode == 1){//搜索
            ZhugePointManage.getInstance(mContext).point_retailstore_search(mProvinceName, mCityName);
            ZhugePointManage.getInstance(mContext).point_repairstore_search(mProvinceName, mCityName);
        }
    }

    private class RerailStoreFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public RerailStoreFragmentPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position){
            // Hands back the instances built in initView instead of creating new ones.
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position){
            return titles[position];
        }

        @Override
        public int getCount(){
            // The page count follows the fragments array, which holds two entries.
            return fragments.length;
        }
    }
}
