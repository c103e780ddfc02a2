/*
 * Resolves a picked image Uri to a file path, choosing the route by scheme and authority. A file
 * Uri gives its path directly. A document Uri is split into type and id and looked up in external
 * storage, downloads or the media store. Any other content Uri is queried for its data column.
 * getDataColumn runs every query and returns null when there is no row or the query fails, so
 * getPath returns null whenever no path is found.
 */
package com.selbelor.beerepair_worker.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把相册返回的 Uri（file://、content://、各种文档提供者、小米相册）转成图片文件路径
 */
public class MiPictureHelper {

    /**
     * @return 文件路径，找不到时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form type:value; for example, image:42 gives split[0] image
            // and split[1] 42.
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // For example, primary:DCIM/a.jpg becomes the external storage root plus
                    // /DCIM/a.jpg; any other volume returns null.
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    return null;
                case "com.android.providers.downloads.documents":
                    // A raw: id already holds the path after its four-character prefix.
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    try {
                        return getDataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;//新系统的 id 带前缀（如 msf:），不是数字
                    }
                case "com.android.providers.media.documents":
                    Uri contentUri;
                    // Any type other than video or audio is looked up as an image.
                    if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    // Selects the row whose _ID equals the id part, such as 42 from image:42.
                    return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            //Google 相册给的是可直接访问的原图地址
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                return uri.getLastPathSegment();
            }
            // The query is tried first for every content Uri; the MIUI raw-path fallback below is
            // used only when the query gives nothing.
            String path = getDataColumn(context, uri, null, null);
            //小米相册：content://com.miui.gallery.open/raw/%2Fstorage%2F...
            if (path == null && "com.miui.gallery.open".equals(uri.getAuthority())) {
                String raw = uri.getPath();
                // getPath has already decoded %2F into slashes, so the text after /raw/ is a
                // usable path such as /storage/....
                return raw != null && raw.startsWith("/raw/") ? raw.substring("/raw/".length()) : null;
            }
            return path;
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            // The projection asks only for the data column.
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            // Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (IllegalArgumentException | SecurityException e) {
            LgU.e("读取图片路径失败：" + e);
        } finally {
            // Closed in finally so the cursor is released on every path, including a return from
            // the try block.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
