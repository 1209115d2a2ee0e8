/*
 * Binds each ordered product as a row with its image, title and a label that shows whether it has
 * been commented. A tap on that label is routed by the same flag. Products not yet commented open
 * OrderCommentActivity with request code 1, so the caller can get a result back. Products already
 * commented open OrderCommentContentActivity to view the comment.
 */
package com.example.appshell.adapter.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.activity.mine.OrderCommentActivity;
import com.example.appshell.activity.mine.OrderCommentContentActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.COrderCommentVO;

public class OrderCommentAdapter extends BaseRvAdapter<COrderCommentVO> {
  public OrderCommentAdapter(@NonNull Activity activity) {
    super( activity );
  }

  @Override
  protected void onBindViewHolder(BaseRvViewHolder viewHolder, int position, final COrderCommentVO bean) {
    viewHolder.displayImage(R.id.iv_orderProduct, checkStr( bean.getLIST_IMG_SRC() ));
    viewHolder.setText(R.id.tv_orderProductTitle, checkStr( bean.getPRODUCT_NAME() ));
    // The label text and the click branch below both read IF_COMMENTED, so the text a user sees
    // always matches the screen a tap opens.
    viewHolder.setText(R.id.tv_orderOperate, bean.isIF_COMMENTED()?mContext.getResources().getString( R.string.OrderComment_commented ):mContext.getResources().getString( R.string.OrderComment_commentNo ));

    viewHolder.getView( R.id.tv_orderOperate ).setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle(  );
        // The bean is passed as a Parcelable under the simple class name of COrderCommentVO; both
        // target screens must read it back with that same key.
        bundle.putParcelable( COrderCommentVO.class.getSimpleName(), bean );
        if( !bean.isIF_COMMENTED() ) openActivity( OrderCommentActivity.class, bundle, 1 );
        else openActivity( OrderCommentContentActivity.class, bundle );
      }
    } );
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_ordercomment;
  }
}
