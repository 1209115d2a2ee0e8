/*
 * Builds a questionnaire screen where the user picks a sex, an age band, professions, hobbies and
 * a price range, then opens TableReResultActivity with the resulting product filter. onCreate
 * creates the adapters in initView, then fills them from resource arrays in initData, then
 * attaches the tag listeners. Each pick bumps its own isXSelected counter and calls changeState.
 * changeState keeps selectCount and the label and selected state of the complete button in step.
 * On the complete click, checkCondition gates buildCondition, which turns the picks into a
 * CacheProductParamVO holding option lists keyed "style", "dials_color" and "watch_position", plus
 * a "min,max" price string.
 */
package com.example.appshell.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.TagVO;
import com.example.appshell.entity.request.CacheProductParamVO;
import com.example.appshell.widget.rangeseekbar.RangeSeekBar;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Observer;

/**
 * Serves as the click listener for the age list and as both listeners of the price seek bar, so
 * all picks report back to this one object.
 */
public class TableRecommendActivity extends BaseTbActivity implements BaseRvAdapter.onItemClickListener<TagVO>, RangeSeekBar.OnRangeRateSeekBarChangeListener, RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {

    @BindView(R.id.iv_trMen)
    ImageView mIvTrMen;
    @BindView(R.id.iv_trWomen)
    ImageView mIvTrWomen;
    @BindView(R.id.rv_trAge)
    RecyclerView mRvTrAge;
    @BindView(R.id.tfl_trProfession)
    TagFlowLayout mTflTrProfession;
    @BindView(R.id.tfl_trHobby)
    TagFlowLayout mTflTrHobby;
    @BindView(R.id.tv_trComplete)
    TextView mTvTrComplete;
    @BindView(R.id.rsb_trPrice)
    RangeSeekBar<Integer> mRsbTrPrice;

    /**
     * Sent to the result screen as a Serializable under its simple class name; set only inside
     * buildCondition.
     */
    public enum AgeType {
        BELOW40, ABOVE40
    }

    enum SexType {
        MEN, WOMEN
    }

    /**
     * Index 0 is used for MEN and index 1 for WOMEN in buildCondition.
     */
    @BindArray(R.array.product_recommendStyleId)
    int[] mStyleId;
    /**
     * Parallel to mWatchLocationName by index: a matched name at index i yields
     * mWatchLocationId[i].
     */
    @BindArray(R.array.tableRecommend_locationId)
    int[] mWatchLocationId;
    @BindArray(R.array.tableRecommend_locationName)
    String[] mWatchLocationName;
    /**
     * Parallel to ageValues; each ageValues entry must parse as a year number, since
     * buildCondition calls Integer.parseInt on it.
     */
    @BindArray(R.array.tableRecommend_age)
    String[] ages;
    @BindArray(R.array.tableRecommend_ageValue)
    String[] ageValues;
    @BindArray(R.array.tableRecommend_DialsColor_below40Id)
    int[] dialsColorBelow40s;
    @BindArray(R.array.tableRecommend_DialsColor_above40Id)
    int[] dialsColorAbove40s;
    /**
     * professionLocations and hobbyLocations hold location names that buildCondition matches
     * against mWatchLocationName.
     */
    @BindArray(R.array.tableRecommend_profession)
    String[] professions;
    @BindArray(R.array.tableRecommend_profession_location)
    String[] professionLocations;
    @BindArray(R.array.tableRecommend_hobby)
    String[] hobbies;
    @BindArray(R.array.tableRecommend_hobby_location)
    String[] hobbyLocations;

    private TableRecommendRvAdapter mRvAdapter = null;
    private TableRecommendTagAdapter mProfessionAdapter = null;
    private TableRecommendTagAdapter mHobbyAdapter = null;
    private List<TagVO> mProfessionList = null;
    private List<TagVO> mHobbyList = null;
    private List<String> mDialsColorBelow40Ids;
    private List<String> mDialsColorAbove40Ids;

    /**
     * Null until the first sex click, so the first click on either option always passes the
     * early-return check.
     */
    private SexType mSexType = null;
    private AgeType mAgeType = null;
    /**
     * Last accepted price range; both stay 0 until one is accepted, which the equal-value branch
     * uses to choose between reset and restore.
     */
    private long minPrice;
    private long maxPrice;
    /**
     * Last unequal range reported by the Integer listener, used to put the thumbs back after an
     * equal-value attempt.
     */
    private int realMinPrice;
    private int realMaxPrice;
    /**
     * Change counters rather than flags: a value of 1 adds one to selectCount, a value of 0
     * subtracts one, and higher values leave it unchanged.
     */
    private int isSexSelected;
    private int isAgeSelected;
    private int isProfessionSelected;
    private int isHobbySelected;
    private int isPriceSelected;
    private int selectCount = 0;
    private CacheProductParamVO mCProductParamVO = null;


