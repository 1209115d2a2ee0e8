/*
 * Runs a search screen with three modes (product, store, news): a text box, a row of hot keywords
 * fetched from the server, a per-mode history read from SearchDaoManage, and a list of suggested
 * words for product mode. onCreate builds the adapters, loads history, subscribes to text changes,
 * then sends the hot keyword request. Replies to both network requests come back through
 * onResponse, told apart by request code 1 or 2. Every search path ends in handlerSearchRoute,
 * which opens a result screen for the current mode and finishes this one. mSearchType is the
 * shared state that decides which history, hint, route and suggestion behaviour applies.
 */
package com.example.appshell.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.activity.product.ProductsActivity;
import com.example.appshell.adapter.home.HSearchAssociateKeyWordAdapter;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.db.SearchDaoManage;
import com.example.appshell.entity.CHotKeyWordListVO;
import com.example.appshell.entity.CHotKeyWordVO;
import com.example.appshell.entity.CacheAssociateKeyWord;
import com.example.appshell.entity.LocalHistorySearchVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.utils.KeyBoardUtils;
import com.example.appshell.utils.ScreenUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements OnEditorActionListener for the keyboard search key and OnTouchListener so a vertical
 * swipe on the scroll area or either tag layout closes the keyboard.
 */
public class HSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnTouchListener {

    @BindView(R.id.tv_hSearchTypeProduct)
    TextView                mTvHSearchTypeProduct;
    @BindView(R.id.view_hSearchTypeProduct)
    View                    mViewHSearchTypeProduct;
    @BindView(R.id.tv_hSearchTypeStore)
    TextView                mTvHSearchTypeStore;
    @BindView(R.id.view_hSearchTypeStore)
    View                    mViewHSearchTypeStore;
    @BindView(R.id.tv_hSearchTypeNews)
    TextView                mTvHSearchTypeNews;
    @BindView(R.id.view_hSearchTypeNews)
    View                    mViewHSearchTypeNews;
    @BindView(R.id.iv_hSearchClear)
    ImageView               mIvHSearchClear;
    @BindView(R.id.et_hSearch)
    EditText                mEtHSearch;
    @BindView(R.id.ll_hSearchHot)
    LinearLayout            mLlHSearchHot;
    @BindView(R.id.fl_hSearchHot)
    TagFlowLayout           mFlHSearchHot;
    @BindView(R.id.ll_hSearchHistory)
    LinearLayout            mLlHSearchHistory;
    @BindView(R.id.fl_hSearchHistory)
    TagFlowLayout           mFlHSearchHistory;
    @BindView(R.id.rv_hSearch)
    RecyclerView            mRecyclerView;
    @BindView(R.id.sv_hSearch)
    ScrollView              mScrollView;

    /**
     * The two tag adapters are built over mHotList and mHistoryList; those lists are refilled in
     * place and then notifyDataChanged is called, so they are never reassigned after initView.
     */
    private HSearchHotTagAdapter                           mHotAdapter                         = null;
    private HSearchTagAdapter                              mHistoryAdapter                     = null;
    private HSearchAssociateKeyWordAdapter                 mHSearchAssociateKeyWordAdapter     = null;

    private List<CHotKeyWordVO>                            mHotList                            = null;
    /**
     * The three per-mode history lists are reloaded by initData; mHistoryList holds a copy of
     * whichever one matches mSearchType.
     */
    private List<LocalHistorySearchVO>                     mLocalHistorySearchProductVOS       = null;
    private List<LocalHistorySearchVO>                     mLocalHistorySearchStoreVOS         = null;
    private List<LocalHistorySearchVO>                     mLocalHistorySearchNewsVOS          = null;
    private List<LocalHistorySearchVO>                     mHistoryList                        = null;

    enum SearchType {
        PRODUCT,
        STORE,
        NEWS
    }

    /**
     * Starts as PRODUCT and changes only in onClick; it selects history, hint, result screen,
     * stored record type and whether suggestions are shown.
     */
    private SearchType mSearchType = SearchType.PRODUCT;
    private String      mSearchProductKeyWord = "";//传过来的keyWord
    /**
     * Filled from the first hot keyword in onResponse; used as the hint and as the search term
     * when the box is empty in product mode.
     */
    private String      mDefaultProductKeyWord = "";//接口获取的默认keyWord



