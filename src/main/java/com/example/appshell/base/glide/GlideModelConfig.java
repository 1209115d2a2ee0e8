/*
 * Supplies Glide's cache sizes and bitmap decode format. The constructor computes both cache
 * limits, and applyOptions, which Glide calls while building its instance, installs them and
 * chooses the decode format.
 */
package com.example.appshell.base.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.example.appshell.utils.AppUtils;

public class GlideModelConfig implements GlideModule {

    private int memorySize;

    private int diskSize;

    public GlideModelConfig() {
        // 内存占用;
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // One eighth of the heap limit: a 256 MiB limit gives a 32 MiB memory cache.
        memorySize = maxMemory / 8;

        // 100 MiB, that is 1024 * 1024 * 100 = 104,857,600 bytes.
        diskSize = 1024 * 1024 * 100;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setMemoryCache(new LruResourceCache(memorySize));
        // The disk cache lives in the app's internal cache directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskSize));
        // 内存不足时使用RGB_565,否则使用ARGB_8888
        ActivityManager.MemoryInfo info = AppUtils.getMemoryInfo(context);
        // Without memory info the decode format stays at Glide's default.
        if (info != null) {
            // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory while the system
            // reports low memory.
            builder.setDecodeFormat(info.lowMemory ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