    /**
     * initView must run before initData, because initData fills lists and adapters that initView
     * creates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mCProductParamVO = new CacheProductParamVO();
        mProfessionList = new ArrayList<>();
        mHobbyList = new ArrayList<>();
        mRvAdapter = new TableRecommendRvAdapter(mActivity);
        mProfessionAdapter = new TableRecommendTagAdapter(mProfessionList);
        mHobbyAdapter = new TableRecommendTagAdapter(mHobbyList);
        // Shows the age options as a grid of 4 columns.
        mRvTrAge.setLayoutManager(new NoGridLayoutManager(mContext, 4));
        mRvTrAge.setAdapter(mRvAdapter);
        mTflTrProfession.setAdapter(mProfessionAdapter);
        mTflTrHobby.setAdapter(mHobbyAdapter);
        mRvAdapter.setOnItemClickListener(this);
        mRsbTrPrice.setOnRangeRateSeekBarChangeListener(this);
        mRsbTrPrice.setOnRangeSeekBarChangeListener(this);
    }

    @Override
    public void initData() {

        // Indexes ageValues with the length of ages, so ageValues must be at least as long or this
        // throws.
        for (int i = 0; i < ages.length; i++)
            mRvAdapter.add(new TagVO().setName(ages[i]).setCode(ageValues[i]));

        mDialsColorBelow40Ids = new ArrayList<>();
        mDialsColorAbove40Ids = new ArrayList<>();
        // Ids are turned into strings because the option map stores List<String> values.
        for (int id : dialsColorBelow40s)
            mDialsColorBelow40Ids.add(id + "");
        for (int id : dialsColorAbove40s)
            mDialsColorAbove40Ids.add(id + "");

        for (int i = 0; i < professions.length; i++)
            mProfessionList.add(new TagVO().setName(professions[i]).setCode(professionLocations[i]));

        for (int i = 0; i < hobbies.length; i++)
            mHobbyList.add(new TagVO().setName(hobbies[i]).setCode(hobbyLocations[i]));

        mRvAdapter.notifyDataSetChanged();
        mProfessionAdapter.notifyDataChanged();
        mHobbyAdapter.notifyDataChanged();

    }

    private void setListener() {

        // Each tag click raises the counter, and an empty selection resets it to 0. Example:
        // select A (1, count +1), select B (2, no change), clear both (0, count −1).
        mTflTrProfession.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                isProfessionSelected += 1;
                if (mTflTrProfession.getSelectedList().size() == 0)
                    isProfessionSelected = 0;
                changeState(2);
                return true;
            }
        });
        mTflTrHobby.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                isHobbySelected += 1;
                if (mTflTrHobby.getSelectedList().size() == 0)
                    isHobbySelected = 0;
                changeState(3);
                return true;
            }
        });
    }

    /**
     * Sex is one-way: once picked, it can be switched but never cleared, so its counter never
     * returns to 0.
     */
    @OnClick({R.id.ll_trMen, R.id.ll_trWomen, R.id.tv_trComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_trMen:
                // A repeat click on the current sex returns here, so the counter does not grow.
                // Switching men to women takes it from 1 to 2, leaving selectCount unchanged.
                if (mSexType == SexType.MEN)
                    return;
                mIvTrMen.setSelected(true);
                mIvTrWomen.setSelected(false);
                mSexType = SexType.MEN;
                isSexSelected += 1;
                changeState(0);
                break;
            case R.id.ll_trWomen:
                if (mSexType == SexType.WOMEN)
                    return;
                mIvTrMen.setSelected(false);
                mIvTrWomen.setSelected(true);
                mSexType = SexType.WOMEN;
                isSexSelected += 1;
                changeState(0);
                break;
            case R.id.tv_trComplete:
                // buildCondition must run before the bundle is filled, because it is what sets
                // mAgeType and fills mCProductParamVO.
                if (checkCondition()) {
                    buildCondition();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(AgeType.class.getSimpleName(), mAgeType);
                    bundle.putParcelable(CacheProductParamVO.class.getSimpleName(), mCProductParamVO);
                    openActivity(TableReResultActivity.class, bundle);
                }
                break;
        }
    }


