/*
 * Drives the points-mall search screen: it shows stored search history as tags, fetches keyword
 * suggestions while the user types, and on a search opens PointMallActivity and closes itself.
 * onCreate's order matters: views are bound before initView fills adapters, initData loads history
 * into them, and setListener needs those adapters to exist. Typed text flows through a 400 ms
 * debounce into sendGetAssoicWordsRequest, and onResponse fills the suggestion list, capped at
 * ten. Picking a suggestion or pressing search runs handlerSearchData, which stores the keyword in
 * channel 2's history, routes to the mall and logs an analytics event. Tapping a history tag
 * routes straight to the mall without touching storage.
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
import com.example.appshell.activity.point.PointMallActivity;
import com.example.appshell.adapter.home.HSearchAssociateKeyWordAdapter;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.db.SearchDaoManage;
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
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

//积分商城搜索
public class HPointSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnTouchListener {
	@BindView(R.id.sv_hSearch)
	ScrollView mScrollView;
	@BindView(R.id.et_hSearch)
	EditText mEtHSearch;
	@BindView(R.id.iv_hSearchClear)
	ImageView mIvHSearchClear;
	@BindView(R.id.fl_hSearchHistory)
	TagFlowLayout mFlHSearchHistory;
	@BindView(R.id.ll_hSearchHistory)
	LinearLayout mLlHSearchHistory;
	@BindView(R.id.rv_hSearch)
	RecyclerView mRecyclerView;

	/**
	 * Wraps mHistoryList, so that list must be changed in place and notifyDataChanged called
	 * afterwards; assigning a new list would leave the tags showing stale data.
	 */
	private HSearchTagAdapter mHistoryAdapter = null;//历史搜索适配器
	private HSearchAssociateKeyWordAdapter mHSearchAssociateKeyWordAdapter = null;//关联关键字适配

	private List<LocalHistorySearchVO> mLocalHistorySearchProductVOS = null;//本地搜索记录数据
	/**
	 * Mirrors the adapter's data, so a tag's click position indexes straight into it.
	 */
	private List<LocalHistorySearchVO> mHistoryList = null;
	private String mSearchProductKeyWord = "";//搜索关键字
	/**
	 * Nothing in this class assigns it, so checkInput's fallback to it only applies if the field
	 * is set elsewhere.
	 */
	private String mDefaultProductKeyWord = "";//默认搜索关键字

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_hsearch);
		initButterKnife();
		setStatusBar();
		initView();
		initData();
		setListener();
		updateViewState();
	}

	@Override
	public void initView() {
		//关键字
		mSearchProductKeyWord = getString();
		// When a keyword was passed in, it is pre-filled with the cursor at its end and
		// suggestions are requested at once instead of waiting for the debounced watcher.
		if (!checkObject(mSearchProductKeyWord)) {
			mEtHSearch.setText(mSearchProductKeyWord);
			mEtHSearch.setSelection(mSearchProductKeyWord.length());
			sendGetAssoicWordsRequest(mSearchProductKeyWord);//联想词
		}

		mHistoryList = new ArrayList<>();
		mHistoryAdapter = new HSearchTagAdapter(mHistoryList);//历史搜索
		mHSearchAssociateKeyWordAdapter = new HSearchAssociateKeyWordAdapter(mActivity);//关联关键字适配

		mRecyclerView.setAdapter(mHSearchAssociateKeyWordAdapter);
		mFlHSearchHistory.setAdapter(mHistoryAdapter);//历史记录适配器

		mRecyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
		mRecyclerView.setAdapter(mHSearchAssociateKeyWordAdapter);

		setEmojiInputFilter(mEtHSearch);
	}

	@Override
	public void initData() {
		// The argument 2 is the channel id; it matches the channel_id written in
		// addHistorySearchData and handlerSearchRoute.
		mLocalHistorySearchProductVOS = SearchDaoManage.getInstance(mContext).findProducts(2);//本地搜索记录
		setHistorySearchData();//设置搜索记录
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		// Debounce sends one suggestion request only after typing pauses for 400 ms, e.g. typing
		// "abc" quickly makes one request for "abc" rather than three; results are handled on the
		// main thread because they change views.
		RxTextView.textChanges(mEtHSearch).debounce(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<CharSequence>() {

					@Override
					public void call(CharSequence charSequence) {
						if (checkObject(charSequence.toString())) {//输入框为空,则不进行联想搜索
							mRecyclerView.setVisibility(View.GONE);
						} else {
							//获取关联关键字
							sendGetAssoicWordsRequest(charSequence.toString().trim());
						}
					}
				});
		//清除按钮
		RxTextView.textChanges(mEtHSearch).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<CharSequence>() {

					@Override
					public void call(CharSequence charSequence) {
						if (checkObject(charSequence.toString())) {
							mIvHSearchClear.setVisibility(View.INVISIBLE);
						} else {
							mIvHSearchClear.setVisibility(View.VISIBLE);
						}
					}
				});
		mFlHSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				LocalHistorySearchVO localHistorySearchVO = mHistoryList.get(position);
				handlerSearchRoute(localHistorySearchVO);
				return true;
			}
		});

		mHSearchAssociateKeyWordAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheAssociateKeyWord>() {
			@Override
			public void onItemCLick(BaseRvViewHolder viewHolder, int position, CacheAssociateKeyWord data) {
				handlerSearchData(data.getAssoic_word());
			}
		});

		mEtHSearch.setOnEditorActionListener(this);
		mFlHSearchHistory.setOnTouchListener(this);
		mScrollView.setOnTouchListener(this);
	}


	/**
	 * 设置历史记录搜索数据
	 */
	private void setHistorySearchData() {
		// With no stored records the whole history block is hidden; otherwise the shared list is
		// refilled and the tag layout redrawn.
		if (!checkObject(mLocalHistorySearchProductVOS)) {
			mLlHSearchHistory.setVisibility(View.VISIBLE);
			mHistoryList.clear();
			mHistoryList.addAll(mLocalHistorySearchProductVOS);
			mHistoryAdapter.notifyDataChanged();
		} else {
			mLlHSearchHistory.setVisibility(View.GONE);
		}
	}

	/**
	 * 添加搜索记录
	 */
	private void addHistorySearchData(String keyWord) {
		// Only a keyword not yet stored for channel 2 is saved, so repeated searches create no
		// duplicate entries.
		if (checkObject(SearchDaoManage.getInstance(mContext).findProductByName(keyWord, 2))) {
			List<LocalHistorySearchVO> localHistorySearchProductVOS = SearchDaoManage.getInstance(mContext).findProducts(2);//本地搜索记录
			LocalHistorySearchVO localHistorySearchProductVO = new LocalHistorySearchVO().setName(keyWord).setType(1).setChannel_id(2);

			if (checkObject(localHistorySearchProductVOS)) {
				SearchDaoManage.getInstance(mContext).insert(localHistorySearchProductVO);
			} else {
				// Keeps history at about 20 entries: with 20 stored, the first record returned by
				// findProducts is deleted before the new one is inserted, leaving 20.
				if (localHistorySearchProductVOS.size() >= 20) {//默认存储20个
					SearchDaoManage.getInstance(mContext).delete(localHistorySearchProductVOS.get(0));
				}
				SearchDaoManage.getInstance(mContext).insert(localHistorySearchProductVO);
			}
			// Reloads history from storage so the tag list reflects the insert.
			initData();

		} else {
			logI("当前关键词已在数据库中");
		}
	}

	/**
	 * 搜索关键字跳转
	 */
	private void handlerSearchRoute(LocalHistorySearchVO keyWord) {
		Bundle bundle = new Bundle();
		// Forces channel 2 on the record, including one taken from history, before it is passed as
		// a Parcelable under the class's simple name.
		keyWord.setChannel_id(2);
		bundle.putParcelable(LocalHistorySearchVO.class.getSimpleName(), keyWord);
		openActivity(PointMallActivity.class, bundle);
		// Closes the search screen so going back from the mall skips it.
		this.finish();
	}

	/**
	 * 对数据进行处理
	 */
	public void handlerSearchData(String keyWord) {
		//添加对应关键字
		addHistorySearchData(keyWord);
		//搜索跳转
		handlerSearchRoute(new LocalHistorySearchVO().setName(keyWord).setChannel_id(2));
		// Still runs after handlerSearchRoute, because finish() only schedules the close and does
		// not stop this method.
		setZhuGePoint(1, keyWord);
	}

	/**
	 * 获取联想关键字
	 */
	private void sendGetAssoicWordsRequest(String keyWord) {

		HashMap params = new HashMap();
		params.put("keyword", keyWord);
		// Request code 2 ties the reply to the requestCode check in onResponse.
		new OkHttpRequest.Builder().params(params).url("https://www.shop.example/api/product/getAssoicWords").postJson(new IResultCallback<>(mActivity, ResultCallback.APIType.CACHE, ResultCallback.ErrorType.NONE).setResultCallbackListener(2, this));
	}

	@Override
	public void onResponse(int requestCode, String s) {
		// Only replies for request code 2 (suggestions) are handled here.
		if (requestCode == 2) {
			List<CacheAssociateKeyWord> cacheAssociateKeyWords = null;
			cacheAssociateKeyWords = JsonUtils.toList(s, CacheAssociateKeyWord.class);
			// An empty or unparsable reply hides the list instead of leaving old suggestions on
			// screen.
			if (checkObject(cacheAssociateKeyWords)) {
				mRecyclerView.setVisibility(View.GONE);
			} else {
				mRecyclerView.setVisibility(View.VISIBLE);
				mHSearchAssociateKeyWordAdapter.clear();
				// At most ten suggestions are shown: a reply with 15 words adds only indexes 0 to
				// 9.
				if (cacheAssociateKeyWords.size() <= 10) {//添加数据
					mHSearchAssociateKeyWordAdapter.addAll(cacheAssociateKeyWords);
				} else {
					for (int i = 0; i < 10; i++) {
						mHSearchAssociateKeyWordAdapter.add(cacheAssociateKeyWords.get(i));
					}
				}
				mHSearchAssociateKeyWordAdapter.notifyDataSetChanged();
			}
		}
	}

	@OnClick({R.id.iv_hSearchClear, R.id.tv_hSearchCancel})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_hSearchClear://清除右侧
				// Setting empty text also fires both text watchers, which hide the clear icon and
				// the suggestion list.
				if (!checkObject(mEtHSearch.getText().toString()))
					mEtHSearch.setText("");
				break;
			case R.id.tv_hSearchCancel://左侧取消
				finish();
				break;
		}
	}

	/**
	 * 更新View界面
	 */
	private void updateViewState() {
		// The suggestion list starts hidden; only a non-empty onResponse makes it visible.
		mRecyclerView.setVisibility(View.GONE);
		if (checkObject(mSearchProductKeyWord)) {
			mEtHSearch.setText("");
		}
	}

	/**
	 * 输入校验
	 */
	private String checkInput() {
		// Blank input falls back to the default keyword when one is set; otherwise the trimmed
		// input, possibly empty, is returned.
		if (checkObject(mEtHSearch.getText().toString().trim()) && !checkObject(mDefaultProductKeyWord)) {
			return mDefaultProductKeyWord;
		} else {
			return mEtHSearch.getText().toString().trim();
		}
	}

	/**
	 * 高级搜索回车监听
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// Only the keyboard's search action is handled; returning true consumes it, while false on
		// empty input lets the event go on.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String inputKeyWord = checkInput();//输入校验
			if (!checkObject(inputKeyWord)) {
				handlerSearchData(inputKeyWord);
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * 诸葛埋点，类型包含：1.搜索（search）
	 *
	 * @param type 1搜索
	 */
	public void setZhuGePoint(int type, String content) {

		if (type == 1) {
			// Only the content argument carries data; the three leading arguments are passed as
			// empty strings.
			ZhugePointManage.getInstance(mContext).point_watch_search("", "", "", content);
		}
	}

	/**
	 * Y position where the current touch went down, compared with the latest move position when
	 * the finger lifts.
	 */
	private float mPreSlidePositionY = 0;
	private float mMoveSlidePositionY = 0;


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mPreSlidePositionY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				mMoveSlidePositionY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				// Both branches close the keyboard when the vertical drag exceeds 25 pixels in
				// either direction, e.g. down at 100 and up after moving to 140 gives 40, which
				// closes it.
				if ((mMoveSlidePositionY - mPreSlidePositionY) > 0 && Math.abs(mMoveSlidePositionY - mPreSlidePositionY) > 25) {
					KeyBoardUtils.closeSoftKeybord(mActivity);
				} else if (((mMoveSlidePositionY - mPreSlidePositionY) < 0 && Math.abs(mMoveSlidePositionY - mPreSlidePositionY) > 25)) {
					KeyBoardUtils.closeSoftKeybord(mActivity);
				}
				break;
			default:
				break;
		}

		// Returning false leaves the event to the scroll view and tag layout, so scrolling and tag
		// clicks keep working.
		return false;
	}


	/**
	 * Title: 高级搜索标签适配器
	 */
	class HSearchTagAdapter extends TagAdapter<LocalHistorySearchVO> {

		public HSearchTagAdapter(List<LocalHistorySearchVO> datas) {
			super(datas);
		}

		@Override
		public View getView(FlowLayout parent, int position, LocalHistorySearchVO entity) {
			TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_hsearch, null, false);
			// Caps a tag at 84% of the screen width, e.g. 1080 px gives 907 px, so a long keyword
			// cannot fill a whole row.
			tv.setMaxWidth((int) (ScreenUtils.getScreenWidth(mContext) * 0.84));
			tv.setText(entity.getName());

			return tv;
		}
	}

	/**
	 * Title: 高级搜索热搜标签适配器
	 */
	class HSearchHotTagAdapter extends TagAdapter<CHotKeyWordVO> {

		public HSearchHotTagAdapter(List<CHotKeyWordVO> datas) {
			super(datas);
		}

		@Override
		public View getView(FlowLayout parent, int position, CHotKeyWordVO entity) {
			TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_hsearch, null, false);
			tv.setMaxWidth((int) (ScreenUtils.getScreenWidth(mContext) * 0.84));
			// Shows the hot keyword record's KEY_WORD value in the same tag layout as history
			// entries.
			tv.setText(entity.getKEY_WORD());

			return tv;
		}
	}
}
