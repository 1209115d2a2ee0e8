package com.example.appshell.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * 打开系统页面：拨号、相机、相册、裁剪、设置
 */
public class IntentUtils {

    /**
     * 直接拨打电话(调用前须已获得拨号权限)
     */
    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(callIntent(phone));
    }

    public static void callPhone(Fragment fragment, String phone) {
        fragment.startActivity(callIntent(phone));
    }

    private static Intent callIntent(String phone) {
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
    }

    /**
     * 是否插了可用的SIM卡
     */
    public static boolean exitSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts; an absent, PIN-locked or unknown SIM gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 定位服务(GPS或网络定位)是否打开
     */
    public static boolean checkLocationSereviceOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either GPS or network location is enough; a null manager gives false.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 打开系统定位设置，返回时回调 fragment.onActivityResult(requestCode)
     */
    public static void openLocationService(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /**
     * 打开本应用的系统设置页(授权)
     */
    public static void openApplicationSetting(Context context) {
        // fromParts builds a "package:" URI, the form the app details screen takes.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from a non-Activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 拍照，照片写入 outPath
     */
    public static void openCamera(Activity activity, String outPath, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(outPath));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选一张图片，结果 data.getData() 为图片Uri
     */
    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 系统裁剪：把 srcPath 裁成 1:1、300x300，结果写入 outPath
     */
    public static void cropImage(Activity activity, String srcPath, String outPath, int requestCode) {
        // This action is not a public SDK constant. When no app handles it, startActivityForResult
        // throws ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri(srcPath), "image/*");
        // These grants let the crop app read the source URI and write the output URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the crop app writes to EXTRA_OUTPUT instead of putting the bitmap
        // in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(outPath));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * file:// Uri；Android 7.0起须放开 StrictMode 对 file:// Uri 外传的检查
     */
    private static Uri fileUri(String path) {
        File file = new File(path);
        // Parent folders must exist before the other app can create the file; the result of mkdirs
        // is not checked.
        file.getParentFile().mkdirs();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An empty builder turns off every VM policy check for the whole process, not only
            // file URI exposure. It is reapplied on each call.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        return Uri.fromFile(file);
    }
}
