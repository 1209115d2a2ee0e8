/*
 * Subclasses the library's JCVideoPlayerStandard with only its two constructors, so its standard
 * controls are used unchanged.
 */
package com.example.appshell.widget.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频播放器（标准控制栏、封面 thumbImageView）
 */
public class VideoPlayerStandard extends JCVideoPlayerStandard {

    public VideoPlayerStandard(Context context) {
        super(context);
    }

    public VideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
