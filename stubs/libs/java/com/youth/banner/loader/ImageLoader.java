// Stand-in for Banner 1.4 (com.youth.banner.loader.ImageLoader), written from this project's callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes the ImageView of a banner page and loads an image into it. */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
