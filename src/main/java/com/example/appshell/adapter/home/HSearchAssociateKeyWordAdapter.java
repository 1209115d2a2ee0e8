/*
 * Lists suggested search words, each with a horizontal row of its sub-words. Picking a sub-word
 * joins it to its parent word and hands the phrase to the hosting search screen's
 * handlerSearchData.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.appshell.R;
import com.example.appshell.activity.home.HPointSearchActivity;
import com.example.appshell.activity.home.HSearchActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CacheAssociateKeyWord;
import com.example.appshell.widget.recyclerview.layoutmanager.NoLinearLayoutManager;

public class HSearchAssociateKeyWordAdapter extends BaseRvAdapter<CacheAssociateKeyWord> {

    public HSearchAssociateKeyWordAdapter(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, final int position, final CacheAssociateKeyWord bean) {

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_associate);
        holder.setText(R.id.tv_associateTitle, bean.getAssoic_word());
        // Words with sub-words get a fresh inner adapter on each bind. Words without them hide the
        // list, so a recycled row shows no stale sub-words.
        if (!checkObject(bean.getSub_words())) {
            final HSearchAssociateKeyWordValueAdapter adapter = new HSearchAssociateKeyWordValueAdapter(mActivity);
            adapter.addAll(bean.getSub_words());
            recyclerView.setLayoutManager(new NoLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new onItemClickListener<String>() {
                @Override
                public void onItemCLick(BaseRvViewHolder holder, int position, String vo) {
                    // The query is the word, a space and the sub-word, so "watch" and "gold" give
                    // "watch gold". Any host that is not an HSearchActivity is cast to
                    // HPointSearchActivity, so only those two screens may create this adapter.
                    if(mActivity instanceof HSearchActivity){
                        ((HSearchActivity) mActivity).handlerSearchData(bean.getAssoic_word() + " " + vo);
                    }else{
                        ((HPointSearchActivity) mActivity).handlerSearchData(bean.getAssoic_word() + " " + vo);
                    }
                }
            });

        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_hsearch_associatekeyword;
    }
}
