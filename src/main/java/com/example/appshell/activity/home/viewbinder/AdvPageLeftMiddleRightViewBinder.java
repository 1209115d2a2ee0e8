/*
 * Shows an AdvPageLeftMiddleRight item as a three-column grid of ad images inside a nested
 * RecyclerView. On bind it loads only the first entry's image to measure its shape. Once that
 * image is ready, it sets the cell height for the whole list and attaches an AdvImageAdapter. A
 * reused holder could receive a late result meant for an earlier item. To catch this, the bound
 * item is stored as a tag on the nested list, and the callback drops any result whose tag no
 * longer matches.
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

public class AdvPageLeftMiddleRightViewBinder extends ItemViewBinder<AdvPageLeftMiddleRight,AdvPageLeftMiddleRightViewBinder.ViewHolder> {



    static class ViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView rv_adv_single;
        ViewHolder(View itemView) {
            super(itemView);
            rv_adv_single=itemView.findViewById(R.id.rv_adv_single);;
        }
    }

    Activity activity;

    public AdvPageLeftMiddleRightViewBinder(Activity activity){
        this.activity = activity;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_adv_page_single, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final AdvPageLeftMiddleRight item) {
        // The tag is set before the null and size check, so even an item with no images replaces
        // the old tag. Any earlier pending load is then ignored when it finishes.
        holder.rv_adv_single.setTag(R.id.rv_adv_single, item);
        if(item!=null&&item.getList()!=null&&item.getList().size()>0){
            Glide.with(activity).load(item.getList().get(0).getImgPath())
                    .placeholder(R.drawable.ic_default_placeholder_black)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // Reference comparison: the result is dropped if this holder has since
                            // been bound to another item. The request itself is not cancelled;
                            // only its result is ignored.
                            if (holder.rv_adv_single.getTag(R.id.rv_adv_single) != item) {
                                return;
                            }
                            int screenWidth = ScreenUtils.getScreenWidth(activity);
                            double v = 1.0 * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                            // One column's width is the screen width minus 40dp, split three ways,
                            // scaled by the first image's height/width ratio. For example, with a
                            // 1080px screen and 40dp coming to 120px, a column is 320px. A 600x300
                            // image then gives 0.5 × 320 = 160px.
                            double height1 = v * ((screenWidth - DensityUtils.dp2px(activity, 40f)) / 3);
                            holder.rv_adv_single.setLayoutManager(new GridLayoutManager(activity,3));
                            // intValue drops the fraction; all cells share this height.
                            AdvImageAdapter advImageAdapter = new AdvImageAdapter(activity,Double.valueOf(height1).intValue());
                            advImageAdapter.addAll(item.getList());
                            holder.rv_adv_single.setAdapter(advImageAdapter);

                        }
                    });
        }

    }
}
