/*
 * Shows one compared property per row, with the values for two products side by side. For each
 * side, a value that checkObject flags is shown as an image view in place of the text; otherwise
 * the text is shown. Visibility is set both ways on every bind, so a recycled row never keeps the
 * other state.
 */
package com.example.appshell.adapter.products;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CompareVO;

public class CompareReusltAdapter extends BaseRvAdapter<CompareVO> {

    public CompareReusltAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CompareVO vo) {

        holder.setText(R.id.tv_vsProperty, vo.getWatchProperty());





        // A flagged first value shows the image and hides the text; an unflagged one hides the
        // image and shows the value as text.
        if(checkObject(vo.getWatchValue1())){
            holder.setVisibity(R.id.iv_pdName1,View.VISIBLE);
            holder.setVisibity(R.id.tv_vsName1,View.GONE);
        }else{
            holder.setVisibity(R.id.iv_pdName1,View.GONE);
            holder.setVisibity(R.id.tv_vsName1,View.VISIBLE);
            holder.setText(R.id.tv_vsName1, vo.getWatchValue1());
        }



        // The second side follows the same rule on its own, so one side can show the image while
        // the other shows text.
        if(checkObject(vo.getWatchValue2())){
            holder.setVisibity(R.id.iv_pdName2,View.VISIBLE);
            holder.setVisibity(R.id.tv_vsName2,View.GONE);
        }else{
            holder.setVisibity(R.id.iv_pdName2,View.GONE);
            holder.setVisibity(R.id.tv_vsName2,View.VISIBLE);
            holder.setText(R.id.tv_vsName2, vo.getWatchValue2());
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_comparereslult;
    }
}
