/*
 * Shows an AdvPageFour item as a four-column grid of ad images inside a nested RecyclerView. On
 * each bind it first cancels any image request this holder still has pending. It then loads the
 * first list entry's image only to learn its shape. When that image arrives, the cell height for
 * the whole grid is worked out from it, and an AdvImageAdapter holding the full list is attached.
 * Holders are reused between items, so the pending target is kept on the holder to stop a late
 * load for an earlier item from filling the grid.
 */
package com.example.appshell.activity.home.viewbinder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.appshell.R;
import com.example.appshell.adapter.home.AdvImageAdapter;
import com.example.appshell.utils.DensityUtils;
import com.example.appshell.utils.ScreenUtils;

import me.drakeet.multitype.ItemViewBinder;

public class AdvPageFourViewBinder extends ItemViewBinder<AdvPageFour,AdvPageFourViewBinder.ViewHolder> {




    static class ViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView rv_adv_single;
        /**
         * Glide target of this holder's pending size-probe request, or null once it has been
         * cleared.
         */
        private SimpleTarget<GlideDrawable> advTarget;
        ViewHolder(View itemView) {
            super(itemView);
            rv_adv_single=itemView.findViewById(R.id.rv_adv_single);;
        }
    }

    private Activity activity;

    public AdvPageFourViewBinder(Activity activity){
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_adv_page_single, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final AdvPageFour item) {
        // Clearing first means a reused holder only reacts to the load started for its newest
        // item.
        if(holder.advTarget!=null){
            Glide.clear(holder.advTarget);
            holder.advTarget = null;
        }
        // With a null or empty list nothing is loaded, and the nested list keeps whatever adapter
        // it already had.
        if(item!=null&&item.getList()!=null&&item.getList().size()>0){
            holder.advTarget = Glide.with(activity).load(item.getList().get(0).getImgPath())
                    .placeholder(R.drawable.ic_default_placeholder_black)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            int screenWidth = ScreenUtils.getScreenWidth(activity);

                            // Cell height is the first image's height/width ratio times one
                            // column's width: the screen width minus 50dp, split four ways. For
                            // example, with a 1080px screen and 50dp coming to 120px, a column is
                            // 960/4 = 240px, and a 400x200 image gives 0.5 × 240 = 120px.
                            double height1 = 1.0*resource.getIntrinsicHeight() / resource.getIntrinsicWidth() * ((screenWidth - DensityUtils.dp2px(activity, 50f)) / 4);
                            holder.rv_adv_single.setLayoutManager(new GridLayoutManager(activity,4));
                            // intValue truncates toward zero, so 120.9 becomes 120; every cell
                            // uses this one height, whatever its own image's shape.
                            AdvImageAdapter advImageAdapter = new AdvImageAdapter(activity,Double.valueOf(height1).intValue());
                            advImageAdapter.addAll(item.getList());
                            holder.rv_adv_single.setAdapter(advImageAdapter);

                        }
                    });
        }

    }
}
