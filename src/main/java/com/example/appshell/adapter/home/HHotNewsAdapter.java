/*
 * Binds hot news items to rows of one image and one title. The image view is sized with
 * autoBaseWidth, and both values pass through checkStr before display.
 */
package com.example.appshell.adapter.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CSNewsItemVO;

//热门咨讯
public class HHotNewsAdapter extends BaseRvAdapter<CSNewsItemVO> {

    public HHotNewsAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_homes_news;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CSNewsItemVO vo) {
        holder.autoBaseWidth(R.id.hnews_img);
        holder.displayImage(R.id.hnews_img, checkStr(vo.getImage()));
        holder.setText(R.id.hnews_name, checkStr(vo.getTitle()));
    }
}
