/*
 * Presents a bottom dialog of four share targets (WeChat Moments, WeChat friend, Weibo, QQ) and
 * sends the content from the fragment arguments to the one the user taps. initData reads five
 * parcelable keys from the arguments and derives a single link, mShareUrl. The click handler maps
 * the grid position to a per-platform method, which fills that platform's message object from the
 * same fields and hands it to a manager singleton. Thumbnails that need a network fetch are loaded
 * on a new thread before sharing. The dialog is dismissed right after the tap while those threads
 * keep running.
 */
package com.example.appshell.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.entity.CSNewsDetailVO;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductImageTypeVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.entity.ShareVO;
import com.example.appshell.entity.WRetailStoreVO;
import com.example.appshell.ttpapi.pay.wxpay.Util;
import com.example.appshell.ttpapi.share.QqManage;
import com.example.appshell.ttpapi.share.SinaManage;
import com.example.appshell.ttpapi.share.WeChatManage;
import com.example.appshell.utils.HttpUtils;
import com.example.appshell.utils.ImageUtil;
import com.example.appshell.utils.ScreenUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.InputStream;
import java.util.List;

/**
 * The dialog acts as its own grid item listener, so taps from ShareAdapter arrive in onItemCLick
 * with the tapped position.
 */
public class ShareDialog extends BaseDialogFragment implements BaseRvAdapter.onItemClickListener<ShareVO>
{

    @BindView(R.id.rv_share)
    RecyclerView mRvShare;

    /**
     * Optional. It is set by the four-argument show and is told the tapped position after the
     * platform method has been started.
     */
    private onItemClickListener mOnItemClickListener = null;
    /**
     * Optional. It receives onFailure when a WeChat share reports failure; the Weibo and QQ calls
     * pass no result listener, so they never reach it.
     */
    private OnShareResultListener mOnShareResultListener = null;

    /**
     * These are the content sources read in initData. Each one that passes checkObject selects its
     * own link and its own branch in every share method. The two compare products are used only
     * when both are present.
     */
    private CacheProductDetailVO mCProductVO = null;
    private CSNewsDetailVO mCSNewsDetailVO = null;
    private CacheProductDetailVO mCProductCompareVO1 = null;
    private CacheProductDetailVO mCProductCompareVO2 = null;
    private WRetailStoreVO mWRetailStoreDetailVO;

    // 分享的第三方对象管理类
    private QqManage mQqManage = null;
    private WeChatManage mWeChatManage = null;
    private SinaManage mSinaManage = null;

    /**
     * This link goes into every share message and stays empty when no source matches. When several
     * sources are present, the later assignment in initData wins: a store (only of type 1 or 2)
     * overrides compare, compare overrides news, and news overrides product.
     */
    private String mShareUrl = "";

