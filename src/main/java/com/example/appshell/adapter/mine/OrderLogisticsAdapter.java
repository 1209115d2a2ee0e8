/*
 * Lists logistics tracking entries, each with a remark and a time, and marks entries flagged isNew
 * by setting the selected state of the status icon, title and time views.
 */
package com.example.appshell.adapter.mine;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.COrderLogisticsVO;

public class OrderLogisticsAdapter extends BaseRvAdapter<COrderLogisticsVO> {
  public OrderLogisticsAdapter(@NonNull Activity activity) {
    super( activity );
  }

  @Override
  protected void onBindViewHolder(BaseRvViewHolder viewHolder, int position, COrderLogisticsVO bean) {
    ImageView iv_Status = (ImageView) viewHolder.getView( R.id.iv_orderLogisticsStatus );
    TextView tv_orderLogisticsTitle = (TextView) viewHolder.getView( R.id.tv_orderLogisticsTitle );
    TextView tv_orderLogisticsTime = (TextView) viewHolder.getView( R.id.tv_orderLogisticsTime );
    // Selected is assigned true or false on every bind, so a recycled row never keeps the
    // highlight of a newer entry.
    iv_Status.setSelected( bean.isNew() );
    tv_orderLogisticsTitle.setSelected( bean.isNew() );
    tv_orderLogisticsTime.setSelected( bean.isNew() );

    viewHolder.setText(R.id.tv_orderLogisticsTitle, checkStr( bean.getRemark() ));
    viewHolder.setText(R.id.tv_orderLogisticsTime, checkStr( bean.getDatetime() ));
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_orderlogistics;
  }

}
