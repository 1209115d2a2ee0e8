/*
 * Lists collected products with an image, a name and a yuan price. A cancel tap and a row tap are
 * both handed back to the hosting ProductCollectionFragment, so that fragment must be the one
 * given to the constructor for the casts to succeed.
 */
package com.example.appshell.adapter.mine;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.common.SPManage;
import com.example.appshell.db.OnlinePayDaoManage;
import com.example.appshell.db.StorePayDaoManage;
import com.example.appshell.entity.CProductCollectionVO;
import com.example.appshell.entity.CProductVO;
import com.example.appshell.entity.LocalOnlinePayProductVO;
import com.example.appshell.entity.LocalStorePayProductVO;
import com.example.appshell.entity.UserInfoVO;
import com.example.appshell.fragment.mine.ProductCollectionFragment;
import com.example.appshell.utils.NumberUtils;

public class ProductCollectionAdapter extends BaseRvAdapter<CProductCollectionVO> {
  public ProductCollectionAdapter(@NonNull Fragment fragment) {
    super( fragment );
  }

  @Override
  protected void onBindViewHolder(BaseRvViewHolder viewHolder, int position, final CProductCollectionVO bean) {
    viewHolder.displayImage(R.id.iv_collection_img, checkStr( bean.getImage() ));
    viewHolder.setText(R.id.tv_collection_name, checkStr( bean.getName() ));
    viewHolder.setText(R.id.tv_collection_price_rmb, "¥");
    // The selling price is used only when it is non-zero and differs from the list price. With
    // price 1200 and selling price 999, 999 is shown; with a selling price of 0 or 1200, 1200 is
    // shown. Either way the value is formatted by NumberUtils.formatPriceWithComma.
    if( bean.getSellingPrice() != 0 && bean.getSellingPrice()!=bean.getPrice() ) viewHolder.setText(R.id.tv_collection_price, NumberUtils.formatPriceWithComma( bean.getSellingPrice() ));
    else viewHolder.setText(R.id.tv_collection_price, NumberUtils.formatPriceWithComma( bean.getPrice() ));

    // Both listeners capture this row's bean, so each tap acts on the product shown in that row,
    // even after the holder is reused.
    viewHolder.getItemView().findViewById(R.id.btn_cancelCollection).setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((ProductCollectionFragment)mFragment).sendChannelCollectRequest( bean );
      }
    } );
    viewHolder.getView( R.id.ll_collection ).setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((ProductCollectionFragment)mFragment).onItemCLick( bean );
      }
    } );
  }

  private void handlerStoreBuy(CProductVO productVO){
    if( checkObject( productVO.getCODE() ) ) return;
    LocalStorePayProductVO payProductVO = StorePayDaoManage.getInstance( mContext ).findByCODE( productVO.getCODE() );
    if( checkObject( payProductVO ) ){
      UserInfoVO userInfoVO = SPManage.getInstance( mContext ).getUserInfo();
      LocalStorePayProductVO onlinePayProductVO;
      if( checkObject( userInfoVO ) ) onlinePayProductVO = new LocalStorePayProductVO().setId( productVO.getPKID() ).setCode( checkStr( productVO.getCODE() )).setCount( 1 ).setPhone("");
      else onlinePayProductVO = new LocalStorePayProductVO().setId( productVO.getPKID() ).setCode( checkStr( productVO.getCODE() )).setCount( 1 ).setPhone(userInfoVO.getPhone());
      boolean b = StorePayDaoManage.getInstance( mContext ).insert( onlinePayProductVO );
      showToast("加入购物车"+(b?"成功":"失败"));
    }else{
      payProductVO.setCount( payProductVO.getCount()+1 );
      boolean b = StorePayDaoManage.getInstance( mContext ).update( payProductVO );
      showToast("加入购物车"+(b?"成功":"失败"));
    }
  }

  private void handlerOnlineBuy(CProductVO productVO){
    if( checkObject( productVO.getCODE() ) ) return;
    LocalOnlinePayProductVO payProductVO = OnlinePayDaoManage.getInstance( mContext ).findByCODE( productVO.getCODE() );
    if( checkObject( payProductVO ) ){
      UserInfoVO userInfoVO = SPManage.getInstance( mContext ).getUserInfo();
      LocalOnlinePayProductVO onlinePayProductVO;
      if( checkObject( userInfoVO ) ) onlinePayProductVO = new LocalOnlinePayProductVO().setId( productVO.getPKID() ).setCode( checkStr( productVO.getCODE() )).setCount( 1 ).setPhone("");
      else onlinePayProductVO = new LocalOnlinePayProductVO().setId( productVO.getPKID() ).setCode( checkStr( productVO.getCODE() )).setCount( 1 ).setPhone(userInfoVO.getPhone());
      boolean b = OnlinePayDaoManage.getInstance( mContext ).insert( onlinePayProductVO );
      showToast("加入购物车"+(b?"成功":"失败"));
    }else{
      payProductVO.setCount( payProductVO.getCount()+1 );
      boolean b = OnlinePayDaoManage.getInstance( mContext ).update( payProductVO );
      showToast("加入购物车"+(b?"成功":"失败"));
    }
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_productcollection;
  }

}
