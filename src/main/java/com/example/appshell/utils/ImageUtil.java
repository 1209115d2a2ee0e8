/*
 * Builds paths in an image cache folder on external storage and writes bitmaps there.
 * compressImage downsamples a file and re-encodes it as JPEG, and saveLocalResourceFile writes a
 * drawable resource as PNG. Both end in save, which creates the parent folders and reports success
 * as a boolean. The folder and tempPath are static values fixed when the class loads.
 */
package com.example.appshell.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缓存路径、压缩与保存
 */
public class ImageUtil {

    /**
     * 图片缓存目录
     */
    private static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appshell/image";
    /**
     * 上传前压缩图片的临时文件
     */
    public static final String tempPath = getImageCachPath("temp");
    /**
     * 压缩后的最长边(px)
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 缓存目录下名为 name 的 jpg 文件路径
     */
    public static String getImageCachPath(String name) {
        return CACHE_DIR + "/" + name + ".jpg";
    }

    /**
     * 把 srcPath 的图片缩到最长边不超过1280，按 quality 压缩成JPEG写入 destPath；返回 destPath，失败返回null
     */
    public static String compressImage(String srcPath, String destPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight, without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // The sample doubles until the long side divided by it fits 1280. For a 4000px side, 4000
        // becomes 2000, then 1000, so the sample is 4. If the file cannot be read, both sizes are
        // -1, the loop never runs and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // Without this reset the second decode would return no bitmap either.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // Powers of two can overshoot: a 2000px side gets sample 2 and ends at 1000px.
        if (bitmap == null) return null;
        return save(bitmap, Bitmap.CompressFormat.JPEG, quality, destPath) ? destPath : null;
    }

    /**
     * 把资源图片保存到缓存目录(PNG)，返回文件路径，失败返回null
     */
    public static String saveLocalResourceFile(Context context, int resId, String name) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) return null;
        // The .png name differs from getImageCachPath's .jpg, so the same name does not overwrite
        // a JPEG.
        String path = CACHE_DIR + "/" + name + ".png";
        return save(bitmap, Bitmap.CompressFormat.PNG, 100, path) ? path : null;
    }

    private static boolean save(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String path) {
        File file = new File(path);
        // If the folders cannot be created, FileOutputStream throws FileNotFoundException, which
        // is an IOException, and save returns false.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The bitmap is not recycled here; that stays with the caller.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            FileUtils.close(out);
        }
    }
}
