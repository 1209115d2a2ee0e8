package com.example.appshell.home;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.appshell.AppTestSupport;
import com.example.appshell.activity.home.HotNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.example.appshell.AppTestSupport.pump;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DbgGlideTest {
    static final String[] r = new String[3];

    @Test
    public void glide() throws Exception {
        AppTestSupport.server();
        String url = System.getProperty("appshell.server") + "/img/grp2_350x350.png";
        Activity a = Robolectric.buildActivity(HotNewsActivity.class, new Intent(RuntimeEnvironment.getApplication(), HotNewsActivity.class)).setup().get();
        pump(500);
        Glide.with(a).load(url).into(new SimpleTarget<GlideDrawable>() {
            public void onResourceReady(GlideDrawable d, GlideAnimation<? super GlideDrawable> g) { r[0] = "ok " + d.getIntrinsicWidth(); }
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable x) { r[0] = "fail " + e; }
        });
        Glide.with(a.getApplicationContext()).load(url).into(new SimpleTarget<GlideDrawable>() {
            public void onResourceReady(GlideDrawable d, GlideAnimation<? super GlideDrawable> g) { r[1] = "ok " + d.getIntrinsicWidth(); }
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable x) { r[1] = "fail " + e; }
        });
        pump(4000);
        android.app.Fragment f = a.getFragmentManager().findFragmentByTag("com.bumptech.glide.manager");
        System.out.println("DBGGLIDE act=" + r[0] + " app=" + r[1] + " frag=" + f + " resumed=" + (f == null ? null : f.isResumed()));
    }
}
