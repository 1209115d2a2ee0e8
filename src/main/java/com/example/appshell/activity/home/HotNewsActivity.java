/*
 * A titled screen that only hosts a NewsHomeFragment inside its content frame.
 */
package com.example.appshell.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseTbActivity;
import com.example.appshell.fragment.home.NewsHomeFragment;

public class HotNewsActivity extends BaseTbActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setTitleName("热门资讯");
        initButterKnife();
        initView();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_hot_news;
    }

    @Override
    public void initView() {
        NewsHomeFragment newsHomeFragment = NewsHomeFragment.newInstance(NewsHomeFragment.class);
        // replace removes whatever fragment is already in the frame. commit schedules the
        // transaction rather than running it immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_hotnews_content, newsHomeFragment).commit();
    }

}
