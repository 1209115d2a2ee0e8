/*
 * Shows a read-only view of one submitted product comment. It displays the product image, the
 * author's nickname or an anonymous label, the stars, the text and any photos, all taken from the
 * first comment in the bundled order data. A missing bundle, order, comment list or image list
 * makes initData return early, leaving the rest of the screen as laid out. Tapping a photo opens
 * ScanBigImageActivity with the whole image list and the tapped position.
 */
package com.example.appshell.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.appshell.R;
import com.example.appshell.activity.product.ScanBigImageActivity;
import com.example.appshell.adapter.mine.OrderCommentContentImgAdapter;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.COrderCommentProductVO;
import com.example.appshell.entity.COrderCommentVO;
import com.example.appshell.widget.ratingbar.RatingBar;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Package：com.example.appshell.activity.mine</p>
 * <p>Description：评论详情页面</p>
 */
public class OrderCommentContentActivity extends BaseTbActivity implements BaseRvAdapter.onItemClickListener<String> {

    @BindView(R.id.iv_orderComment)
    ImageView         mIvOrderComment;        // 商品图片
    @BindView(R.id.tv_orderCommentStar)
    TextView          mTvOrderCommentStar;    // 评论人
    @BindView(R.id.rb_OrderCommentStar)
    RatingBar         mRbOrderCommentStar;    // 评价星星
    @BindView(R.id.tv_OrderCommentContent)
    TextView          mTvOrderCommentContent; // 评价内容
    @BindView(R.id.tv_orderCommentImage)
    TextView          mTvOrderCommentImage;   // 评价图片标题
    @BindView(R.id.rv_orderCommentImage)
    RecyclerView      mRvOrderCommentImage;   // 评价照片
    /**
     * Its items are image URL strings; clicks on them come back through onItemCLick.
     */
    private OrderCommentContentImgAdapter mOrderCommentImgAdapter = null;

    @Override
    protected int getLayoutResourceId () {
        return R.layout.activity_ordercomment_content;
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("评价详情");
        setDividerVisibility(View.VISIBLE);
        initView();
        initData();
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView () {
        // 使评论星星不可以点击
        mRbOrderCommentStar.setClickable(false);
        // 初始化图片RecyclerView
        mRvOrderCommentImage.setLayoutManager(new NoGridLayoutManager(mContext, 4));
        mOrderCommentImgAdapter = new OrderCommentContentImgAdapter(mActivity);
        mRvOrderCommentImage.setAdapter(mOrderCommentImgAdapter);
        // 设置图片点击事件
        mOrderCommentImgAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取传递数据并显示
     */
    @Override
    public void initData () {
        // 获取传递过来的数据
        Bundle bundle = getBundle();
        // Without a bundle, and at the next check without order data, nothing on the screen is
        // filled in.
        if (checkObject(bundle)) {
            return;
        }
        COrderCommentVO orderCommentVO = bundle.getParcelable(COrderCommentVO.class.getSimpleName());
        if (checkObject(orderCommentVO)) {
            return;
        }
        // 设置图片
        displayImage(checkStr(orderCommentVO.getLIST_IMG_SRC()), mIvOrderComment);
        // 获取评论对象
        List<COrderCommentProductVO> orderCommentProductList = orderCommentVO.getComments();
        // An absent or empty list stops here; otherwise only the first comment is shown. ANONYMOUS
        // 1 shows the nickname and any other value shows the anonymous label. PERCENT is halved
        // with integer division, so 10 shows 5 stars and 7 shows 3.
        if (checkObject(orderCommentProductList)) {
            return;
        }
        // 获取评论第一条数据
        COrderCommentProductVO orderCommentProductVO = orderCommentProductList.get(0);
        // 设置评论人
        mTvOrderCommentStar.setText(orderCommentProductVO.getANONYMOUS() == 1
                                    ? orderCommentProductVO.getNICK_NAME()
                                    : getResources().getString(R.string.OrderComment_anonymous));
        // 设置被选中的评论星星
        mRbOrderCommentStar.setStar(orderCommentProductVO.getPERCENT() / 2);
        // 设置评论内容
        mTvOrderCommentContent.setText(checkStr(orderCommentProductVO.getDETAIL()));
        // 没有图片则不显示照片的RecyclerView
        if (checkObject(orderCommentProductVO.getIMAGES_LIST())) {
            // Without images the image title is not made visible and the grid stays empty.
            return;
        }
        // The title is made visible only once there are images to list.
        mTvOrderCommentImage.setVisibility(View.VISIBLE);
        mOrderCommentImgAdapter.addAll(orderCommentProductVO.getIMAGES_LIST());
        mOrderCommentImgAdapter.notifyDataSetChanged();
    }

    /**
     * 点击图片后, 跳转到查看大图页面
     */
    @Override
    public void onItemCLick (BaseRvViewHolder baseRvViewHolder, int position, String imgUrl) {
        Bundle   bundle    = new Bundle();
        List<String> bigImg = mOrderCommentImgAdapter.getData();
        // The adapter's whole list is passed, not just the tapped URL, so the viewer can page
        // through every photo starting at position.
        bundle.putSerializable(ScanBigImageActivity.class.getSimpleName(), (Serializable) bigImg);
        bundle.putInt("position", position);
        openActivity(ScanBigImageActivity.class, bundle);
    }
}
