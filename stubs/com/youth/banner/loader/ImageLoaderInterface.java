/*
 * Part of the replacement of the banner library (com.youth.banner:banner 1.4.x, which no registry
 * serves).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes the view of one banner page and shows a picture in it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
