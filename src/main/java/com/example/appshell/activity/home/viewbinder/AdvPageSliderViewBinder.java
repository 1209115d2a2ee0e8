/*
 * Shows an AdvPageSliderVo item as a ConvenientBanner carousel of ad images. On bind it starts
 * loading the first entry's image. When that load finishes, whether it succeeds or fails, the
 * callback does three things: it sets the banner height from the screen width, fills the banner
 * pages through BannerViewHolder, and wires the indicator dots, a zoom-out page transition and
 * click routing through ProductDataManage. Automatic page turning follows the row's attachment to
 * the window: it starts when the row is attached and stops when it is detached.
 */
package com.example.appshell.activity.home.viewbinder;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.ToxicBakery.viewpager.transforms.ZoomOutTranformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.appshell.R;
import com.example.appshell.adapter.home.BannerViewHolder;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.base.callback.ProductDataManage;
import com.example.appshell.utils.LogUtils;
import com.example.appshell.utils.ScreenUtils;

import me.drakeet.multitype.ItemViewBinder;

public class AdvPageSliderViewBinder extends ItemViewBinder<AdvPageSliderVo,AdvPageSliderViewBinder.ViewHolder> {


    static class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Carousel view found in item_adv_page_slider by its id.
         */
        ConvenientBanner advSliderBanner;
        ViewHolder(View itemView) {
            super(itemView);
            advSliderBanner = itemView.findViewById(R.id.adv_slider_banner);
        }
    }

    BaseActivity activity;
    public AdvPageSliderViewBinder(BaseActivity activity){
        this.activity=activity;

    }



    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_adv_page_slider, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final AdvPageSliderVo item) {

        // Runs on every bind, but the callback later sets a ZoomOutTranformer. So the depth
        // transition only applies until the image callback runs.
        holder.advSliderBanner.setPageTransformer(new DepthPageTransformer());

        LogUtils.e("onBindViewHolder");

        // A null or empty list starts no load, and the banner gets no new pages.
        if(item.getList()==null||item.getList().size()==0){

        }else {
            Glide.with(activity).load(item.getList().get(0).getImgPath())
                    .placeholder(R.drawable.ic_default_placeholder_black)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {


                            // The height ignores the loaded image and is fixed at two thirds of
                            // the screen width, e.g. 1080px gives 720px. This is why the callback
                            // tolerates a null resource.
                            double height = ScreenUtils.getScreenWidth(activity) * 0.6666666666666666;
                            ViewGroup.LayoutParams lp = holder.advSliderBanner.getLayoutParams();
                            // The layout params object is changed in place; no new params object
                            // is assigned to the banner here.
                            lp.height = Double.valueOf(height).intValue();

                            // Pages come from the item's full list, so a page position and a list
                            // index refer to the same entry.
                            holder.advSliderBanner.setPages(new BannerViewHolder(), item.getList())
                                    .setPageIndicator(new int[]{R.drawable.ic_point_unselected, R.drawable.ic_point_selected})
                                    .setPageTransformer(new ZoomOutTranformer())
                                    .setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // The position is used as an index into the same list
                                            // given to setPages, which gives the advertisement
                                            // that was tapped.
                                            ProductDataManage.handlerAdvertisementRoute(activity,item.getList().get(position));
                                        }
                                    })
                                    .setcurrentitem(0);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // On a failed load the banner is still built, because onResourceReady
                            // never reads the resource or animation arguments.
                            onResourceReady(null, null);
                        }
                    });

        }





    }

    @Override
    protected void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtils.e("onViewAttachedToWindow");
        // Auto-turning starts with a 3000 ms interval each time the row comes onto the window.
        holder.advSliderBanner.startTurning(3000);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtils.e("onViewDetachedFromWindow");
        // Stopping here keeps a row that has been scrolled away or recycled from turning pages
        // while it is off-screen.
        holder.advSliderBanner.stopTurning();
    }


}
