/*
 * Full-screen viewer that turns a product by swapping pictures as the user drags sideways.
 * initData collects the big image URLs of the product's pictures into mFrames, preloads each and
 * shows the first. onTouch turns horizontal movement into whole-frame steps, and showFrame wraps
 * the index around both ends and draws that frame. mFrameIndex and mLastX carry the current frame
 * and drag position between touch events.
 */
package com.example.appshell.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.appshell.R;
import com.example.appshell.base.dialog.BaseDialogFragment;
import com.example.appshell.entity.CacheProductDetailVO;
import com.example.appshell.entity.CacheProductImageVO;
import com.example.appshell.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品360°展示：商品图片序列，左右拖动逐帧旋转
 */
public class ProductWith360Dialog extends BaseDialogFragment implements View.OnTouchListener {

    private ImageView mIvPd360Image = null;
    private final List<String> mFrames = new ArrayList<>();// 帧图片地址
    private int mFrameIndex = 0;
    /**
     * The X position already turned into frames, not the last raw touch point.
     */
    private float mLastX;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_productwith360;
    }

    @Override
    protected int getAnimationStyle() {
        return 0;
    }

    @Override
    protected void setWindowProperty() {
        super.setWindowProperty();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void initView() {
        mIvPd360Image = mView.findViewById(R.id.iv_pd360Image);
        mIvPd360Image.setOnTouchListener(this);
        mView.findViewById(R.id.iv_pd360Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        CacheProductDetailVO detailVO = getBundle().getParcelable(CacheProductDetailVO.class.getSimpleName());
        // Without a product or images the frame list stays empty, and showFrame then does nothing.
        if (checkObject(detailVO) || checkObject(detailVO.getImages())) return;
        // The product pictures (types 0-5, as in the gallery) are the frames, in the order given.
        for (CacheProductImageVO image : detailVO.getImages()) {
            if (image.getImg_type_id() >= 0 && image.getImg_type_id() <= 5 && !checkObject(image.getImg_src())) {
                String url = checkStr(image.getImg_src().getBig());
                mFrames.add(url);
                // Loaded ahead so that turning shows each frame without waiting.
                Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
            }
        }
        showFrame(0);
    }

    private void showFrame(int index) {
        if (mFrames.isEmpty()) return;
        // The double modulo keeps negative indexes in range; with 6 frames, index -1 becomes 5 and
        // index 7 becomes 1.
        mFrameIndex = (index % mFrames.size() + mFrames.size()) % mFrames.size();
        Glide.with(mContext).load(mFrames.get(mFrameIndex)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate().into(mIvPd360Image);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // With fewer than two frames there is nothing to turn to.
                if (mFrames.size() < 2) break;
                // Dragging across the whole screen width turns the product once around.
                float step = (float) ScreenUtils.getScreenWidth(mContext) / mFrames.size();
                float dx = event.getX() - mLastX;
                if (Math.abs(dx) >= step) {
                    // Example: a 1080 px width and 6 frames give a 180 px step. A 400 px drag
                    // turns two frames and moves mLastX by 360, carrying the remaining 40 px into
                    // the next move. Dragging right lowers the index.
                    int frames = (int) (dx / step);
                    showFrame(mFrameIndex - frames);
                    mLastX += frames * step;
                }
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the following ACTION_MOVE events
        // coming to this view.
        return true;
    }
}