    @Override
    protected int getAnimationStyle()
    {
        return R.style.bottom_in_out;
    }

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.dialog_share;
    }

    @Override
    protected void setWindowProperty()
    {
        // The base class applies its window setup first. The dialog is then narrowed to 94% of the
        // screen width; on a 1080-pixel screen that is (int) 1015.2 = 1015 pixels.
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.94);
        window.setAttributes(layoutParams);
    }

    @Override
    public void initView()
    {
        // The order of these adds fixes the positions handled in onItemCLick: 0 Moments, 1 WeChat
        // friend, 2 Weibo, 3 QQ. Reordering them requires changing that switch.
        ShareAdapter adapter = new ShareAdapter(mFragment);
        adapter.add(new ShareVO(R.drawable.ic_wxcircle_logo, "朋友圈"));
        adapter.add(new ShareVO(R.drawable.ic_wechat_logo, "微信"));
        adapter.add(new ShareVO(R.drawable.ic_sina_logo, "微博"));
        adapter.add(new ShareVO(R.drawable.ic_qq_logo, "QQ"));
        // Four columns, so the four targets fill one row.
        mRvShare.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvShare.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData()
    {
        // The share methods use these managers without null checks, so a share started before
        // initData has run would fail on a null manager.
        mQqManage = QqManage.getInstance(mContext);
        mWeChatManage = WeChatManage.getInstance(mContext);
        mSinaManage = SinaManage.getInstance(mContext);
        mSinaManage.initShare(mActivity);

        Bundle bundle = getBundle();
        // Everything below runs only when checkObject(bundle) is false. Without arguments, every
        // source stays null and mShareUrl stays empty.
        if(!checkObject(bundle)){
            mCProductVO = bundle.getParcelable(CacheProductDetailVO.class.getSimpleName());
            mCSNewsDetailVO = bundle.getParcelable(CSNewsDetailVO.class.getSimpleName());
            // Fixed keys are needed here. Both compare products have the CacheProductDetailVO
            // type, and its simple name is already the key of the single product.
            mCProductCompareVO1 = bundle.getParcelable("product1");
            mCProductCompareVO2 = bundle.getParcelable("product2");
            mWRetailStoreDetailVO = bundle.getParcelable(WRetailStoreVO.class.getSimpleName());

            if(!checkObject(mCProductVO)) {
                // The product link is formatted from the product's URL key and channel id, each
                // passed through checkStr first.
                mShareUrl = String.format("https://www.shop.example/%s-%s.html?share_from_app=1",
                        checkStr(mCProductVO.getUrl_key()), checkStr(mCProductVO.getChannel_id()));
            }
            if(!checkObject(mCSNewsDetailVO)){
                mShareUrl = String.format("https://www.shop.example/news/%s?f=app", mCSNewsDetailVO.getId());
            }
            // Both compare products must be present. Their codes form a comma-separated pair; for
            // example, codes A1 and B2 give skuCodes=A1,B2.
            if(!checkObject(mCProductCompareVO1) && !checkObject(mCProductCompareVO2)){
                mShareUrl = String.format("https://app.shop.example/shop/wap/pages/goods_contrast.html?skuCodes=%s,%s",
                        mCProductCompareVO1.getCode(), mCProductCompareVO2.getCode());
            }
            if (!checkObject(mWRetailStoreDetailVO)){
                // Store types 1 and 2 use different page paths built from the store id. Any other
                // type leaves mShareUrl as the earlier blocks set it.
                if (mWRetailStoreDetailVO.getStoreType() == 1){
                    mShareUrl = String.format("https://m.shop.example/stores/%s.html?share_from_app=1&from=singlemessage&isappinstalled=0",String.valueOf(mWRetailStoreDetailVO.getStoreId()));
                }else if (mWRetailStoreDetailVO.getStoreType() == 2){
                    mShareUrl = String.format("https://m.shop.example/maintains/%s.html?share_from_app=1&from=singlemessage&isappinstalled=0",String.valueOf(mWRetailStoreDetailVO.getStoreId()));
                }
            }
        }
    }

    /**
     * Shows the dialog and only then stores both listeners. They are read later, when an item is
     * tapped or a WeChat share fails.
     */
    public void show(FragmentManager manager, String tag, onItemClickListener listener, OnShareResultListener resultListener)
    {
        show(manager, tag);
        mOnItemClickListener = listener;
        mOnShareResultListener = resultListener;
    }

    @Override
    protected void setDialog()
    {

    }

    /**
     * Bound to the cancel view through ShareDialog_ViewBinding; it closes the dialog without
     * sharing.
     */
    @OnClick(R.id.tv_shareCancel)
    public void onClick()
    {
        dismiss();
    }

    @Override
    public void onItemCLick(BaseRvViewHolder holder, int position, ShareVO vo)
    {
        // Starts the platform share for the tapped position. A position outside 0 to 3 starts no
        // share but still notifies the listener and dismisses.
        switch(position){
            case 0:  // 微信朋友圈
                shareWithWeChat(WeChatManage.ShareType.WeiXinCircle);
                break;
            case 1: // 微信好友
                shareWithWeChat(WeChatManage.ShareType.WeiXinFriend);
                break;
            case 2: // 微博好友
                shareWithSina();
                break;
            case 3: // QQ好友
                shareWithQq();
                break;
        }

        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(position);
        }
        // Dismisses at once. The threads started by the share methods hold the message objects and
        // go on after the dialog closes.
        dismiss();
    }

    /**
     * Description: 微信分享
     */
    private void shareWithWeChat(final WeChatManage.ShareType shareType)
    {
        // 初始化一个WXWebpageObject对象
        final WXWebpageObject webpage = new WXWebpageObject();
        // Every branch below fills this same page object and message, so the shared link is always
        // the one chosen in initData.
        webpage.webpageUrl = mShareUrl;             // 设置分享网址
        // 用WXWebpageObject对象，初始化一个WXMediaMessage对象
        final WXMediaMessage msg = new WXMediaMessage(webpage);

        // Each content branch that passes its check fills the title and description and starts its
        // own share, so the WeChat manager is called once per present source.
        if(!checkObject(mCProductVO)) {
            msg.title = mCProductVO.getName();
            msg.description = getResources().getString(R.string.share_summary1);

            final List<CacheProductImageVO> productImageVOAlls = mCProductVO.getImages();
            // The thumbnail download runs on a new thread because Android forbids network access
            // on the main thread. The share call follows on the same thread, so the thumbnail is
            // set before sending.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(!checkObject(productImageVOAlls)){
                        // Only the small variant of the first product image is used. An empty list
                        // or a missing image type leaves the message without a thumbnail, and it
                        // is still shared.
                        CacheProductImageTypeVO productImageTypeVO = productImageVOAlls.get(0).getImg_src();
                        if(!checkObject(productImageTypeVO)){
                            Bitmap thumbBmp = HttpUtils.getBitmapFromUrlAndCrop(checkStr(productImageTypeVO.getSmall()));
                            msg.setThumbImage(thumbBmp);
                        }
                    }

                    // Success is ignored; only a failure is passed on to mOnShareResultListener.
                    mWeChatManage.share(shareType, msg, new WeChatManage.WeChatResultListener() {
                        @Override
                        public void onSuccess(BaseResp resp) {

                        }

                        @Override
                        public void onFailure(BaseResp resp) {
                            if(mOnShareResultListener != null){
                                mOnShareResultListener.onFailure();
                            }
                        }
                    });
                }
            }).start();


        }

        // News shares use the article title and remark as text and the article image URL for a
        // cropped thumbnail. The thread reads mCSNewsDetailVO again when it runs.
        if(!checkObject(mCSNewsDetailVO)){
            msg.title = checkStr(mCSNewsDetailVO.getTitle());
            msg.description = checkStr(mCSNewsDetailVO.getRemark());

            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(!checkObject(mCSNewsDetailVO.getImage())){
                        Bitmap thumbBmp = HttpUtils.getBitmapFromUrlAndCrop(checkStr(mCSNewsDetailVO.getImage()));
                        msg.setThumbImage(thumbBmp);
                    }

                    mWeChatManage.share(shareType, msg, new WeChatManage.WeChatResultListener() {
                        @Override
                        public void onSuccess(BaseResp resp) {

                        }

                        @Override
                        public void onFailure(BaseResp resp) {
                            if(mOnShareResultListener != null){
                                mOnShareResultListener.onFailure();
                            }
                        }
                    });
                }
            }).start();

        }

        // The comparison branch needs no download. It uses a bundled picture and shares on the
        // calling thread.
        if(!checkObject(mCProductCompareVO1) && !checkObject(mCProductCompareVO2)){
            msg.title = String.format(getResources().getString(R.string.share_summary5));
            msg.description = getResources().getString(R.string.share_summary4);
            List<CacheProductImageVO> productImageVOAlls = mCProductCompareVO1.getImages();

            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_vs);
            // The picture is scaled to 150 by 150 pixels and the source bitmap is recycled. The
            // scaled copy goes into thumbData as bytes instead of through setThumbImage.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            bmp.recycle();
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            mWeChatManage.share(shareType, msg, new WeChatManage.WeChatResultListener() {
                @Override
                public void onSuccess(BaseResp resp) {

                }

                @Override
                public void onFailure(BaseResp resp) {
                    if(mOnShareResultListener != null){
                        mOnShareResultListener.onFailure();
                    }
                }
            });
        }

        // Store shares use the store name as title, a fixed summary as description and the first
        // store image, if any, as a cropped thumbnail.
        if(!checkObject(mWRetailStoreDetailVO)){
            msg.title = checkStr(mWRetailStoreDetailVO.getStoreName());
            msg.description = getResources().getString(R.string.share_summary7);
            final List<String> storeImageList = mWRetailStoreDetailVO.getImage();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(!checkObject(storeImageList)){
                        String image = storeImageList.get(0);
                        if(!checkObject(image)){
                            Bitmap thumbBmp = HttpUtils.getBitmapFromUrlAndCrop(checkStr(image));
                            msg.setThumbImage(thumbBmp);
                        }
                    }

                    mWeChatManage.share(shareType, msg, new WeChatManage.WeChatResultListener() {
                        @Override
                        public void onSuccess(BaseResp resp) {

                        }

                        @Override
                        public void onFailure(BaseResp resp) {
                            if(mOnShareResultListener != null){
                                mOnShareResultListener.onFailure();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Description: 微博分享
     */
    private void shareWithSina()
    {
        // All branches share one text object and one image object. Each branch sets the text and,
        // when it finds an image, the image, then calls the Weibo manager.
        final TextObject textObject = new TextObject();
        final ImageObject imageObject = new ImageObject();

        // The share_summary2 template is filled with the product name and the link; the image is
        // the small variant of the first product image.
        if(!checkObject(mCProductVO)) {
            textObject.text = String.format(getResources().getString(R.string.share_summary2), mCProductVO.getName(), mShareUrl);
            final List<CacheProductImageVO> productImageVOAlls = mCProductVO.getImages();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(!checkObject(productImageVOAlls)){
                        CacheProductImageTypeVO productImageTypeVO = productImageVOAlls.get(0).getImg_src();
                        if(!checkObject(productImageTypeVO)) {
                            // Unlike the WeChat path, the image is fetched uncropped with
                            // getBitmapFromUrl.
                            Bitmap thumbBmp = HttpUtils.getBitmapFromUrl(checkStr(productImageTypeVO.getSmall()));
                            imageObject.setImageObject(thumbBmp);
                        }
                    }
                    // This runs after the download attempt on the same thread. No result listener
                    // is passed, so Weibo outcomes are not reported.
                    mSinaManage.share(textObject, imageObject, null);
                }
            }).start();



        }

        if(!checkObject(mCSNewsDetailVO)){
            // The share_summary3 template takes the article title and the link.
            textObject.text = String.format(getResources().getString(R.string.share_summary3), mCSNewsDetailVO.getTitle(), mShareUrl);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(!checkObject(mCSNewsDetailVO.getImage())){
                        Bitmap thumbBmp = HttpUtils.getBitmapFromUrl(checkStr(mCSNewsDetailVO.getImage()));
                        imageObject.setImageObject(thumbBmp);
                    }
                    mSinaManage.share(textObject, imageObject, null);
                }
            }).start();


        }

        if(!checkObject(mCProductCompareVO1) && !checkObject(mCProductCompareVO2)){
            // Only the link fills the share_summary6 template. The bundled comparison picture is
            // decoded from its raw resource stream on the calling thread and shared at once.
            textObject.text = String.format(getResources().getString(R.string.share_summary6), mShareUrl);
            List<CacheProductImageVO> productImageVOAlls = mCProductCompareVO1.getImages();

            // 对比的话，直接读取资源文件
            InputStream is = getResources().openRawResource(R.drawable.ic_share_vs);
            Bitmap bitmap  = BitmapFactory.decodeStream(is);
            imageObject.setImageObject(bitmap);
            mSinaManage.share(textObject, imageObject, null);



        }

        if(!checkObject(mWRetailStoreDetailVO)){
            // The share_summary8 template takes the store name and the link. The first store image
            // is downloaded on a new thread, as for products.
            textObject.text = String.format(getResources().getString(R.string.share_summary8),  mWRetailStoreDetailVO.getStoreName(), mShareUrl);
            final List<String> storeImageList = mWRetailStoreDetailVO.getImage();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(!checkObject(storeImageList)){
                        String image = storeImageList.get(0);
                        if(!checkObject(image)) {
                            Bitmap thumbBmp = HttpUtils.getBitmapFromUrl(checkStr(image));
                            imageObject.setImageObject(thumbBmp);
                        }
                    }
                    mSinaManage.share(textObject, imageObject, null);
                }
            }).start();


        }
    }

    /**
     * Builds one argument bundle with title, targetUrl, summary and either imageUrl or
     * imageLocalUrl, then makes a single QQ share call. A later matching branch overwrites keys
     * set by an earlier one.
     */
    private void shareWithQq()
    {
        Bundle bundle = new Bundle();

        if (!checkObject(mCProductVO)) {
            bundle.putString("title", mCProductVO.getName());
            bundle.putString("targetUrl", mShareUrl);
            List<CacheProductImageVO> imageVOList = mCProductVO.getImages();
            if(!checkObject(imageVOList)){
                CacheProductImageTypeVO imageVO = imageVOList.get(0).getImg_src();
                if(!checkObject(imageVO)){
                    // QQ receives the image as a URL rather than a bitmap, so this path needs no
                    // thread.
                    bundle.putString("imageUrl",
                            checkStr(imageVO.getSmall()));
                }
            }
            bundle.putString("summary", getResources().getString(R.string.share_summary1));
        }
        if (!checkObject(mCSNewsDetailVO)) {
            bundle.putString("title", mCSNewsDetailVO.getTitle());
            bundle.putString("targetUrl", mShareUrl);
            if (!checkObject(mCSNewsDetailVO.getImage()))
            {
                bundle.putString("imageUrl",
                        checkStr(mCSNewsDetailVO.getImage()));
            }
            bundle.putString("summary", checkStr(mCSNewsDetailVO.getRemark()));
        }
        if (!checkObject(mCProductCompareVO1) && !checkObject(mCProductCompareVO2)) {

            bundle.putString("title", String.format(getResources().getString(R.string.share_summary5)));
            bundle.putString("targetUrl", mShareUrl);

            // The comparison picture is a drawable, so it is first saved to a local file and
            // passed as imageLocalUrl. If checkObject rejects the returned path, the key is left
            // out.
            String imageLocalUrl = ImageUtil.saveLocalResourceFile(mContext, R.drawable.ic_share_vs, "share");
            if (!checkObject(imageLocalUrl)) {
                bundle.putString("imageLocalUrl", imageLocalUrl);
            }
            bundle.putString("summary", getResources().getString(R.string.share_summary4));
        }
        if (!checkObject(mWRetailStoreDetailVO)) {
            bundle.putString("title", mWRetailStoreDetailVO.getStoreName());
            bundle.putString("targetUrl", mShareUrl);
            List<String> storeImageList = mWRetailStoreDetailVO.getImage();

            if(!checkObject(storeImageList)){
                String image = storeImageList.get(0);
                if(!checkObject(image)) {
                    bundle.putString("imageUrl",
                            checkStr(image));
                }
            }
            bundle.putString("summary", getResources().getString(R.string.share_summary7));
        }
        // This call runs even when no source matched, in which case the bundle is empty; no result
        // listener is passed.
        mQqManage.shareWithQQ(mActivity, bundle, null);
    }


    /**
     * Told which grid position was tapped, after the share for that position has been started.
     */
    public interface onItemClickListener
    {
        void onItemClick(int position);
    }

    /**
     * Only failures are reported, and only from the WeChat result callbacks.
     */
    public interface OnShareResultListener
    {
        void onFailure() ;
    }

    /**
     * Binds the icon and title of each ShareVO into one grid cell of dialog_item_share.
     */
    private class ShareAdapter extends BaseRvAdapter<ShareVO>
    {

        public ShareAdapter(Fragment context)
        {
            super(context);
        }

        @Override
        protected void onBindViewHolder(BaseRvViewHolder holder, int position, ShareVO vo)
        {
            holder.setImageResource(R.id.iv_share, vo.getImg());
            holder.setText(R.id.tv_share, vo.getTitle());
        }

        @Override
        public int getLayoutResourceId()
        {
            return R.layout.dialog_item_share;
        }
    }

}
