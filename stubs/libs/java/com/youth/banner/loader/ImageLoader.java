// Stand-in for Banner 1.4 (com.youth.banner.loader.ImageLoader), written from this project's callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads an image into the ImageView of a banner page. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