    /**
     * Keeps a single checked age. A click on the already checked item returns early; otherwise
     * every item is unchecked, the clicked one is checked and the list is redrawn.
     */
    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, TagVO tagVO) {

        if (tagVO.isChecked())
            return;
        for (TagVO data : mRvAdapter.getData())
            data.setChecked(false);

        tagVO.setChecked(true);
        mRvAdapter.notifyDataSetChanged();
        isAgeSelected += 1;
        changeState(1);
    }

    /**
     * A range with equal ends is rejected with a toast ("the lowest price cannot equal the highest
     * price"), and the bar is put back.
     */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue) {

        if (minValue == maxValue) {
            showToast("最低价格不能等于最高价格");
            // If no range was ever accepted, the thumbs go back to their defaults; otherwise they
            // are restored from realMinPrice and realMaxPrice.
            if (this.minPrice == 0 && this.maxPrice == 0)
                mRsbTrPrice.resetSelectedValues();
            else {
                mRsbTrPrice.setSelectedMinValue(realMinPrice);
                mRsbTrPrice.setSelectedMaxValue(realMaxPrice);
            }
            return;
        }

        this.minPrice = minValue;
        // When the upper thumb sits at the bar's absolute maximum, maxPrice is stored as 100000000
        // instead of the bar value.
        if (maxValue == mRsbTrPrice.getAbsoluteMaxValue().intValue())
            this.maxPrice = 100000000;
        else
            this.maxPrice = maxValue;

        // Every accepted move raises the counter, but only the first one adds to selectCount.
        isPriceSelected += 1;
        changeState(4);
    }

    /**
     * Records the last range whose ends differ, so the other listener can restore it after an
     * equal-value attempt.
     */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
        if (minValue.intValue() == maxValue.intValue())
            return;
        this.realMinPrice = minValue;
        this.realMaxPrice = maxValue;
    }

    /**
     * The state codes map 0 to sex, 1 to age, 2 to profession, 3 to hobby and 4 to price, and only
     * that group's counter is examined. The label shows selectCount out of 5. The button looks
     * selected only when sex, age and price are all picked, the same three that checkCondition
     * requires.
     */
    private void changeState(int state) {
        switch (state) {
            case 0:
                if (isSexSelected == 1)
                    selectCount += 1;
                else if (isSexSelected == 0)
                    selectCount -= 1;
                break;
            case 1:
                if (isAgeSelected == 1)
                    selectCount += 1;
                else if (isAgeSelected == 0)
                    selectCount -= 1;
                break;
            case 2:
                if (isProfessionSelected == 1)
                    selectCount += 1;
                else if (isProfessionSelected == 0)
                    selectCount -= 1;
                break;
            case 3:
                if (isHobbySelected == 1)
                    selectCount += 1;
                else if (isHobbySelected == 0)
                    selectCount -= 1;
                break;
            case 4:
                if (isPriceSelected == 1)
                    selectCount += 1;
                else if (isPriceSelected == 0)
                    selectCount -= 1;
                break;
        }

        mTvTrComplete.setText(String.format("完成专属定制(%s/5)", selectCount + ""));

        if (isSexSelected > 0 && isAgeSelected > 0 && isPriceSelected > 0)
            mTvTrComplete.setSelected(true);
        else
            mTvTrComplete.setSelected(false);

    }


    /**
     * Profession and hobby are optional; sex, age and an accepted price range are required.
     */
    private boolean checkCondition() {

        if (isSexSelected == 0)
            return false;

        if (isAgeSelected == 0)
            return false;

        if (isPriceSelected == 0)
            return false;

        if (minPrice == maxPrice)
            return false;

        return true;
    }


    /**
     * Option lists are added only when their pick exists. "style" needs a sex, "dials_color" needs
     * a checked age, and "watch_position" needs at least one location name.
     */
    private void buildCondition() {

        HashMap<String, List<String>> productTypeOptionsMap = new HashMap<>();

        /**
         * 生成款式链
         */
        if (mSexType == SexType.MEN) {
            List<String> styleListMan = new ArrayList<>();
            styleListMan.add(mStyleId[0] + "");
            productTypeOptionsMap.put("style", styleListMan);
        } else if (mSexType == SexType.WOMEN) {
            List<String> styleListWoman = new ArrayList<>();
            styleListWoman.add(mStyleId[1] + "");
            productTypeOptionsMap.put("style", styleListWoman);
        }

        /**
         * 根据年份生成表盘颜色链
         */
        for (TagVO data : mRvAdapter.getData()) {
            if (!data.isChecked())
                continue;
            int year = Integer.parseInt(data.getCode());
            if (Calendar.getInstance().get(Calendar.YEAR) - year <= 40) {
                productTypeOptionsMap.put("dials_color", mDialsColorBelow40Ids);
                mAgeType = AgeType.BELOW40;
            } else {
                productTypeOptionsMap.put("dials_color", mDialsColorAbove40Ids);
                mAgeType = AgeType.ABOVE40;
            }
            break;
        }

        String professionLocation = "";
        // professionLocation ends up as the code of the last index that the iteration of the
        // selected set yields.
        Set<Integer> selectProfessionSet = mTflTrProfession.getSelectedList();
        if (selectProfessionSet.size() > 0)
            for (Integer index : selectProfessionSet)
                professionLocation = mProfessionList.get(index).getCode();

        String hobbyLocation = "";
        Set<Integer> selectHobbySet = mTflTrHobby.getSelectedList();
        if (selectHobbySet.size() > 0) {
            // Joins hobby codes with commas and then drops the trailing one, e.g. "a," + "b,"
            // becomes "a,b".
            for (Integer index : selectHobbySet)
                hobbyLocation = hobbyLocation + mHobbyList.get(index).getCode() + ",";
            hobbyLocation = hobbyLocation.substring(0, hobbyLocation.length() - 1);
        }

        // Combines the two strings into professionLocation according to checkObject on each one: a
        // pair of passing strings yields "", a single failing one is used alone, and two failing
        // strings are joined with a comma.
        if (checkObject(professionLocation) && checkObject(hobbyLocation)) {
            professionLocation = "";
        } else if (!checkObject(professionLocation) && checkObject(hobbyLocation)) {
            // only the profession location is set, keep it as is
        } else if (checkObject(professionLocation) && !checkObject(hobbyLocation)) {
            professionLocation = hobbyLocation;
        } else
            professionLocation = professionLocation + "," + hobbyLocation;

        if (!checkObject(professionLocation)) {
            String[] locationNameArr = professionLocation.split(",");

            // A single name gives the id of the first matching entry in mWatchLocationName. With
            // no match, an empty list is still stored under "watch_position".
            if (locationNameArr.length == 1) {
                List<String> watch_position = new ArrayList<>();

                for (int i = 0; i < mWatchLocationName.length; i++) {
                    if (!professionLocation.equals(mWatchLocationName[i]))
                        continue;
                    watch_position.add(mWatchLocationId[i] + "");
                    break;
                }
                productTypeOptionsMap.put("watch_position", watch_position);
            } else {
                List<String> resultLocationNameList = new ArrayList<>();

                // Removes duplicate names first, so "a,b,a" gives a and b. No scheduler is set, so
                // the subscription runs synchronously and onCompleted stores "watch_position"
                // before the map is handed over below.
                Observable.from(locationNameArr)
                        .distinct()
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onCompleted() {
                                List<String> watch_position = new ArrayList<>();
                                for (String locationName : resultLocationNameList)
                                    for (int i = 0; i < mWatchLocationName.length; i++) {
                                        if (!locationName.equals(mWatchLocationName[i]))
                                            continue;
                                        watch_position.add(mWatchLocationId[i] + "");
                                        break;
                                    }
                                productTypeOptionsMap.put("watch_position", watch_position);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String s) {
                                resultLocationNameList.add(s);
                            }
                        });
            }
        }
        mCProductParamVO.setProduct_type_options(productTypeOptionsMap);
        // Example: a minPrice of 500 and an upper thumb at its maximum give "500,100000000".
        mCProductParamVO.setPrice(this.minPrice + "," + this.maxPrice);
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_table_recommend;
    }


    /**
     * Draws each age option as text whose selected state follows the item's checked flag, so
     * checking and redrawing updates the highlight.
     */
    class TableRecommendRvAdapter extends BaseRvAdapter<TagVO> {

        public TableRecommendRvAdapter(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        protected void onBindViewHolder(BaseRvViewHolder holder, int position, TagVO data) {
            TextView tvTrAge = (TextView) holder.getView(R.id.tv_trAge);
            tvTrAge.setText(data.getName());
            tvTrAge.setSelected(data.isChecked());
        }

        @Override
        protected int getLayoutResourceId() {
            return R.layout.item_tablerecommend;
        }
    }


    class TableRecommendTagAdapter extends TagAdapter<TagVO> {

        public TableRecommendTagAdapter(List<TagVO> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, TagVO data) {
            // Inflates a new TextView for each tag without attaching it, leaving it to the flow
            // layout to add.
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tablerecommend_tag, null, false);
            tv.setText(data.getName());
            return tv;
        }
    }
}
