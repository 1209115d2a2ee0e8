/*
 * Shows one brand as two text lines, its name and its English name. Type 1 swaps which name goes
 * into which view, so the list can lead with either name; both names pass through checkStr before
 * display.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CBrandVO;

public class BrandAllItemAdapter extends BaseRvAdapter<CBrandVO> {

    /**
     * Set at construction. Any value other than 1 keeps the default order, with the name first and
     * the English name second.
     */
    private int type;

    public BrandAllItemAdapter(@NonNull Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    public BrandAllItemAdapter(@NonNull Fragment fragment, int type) {
        super(fragment);
        this.type = type;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CBrandVO vo) {


        if(type == 1){
            holder.setText(R.id.tv_brandChinese, checkStr(vo.getENG_NAME()));
            holder.setText(R.id.tv_brandEnglish, checkStr(vo.getNAME()));
        }else{
            holder.setText(R.id.tv_brandChinese, checkStr(vo.getNAME()));
            holder.setText(R.id.tv_brandEnglish, checkStr(vo.getENG_NAME()));
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_brandlist_item;
    }
}
