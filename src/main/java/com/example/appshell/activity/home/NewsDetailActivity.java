/*
 * Shows one news or video article in a WebView together with its tags, linked products, related
 * articles, ads, a comment box with the latest comments, and nearby stores, and lets the user
 * share it. The article id is taken from the launch Bundle in initData, which then fires the
 * detail, comment-list and location-driven store requests. Every response comes back through
 * onResponse, keyed by request codes 1 to 4, and fills the matching adapter before updateView
 * reveals that section. mCSNewsDetailVO stays null until the detail response parses, and every
 * share action checks it first. The comment box keeps a draft in mCommentContent, which is saved
 * when focus leaves and restored when focus returns.
 */
package com.example.appshell.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.example.appshell.R;
import com.example.appshell.activity.login.LoginActivity;
import com.example.appshell.activity.product.ProductsDetailActivity;
import com.example.appshell.activity.repair.StoreDetailActivity;
import com.example.appshell.adapter.home.NewsAdvertisementAdapter;
import com.example.appshell.adapter.home.NewsCommentAdapter;
import com.example.appshell.adapter.home.NewsRelateAdapter;
import com.example.appshell.adapter.home.NewsStoreAdapter;
import com.example.appshell.adapter.home.NewsTagAdapter;
import com.example.appshell.adapter.home.NewsWatchAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.dialog.ShareDialog;
import com.example.appshell.entity.CSNewsCommentListVO;
import com.example.appshell.entity.CSNewsCommentVO;
import com.example.appshell.entity.CSNewsDetailVO;
import com.example.appshell.entity.CSNewsHomeContentVO;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.entity.CSNewsRelateVO;
import com.example.appshell.entity.CacheProductVO;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.entity.ProductDetailRouteVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.WRetailStoreListVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.ttpapi.analysis.ZhugePointManage;
import com.example.appshell.ttpapi.map.BaiduMapManage;
import com.example.appshell.ttpapi.map.callback.LoctionResultListener;
import com.example.appshell.ttpapi.share.QqManage;
import com.example.appshell.ttpapi.share.SinaManage;
import com.example.appshell.ttpapi.share.WeChatManage;
import com.example.appshell.utils.HttpUtils;
import com.example.appshell.utils.KeyBoardUtils;
import com.example.appshell.utils.WebViewUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.recyclerview.decoration.DividerItemDecoration;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions.Permission;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 资讯详情
 * <p>
 * Type
 * 2：关联资讯
 * 3：视频资讯
 */
public class NewsDetailActivity extends BaseTbActivity {
	@BindView(R.id.rl_newsDetailRoot)
	RelativeLayout mRlNewsDetailRoot;
	@BindView(R.id.iv_newDetailImg)
	ImageView mIvNewDetailImg;
	@BindView(R.id.tv_newsDetail_title)
	TextView mTvNewsDetailTitle;
	@BindView(R.id.tfl_newsDetail)
	TagFlowLayout mTflNewsDetail;
	@BindView(R.id.tv_newsDetail_time)
	TextView mTvNewsDetailTime;
	@BindView(R.id.view_newsDetail1)
	View mViewNewsDetail1;
	@BindView(R.id.ll_newsDetailWatch)
	LinearLayout mLlNewsDetailWatch;
	@BindView(R.id.view_newsDetail2)
	View mViewNewsDetail2;
	@BindView(R.id.wv_newsDetail_content)
	WebView mWebView;
	@BindView(R.id.pb_wv)
	ProgressBar mPbWv;
	@BindView(R.id.ll_newsDetailNews)
	LinearLayout mLlNewsDetailNews;


	@BindView(R.id.rv_newsDetailComment)
	RecyclerView mRvNewsDetailComment;
	@BindView(R.id.tv_newsDetailCommentCount)
	TextView mTvNewsDetailCommentCount;
	@BindView(R.id.rv_newsDetailWatch)
	RecyclerView mRvNewsDetailWatch;
	@BindView(R.id.rv_newsDetailNews)
	RecyclerView mRvNewsDetailNews;
	@BindView(R.id.rv_newsDetailStore)
	RecyclerView mRvNewsDetailStore;
	@BindView(R.id.rv_newsDetailAdvertisement)
	RecyclerView mRvNewsDetailAdvertisement;
	@BindView(R.id.iv_newsDetailShare)
	ImageView mIvNewsDetailShare;
	@BindView(R.id.ll_newsDetailStore)
	LinearLayout mLlNewsDetailStore;
	@BindView(R.id.iv_newsDetailCommentAll)
	ImageView mIvNewsDetailCommentAll;
	@BindView(R.id.ll_newsDetailComment)
	LinearLayout mLlNewsDetailComment;
	@BindView(R.id.et_newsDetailComment)
	EditText mEtNewsDetailComment;
	@BindView(R.id.tv_newsDetailCommentSubmit)
	TextView mTvNewsDetailCommentSubmit;
	@BindView(R.id.ll_newDetail_weChat)
	LinearLayout mLlNewDetailWeChat;
	@BindView(R.id.ll_newDetail_wxCircle)
	LinearLayout mLlNewDetailWxCircle;
	@BindView(R.id.ll_newDetail_weBo)
	LinearLayout mLlNewDetailSina;
	@BindView(R.id.nestedSv_newsDetail)
	NestedScrollView mNestedSvNewsDetail;

