/*
 * Collects a star rating, a review text of at least five characters, an anonymity toggle and up to
 * five photos for one ordered product, then posts them as a comment. Photos are uploaded one at a
 * time. Each successful upload response stores the returned server path and starts the next
 * upload, and the last response triggers the comment request. The upload chain shares
 * mUploadImageUriList, mUploadImageStrList and mUploadImageIndex, and every submit tap resets all
 * three. On success the screen returns RESULT_OK and closes; an error, an unparsable upload
 * response or an empty encoding posts message 1 to mHandler and stops the chain.
 */
package com.example.appshell.activity.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.adapter.mine.OrderCommentImgAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.entity.COrderCommentImgVO;
import com.example.appshell.entity.COrderCommentVO;
import com.example.appshell.entity.CUploadImageVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.entity.request.COrderCommentParamVO;
import com.example.appshell.net.callback.IResultCallback;
import com.example.appshell.net.callback.ResultCallback;
import com.example.appshell.net.entity.XaResult;
import com.example.appshell.net.request.OkHttpRequest;
import com.example.appshell.utils.EncodeUtils;
import com.example.appshell.utils.FileUtils;
import com.example.appshell.utils.ImageUtil;
import com.example.appshell.utils.UriUtils;
import com.example.appshell.utils.form.FormUtils;
import com.example.appshell.utils.gson.JsonUtils;
import com.example.appshell.widget.ratingbar.RatingBar;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * <p>Package：com.example.appshell.activity.mine</p>
 * <p>Description：评论晒单页面</p>
 */
public class OrderCommentActivity extends BaseTbActivity implements RatingBar.OnRatingChangeListener {

    @BindView(R.id.iv_orderComment)
    ImageView                mIvOrderComment;              // 商品图片
    @BindView(R.id.rb_OrderCommentStar)
    RatingBar                mRbOrderCommentStar;          // 评价星星
    @BindView(R.id.et_OrderCommentContent)
    EditText                 mEtOrderCommentContent;       // 评价内容
    @BindView(R.id.rv_orderCommentImage)
    RecyclerView             mRvOrderCommentImage;         // 评价图片
    @BindView(R.id.tv_OrderCommentAnonymous)
    TextView                 mTvOrderCommentAnonymous;     // 匿名评论
    @BindView(R.id.tv_OrderCommentSubmit)
    TextView                 mTvOrderCommentSubmit;        // 提交
    /**
     * Order data passed in the launching bundle. buildOrderCommentCondition reads its order code,
     * product id, order type and store fields, so submitting depends on initData having set it.
     */
    private COrderCommentVO  mCOrderCommentVO             = null;
    /**
     * Holds the photo items plus one trailing upload-logo item when there are fewer than
     * MAX_IMAGE_COUNT photos.
     */
    private OrderCommentImgAdapter mOrderCommentImgAdapter = null;
    /**
     * Server file paths taken from successful upload responses, in upload order; they are sent as
     * IMAGES.
     */
    private List<String>           mUploadImageStrList     = new ArrayList<>();
    /**
     * Local file paths of the chosen photos, resolved from their Uris at submit time and uploaded
     * in list order.
     */
    private List<String>           mUploadImageUriList     = new ArrayList<>();
    /**
     * Index of the next path in mUploadImageUriList to upload after a response. It starts at 1
     * because buildOrderCommentImgCondition sends the first path (index 0) itself.
     */
    private int                    mUploadImageIndex       = 1;
    /**
     * Whole-star rating, five by default. It is doubled into PERCENT, so 5 stars send 10.
     */
    private int                    mRating                 = 5;
    /**
     * Counts photos only. setOrderCommentImageData adds the upload-logo item only while the item
     * count is below this value.
     */
    private static final int MAX_IMAGE_COUNT = 5;   // 最大晒单图片数量

