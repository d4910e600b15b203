/*
 * Turns a picked image Uri into a readable path in three steps: file Uris return their path,
 * content Uris are queried for the MediaStore DATA column, and a missing or unreadable path leads
 * to copying the stream into the cache directory.
 */
package com.mm.smartcity.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

    /**
     * 由相册返回的Uri得到可读文件路径；拿不到路径时复制到缓存目录
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Query errors are swallowed so the copy step still runs.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        }
        // A path that is present in the column but cannot be read still falls through to copying.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A provider that yields no stream gives null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // Any read or write error during the copy gives null.
            return null;
        }
        return file.getAbsolutePath();
    }
}
