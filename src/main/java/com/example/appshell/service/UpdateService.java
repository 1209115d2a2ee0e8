/*
 * Downloads an APK from the "url" extra through the system DownloadManager, one download at a
 * time, tracked by mDownloadId. A receiver registered in onCreate waits for the completion
 * broadcast matching that id. It then queries the status, opens the installer for a successful
 * file and calls finish. finish clears the id, posts a VersionUpdateEB with requestCode1 and a
 * message, and stops the service, whose onDestroy unregisters the receiver.
 */
package com.example.appshell.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.example.appshell.eventbusentity.VersionUpdateEB;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：下载新版本 APK（String extra "url"）。用系统的 DownloadManager 下载，通知栏显示进度；
 * 下载完成后交给安装器，结束时发送 VersionUpdateEB(requestCode1, 提示文字)
 */
public class UpdateService extends Service {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private DownloadManager mDownloadManager;
    /**
     * -1 means no download is in progress.
     */
    private long mDownloadId = -1;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the download this service enqueued is handled.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == mDownloadId) {
                onDownloadComplete();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The registerReceiver overload with an export flag exists from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent or extra leaves url null, which makes the request construction below
        // throw and ends the service through finish.
        String url = intent == null ? null : intent.getStringExtra("url");
        // 正在下载时不重复下载
        if (mDownloadId != -1) return START_NOT_STICKY;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(APK_MIME_TYPE);
            request.setTitle(getApplicationInfo().loadLabel(getPackageManager()));
            request.setDescription("正在下载新版本");
            // The notification is shown during the download and also stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update.apk");
            // Storing the id both blocks further starts and lets the receiver match the broadcast.
            mDownloadId = mDownloadManager.enqueue(request);
        } catch (Exception e) {
            // 地址为空或不是 http(s)
            finish("下载地址无效");
        }
        // The system does not restart the service if it is killed.
        return START_NOT_STICKY;
    }

    private void onDownloadComplete() {
        // Starts as failed, so a missing cursor or an empty result counts as a failure.
        int status = DownloadManager.STATUS_FAILED;
        Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(mDownloadId));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            cursor.close();
        }
        // The file Uri is requested only for a successful status, and a null Uri is treated as a
        // failure.
        Uri apk = status == DownloadManager.STATUS_SUCCESSFUL ? mDownloadManager.getUriForDownloadedFile(mDownloadId) : null;
        if (apk == null) {
            finish("下载失败，请重试");
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apk, APK_MIME_TYPE);
        // NEW_TASK is required to start an activity from a service context, and the read grant
        // lets the installer open the content Uri.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
        finish("下载完成");
    }

    private void finish(String message) {
        mDownloadId = -1;
        EventBus.getDefault().post(new VersionUpdateEB(VersionUpdateEB.requestCode1, message));
        // Stopping the service runs onDestroy, which unregisters the receiver.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