    @Override
    protected int getLayoutResourceId () {
        return R.layout.activity_ordercomment;
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("评价晒单");
        setDividerVisibility(View.VISIBLE);
        // Activity Rx权限初始化
        initRxPermission();
        initView();
        initData();
        // 事件处理
        handlerClick();
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView () {
        // 初始化RecyclerView
        mRvOrderCommentImage.setLayoutManager(new NoGridLayoutManager(mContext, 4));
        // Created before setOrderCommentImageData(null) below, which reads the item count; with
        // the adapter still empty, that call only adds the upload-logo item.
        mOrderCommentImgAdapter = new OrderCommentImgAdapter(mActivity);
        mRvOrderCommentImage.setAdapter(mOrderCommentImgAdapter);
        // 添加评分监听器
        mRbOrderCommentStar.setOnRatingChangeListener(this);
        // 图片相关初始化
        setOrderCommentImageData(null);
        // 设置输入过滤表情
        setEmojiInputFilter(mEtOrderCommentContent);
    }

    /**
     * 获取传递过来的数据
     */
    @Override
    public void initData () {
        Bundle bundle = getBundle();
        // If checkObject flags the bundle, the method returns before mCOrderCommentVO is set or
        // the stars are drawn.
        if (checkObject(bundle)) {
            return;
        }
        mCOrderCommentVO = bundle.getParcelable(COrderCommentVO.class.getSimpleName());
        displayImage(checkStr(mCOrderCommentVO.getLIST_IMG_SRC()), mIvOrderComment);
        // Draws mRating's default of five stars, so the display matches the value that would be
        // sent.
        mRbOrderCommentStar.setStar(mRating);
    }

    /**
     * 上传图片相关请求
     */
    private void sendUploadImageRequest (String imagePath) {
        // 压缩图片，获得格式
        String compressPath = ImageUtil.compressImage(imagePath, ImageUtil.tempPath, 80);
        // 将文件编码为Base64字符串
        String file = EncodeUtils.encodeBase64File(compressPath);
        // The suffix comes from the compressed file rather than the original path, so it names the
        // file that is actually encoded.
        String fileSuffix = FileUtils.getFileSuffix(compressPath);
        // When encoding yields nothing, message 1 is posted, as on every error, and the chain
        // stops without sending the comment.
        if (checkObject(file)) {
            mHandler.sendEmptyMessage(1);
            return;
        }
        HashMap<String, String> param    = new HashMap<>();
        HashMap<String, Object> fileData = new HashMap<>();
        // 文件的类型
        fileData.put("FILE_TYPE", 21);
        fileData.put("FILE", file);
        // 图片后缀格式 png/jpg
        fileData.put("FILE_EXTENSION", fileSuffix);
        // The target endpoint goes in the "url" entry and the JSON file data in "param". Both are
        // posted as a form to the same sendPost address that the comment request uses.
        param.put("url", "Common/UploadFiles");
        param.put("param", JsonUtils.toJsonDisableHtml(fileData));
        // 发送Api请求
        new OkHttpRequest.Builder().params(param)
                                   .url("https://app.shop.example/api/callApi/sendPost")
                                   .postValiForm(new IResultCallback<String>(mActivity,
                                                                             false,
                                                                             ResultCallback.APIType.CENTER_BACKGROUND,
                                                                             ResultCallback.ErrorType.EXCEPTION)
                                   .setResultCallbackListener(1, this));
    }

    /**
     * 晒单相关请求
     */
    private void sendSubmitOrderCommentRequest (COrderCommentParamVO commentParamVO) {
        HashMap<String, String> param = new HashMap<>();
        param.put("url", "Product/AddProductComment");
        param.put("param", JsonUtils.toJson(commentParamVO));

        // Request id 2 routes the response to the submit branch of onResponse. The request is also
        // kept in mOkHttpRequest and tagged with its endpoint name.
        mOkHttpRequest = new OkHttpRequest.Builder().params(param)
                                                    .url("https://app.shop.example/api/callApi/sendPost")
                                                    .tag("Product/AddProductComment")
                                                    .postValiForm(new IResultCallback<String>(mActivity,
                                                                                              false,
                                                                                              ResultCallback.APIType.CENTER_BACKGROUND,
                                                                                              ResultCallback.ErrorType.All)
                                                    .setResultCallbackListener(2, this));
    }

    /**
     * 请求返回成功
     *
     * @param requestId 请求标识
     * @param result    返回结果
     */
    @Override
    public void onResponse (int requestId, String result) {
        super.onResponse(requestId, result);
        // 上传图片请求
        if (requestId == 1) {
            CUploadImageVO uploadImageVO = JsonUtils.toObject(result, CUploadImageVO.class);
            // A response that cannot be parsed ends the chain like an error: message 1 is posted,
            // and no further upload and no comment is sent.
            if (checkObject(uploadImageVO)) {
                mHandler.sendEmptyMessage(1);
                return;
            }
            // 获取路径并加入List中
            mUploadImageStrList.add(checkStr(uploadImageVO.getFilePath()));
            // 如果图片还没有全部上传完毕则继续上传
            if (mUploadImageIndex < mUploadImageUriList.size()) {
                // Trace with three photos: the first upload (index 0) went out with
                // mUploadImageIndex at 1. The first two responses upload index 1 and then index 2,
                // raising the counter to 3. The third response finds 3 not below 3 and submits the
                // comment.
                sendUploadImageRequest(mUploadImageUriList.get(mUploadImageIndex));
                mUploadImageIndex++;
            } else {
                // 开始晒单
                submitOrderCommentRequest();
            }
            // 晒单请求
        } else if (requestId == 2) {
            // Submit success: a confirmation toast, message 1, RESULT_OK for the caller, then the
            // screen closes.
            showToast(getResources().getString(R.string.OrderComment_submitSuccess));
            mHandler.sendEmptyMessage(1);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 请求返回异常
     */
    @Override
    public void onError (int requestId, XaResult<String> xaResult, Request request, Exception e) {
        super.onError(requestId, xaResult, request, e);
        // Every failed request, upload or submit, lands here and stops the upload chain. The next
        // submit tap clears the partial lists and restarts from the first photo.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.tv_OrderCommentAnonymous)
    public void onClick () {
        // 点击后修改选中状态
        mTvOrderCommentAnonymous.setSelected(!mTvOrderCommentAnonymous.isSelected());
    }

    /**
     * 事件处理
     */
    private void handlerClick () {

        // 提交button
        RxView.clicks(mTvOrderCommentSubmit).throttleFirst(2_000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    // throttleFirst passes the first tap and drops any others within the next
                    // 2,000 ms, so a quick double tap does not start two submissions.
                    @Override
                    public void call (Void aVoid) {
                        // checkInput returns true when validation failed and has already shown its
                        // message; in that case nothing is uploaded.
                        if (checkInput()) {
                            return;
                        }
                        // 如果晒单图片大于0, 则需要将晒单图片先上传
                        buildOrderCommentImgCondition();
                    }
                });

    }

    /**
     * 晒单
     */
    private void submitOrderCommentRequest () {
        // 创建晒单参数
        COrderCommentParamVO paramVO = buildOrderCommentCondition();
        // 发送晒单请求
        sendSubmitOrderCommentRequest(paramVO);
    }

    /**
     * 创建评论图片数据
     */
    private void buildOrderCommentImgCondition () {
        // 重新提交时清空上次的上传状态
        mUploadImageUriList.clear();
        // Clearing both lists and resetting the index stops a retry after an error from appending
        // to the previous attempt's paths.
        mUploadImageStrList.clear();
        mUploadImageIndex = 1;
        // 组成图片路径
        List<COrderCommentImgVO> orderCommentImgList = mOrderCommentImgAdapter.getData();
        for (COrderCommentImgVO orderCommentImgVO : orderCommentImgList) {
            // The upload-logo placeholder is the add button, not a photo, so it is skipped.
            if (orderCommentImgVO.isUploadLogo()) {
                continue;
            }
            // 通过Uri获取文件路径
            mUploadImageUriList.add(UriUtils.getPathFromUri(mContext, orderCommentImgVO.getUri()));
        }
        // 请求弹框
        showProgressDialog(null, null);
        // With no photos the comment is submitted straight away and IMAGES is left unset.
        if (mUploadImageUriList.size() > 0) {
            // mUploadImageIndex - 1 is 0 here; each later upload is started from onResponse.
            sendUploadImageRequest(mUploadImageUriList.get(mUploadImageIndex - 1));
        } else {
            submitOrderCommentRequest();
        }
    }

    /**
     * 创建晒单参数
     * @return 晒单参数
     */
    private COrderCommentParamVO buildOrderCommentCondition () {
        // 获取用户信息
        UserInfoVO userInfoVO = getUserInfo();
        // 晒单参数
        COrderCommentParamVO commentParamVO = new COrderCommentParamVO();
        // 有用户信息时带上TOKEN
        if (!checkObject(userInfoVO)) {
            // TOKEN is set only when user info is present; otherwise it stays unset.
            commentParamVO.setTOKEN(userInfoVO.getToken());
        }
        // 晒单参数对象赋值
        commentParamVO.setORDER_CODE(mCOrderCommentVO.getORDER_CODE())
                      .setPRODUCT_ID(mCOrderCommentVO.getPRODUCT_ID())
                      .setPERCENT(mRating * 2)
                      .setANONYMOUS(mTvOrderCommentAnonymous.isSelected() ? 2 : 1);
        // 根据订单类型设置店铺信息
        if (mCOrderCommentVO.getORDER_TYPE() == 1 || mCOrderCommentVO.getORDER_TYPE() == 2) {
            // Order types 1 and 2 use a fixed store name from resources and send no store code.
            commentParamVO.setSTORE_NAME(getResources().getString(R.string.OrderComment_censh));
        } else if (mCOrderCommentVO.getORDER_TYPE() == 3) {
            // Type 3 copies the store code and name from the order; any other type sends no store
            // fields.
            commentParamVO.setSTORE_CODE(mCOrderCommentVO.getSTORE_CODE());
            commentParamVO.setSTORE_NAME(mCOrderCommentVO.getSTORE_NAME());
        }
        // 评论内容
        if (!checkObject(mEtOrderCommentContent.getText().toString().trim())) {
            // DETAIL is the trimmed text. It is set only when the trimmed text is non-empty,
            // though checkInput already requires at least five characters.
            commentParamVO.setDETAIL(mEtOrderCommentContent.getText().toString().trim());
        }
        // 有图片加上图片路径列表
        if (mUploadImageStrList.size() > 0) {
            // This is filled only once every photo has uploaded, because the comment is sent only
            // after the last upload response.
            commentParamVO.setIMAGES(mUploadImageStrList);
        }
        // PERCENT is twice the stars (4 stars give 8), and ANONYMOUS is 2 when the toggle is
        // selected and 1 otherwise. OrderCommentContentActivity reverses both mappings when it
        // displays a comment.
        return commentParamVO;
    }

    /**
     * 校验输入字段
     */
    private boolean checkInput () {
        // 校验评论内容为空
        if (FormUtils.validate(
                mContext, new String[] {getResources().getString(R.string.OrderComment_contentEmpty)}, new EditText[] {
                        mEtOrderCommentContent
                })) {
            // true means the content was judged empty, which matches the caller stopping on true.
            return true;
        }
        // 校验评论长度是否符合规范
        if (mEtOrderCommentContent.getText().toString().trim().length() < 5) {
            // Length is counted after trimming, so "good " (four letters plus a space) is
            // rejected.
            showToast(getResources().getString(R.string.OrderComment_contentLength));
            return true;
        }
        return false;
    }

    /**
     * 添加晒单图片
     */
    public void addOrderCommentImage () {
        // Opens the picker only when the permission is granted; a denial does nothing.
        requestPermission(5, new Action1<Permission>() {
            @Override
            public void call (Permission permission) {
                if (permission.granted) {
                    showImageChoiceDialog();
                }
            }
        });
    }

    /**
     * 拍照或者选照片 dialog
     */
    private void showImageChoiceDialog () {
        // Free slots are 5 minus the adapter items, plus one when the last item is the upload
        // logo. For example, two photos and the logo give 5 - 3 + 1 = 3.
        int maxImageCount = MAX_IMAGE_COUNT - mOrderCommentImgAdapter.getItemCount();
        if (mOrderCommentImgAdapter.getItemCount() > 0) {
            COrderCommentImgVO itemOrderCommentImgVO = mOrderCommentImgAdapter.get(mOrderCommentImgAdapter.getItemCount() - 1);
            if (itemOrderCommentImgVO.isUploadLogo()) {
                maxImageCount++;
            }
        }
        // Allows JPEG and PNG, camera capture through the app's FileProvider, and numbered
        // selection. Request code 1 brings the chosen Uris back to onActivityResult.
        Matisse.from(mActivity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.example.appshell.fileProvider"))
                .countable(true)
                .maxSelectable(maxImageCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(1);
    }

    /**
     * 设置评论图片数据
     */
    private void setOrderCommentImageData (List<Uri> orderCommentImgList) {
        // 如果图片数量大于0
        if (mOrderCommentImgAdapter.getItemCount() > 0) {
            // 获取Adapter中最后一位数据
            COrderCommentImgVO itemOrderCommentImgVO = mOrderCommentImgAdapter.get(mOrderCommentImgAdapter.getItemCount() - 1);
            // 如果最后一位数据是上传logo则需要先删除
            if (itemOrderCommentImgVO.isUploadLogo()) {
                // The logo is removed first so new photos are appended after the existing ones,
                // and the logo can be re-added at the end.
                mOrderCommentImgAdapter.remove(itemOrderCommentImgVO);
            }
        }
        // 如果添加图片返回的数据不为空
        if (!checkObject(orderCommentImgList)) {
            // 将图片对象添加入List中
            for (Uri uri : orderCommentImgList) {
                COrderCommentImgVO orderCommentImgVO = new COrderCommentImgVO().setUri(uri);
                // Each returned Uri becomes a photo item; it is resolved to a file path only when
                // the user submits.
                mOrderCommentImgAdapter.add(orderCommentImgVO);
            }
        }
        // 如果Adapter的数量小于最大数量
        if (mOrderCommentImgAdapter.getItemCount() < MAX_IMAGE_COUNT) {
            // 添加一个上传按钮
            mOrderCommentImgAdapter.add(new COrderCommentImgVO().setUploadLogo(true));
        }
        // Adapter数据更改
        mOrderCommentImgAdapter.notifyDataSetChanged();
    }

    /**
     * RatingBar方格改变调用方法
     */
    @Override
    public void onRatingChange (float RatingCount) {
        // The cast truncates, so a reported 3.5 becomes 3.
        mRating = (int) RatingCount;
    }

    @Override
    public void onActivityResult (@NonNull int requestCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, data);
        // Request code 1 matches the picker started in showImageChoiceDialog; Matisse.obtainResult
        // reads the chosen Uris from the result intent.
        if (requestCode == 1) {
            setOrderCommentImageData(Matisse.obtainResult(data));
        }
    }
}
