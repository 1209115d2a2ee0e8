/*
 * Shows an AdvPageWaterfall item as a two-column, vertically scrolling staggered grid inside a
 * nested RecyclerView. Each bind builds a new AdvPageWaterfallAdapter filled with the item's list,
 * plus a new StaggeredGridLayoutManager, and attaches both. Taps on a cell are passed to
 * ProductDataManage so it can route to the tapped advertisement. No image is preloaded, because
 * the staggered layout lets cells take their own heights.
 */
package com.example.appshell.activity.home.viewbinder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.appshell.R;
import com.example.appshell.adapter.home.AdvPageWaterfallAdapter;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.entity.HAdvertisementVO;

import me.drakeet.multitype.ItemViewBinder;

public class AdvPageWaterfallViewBinder extends ItemViewBinder<AdvPageWaterfall,AdvPageWaterfallViewBinder.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView rvAdvPageWaterfall;
        ViewHolder(View itemView) {
            super(itemView);
            rvAdvPageWaterfall=itemView.findViewById(R.id.rv_adv_page_waterfall);;
        }
    }

    /**
     * Used to build the adapter and, cast to BaseActivity, to route clicks.
     */
    Activity activity;

    public AdvPageWaterfallViewBinder(Activity activity){
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_adv_page_waterfall, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final AdvPageWaterfall item) {

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        AdvPageWaterfallAdapter widthBigProductAdapter = new AdvPageWaterfallAdapter(activity);
        // Unlike the image-grid binders, there is no null or empty check: the item's list goes
        // straight to the adapter.
        widthBigProductAdapter.addAll(item.getList());
        holder.rvAdvPageWaterfall.setAdapter(widthBigProductAdapter);

        holder.rvAdvPageWaterfall.setLayoutManager(gridLayoutManager);

        // The listener is registered on the adapter object, so it applies even though it is set
        // after setAdapter.
        widthBigProductAdapter.setOnItemClickListener(new BaseRvAdapter.onItemClickListener() {
            @Override
            public void onItemCLick(BaseRvViewHolder viewHolder, int position, Object t) {
                // Both casts are preconditions: the activity passed to the constructor must be a
                // BaseActivity, and each clicked element must be an HAdvertisementVO. Otherwise a
                // ClassCastException is thrown on click.
                ProductDataManage.handlerAdvertisementRoute((BaseActivity) activity,(HAdvertisementVO) t);
            }
        });
    }
}
