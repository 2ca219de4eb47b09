/*
 * Part of the stand-in for the Umeng share SDK (a remote share service that no registry serves).
 */
package com.umeng.socialize.media;

import android.content.Context;

/** A picture to share: a resource or a URL. */
public class UMImage extends BaseMediaObject {
    public CompressStyle compressStyle = CompressStyle.SCALE;

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }

    /** How the SDK would shrink the picture for a platform. */
    public enum CompressStyle {
        SCALE
    }
}
