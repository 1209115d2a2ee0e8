package com.example.appshell;

import android.app.Application;
import android.util.Log;

import com.example.appshell.common.GlideManage;
import com.example.appshell.common.SPManage;
import com.example.appshell.ttpapi.bug.BugtagsManage;
import com.example.appshell.ttpapi.jpush.JpushManage;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 应用程序入口: keeps the process-wide instance, records crashes for SplashActivity to upload on
 * the next launch and starts the crash reporting and push wrappers.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance = null;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initExceptionHandler();
        BugtagsManage.getInstance().init(this);
        // The push wrapper is created here first, so it holds the application context.
        JpushManage.getInstance(this);
    }

    /**
     * An uncaught exception is stored through SPManage (SplashActivity uploads and clears it),
     * then handed on to the previous handler so the process still ends as usual.
     */
    private void initExceptionHandler() {
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                try {
                    StringWriter writer = new StringWriter();
                    ex.printStackTrace(new PrintWriter(writer));
                    SPManage.getInstance(BaseApplication.this).setExceptionMessage(writer.toString());
                } catch (Exception e) {
                    Log.e("BaseApplication", "saving the exception failed", e);
                }
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GlideManage.clearMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        GlideManage.trimMemory(this, level);
    }
}
