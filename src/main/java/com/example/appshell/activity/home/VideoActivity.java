/*
 * Plays a single video full screen, taking the video address, title and cover image from the
 * advertisement passed in the bundle. The status bar is painted black. Back is first offered to
 * the player, and pausing releases all videos. The back icon closes the activity.
 */
package com.example.appshell.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.appshell.R;
import com.example.appshell.base.activity.BaseActivity;
import com.example.appshell.common.GlideManage;
import com.example.appshell.entity.HAdvertisementVO;
import com.example.appshell.utils.StatusBarUtils;
import com.example.appshell.widget.videoplayer.VideoPlayerStandard;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 视频活动
 */

public class VideoActivity extends BaseActivity {

    @BindView(R.id.videoplayer)
    VideoPlayerStandard mVideoPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding runs after setContentView so the player view exists, and before initView uses
        // it.
        initButterKnife();
        setStatusBar();
        initView();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setColor(mActivity, ContextCompat.getColor(mContext, R.color.black), 0);
    }

    @Override
    public void initView() {
        Bundle bundle = getBundle();
        // Without a bundle nothing is played; the advertisement is stored under its class's simple
        // name.
        if (checkObject(bundle)) return;
        HAdvertisementVO videoAdvertisementVO = (HAdvertisementVO) bundle.getParcelable(HAdvertisementVO.class.getSimpleName());
        // Progress and time are reset before setUp, and then the cover image is shown in the
        // player's thumbnail view.
        mVideoPlayer.resetProgressAndTime();
        mVideoPlayer.setUp(videoAdvertisementVO.getAudio_video_url(), 0, videoAdvertisementVO.getTitle());
        GlideManage.displayImage(mActivity, videoAdvertisementVO.getVideo_cover_img2(), mVideoPlayer.thumbImageView);
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true the player has taken the back press, and the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases every player.
        JCVideoPlayer.releaseAllVideos();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
