/*
 * Shows an AdvPageSingle item as a full-width vertical list of ad images inside a nested
 * RecyclerView. The bound item is tagged on the nested list, and the first entry's image is loaded
 * to obtain its aspect ratio. When that load completes for the still-current item, one image
 * height is computed from the width available, and an AdvImageAdapter with the whole list is
 * attached. Results from an earlier binding of a reused holder are recognised by the tag and
 * ignored.
 */
package com.example.appshell.activity.home.viewbinder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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

public class AdvPageSingleViewBinder extends ItemViewBinder<AdvPageSingle,AdvPageSingleViewBinder.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView rv_adv_single;
        ViewHolder(View itemView) {
            super(itemView);
            rv_adv_single=itemView.findViewById(R.id.rv_adv_single);;
        }
    }

    Activity activity;

    public AdvPageSingleViewBinder(Activity activity){
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_adv_page_single, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final AdvPageSingle item) {
            // Must run before the load starts; the callback compares against it to detect that the
            // holder was rebound in the meantime.
            holder.rv_adv_single.setTag(R.id.rv_adv_single, item);
            // Null or empty lists start no load; the nested list is left as it was.
            if(item!=null&&item.getList()!=null&&item.getList().size()>0){
                Glide.with(activity).load(item.getList().get(0).getImgPath())
                        .placeholder(R.drawable.ic_default_placeholder_black)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                // Reference inequality means the holder now shows a different
                                // item, so this result is stale and is dropped.
                                if (holder.rv_adv_single.getTag(R.id.rv_adv_single) != item) {
                                    return;
                                }
                                int screenWidth = ScreenUtils.getScreenWidth(activity);
                                double v = 1.0 * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                                // Unlike the grid binders, no division by columns: the screen
                                // width minus 20dp is the full width. For example, with 1080px and
                                // 20dp coming to 60px, a 1000x500 image (ratio 0.5) gives 510px.
                                double height1 = v * (screenWidth - DensityUtils.dp2px(activity, 20f));
                                // LinearLayoutManager with only a context lays the entries out
                                // vertically, one per row.
                                holder.rv_adv_single.setLayoutManager(new LinearLayoutManager(activity));
                                // The truncated height is shared by every entry, so all images are
                                // sized from the first image's shape.
                                AdvImageAdapter advImageAdapter = new AdvImageAdapter(activity,Double.valueOf(height1).intValue());
                                advImageAdapter.addAll(item.getList());
                                holder.rv_adv_single.setAdapter(advImageAdapter);

                            }
                        });
        }

    }
}
