/*
 * Produces square bitmaps from pictures of any aspect ratio.
 */
package com.mm.smartcity.utils;

import android.graphics.Bitmap;

public final class ImageScaleUtil {

    /**
     * 缩放并居中裁剪为edgeLength×edgeLength的正方形
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (bitmap == null || edgeLength <= 0) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Returns the same bitmap object, not a copy, when it already has the target size.
        if (w == edgeLength && h == edgeLength) {
            return bitmap;
        }
        int shortEdge = Math.min(w, h);
        // e.g. 400×200 to 100: the short edge 200 scales to 100, giving 200×100, and an x offset
        // of 50 crops the middle 100×100.
        int scaledW = w * edgeLength / shortEdge;
        int scaledH = h * edgeLength / shortEdge;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, true);
        return Bitmap.createBitmap(scaled, (scaledW - edgeLength) / 2, (scaledH - edgeLength) / 2, edgeLength, edgeLength);
    }
}
