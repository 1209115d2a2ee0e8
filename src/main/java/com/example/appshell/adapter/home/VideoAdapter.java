/*
 * Binds video news items from CSNewsItemVO into item_video rows: a cover image, the title, a
 * month-day date made from the start string, and a TagFlowLayout holding up to three of the item's
 * tags.
 */
package com.example.appshell.adapter.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.example.appshell.R;
import com.example.appshell.base.adapter.BaseRvAdapter;
import com.example.appshell.base.adapter.BaseRvViewHolder;
import com.example.appshell.entity.CSNewsItemVO;
import com.example.appshell.utils.DateUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseRvAdapter<CSNewsItemVO> {

    public VideoAdapter(@NonNull Activity context) {
        super(context);
    }

    public VideoAdapter(@NonNull Fragment context) {
        super(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_video;
    }

    @Override
    protected void onBindViewHolder(BaseRvViewHolder holder, int position, CSNewsItemVO item) {
        // The image URL is passed as it is, without the checkStr wrapping that the text fields
        // get.
        holder.displayImage(R.id.iv_newHomeContent, item.getImage());
        holder.setText(R.id.iv_newsHomeContentTitle, checkStr(item.getTitle()));
        // checkStr wraps both the raw start string and the result from DateUtils, so whatever
        // checkStr returns for a missing value is what the formatter and the text view receive.
        holder.setText(R.id.tv_newsHomeContentTime, checkStr(DateUtils.fomatDateString2MonthDayString(checkStr(item.getStart()))));
        TagFlowLayout tagFlowLayout = holder.getView(R.id.tfl_newsHomeContent);
        // show at most the first three tags
        List<String> list = new ArrayList<>();
        List<String> tags = item.getTags();
        if (!checkObject(tags)) {
            if (tags.size() <= 3) {
                list.addAll(tags);
            } else {
                for (int i = 0; i < 3; i++) {
                    list.add(tags.get(i));
                }
            }
        }
        // A fresh list and a new NewsTagAdapter are set on each bind, so a recycled row shows only
        // this item's tags, or none when tags is absent.
        tagFlowLayout.setAdapter(new NewsTagAdapter(mContext, list));
    }
}
