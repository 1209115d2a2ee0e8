/*
 * Binds the video player view to mVideoPlayer and wires the back icon's click to onViewClicked;
 * unbind clears the field and removes the click listener. Unlike the other binding, it implements
 * Unbinder directly rather than extending a base binding.
 */
package com.example.appshell.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.appshell.R;
import com.example.appshell.widget.videoplayer.VideoPlayerStandard;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    private View ivBackView;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        // The single-argument form looks up views under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoPlayer'", VideoPlayerStandard.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The view is kept in ivBackView so unbind can remove its listener.
        ivBackView = view;
        // The debouncing listener forwards clicks through doClick to the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // Only the first unbind works; later calls throw because target is null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVideoPlayer = null;

        // Removing the listener drops its reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
