/*
 * Lists collected stores with their first image, name and address. Cancel and row taps are
 * forwarded with the store to the hosting StoreCollectionFragment, which must be the fragment
 * passed to the constructor for the casts to work.
 */
package com.example.appshell.adapter.mine;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CStoreCollectionVO;
import com.example.appshell.fragment.mine.StoreCollectionFragment;

import java.util.List;

public class StoreCollectionAdapter extends BaseRvAdapter<CStoreCollectionVO> {
  public StoreCollectionAdapter(@NonNull Fragment fragment) {
    super( fragment );
  }

  @Override
  protected void onBindViewHolder(BaseRvViewHolder viewHolder, int position, final CStoreCollectionVO bean) {
    List<String> images = bean.getImage();
    // Only the first image is shown. When checkObject flags the image list, an empty path is
    // displayed instead, so a recycled row does not keep another store's picture.
    if( !checkObject( images ) ) viewHolder.displayImage(R.id.iv_collection_img, checkStr( images.get( 0 ) ));
    else viewHolder.displayImage(R.id.iv_collection_img, "");
    viewHolder.setText(R.id.tv_collection_name, checkStr( bean.getStoreName() ));
    viewHolder.setText(R.id.tv_collection_address, checkStr( bean.getAddress() ));

    viewHolder.getItemView().findViewById( R.id.btn_cancelCollection ).setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((StoreCollectionFragment)mFragment).sendChannelCollectRequest(bean);
      }
    } );
    viewHolder.getView(R.id.ll_collection).setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((StoreCollectionFragment)mFragment).onItemCLick(bean);
      }
    } );
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.item_storecollection;
  }

}
