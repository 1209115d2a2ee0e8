/*
 * Resolves a Uri to a file system path. File Uris give their path directly; media document Uris
 * and other content Uris are looked up through the DATA column; any other Uri yields null. Both
 * lookups go through queryData, which opens and closes its own cursor.
 */
package com.example.appshell.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Uri 转文件路径
 */
public class UriUtils {

    /**
     * file:// 直接取路径；content:// (含相册文档Uri)查询媒体库的文件路径；取不到返回null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        // Checked before the generic content branch because document Uris also use the content
        // scheme and would otherwise be queried directly.
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // 形如 "image:123"
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            // The part after the colon is matched against _ID in the external images table.
            return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return queryData(context, uri, null, null);
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) return null;
        try {
            // Returns null when no row comes back; a result without the DATA column throws, and
            // the finally block still closes the cursor.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