    /**
     * Y of the last ACTION_DOWN and latest ACTION_MOVE, written by onTouch and shared across the
     * three views it is attached to.
     */
    private float mPreSlidePositionY;
    private float mMoveSlidePositionY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsearch);
        // The order below matters: initView creates mHistoryList and the adapters that initData
        // and setListener use, and updateViewState needs mHotList to exist.
        initButterKnife();

        setStatusBar();
        initView();
        initData();
        setListener();
        updateViewState();
        // The progress dialog is shown before the hot keyword request; request code 1 routes the
        // reply to onResponse.
        showProgressDialog(null);
        sendHotKeyWordsRequest();
    }

    @Override
    public void initView() {
        // A non-empty keyword handed in by getString is placed in the box with the cursor at its
        // end, and a suggestion request is sent for it at once, because the text listeners are not
        // subscribed until setListener runs.
        mSearchProductKeyWord = getString();
        if (!checkObject(mSearchProductKeyWord)){
            mEtHSearch.setText(mSearchProductKeyWord);
            mEtHSearch.setSelection(mSearchProductKeyWord.length());
            sendGetAssoicWordsRequest(mSearchProductKeyWord);
        }

        mHotList = new ArrayList<CHotKeyWordVO>();
        mHistoryList = new ArrayList<LocalHistorySearchVO>();
        mHotAdapter = new HSearchHotTagAdapter(mHotList);
        mHistoryAdapter = new HSearchTagAdapter(mHistoryList);
        mHSearchAssociateKeyWordAdapter = new HSearchAssociateKeyWordAdapter(mActivity);

        mRecyclerView.setAdapter(mHSearchAssociateKeyWordAdapter);
        mFlHSearchHot.setAdapter(mHotAdapter);
        mFlHSearchHistory.setAdapter(mHistoryAdapter);

        // The suggestion RecyclerView gets its layout manager here; the adapter is set before and
        // after this step.
        mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mHSearchAssociateKeyWordAdapter);

        // setEmojiInputFilter is applied to the search box so emoji input is filtered from the
        // typed keyword.
        setEmojiInputFilter(mEtHSearch);
    }

    /**
     * Reloads all three history lists with channel 1 and refreshes the visible history;
     * addHistorySearchData calls this again after each insert.
     */
    @Override
    public void initData() {
        //读取各类型的本地搜索历史
        mLocalHistorySearchProductVOS = SearchDaoManage.getInstance(mContext).findProducts(1);
        mLocalHistorySearchStoreVOS = SearchDaoManage.getInstance(mContext).findStores(1);
        mLocalHistorySearchNewsVOS = SearchDaoManage.getInstance(mContext).findNews(1);
        setHistorySearchData();
    }

    /**
     * Registers two subscriptions on the same text box: a debounced one for suggestions and an
     * immediate one for the clear icon, then the click and touch listeners.
     */
    private void setListener(){
        //RxBinding联想词功能
        RxTextView.textChanges(mEtHSearch)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    // Runs once typing has paused for 400 ms, so a burst such as typing "abc"
                    // quickly sends one request for "abc" rather than three; suggestions are
                    // requested only in product mode and hidden when checkObject flags the text.
                    @Override
                    public void call(CharSequence charSequence) {
                        if (mSearchType == SearchType.PRODUCT){
                            if (checkObject(charSequence.toString())) {
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                sendGetAssoicWordsRequest(charSequence.toString().trim());
                            }
                        }
                    }
                });

        //EditText文字改变监听
        RxTextView.textChanges(mEtHSearch)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    // Not debounced, so the clear icon follows every keystroke: it turns INVISIBLE
                    // when checkObject flags the text and VISIBLE otherwise.
                    @Override
                    public void call(CharSequence charSequence) {
                        if (checkObject(charSequence.toString())){
                            mIvHSearchClear.setVisibility(View.INVISIBLE);
                        } else {
                            mIvHSearchClear.setVisibility(View.VISIBLE);
                        }
                    }
                });

        //热门搜索点击事件
        mFlHSearchHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // A hot keyword goes straight to ProductsActivity with the CHotKeyWordVO under its
            // simple class name as the key; it is not written to history and bypasses
            // handlerSearchRoute.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                CHotKeyWordVO cHotKeyWordVO = mHotList.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable(CHotKeyWordVO.class.getSimpleName(),cHotKeyWordVO);
                openActivity(ProductsActivity.class,bundle);
                finish();
                return true;
            }
        });

        //搜索历史点击事件
        mFlHSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            // A history tag is routed with its stored record; because mHistoryList mirrors the
            // current mode, position maps to the tag the user sees.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                LocalHistorySearchVO localHistorySearchVO = mHistoryList.get(position);
                handlerSearchRoute(localHistorySearchVO);
                return true;
            }
        });

        //联想词点击事件
        mHSearchAssociateKeyWordAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheAssociateKeyWord>() {
            // Picking a suggestion behaves like typing that word and pressing search: it is saved
            // to history, routed, and reported.
            @Override
            public void onItemCLick(BaseRvViewHolder viewHolder, int position, CacheAssociateKeyWord keyWord) {
                handlerSearchData(keyWord.getAssoic_word());
            }
        });
        mEtHSearch.setOnEditorActionListener(this);
        // The touch listeners return false, so tag clicks and scrolling still work after the swipe
        // check.
        mFlHSearchHot.setOnTouchListener(this);
        mFlHSearchHistory.setOnTouchListener(this);
        mScrollView.setOnTouchListener(this);
    }

    //根据当前搜索类型显示历史记录
    private void setHistorySearchData(){
        // Each branch copies the mode's list into mHistoryList and shows the section, or hides the
        // section when checkObject flags that list; the old contents are cleared first so tags
        // from another mode never linger.
        if (mSearchType == SearchType.PRODUCT){
            if (!checkObject(mLocalHistorySearchProductVOS)){
                mLlHSearchHistory.setVisibility(View.VISIBLE);
                mHistoryList.clear();
                mHistoryList.addAll(mLocalHistorySearchProductVOS);
                mHistoryAdapter.notifyDataChanged();
            } else {
                mLlHSearchHistory.setVisibility(View.GONE);
            }
        } else if (mSearchType == SearchType.STORE){
            if (!checkObject(mLocalHistorySearchStoreVOS)){
                mLlHSearchHistory.setVisibility(View.VISIBLE);
                mHistoryList.clear();
                mHistoryList.addAll(mLocalHistorySearchStoreVOS);
                mHistoryAdapter.notifyDataChanged();
            } else {
                mLlHSearchHistory.setVisibility(View.GONE);
            }
        } else if (mSearchType == SearchType.NEWS){
            if (!checkObject(mLocalHistorySearchNewsVOS)){
                mLlHSearchHistory.setVisibility(View.VISIBLE);
                mHistoryList.clear();
                mHistoryList.addAll(mLocalHistorySearchNewsVOS);
                mHistoryAdapter.notifyDataChanged();
            } else {
                mLlHSearchHistory.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据不同类型添加入历史纪录（产品、门店、品资）
     * @param name
     */
    private void addHistorySearchData(String name){
        //先根据关键词获取历史纪录
        List<LocalHistorySearchVO> searchVOList = null;
        // First looks the name up in the current mode's history with channel 1; only when
        // checkObject flags the result is a new record written, so repeated searches for one word
        // add no duplicate.
        if (mSearchType == SearchType.PRODUCT){
            searchVOList = SearchDaoManage.getInstance(mContext).findProductByName(name,1);
        } else if (mSearchType == SearchType.STORE){
            searchVOList = SearchDaoManage.getInstance(mContext).findStoreByName(name,1);
        } else if (mSearchType == SearchType.NEWS){
            searchVOList = SearchDaoManage.getInstance(mContext).findNewsByName(name,1);
        }

        //查询不到插入数据库
        if (checkObject(searchVOList)){
            // Store records use type 1 for product, 2 for store and 3 for news, all with channel
            // 1, matching the mode that is active now.
            LocalHistorySearchVO localHistorySearchVO = null;
            List<LocalHistorySearchVO> historySearchVOList = null;

            if (mSearchType == SearchType.PRODUCT){
                historySearchVOList = SearchDaoManage.getInstance(mContext).findProducts(1);
                localHistorySearchVO = new LocalHistorySearchVO()
                        .setChannel_id(1)
                        .setName(name)
                        .setType(1);
            } else if (mSearchType == SearchType.STORE){
                historySearchVOList = SearchDaoManage.getInstance(mContext).findStores(1);
                localHistorySearchVO = new LocalHistorySearchVO()
                        .setChannel_id(1)
                        .setName(name)
                        .setType(2);
            } else if (mSearchType == SearchType.NEWS){
                historySearchVOList = SearchDaoManage.getInstance(mContext).findNews(1);
                localHistorySearchVO = new LocalHistorySearchVO()
                        .setChannel_id(1)
                        .setName(name)
                        .setType(3);
            }

            if (checkObject(historySearchVOList)){
                SearchDaoManage.getInstance(mContext).insert(localHistorySearchVO);
            } else {
                // Keeps the history at 20: with 20 stored, the entry at index 0 of the list is
                // deleted before the insert, leaving 20; with 7 stored, the insert simply makes 8.
                if (historySearchVOList.size() >= 20) {
                    SearchDaoManage.getInstance(mContext).delete(historySearchVOList.get(0));
                }
                SearchDaoManage.getInstance(mContext).insert(localHistorySearchVO);
            }
            // Reloads the lists so a later mode switch or screen redraw sees the new entry.
            initData();
        } else {
            logI("当前关键词已在数据库中");
        }
    }

    /**
     * The VO travels under its simple class name as the bundle key; the mode chooses
     * ProductsActivity, RetailStoreActivity or NewsSearchResultActivity.
     */
    private void handlerSearchRoute(LocalHistorySearchVO localHistorySearchVO){
        Bundle bundle = new Bundle();
        bundle.putParcelable(LocalHistorySearchVO.class.getSimpleName(),localHistorySearchVO);

        if (mSearchType == SearchType.PRODUCT){
            openActivity(ProductsActivity.class,bundle);
        } else if (mSearchType == SearchType.STORE){
            openActivity(RetailStoreActivity.class,bundle);
        } else if (mSearchType == SearchType.NEWS){
            openActivity(NewsSearchResultActivity.class,bundle);
        }
        // Finishing here closes the search screen after any search, so the back key returns past
        // it.
        finish();
    }

    /**
     * 数据处理
     * @param name
     */
    public void handlerSearchData(String name){
        // History is written before routing; finish only schedules the close, so setZhuGePoint on
        // the following line still runs.
        addHistorySearchData(name);
        LocalHistorySearchVO localHistorySearchVO = new LocalHistorySearchVO().setName(name);
        handlerSearchRoute(localHistorySearchVO);
        // Type 1 is the only value setZhuGePoint acts on.
        setZhuGePoint(1,name);
    }

    /**
     * 获取热门关键词
     */
    private void sendHotKeyWordsRequest(){
        Map<String, String> param = new HashMap<String, String>();
        Map<String, Object> bodyMap = new HashMap<String, Object>();

        // Asks for KEYWORD_TYPE 0; the body is serialized to JSON and sent as the "param" form
        // field next to the "url" field naming the API path.
        bodyMap.put("KEYWORD_TYPE",0);
        param.put("url", "Product/GetHotSearchKeyWords");
        param.put("param", JsonUtils.toJson(bodyMap));
        // The builder result is kept in mOkHttpRequest and tagged with the API path; listener code
        // 1 routes the reply to the hot keyword branch of onResponse.
        mOkHttpRequest = new OkHttpRequest.Builder()
                .params(param)
                .url("https://app.shop.example/shop/api/callApi/sendPost")
                .tag("Product/GetHotSearchKeyWords")
                .postValiForm(new IResultCallback<String>(mActivity,
                        ResultCallback.APIType.CENTER_BACKGROUND,
                        ResultCallback.ErrorType.EXCEPTION).setResultCallbackListener(1,this));
    }

    /**
     * 获取联想词
     * @param keyWord
     */
    private void sendGetAssoicWordsRequest(String keyWord){
        Map<String, String> param = new HashMap<String, String>();
        param.put("keyword",keyWord);
        // Sent as JSON with the CACHE API type and ErrorType.NONE; listener code 2 routes the
        // reply to the suggestion branch of onResponse.
        new OkHttpRequest.Builder()
                .params(param)
                .url("https://www.shop.example/api/product/getAssoicWords")
                .postJson(new IResultCallback<String>(mActivity,
                        ResultCallback.APIType.CACHE,
                        ResultCallback.ErrorType.NONE).setResultCallbackListener(2,HSearchActivity.this));
    }

    @Override
    public void onResponse(int requestCode, String result) {
        // When the reply or its keyword list is flagged by checkObject, the method returns and the
        // hot section and hint stay as they were.
        if (requestCode == 1){//热门
            CHotKeyWordListVO cHotKeyWordVOList = JsonUtils.toObject(result,CHotKeyWordListVO.class);
            if (checkObject(cHotKeyWordVOList)){
                return;
            }

            List<CHotKeyWordVO> cHotKeyWordVOS = cHotKeyWordVOList.getHotSearchKeywords();
            if (checkObject(cHotKeyWordVOS)){
                return;
            }

            //设置inputText
            mDefaultProductKeyWord = cHotKeyWordVOS.get(0).getKEY_WORD();
            // The first hot keyword becomes the hint and the fallback search term used by
            // checkInput.
            mEtHSearch.setHint(mDefaultProductKeyWord);

            //展示数据
            mLlHSearchHot.setVisibility(View.VISIBLE);
            mHotList.clear();
            mHotList.addAll(cHotKeyWordVOS);
            mHotAdapter.notifyDataChanged();
        } else if (requestCode == 2){//联想
            // The mode and box text are checked when the reply arrives, not when it was sent,
            // because the user may have switched mode or cleared the box during the request.
            List<CacheAssociateKeyWord> cacheAssociateKeyWordList = JsonUtils.toList(result,CacheAssociateKeyWord.class);
            // An empty or unparsable suggestion result hides the suggestion list rather than
            // showing stale rows.
            // Suggestions are only shown while product mode is active and the box still has text.
            if (checkObject(cacheAssociateKeyWordList) || mSearchType != SearchType.PRODUCT
                    || checkObject(mEtHSearch.getText().toString().trim())){
                mRecyclerView.setVisibility(View.GONE);
                return;
            }

            mRecyclerView.setVisibility(View.VISIBLE);
            mHSearchAssociateKeyWordAdapter.clear();
            // At most 10 suggestions are shown: a reply of 15 adds items 0 to 9, a reply of 4 adds
            // all 4.
            if (cacheAssociateKeyWordList.size() <= 10){
                mHSearchAssociateKeyWordAdapter.addAll(cacheAssociateKeyWordList);
            } else {
                for (int i = 0; i < 10; i++){
                    mHSearchAssociateKeyWordAdapter.add(cacheAssociateKeyWordList.get(i));
                }
            }
            mHSearchAssociateKeyWordAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_hSearchClear,R.id.tv_hSearchCancel
            ,R.id.ll_hSearchTypeProduct,R.id.ll_hSearchTypeStore, R.id.ll_hSearchTypeNews})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_hSearchClear://EditText清除
                // Clearing an empty box is skipped, which avoids firing the text change
                // subscriptions for no change.
                if (!checkObject(mEtHSearch.getText().toString())){
                    mEtHSearch.setText("");
                }
                break;
            case R.id.tv_hSearchCancel://取消
                finish();
                break;
            case R.id.ll_hSearchTypeProduct://商品
                // Each mode tab sets the type, redraws the tab state and hint, then swaps in that
                // mode's history.
                mSearchType = SearchType.PRODUCT;
                updateViewState();
                setHistorySearchData();
                break;
            case R.id.ll_hSearchTypeStore://门店
                mSearchType = SearchType.STORE;
                updateViewState();
                setHistorySearchData();
                break;
            case R.id.ll_hSearchTypeNews://品资
                mSearchType = SearchType.NEWS;
                updateViewState();
                setHistorySearchData();
                break;
        }
    }

    /**
     * 显示当前界面状态
     */
    private void updateViewState(){
        switch (mSearchType) {
            case PRODUCT:
                mTvHSearchTypeProduct.setSelected(true);
                mViewHSearchTypeProduct.setVisibility(View.VISIBLE);
                mTvHSearchTypeStore.setSelected(false);
                mViewHSearchTypeStore.setVisibility(View.INVISIBLE);
                mTvHSearchTypeNews.setSelected(false);
                mViewHSearchTypeNews.setVisibility(View.INVISIBLE);
                // The hot section returns in product mode only if hot keywords have already
                // loaded.
                mLlHSearchHot.setVisibility(mHotList.size() > 0 ? View.VISIBLE : View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                if (!checkObject(mDefaultProductKeyWord)){
                    mEtHSearch.setHint(mDefaultProductKeyWord);
                } else {
                    mEtHSearch.setHint(getResources().getString(R.string.home_searchProductHint));
                }
                // The box is cleared only when no keyword was handed in; store and news mode reset
                // mSearchProductKeyWord, so after visiting them a return to product mode also
                // clears the box.
                if (checkObject(mSearchProductKeyWord)){
                    mEtHSearch.setText("");
                }
                break;
            case STORE:
                mTvHSearchTypeProduct.setSelected(false);
                mViewHSearchTypeProduct.setVisibility(View.INVISIBLE);
                mTvHSearchTypeStore.setSelected(true);
                mViewHSearchTypeStore.setVisibility(View.VISIBLE);
                mTvHSearchTypeNews.setSelected(false);
                mViewHSearchTypeNews.setVisibility(View.INVISIBLE);
                mLlHSearchHot.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mEtHSearch.setHint(getResources().getString(R.string.home_searchStoreHint));
                // Clearing the text fires the debounced subscription, but it requests nothing
                // outside product mode.
                mEtHSearch.setText("");
                mSearchProductKeyWord = "";
                break;
            case NEWS:
                mTvHSearchTypeProduct.setSelected(false);
                mViewHSearchTypeProduct.setVisibility(View.INVISIBLE);
                mTvHSearchTypeStore.setSelected(false);
                mViewHSearchTypeStore.setVisibility(View.INVISIBLE);
                mTvHSearchTypeNews.setSelected(true);
                mViewHSearchTypeNews.setVisibility(View.VISIBLE);
                mLlHSearchHot.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mEtHSearch.setHint(getResources().getString(R.string.home_searchNewsHint));
                mEtHSearch.setText("");
                mSearchProductKeyWord = "";
                break;
        }
    }

    /**
     * 检查输入键
     * @return
     */
    private String checkInput() {        
        // In product mode an empty box falls back to mDefaultProductKeyWord when that is set; for
        // example, with hot keywords loaded and nothing typed, the first hot keyword is searched.
        // Other modes return the trimmed text, which may be empty.
        if (mSearchType == SearchType.PRODUCT) {
            if (checkObject(mEtHSearch.getText().toString().trim()) && !checkObject(mDefaultProductKeyWord)){
                return mDefaultProductKeyWord;
            } else {
                return mEtHSearch.getText().toString().trim();
            }
        } else {
            return mEtHSearch.getText().toString().trim();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled; returning true consumes it once a keyword
        // was searched, and an empty keyword returns false and searches nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyWord = checkInput();
            if (!checkObject(keyWord)) {
                handlerSearchData(keyWord);
                return true;
            }
        }
        return false;
    }

    /**
     * 诸葛点
     * @param type
     */
    public void setZhuGePoint(int type, String keyword){
        // Passes the keyword to point_watch_search as the last argument with three empty strings
        // before it; other type values do nothing.
        if (type == 1){
            ZhugePointManage.getInstance(mContext).point_watch_search("","","",keyword);
        }
    }

    /**
     * 自定义搜索标签
     */
    class HSearchHotTagAdapter extends TagAdapter<CHotKeyWordVO> {

        public HSearchHotTagAdapter(List<CHotKeyWordVO> datas) {
            super(datas);
        }

        /**
         * Each tag is inflated without a parent and its width is capped at 84% of the screen, so a
         * 1080-pixel screen gives a maximum of 907 after the int cast.
         */
        @Override
        public View getView(FlowLayout parent, int position, CHotKeyWordVO keyWord) {
            TextView tv = (TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_hsearch, null, false);
            tv.setMaxWidth((int) (ScreenUtils.getScreenWidth(mContext) * 0.84));
            tv.setText(keyWord.getKEY_WORD());
            return tv;
        }
    }

    class HSearchTagAdapter extends TagAdapter<LocalHistorySearchVO> {

        public HSearchTagAdapter(List<LocalHistorySearchVO> datas) {
            super(datas);
        }

        /**
         * Same layout and width cap as the hot tags, showing the stored name instead of the hot
         * keyword.
         */
        @Override
        public View getView(FlowLayout parent, int position, LocalHistorySearchVO keyWord) {
            TextView tv = (TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_hsearch, null, false);
            tv.setMaxWidth((int) (ScreenUtils.getScreenWidth(mContext) * 0.84));
            tv.setText(keyWord.getName());
            return tv;
        }
    }

    /**
     * ACTION_DOWN resets both positions to the touch Y, so a tap with no move gives a difference
     * of 0 and leaves the keyboard open.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPreSlidePositionY = event.getY();
                mMoveSlidePositionY = mPreSlidePositionY;
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveSlidePositionY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Either direction closes the keyboard once the vertical travel exceeds 25: down
                // at 100 and up at 130 gives 30 and closes it, while 100 to 120 gives 20 and does
                // nothing.
                if (mMoveSlidePositionY - mPreSlidePositionY > 0 && Math.abs(mMoveSlidePositionY - mPreSlidePositionY) > 25) {
                    //从上往下滑动
                    KeyBoardUtils.closeSoftKeybord(mActivity);
                } else if (mMoveSlidePositionY - mPreSlidePositionY < 0 && Math.abs(mMoveSlidePositionY - mPreSlidePositionY) > 25) {
                    //从下往上滑动
                    KeyBoardUtils.closeSoftKeybord(mActivity);
                }
                break;
        }
        return false;
    }
}
