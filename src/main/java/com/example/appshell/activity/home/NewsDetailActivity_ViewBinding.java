/*
 * Connects NewsDetailActivity to its layout. The constructor looks up each view by resource id
 * inside a root view, stores it in the matching field of the activity, and hooks two views to the
 * activity's onViewClicked. unbind clears those fields and detaches the listeners, and it can
 * succeed only once per instance. The shared toolbar bindings belong to
 * BaseTbActivity_ViewBinding, whose constructor runs first and whose unbind runs last.
 */
package com.example.appshell.activity.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewsDetailActivity_ViewBinding extends BaseTbActivity_ViewBinding {
    /**
     * The activity being bound. It is set in the constructor and nulled by unbind, which treats
     * the null as a sign that the bindings are already cleared.
     */
    private NewsDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners. tv_newsDetailAll has no field on the
     * activity, so tvNewsDetailAllView is the only handle to that view.
     */
    private View ivNewsDetailCommentAllView;
    private View tvNewsDetailAllView;
    /**
     * Uses the window's decor view as the search root, so every id below must exist in the
     * activity's content hierarchy. Call it after setContentView, or the lookups fail.
     */
    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view. target is final because the anonymous click listeners
     * capture it and forward clicks to it.
     */
    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        // The base binding runs first, so the toolbar views are bound before the screen-specific
        // ones.
        super(target, source);

        this.target = target;

        // Each findRequiredViewAsType call looks up the id under source and casts the view to the
        // given class. ButterKnife throws an IllegalStateException naming the quoted field when
        // the id is missing or the view has another type. A layout change that removes or retypes
        // one of these views therefore fails here at bind time, not later with a null.
        target.mRlNewsDetailRoot = Utils.findRequiredViewAsType(source, R.id.rl_newsDetailRoot, "field 'mRlNewsDetailRoot'", RelativeLayout.class);
        target.mNestedSvNewsDetail = Utils.findRequiredViewAsType(source, R.id.nestedSv_newsDetail, "field 'mNestedSvNewsDetail'", NestedScrollView.class);
        target.mTvNewsDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_newsDetail_title, "field 'mTvNewsDetailTitle'", TextView.class);
        target.mTvNewsDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_newsDetail_time, "field 'mTvNewsDetailTime'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_newsDetail_content, "field 'mWebView'", WebView.class);
        target.mPbWv = Utils.findRequiredViewAsType(source, R.id.pb_wv, "field 'mPbWv'", ProgressBar.class);
        target.mLlNewDetailWeChat = Utils.findRequiredViewAsType(source, R.id.ll_newDetail_weChat, "field 'mLlNewDetailWeChat'", LinearLayout.class);
        target.mLlNewDetailWxCircle = Utils.findRequiredViewAsType(source, R.id.ll_newDetail_wxCircle, "field 'mLlNewDetailWxCircle'", LinearLayout.class);
        target.mLlNewDetailSina = Utils.findRequiredViewAsType(source, R.id.ll_newDetail_weBo, "field 'mLlNewDetailSina'", LinearLayout.class);
        target.mTflNewsDetail = Utils.findRequiredViewAsType(source, R.id.tfl_newsDetail, "field 'mTflNewsDetail'", TagFlowLayout.class);
        target.mIvNewDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_newDetailImg, "field 'mIvNewDetailImg'", ImageView.class);
        target.mRvNewsDetailWatch = Utils.findRequiredViewAsType(source, R.id.rv_newsDetailWatch, "field 'mRvNewsDetailWatch'", RecyclerView.class);
        target.mRvNewsDetailComment = Utils.findRequiredViewAsType(source, R.id.rv_newsDetailComment, "field 'mRvNewsDetailComment'", RecyclerView.class);
        target.mRvNewsDetailNews = Utils.findRequiredViewAsType(source, R.id.rv_newsDetailNews, "field 'mRvNewsDetailNews'", RecyclerView.class);
        target.mRvNewsDetailStore = Utils.findRequiredViewAsType(source, R.id.rv_newsDetailStore, "field 'mRvNewsDetailStore'", RecyclerView.class);
        target.mRvNewsDetailAdvertisement = Utils.findRequiredViewAsType(source, R.id.rv_newsDetailAdvertisement, "field 'mRvNewsDetailAdvertisement'", RecyclerView.class);
        target.mEtNewsDetailComment = Utils.findRequiredViewAsType(source, R.id.et_newsDetailComment, "field 'mEtNewsDetailComment'", EditText.class);
        // mViewNewsDetail1 and mViewNewsDetail2 are bound as plain View with no cast, so any view
        // type under these ids satisfies them.
        target.mViewNewsDetail1 = Utils.findRequiredView(source, R.id.view_newsDetail1, "field 'mViewNewsDetail1'");
        target.mLlNewsDetailWatch = Utils.findRequiredViewAsType(source, R.id.ll_newsDetailWatch, "field 'mLlNewsDetailWatch'", LinearLayout.class);
        target.mLlNewsDetailComment = Utils.findRequiredViewAsType(source, R.id.ll_newsDetailComment, "field 'mLlNewsDetailComment'", LinearLayout.class);
        target.mLlNewsDetailNews = Utils.findRequiredViewAsType(source, R.id.ll_newsDetailNews, "field 'mLlNewsDetailNews'", LinearLayout.class);
        target.mViewNewsDetail2 = Utils.findRequiredView(source, R.id.view_newsDetail2, "field 'mViewNewsDetail2'");
        target.mLlNewsDetailStore = Utils.findRequiredViewAsType(source, R.id.ll_newsDetailStore, "field 'mLlNewsDetailStore'", LinearLayout.class);
        View view;
        // This view is found once and used twice: it is cast to ImageView for the field, and the
        // same instance gets the click listener.
        view = Utils.findRequiredView(source, R.id.iv_newsDetailCommentAll, "field 'mIvNewsDetailCommentAll' and method 'onViewClicked'");
        target.mIvNewsDetailCommentAll = Utils.castView(view, R.id.iv_newsDetailCommentAll, "field 'mIvNewsDetailCommentAll'", ImageView.class);
        ivNewsDetailCommentAllView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onViewClicked once. The clicked view is passed along so the activity can tell the
        // sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNewsDetailCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_newsDetailCommentCount, "field 'mTvNewsDetailCommentCount'", TextView.class);
        target.mIvNewsDetailShare = Utils.findRequiredViewAsType(source, R.id.iv_newsDetailShare, "field 'mIvNewsDetailShare'", ImageView.class);
        target.mTvNewsDetailCommentSubmit = Utils.findRequiredViewAsType(source, R.id.tv_newsDetailCommentSubmit, "field 'mTvNewsDetailCommentSubmit'", TextView.class);
        // This view is looked up only for its click and shares the same onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.tv_newsDetailAll, "method 'onViewClicked'");
        tvNewsDetailAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local so the fields can still be cleared through it after this.target
        // is nulled. A second call finds null and throws rather than failing on the already nulled
        // view references.
        NewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Dropping every view reference lets the view hierarchy be collected even if the activity
        // object outlives it.
        target.mRlNewsDetailRoot = null;
        target.mNestedSvNewsDetail = null;
        target.mTvNewsDetailTitle = null;
        target.mTvNewsDetailTime = null;
        target.mWebView = null;
        target.mPbWv = null;
        target.mLlNewDetailWeChat = null;
        target.mLlNewDetailWxCircle = null;
        target.mLlNewDetailSina = null;
        target.mTflNewsDetail = null;
        target.mIvNewDetailImg = null;
        target.mRvNewsDetailWatch = null;
        target.mRvNewsDetailComment = null;
        target.mRvNewsDetailNews = null;
        target.mRvNewsDetailStore = null;
        target.mRvNewsDetailAdvertisement = null;
        target.mEtNewsDetailComment = null;
        target.mViewNewsDetail1 = null;
        target.mLlNewsDetailWatch = null;
        target.mLlNewsDetailComment = null;
        target.mLlNewsDetailNews = null;
        target.mViewNewsDetail2 = null;
        target.mLlNewsDetailStore = null;
        target.mIvNewsDetailCommentAll = null;
        target.mTvNewsDetailCommentCount = null;
        target.mIvNewsDetailShare = null;
        target.mTvNewsDetailCommentSubmit = null;

        // The listeners hold the activity through the captured target, so they are detached as
        // well as released.
        ivNewsDetailCommentAllView.setOnClickListener(null);
        ivNewsDetailCommentAllView = null;
        tvNewsDetailAllView.setOnClickListener(null);
        tvNewsDetailAllView = null;

        // The base bindings are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
