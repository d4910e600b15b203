/*
 * Shrinks a picture file in two stages: it decodes at a power-of-two sample size chosen from the
 * bounds, then steps JPEG quality down from 90 until the bytes fit maxKb.
 */
package com.mm.smartcity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class MMImageUtils {

    /**
     * 按最小宽高采样后压缩到maxKb以内，写入应用缓存目录；解码失败时返回原文件
     */
    public static File compressImage(Context context, String path, int minWidth, int minHeight, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved size still meets both minimums, e.g. 4000×3000 with
        // min 1000×750 stops at 4.
        while (options.outWidth / (sample * 2) >= minWidth && options.outHeight / (sample * 2) >= minHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Drops 10 per try and stops at 10 even if the result is still too large; sizes are
        // compared in whole kilobytes, so up to maxKb*1024+1023 bytes passes.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            // A write failure also falls back to the original file.
            return new File(path);
        }
        return file;
    }
}
