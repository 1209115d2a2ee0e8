/*
 * Lists brands in rows of two kinds. A top row shows a three-column grid of hot brands and a sort
 * toggle; a section row shows a heading and a vertical list of child brands drawn by
 * BrandAllItemAdapter. A tap on either kind of brand sets its product type code to "wa" and passes
 * it to the host PBrandTypeFragment's handlerBrandRoute, so the adapter must be built with that
 * fragment. The type field, 1 or 2, picks the toggle label and the name order of child rows; the
 * toggle flips it and reports the new value to the listener.
 */
package com.example.appshell.adapter.products;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CBrandVO;
import com.example.appshell.entity.HBrandVO;
import com.example.appshell.fragment.product.PBrandTypeFragment;
import com.example.appshell.widget.recyclerview.layoutmanager.NoGridLayoutManager;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

public class BrandAllAdapter extends BaseRvAdapter<CBrandVO> {

    /**
     * Sort mode: 2 selects the first label and the default name order in child rows; 1 selects the
     * second label and swaps the two names.
     */
    public int type =  2;

    public BrandAllAdapter(@NonNull Fragment fragment , int type) {
        super(fragment);
        this.type = type;
    }


    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CBrandVO vo) {

        // A row that carries a hot-brand list becomes the top row; any other row is drawn as a
        // brand section.
        if (!checkObject(vo.gethBrands())) {

            holder.setVisibity(R.id.ll_brandAll, View.GONE);
            holder.setVisibity(R.id.ll_brandTop, View.VISIBLE);

            RecyclerView recyclerView = holder.getView(R.id.rv_hotBrand);
            BrandHotAdapter adapter = new BrandHotAdapter(mFragment);
            recyclerView.setLayoutManager(new NoGridLayoutManager(mContext, 3));
            adapter.addAll(vo.gethBrands());
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new onItemClickListener<HBrandVO>() {
                @Override
                public void onItemCLick(BaseRvViewHolder holder, int position, HBrandVO hBrandVO) {
                    hBrandVO.setProduct_type_code("wa");
                    ((PBrandTypeFragment)mFragment).handlerBrandRoute(hBrandVO);
                }
            });


            if(type == 2){
                holder.setText(R.id.tv_product_sort_name,"拼音");
            }else{
                holder.setText(R.id.tv_product_sort_name,"英文");
            }
            ((LinearLayout) holder.getView(R.id.ll_product_allbrand_change)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips between the two modes, e.g. 2 becomes 1. Only the stored value changes
                    // here; redrawing the list is left to the listener.
                    if(type == 1){
                        type = 2;
                    }else{
                        type =1;
                    }
                    onClickListener.onToChange(type);
                }
            });


        } else {
            holder.setVisibity(R.id.ll_brandAll, View.VISIBLE);
            holder.setVisibity(R.id.ll_brandTop, View.GONE);
            holder.setText(R.id.tv_brandName, vo.getENG_NAME());
            RecyclerView recyclerView = holder.getView(R.id.rv_allBrand);
            // The mode in force when a section is bound is passed in, so a new mode shows in a
            // section only once that section is bound again.
            BrandAllItemAdapter adapter = new BrandAllItemAdapter(mFragment,type);
            recyclerView.setLayoutManager(new NoLinearLayoutManager(mContext));
            adapter.addAll(vo.getChildBrands());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new onItemClickListener<CBrandVO>() {
                @Override
                public void onItemCLick(BaseRvViewHolder holder, int position, CBrandVO cBrandVO) {
                    cBrandVO.setProduct_type_code("wa");
                    ((PBrandTypeFragment)mFragment).handlerBrandRoute(cBrandVO);
                }
            });
        }

    }

    /**
     * Receives the new sort mode from the toggle and must be set before the toggle is tapped.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(BrandAllAdapter.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        void onToChange(int type);
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_brandlist;
    }
}