	/**
	 * Stays null until a request-code-1 response parses; each share path and the analytics call
	 * return early while it is null.
	 */
	private CSNewsDetailVO mCSNewsDetailVO = null;

	/**
	 * The five adapters are created in initView, so initView must run before any response can
	 * reach onResponse.
	 */
	private NewsWatchAdapter mNewsWatchAdapter = null;
	private NewsCommentAdapter mNewsCommentAdapter = null;
	private NewsRelateAdapter mNewsRelateAdapter = null;
	private NewsStoreAdapter mNewsStoreAdapter = null;
	private NewsAdvertisementAdapter mNewsAdvertisementAdapter = null;

	/**
	 * Starts empty and is set from the launch Bundle in initData; every request sends it, as "id"
	 * or "news_id".
	 */
	private String mNewsId = "";

	/**
	 * Built on first use in showShareDialog and then reused, so it keeps the detail object it was
	 * first built with.
	 */
	private ShareDialog mShareDialog = null;
	private BaiduMapManage mBaiduMapManage = null;

	//位置
	private BDLocation mBDLocation = null;

	//评论内容
	private String mCommentContent;
	//输入框改变前高度
	private int mRootHeightPrevious;
	/**
	 * 切换横屏时记录的webView高度，竖屏时恢复
	 */
	private int mWebViewHeight;

