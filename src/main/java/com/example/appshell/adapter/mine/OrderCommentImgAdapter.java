/*
 * Drives the photo grid of the comment form, where each item is either a picked photo or an upload
 * placeholder marked by isUploadLogo. Photo items show the image with a delete button. The
 * placeholder asks the hosting OrderCommentActivity to add an image, so this adapter must be
 * hosted by that activity or the cast fails on tap.
 */
package com.example.appshell.adapter.mine;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.example.appshell.R;
import com.example.appshell.activity.mine.OrderCommentActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.common.GlideManage;
import com.example.appshell.entity.COrderCommentImgVO;

public class OrderCommentImgAdapter extends BaseRvAdapter<COrderCommentImgVO> {
  public OrderCommentImgAdapter(@NonNull Activity activity) {
    super( activity );
  }

  @Override
  protected void onBindViewHolder(BaseRvViewHolder viewHolder, final int position, COrderCommentImgVO bean) {
    // Both views' visibility is set in each branch because holders are recycled between photo
    // items and the placeholder.
    if( !bean.isUploadLogo() ){
      viewHolder.setVisibity( R.id.fl_OrderComment, View.VISIBLE );
      viewHolder.setVisibity( R.id.iv_OrderCommentUpload, View.GONE );
      ImageView iv_OrderComment = (ImageView) viewHolder.getView( R.id.iv_OrderComment );
      GlideManage.displayImage( mActivity, bean.getUri(), iv_OrderComment );
      viewHolder.getView( R.id.iv_OrderCommentDelete ).setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          remove( position );
          boolean have = false;
          for (COrderCommentImgVO vo : getData()) {
            if( vo.isUploadLogo() ){
              have = true;break;
            }
          }
          // Keeps an upload placeholder in the list after a delete: with three photos and no
          // placeholder, deleting one leaves two photos and appends a placeholder; if one already
          // exists, nothing is added.
          if( !have ) add( new COrderCommentImgVO().setUploadLogo( true ) );
          // Rebinding every row renews the position captured by each delete listener, since the
          // removal shifts the items after it.
          notifyDataSetChanged();
        }
      } );
    }else{
      viewHolder.setVisibity( R.id.fl_OrderComment, View.GONE );
      viewHolder.setVisibity( R.id.iv_OrderCommentUpload, View.VISIBLE );
      viewHolder.getView( R.id.iv_OrderCommentUpload ).setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ((OrderCommentActivity)mActivity).addOrderCommentImage();
        }
      } );
    }
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_ordercommentimg;
  }
}