	/**
	 * Runs the setup steps in order: views and adapters first, then data loading, which sends
	 * requests whose responses need those adapters, then the click and layout listeners.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("", "", "", 0, 0);
		setDividerVisibility(0);
		initRxPermission();
		initSinaShare();
		initView();
		initData();
		handlerClick();
		setListener();
	}

	@Override
	public void initView() {
		//限制EditText的输入不允许输入emoji表情
		setEmojiInputFilter(mEtNewsDetailComment);

		WebViewUtils.initTencentVideoWebView(mActivity, mWebView);

		mNewsWatchAdapter = new NewsWatchAdapter(mActivity);
		// NoLinearLayoutManager is used for every list on this screen; the products and stores
		// lists scroll horizontally and the other lists are vertical.
		mRvNewsDetailWatch.setLayoutManager(new NoLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		mRvNewsDetailWatch.setAdapter(mNewsWatchAdapter);
		// Tapping a product opens its detail screen, passing a ProductDetailRouteVO that carries
		// only the product code and channel id.
		mNewsWatchAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CacheProductVO>() {
			@Override
			public void onItemCLick(BaseRvViewHolder holder, int position, CacheProductVO data) {
				Bundle bundle = new Bundle();
				ProductDetailRouteVO productDetailRouteVO = new ProductDetailRouteVO()
						.setCode(data.getCode())
						.setChannelId(data.getChannel_id());
				bundle.putParcelable(ProductDetailRouteVO.class.getSimpleName(), productDetailRouteVO);
				openActivity(ProductsDetailActivity.class, bundle);
			}
		});

		mNewsCommentAdapter = new NewsCommentAdapter(mActivity);
		mRvNewsDetailComment.setLayoutManager(new NoLinearLayoutManager(mContext));
		mRvNewsDetailComment.setAdapter(mNewsCommentAdapter);

		mNewsRelateAdapter = new NewsRelateAdapter(mActivity);
		mRvNewsDetailNews.setLayoutManager(new NoLinearLayoutManager(mContext));
		mRvNewsDetailNews.setAdapter(mNewsRelateAdapter);
		mNewsRelateAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<CSNewsRelateVO>() {
			@Override
			public void onItemCLick(BaseRvViewHolder holder, int position, CSNewsRelateVO data) {
				// Copies the related article's fields into a CSNewsItemVO, the same shape initData
				// reads, so the new screen can load it by id.
				CSNewsItemVO csNewsItemVO = new CSNewsItemVO()
						.setId(data.getId())
						.setImage(data.getImage())
						.setTitle(data.getTitle())
						.setStart(data.getCrdate())
						.setTags(data.getKeywords())
						;
				Bundle bundle = new Bundle();
				bundle.putParcelable(CSNewsItemVO.class.getSimpleName(), csNewsItemVO);
				// Type 2 opens the new screen as a news detail, and finish() closes this one, so
				// chaining through related articles does not build up a back stack.
				bundle.putInt("type", 2);
				openActivity(NewsDetailActivity.class, bundle);
				finish();
			}
		});

		// Adds a 15-unit gap between store cards through the project's DividerItemDecoration.
		mRvNewsDetailStore.addItemDecoration(new DividerItemDecoration(15));
		mNewsStoreAdapter = new NewsStoreAdapter(mActivity);
		mRvNewsDetailStore.setLayoutManager(new NoLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		mRvNewsDetailStore.setAdapter(mNewsStoreAdapter);
		mNewsStoreAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<WRetailStoreVO>() {
			// A storeId of 0 opens the full store list, and any other id opens that store's
			// detail. onResponse appends a blank WRetailStoreVO after the real stores for case 4.
			@Override
			public void onItemCLick(BaseRvViewHolder holder, int position, WRetailStoreVO data) {
				//所有门店
				if (data.getStoreId() == 0) {
					openActivity(RetailStoreActivity.class, 1);
				} else {
					Bundle bundle = new Bundle();
					bundle.putParcelable(WRetailStoreVO.class.getSimpleName(), data);
					openActivity(StoreDetailActivity.class, bundle);
				}
			}
		});

		mNewsAdvertisementAdapter = new NewsAdvertisementAdapter(mActivity);
		mRvNewsDetailAdvertisement.setLayoutManager(new NoLinearLayoutManager(mContext));
		mRvNewsDetailAdvertisement.setAdapter(mNewsAdvertisementAdapter);
		mNewsAdvertisementAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener<HAdvertisementVO>() {
			@Override
			public void onItemCLick(BaseRvViewHolder holder, int position, HAdvertisementVO data) {
				// Ad routing is handed to ProductDataManage, which is shared with other screens.
				handlerAdvertisementRoute(data);
			}
		});
	}

	@Override
	public void initData() {
		// With no Bundle, mNewsId stays empty and nothing is requested, not even comments or
		// location.
		Bundle bundle = getBundle();
		if (checkObject(bundle)) {
			return;
		}
		//新闻对象
		CSNewsItemVO csNewsItemVO = bundle.getParcelable(CSNewsItemVO.class.getSimpleName());
		// The three possible extras are checked in turn, so a later one overrides an earlier one:
		// an ad's news_id beats a home-content id, which beats an item id.
		CSNewsHomeContentVO csNewsHomeContentVO = bundle.getParcelable(CSNewsHomeContentVO.class.getSimpleName());
		HAdvertisementVO newsAdvertisementVO = bundle.getParcelable(HAdvertisementVO.class.getSimpleName());
		//获取ID
		if (!checkObject(csNewsItemVO)) {
			mNewsId = csNewsItemVO.getId();
		}
		if (!checkObject(csNewsHomeContentVO)) {
			mNewsId = csNewsHomeContentVO.getId();
		}
		if (!checkObject(newsAdvertisementVO)) {
			mNewsId = newsAdvertisementVO.getNews_id();
		}

		//Type
		int type = bundle.getInt("type", 0);
		// A missing type counts as 0. Types 0 and 2 load a news article and 3 loads a video, both
		// under request code 1. Any other type loads no detail, but comments and location are
		// still requested below.
		if (type == 0 || type == 2) {
			//资讯详情
			setRightIcon(R.drawable.ic_share);
			sendGetNewsDetailRequest();
		} else if (type == 3) {
			//视频详情
			setRightIcon(R.drawable.ic_share);
			sendGetVideoNewsDetailRequest();
		}
		//评论
		sendGetNewsCommentRequest();
		//定位
		requestLocationPermission();
	}

	private void initSinaShare() {
		SinaManage.getInstance(mContext).initShare(mActivity);
	}

	/**
	 * Each share and submit click goes through throttleFirst(800 ms), so only the first tap in any
	 * 800 ms window is handled and double taps do not send twice.
	 */
	private void handlerClick() {
		//微信好友分享
		RxView.clicks(mLlNewDetailWeChat)
				.throttleFirst(800, TimeUnit.MILLISECONDS)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						// Sharing is ignored until the detail has loaded, because the share link,
						// title and image all come from mCSNewsDetailVO.
						if (checkObject(mCSNewsDetailVO)) {
							return;
						}
						// The progress dialog goes up before the share work starts on a background
						// thread.
						showProgressDialog(null, null);
						shareWithWeChat(WeChatManage.ShareType.WeiXinFriend);
					}
				});
		//微信朋友圈分享
		RxView.clicks(mLlNewDetailWxCircle)
				.throttleFirst(800, TimeUnit.MILLISECONDS)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						if (checkObject(mCSNewsDetailVO)) {
							return;
						}
						showProgressDialog(null, null);
						shareWithWeChat(WeChatManage.ShareType.WeiXinCircle);
					}
				});
		//微博分享
		RxView.clicks(mLlNewDetailSina)
				.throttleFirst(800, TimeUnit.MILLISECONDS)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						if (checkObject(mCSNewsDetailVO)) {
							return;
						}
						showProgressDialog(null, null);
						shareWithSina();
					}
				});

		// The bottom-bar share icon opens the same dialog as the toolbar's right icon in
		// onClickRightImg, but without the network check.
		RxView.clicks(mIvNewsDetailShare)
				.throttleFirst(800, TimeUnit.MILLISECONDS)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						if (checkObject(mCSNewsDetailVO)) {
							return;
						}
						showShareDialog();
					}
				});

		//评论输入
		RxTextView.textChanges(mEtNewsDetailComment).debounce(100, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<CharSequence>() {
					// debounce waits until typing has paused for 100 ms and emits off the main
					// thread, so observeOn moves the result back before the view is touched. The
					// submit button appears selected only while the text is non-empty.
					@Override
					public void call(CharSequence charSequence) {
						//EditText有内容提交按钮才有效
						mTvNewsDetailCommentSubmit.setSelected(!checkObject(charSequence.toString()));
					}
				});

		//提交评论
		RxView.clicks(mTvNewsDetailCommentSubmit)
				.throttleFirst(800, TimeUnit.MILLISECONDS)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						// Text that is empty after trimming is not submitted.
						if (checkObject(mEtNewsDetailComment.getText().toString().trim())) {
							return;
						}
						// When no user is stored, the trimmed text is kept in mCommentContent
						// before the login screen opens, so updateView(6) can put it back when the
						// field regains focus.
						UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
						//需要登录
						if (checkObject(userInfoVO)) {
							mCommentContent = mEtNewsDetailComment.getText().toString().trim();
							openActivity(LoginActivity.class);
							return;
						}
						sendAddNewsCommentRequest();
					}
				});
	}

	private void setListener() {
		//EditText焦点事件
		mEtNewsDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus gained means 6, which hides the comment count, view-all and share icons,
				// shows submit and restores the draft. Focus lost means 7, which reverses that and
				// stashes and clears the text.
				updateView(hasFocus ? 6 : 7);
			}
		});
		//监听输入框高度变化
		mRlNewsDetailRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Detects the soft keyboard from the visible window height. For example, with a
				// root view 1920 high, a visible height of 1200 gives a difference of 720, which
				// is more than 1920/4 = 480, so the keyboard counts as open. A visible height of
				// 1850 gives 70, which is at most 480, so it counts as closed.
				try {
					// 获取当前根视图在屏幕上显示的大小
					Rect r = new Rect();
					mRlNewsDetailRoot.getWindowVisibleDisplayFrame(r);
					int height = r.bottom - r.top;
					if (height != mRootHeightPrevious) {
						// 如果两次高度不一致,将高度重新赋值
						int heightDiff = mRlNewsDetailRoot.getRootView().getHeight() - height;
						//键盘收起
						if (heightDiff <= mRlNewsDetailRoot.getRootView().getHeight() / 4) {
							// Clearing focus when the keyboard closes fires the focus listener
							// with hasFocus false, which stashes the draft and restores the bottom
							// bar.
							mEtNewsDetailComment.clearFocus();
						}
						mRlNewsDetailRoot.requestLayout();
						// Layout work runs only when the visible height actually changes. The
						// field starts at 0, so the first layout always counts as a change.
						mRootHeightPrevious = height;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		//NestedScrollView滑动监听
		mNestedSvNewsDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				//滑动中
				if (scrollY != 0) {
					// Any scroll position other than the very top closes the keyboard, which in
					// turn clears focus through the layout listener.
					KeyBoardUtils.closeKeybord(mEtNewsDetailComment, mContext);
				}
			}
		});
	}

	@Override
	public void requestLocationPermission() {
		// startLocation runs for every Permission the request emits, whatever its granted state.
		// When no location can be obtained, the failure path still loads stores without
		// coordinates.
		requestPermission(4
				, new Action1<Permission>() {
					@Override
					public void call(Permission permission) {
						startLocation();
					}
				});
	}

	@Override
	public void startLocation() {
		mBaiduMapManage = BaiduMapManage.getInstance();
		mBaiduMapManage.startLoc(new LoctionResultListener() {
			@Override
			public void onSuccess(BDLocation bdLocation) {
				// Only the first fix is stored and triggers a store request; later fixes are
				// ignored while mBDLocation is already set.
				if (checkObject(mBDLocation)) {
					mBDLocation = bdLocation;
					sendGetRetailStoreRequest();
				}
			}

			@Override
			public void onFailure(BDLocation bdLocation) {
				onPermissionOrLocationServiceFailed();
			}
		});
	}

	/**
	 * 权限或定位服务开启失败，不能使用地图
	 */
	@Override
	public void onPermissionOrLocationServiceFailed() {
		// Loads stores with mBDLocation still null, so the request leaves out LocalX and LocalY.
		sendGetRetailStoreRequest();
	}

	/**
	 * 创新资讯详情
	 */
	private void sendGetNewsDetailRequest() {
		// inner_chain is sent as "0" alongside the article id.
		HashMap<String, String> params = new HashMap<>();
		params.put("id", mNewsId);
		params.put("inner_chain", "0");

		// The reply arrives in onResponse with requestCode 1, the same code the video request
		// below uses, so both are parsed as CSNewsDetailVO.
		mOkHttpRequest = new OkHttpRequest.Builder()
				.params(params)
				.url("https://www.newsapp.example/news/Api/news/info.html")
				.postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CMS)
						.setResultCallbackListener(1, this));
	}

	/**
	 * 创新视频资讯
	 */
	private void sendGetVideoNewsDetailRequest() {
		HashMap<String, String> params = new HashMap<>();
		params.put("id", mNewsId);

		mOkHttpRequest = new OkHttpRequest.Builder()
				.params(params)
				.url("https://www.newsapp.example/news/Api/Videos/getVideoInfo")
				.postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CMS)
								.setResultCallbackListener(1, this)
				);
	}

	/**
	 * 评论列表
	 */
	private void sendGetNewsCommentRequest() {
		// Fetches only the first page of 10 comments. The full list is opened through
		// NewsCommentActivity.
		HashMap<String, String> params = new HashMap<>();
		params.put("id", mNewsId);
		params.put("page", "1");
		params.put("num", "10");

		mOkHttpRequest = new OkHttpRequest.Builder()
				.params(params)
				.url("https://www.newsapp.example/news/Api/News/relatecomment")
				.postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.APP, ResultCallback.ErrorType.NONE)
								.setResultCallbackListener(2, this)
				);
	}

	/**
	 * 提交评论
	 */
	private void sendAddNewsCommentRequest() {
		// A missing user sends uid "0" and no avatar. A logged-in user sends their user id, with
		// the avatar from getHead under "url".
		UserInfoVO userInfoVO = SPManage.getInstance(mContext).getUserInfo();
		HashMap<String, String> params = new HashMap<>();
		params.put("news_id", mNewsId);
		params.put("content", mEtNewsDetailComment.getText().toString().trim());
		params.put("uid", checkObject(userInfoVO) ? "0" : object2Str(userInfoVO.getUserId()));
		if (!checkObject(userInfoVO)){
			params.put("url", userInfoVO.getHead());
		}
		// The reply arrives as requestCode 3; onError shows the failure toast for that code.
		params.put("type", "android");

		new OkHttpRequest.Builder()
				.params(params)
				.url("https://www.newsapp.example/news/Api/News/addcomment")
				.postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CMS)
								.setResultCallbackListener(3, this)
				);
	}

	//门店列表
	private void sendGetRetailStoreRequest() {
		HashMap<String, String> params = new HashMap<>();
		HashMap<String, Object> data = new HashMap<>();
		// The store filter is built as a map and sent JSON-encoded in the "param" field, while
		// "url" names the remote path the request is sent to. Longitude goes in as LocalX and
		// latitude as LocalY, and only the first page of 5 stores is asked for.
		data.put("StoreType", 1);
		if (!checkObject(mBDLocation)){
			data.put("LocalX", mBDLocation.getLongitude());
			data.put("LocalY", mBDLocation.getLatitude());
		}
		data.put("PAGE_INDEX", 1);
		data.put("PAGE_SIZE", 5);

		params.put("url", "Common/GetStoreList");
		params.put("param", JsonUtils.toJson(data));

		mOkHttpRequest = new OkHttpRequest.Builder()
				.params(params)
				.url("https://app.newsapp.example/newsapp/api/callApi/sendPost")
				.postValiForm(new IResultCallback<>(mActivity, ResultCallback.APIType.CENTER_BACKGROUND, ResultCallback.ErrorType.NONE)
								.setResultCallbackListener(4, this)
				);
	}

	/**
	 * Routes each response by requestCode: 1 is the article detail, 2 the comment list, 3 a posted
	 * comment, 4 the store list. A result that fails to parse returns early and leaves the screen
	 * unchanged.
	 */
	@Override
	public void onResponse(int requestCode, String result) {
		if (requestCode == 1) {//资讯详情
			// The parsed detail is kept in a field because the share and analytics paths read it
			// later.
			mCSNewsDetailVO = JsonUtils.toObject(result, CSNewsDetailVO.class);
			if (checkObject(mCSNewsDetailVO)){
				return;
			}
			setData();
			//上传统计
			setZhuGePoint(1);
		} else if (requestCode == 2) {//评论列表
			CSNewsCommentListVO mCSNewsCommentListVO = JsonUtils.toObject(result, CSNewsCommentListVO.class);
			if (checkObject(mCSNewsCommentListVO)){
				return;
			}
			// The count label is only written when the total is positive, so a zero total leaves
			// whatever text it already had.
			if (mCSNewsCommentListVO.getTotal() > 0){
				mTvNewsDetailCommentCount.setText(object2Str(mCSNewsCommentListVO.getTotal()));
			}

			List<CSNewsCommentVO> csNewsCommentVOS = mCSNewsCommentListVO.getContent();
			if (checkObject(csNewsCommentVOS)) {
				return;
			}
			// An empty or missing comment list keeps the comment section hidden. Otherwise the
			// adapter is cleared and refilled, which also replaces the list after a new comment is
			// posted.
			updateView(2);
			mNewsCommentAdapter.clear();
			mNewsCommentAdapter.addAll(csNewsCommentVOS);
			mNewsCommentAdapter.notifyDataSetChanged();
		}else if (requestCode == 3){//评论资讯
			showToast("评论成功");
			//清空输入框
			mEtNewsDetailComment.clearFocus();
			// Drops the stashed draft and reloads the comment list so the new comment shows up.
			mCommentContent = null;
			KeyBoardUtils.closeKeybord(mEtNewsDetailComment, mContext);
			sendGetNewsCommentRequest();//评论列表

		}else if (requestCode == 4){//门店列表
			WRetailStoreListVO mWRetailStoreListVO = JsonUtils.toObject(result, WRetailStoreListVO.class);
			if (checkObject(mWRetailStoreListVO)){
				return;
			}
			List<WRetailStoreVO> wRetailStoreVOList = mWRetailStoreListVO.getSTORE_LIST();
			if (checkObject(wRetailStoreVOList)) {
				return;
			}
			// After the real stores, a blank WRetailStoreVO is added as the last card.
			updateView(4);
			mNewsStoreAdapter.clear();
			mNewsStoreAdapter.addAll(wRetailStoreVOList);
			mNewsStoreAdapter.add(new WRetailStoreVO());
			mNewsStoreAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(int requestCode, XaResult<String> httpResult, Request request, Exception e) {
		// The base class handles the error first; only a failed comment post gets its own toast.
		super.onError(requestCode, httpResult, request, e);
		if (requestCode == 3){//评论资讯
			showToast("评论失败");
		}
	}

	/**
	 * Fills the header, then reveals each optional section only when its list is non-empty:
	 * products (1), related articles (3) and ads (5). It ends by loading the HTML body.
	 */
	private void setData() {
		mTvNewsDetailTitle.setText(checkStr(mCSNewsDetailVO.getTitle()));
		//标签
		if (!checkObject(mCSNewsDetailVO.getKeywords())){
			// Tags are shown through a new NewsTagAdapter built from the keyword list; with no
			// keywords the flow layout keeps no adapter.
			NewsTagAdapter newsTagAdapter = new NewsTagAdapter(mContext, mCSNewsDetailVO.getKeywords());
			mTflNewsDetail.setAdapter(newsTagAdapter);

		}
		mTvNewsDetailTime.setText(checkStr(mCSNewsDetailVO.getCrdate()));

		List<CacheProductVO> skus = mCSNewsDetailVO.getSku();
		if (!checkObject(skus)) {
			mNewsWatchAdapter.addAll(skus);
			mNewsWatchAdapter.notifyDataSetChanged();
			updateView(1);
		}

		List<CSNewsRelateVO> csNewsRelatedArticleVOS = mCSNewsDetailVO.getRelated_article();
		if (!checkObject(csNewsRelatedArticleVOS)) {
			mNewsRelateAdapter.addAll(csNewsRelatedArticleVOS);
			mNewsRelateAdapter.notifyDataSetChanged();
			updateView(3);
		}

		List<HAdvertisementVO> ads = mCSNewsDetailVO.getAd();
		if (!checkObject(ads)) {
			mNewsAdvertisementAdapter.addAll(ads);
			mNewsAdvertisementAdapter.notifyDataSetChanged();
			updateView(5);
		}

		//新闻内容
		loadHtml(checkStr(mCSNewsDetailVO.getContent()));
	}

	/**
	 * Central switch for section visibility. Cases 1 to 5 reveal a content section and its divider
	 * and never hide anything. Cases 6 and 7 toggle the comment bar between editing and idle
	 * states.
	 */
	private void updateView(int type) {
		switch (type) {
			case 1://新品推荐（商品）

				mViewNewsDetail1.setVisibility(View.VISIBLE);
				mLlNewsDetailWatch.setVisibility(View.VISIBLE);

				break;
			case 2://评论

				mViewNewsDetail1.setVisibility(View.VISIBLE);
				mLlNewsDetailComment.setVisibility(View.VISIBLE);

				break;

			case 3://关联资讯

				mLlNewsDetailNews.setVisibility(View.VISIBLE);

				break;

			case 4://推荐门店

				mViewNewsDetail2.setVisibility(View.VISIBLE);
				mLlNewsDetailStore.setVisibility(View.VISIBLE);

				break;
			case 5://热门广告

				mViewNewsDetail2.setVisibility(View.VISIBLE);
				mRvNewsDetailAdvertisement.setVisibility(View.VISIBLE);

				break;
			// Restores a draft stashed by case 7 or before login, so text typed earlier comes back
			// when the field is focused again.
			case 6://有焦点评论

				mIvNewsDetailCommentAll.setVisibility(View.GONE);
				mTvNewsDetailCommentCount.setVisibility(View.GONE);
				mIvNewsDetailShare.setVisibility(View.GONE);
				mTvNewsDetailCommentSubmit.setVisibility(View.VISIBLE);
				if (!checkObject(mCommentContent)){
					mEtNewsDetailComment.setText(mCommentContent);
				}

				break;
			// The trimmed text is stashed before the field is cleared, so an unfocused box shows
			// its hint while the draft survives for case 6.
			case 7://无焦点评论

				mIvNewsDetailCommentAll.setVisibility(View.VISIBLE);
				mTvNewsDetailCommentCount.setVisibility(View.VISIBLE);
				mIvNewsDetailShare.setVisibility(View.VISIBLE);
				mTvNewsDetailCommentSubmit.setVisibility(View.GONE);
				//记住评论，键盘弹出回写
				mCommentContent = mEtNewsDetailComment.getText().toString().trim();
				mEtNewsDetailComment.setText("");

				break;

		}
	}

	@Override
	public void onClickRightImg() {
		// Does nothing when showNoNetMsg returns false, and also while the detail has not loaded.
		if (!showNoNetMsg()) {
			return;
		}
		if (checkObject(mCSNewsDetailVO)) {
			return;
		}
		showShareDialog();
	}

	/**
	 * 全部评论
	 */
	@OnClick({R.id.iv_newsDetailCommentAll, R.id.tv_newsDetailAll})
	public void onViewClicked(View view) {
		// Both the comment icon and the view-all text open the full comment list for mNewsId.
		switch (view.getId()) {
			case R.id.iv_newsDetailCommentAll:
			case R.id.tv_newsDetailAll:
				openActivity(NewsCommentActivity.class, mNewsId);
				break;
		}
	}

	/**
	 * 微信分享
	 */
	private void shareWithWeChat(WeChatManage.ShareType shareType) {
		WXWebpageObject webpage = new WXWebpageObject();
		// The shared web page link is built by formatting the article id into a fixed pattern.
		webpage.webpageUrl = String.format("https://www.newsapp.example/news/%s?f=app", mCSNewsDetailVO.getId());//分享链接
		WXMediaMessage wxMediaMessage = new WXMediaMessage(webpage);
		if (!checkObject(mCSNewsDetailVO)){
			wxMediaMessage.title = checkStr(mCSNewsDetailVO.getTitle());
			wxMediaMessage.description = checkStr(mCSNewsDetailVO.getRemark());
			// The thumbnail is downloaded and cropped on a new thread because it is a network
			// fetch; the share call is made from the same thread once the image is ready.
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!checkObject(mCSNewsDetailVO.getImage())){
						Bitmap bitmap = HttpUtils.getBitmapFromUrlAndCrop(checkStr(mCSNewsDetailVO.getImage()));
						wxMediaMessage.setThumbImage(bitmap);
					}

					WeChatManage.getInstance(mContext)
							.share(shareType, wxMediaMessage, new WeChatManage.WeChatResultListener() {
								@Override
								public void onSuccess(BaseResp baseResp) {

								}

								@Override
								public void onFailure(BaseResp baseResp) {
									// A failed share posts message 1 to mHandler, the same signal
									// showShareDialog's failure listener sends.
									mHandler.sendEmptyMessage(1);
								}
							});
				}
			}).start();
		}
	}

	/**
	 * 微博分享
	 */
	private void shareWithSina() {
		// Weibo gets a text object, built from the share_summary3 template with the title and
		// link, plus the uncropped article image fetched on a background thread; no result
		// listener is passed.
		TextObject textObject = new TextObject();
		ImageObject imageObject = new ImageObject();
		if (!checkObject(mCSNewsDetailVO)){
			String url = String.format("https://www.newsapp.example/news/%s?f=app", mCSNewsDetailVO.getId());//分享链接
			textObject.text = String.format(getResources().getString(R.string.share_summary3), mCSNewsDetailVO.getTitle(), url);
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!checkObject(mCSNewsDetailVO.getImage())){
						Bitmap bitmap = HttpUtils.getBitmapFromUrl(checkStr(mCSNewsDetailVO.getImage()));
						imageObject.setImageObject(bitmap);
					}
					SinaManage.getInstance(mContext)
							.share(
									textObject,
									imageObject,
									null);
				}
			}).start();
		}
	}

	/**
	 * The dialog receives the detail object through its Bundle only when it is first created.
	 * Tapping a share target shows the progress dialog, and a failure posts message 1 to mHandler.
	 */
	private void showShareDialog() {
		if (mShareDialog == null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable(CSNewsDetailVO.class.getSimpleName(), mCSNewsDetailVO);
			mShareDialog = ShareDialog.newInstance(ShareDialog.class, bundle);
		}
		mShareDialog.show(
				getSupportFragmentManager()
				, "share"
				, new ShareDialog.onItemClickListener() {
					@Override
					public void onItemClick(int position) {
						showProgressDialog(null, null);
					}
				}
				, new ShareDialog.OnShareResultListener() {
					@Override
					public void onFailure() {
						//onError标识
						mHandler.sendEmptyMessage(1);
					}
				});
	}

	private void loadHtml(String content) {
		// The HTML is loaded through WebViewUtils' video-capable base-URL loader, and the clients
		// are attached right after.
		WebViewUtils.loadDataWithBaseURLVideo(mActivity, mWebView, content);
		setWebViewClient();
	}

	private void setWebViewClient() {
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				logI("shouldOverrideUrlLoading");
				// Returning true means the WebView never follows link taps inside the article;
				// they are only logged.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				logI("onPageStarted");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				logI("onPageFinished");
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				logI("网页加载失败");
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (mPbWv != null) {
					mPbWv.setProgress(newProgress);
				}
				// The progress bar follows page load and hides at 100; any lower value shows it
				// again. Each access checks for null because the callback can arrive after the
				// views are gone.
				if (newProgress == 100) {
					logI("加载完成");
					if (mPbWv != null) {
						mPbWv.setVisibility(View.GONE);
					}
				} else {
					if (mPbWv != null) {
						mPbWv.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	@Override
	public void setZhuGePoint(int type) {
		if (type == 1) {
			if (checkObject(mCSNewsDetailVO)) {
				return;
			}
			ZhugePointManage.getInstance(mContext)
					.point_news_detail(mCSNewsDetailVO.getId(), mCSNewsDetailVO.getCategory(), mCSNewsDetailVO.getTitle());
		}
	}

	private void handlerAdvertisementRoute(HAdvertisementVO data) {
		ProductDataManage.handlerAdvertisementRoute(this, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// In landscape the current WebView height is saved before WebViewUtils removes its video
		// child view. In portrait that saved height is written back into the layout params.
		super.onConfigurationChanged(newConfig);
		// 如果是横屏
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			//先获取横屏时的webView高度
			mWebViewHeight = mWebView.getView().getHeight();

			// WebViewUtils.removeTencentVideoChildView runs only for landscape; the portrait
			// branch below does not call it.
			WebViewUtils.removeTencentVideoChildView(mActivity);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			//设置竖屏时的webView高度
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mWebView.getView().getLayoutParams();
			// If the screen never went landscape, mWebViewHeight is still 0 here.
			params.height = mWebViewHeight;
		}
	}

	//回调
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Passes the new intent to SinaManage so it can receive the Weibo share result.
		SinaManage.getInstance(mContext).onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are forwarded to QqManage; any other result code stops at the
		// base class.
		if (resultCode == Activity.RESULT_OK) {
			QqManage.getInstance(mContext).onActivityResultData(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onResume() {
		// The WebView follows the activity lifecycle: it is resumed before super.onResume, paused
		// before super.onPause and destroyed before super.onDestroy.
		if (mWebView != null) {
			mWebView.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (mWebView != null) {
			mWebView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			mWebView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys that WebViewUtils.onKeyDown consumes for the WebView stop here; any other key falls
		// through to the activity's default handling.
		if (WebViewUtils.onKeyDown(keyCode, event, mWebView)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.activity_newsdetail;
	}

	@Override
	public boolean isShowLocationServiceDialog() {
		// This screen answers the base activity's location-service dialog hook with false.
		return false;
	}
}
