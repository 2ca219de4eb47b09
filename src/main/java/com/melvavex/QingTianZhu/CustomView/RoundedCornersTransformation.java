/*
 * Rounds the corners of bitmaps for Glide. The constructor converts the radius argument to pixels,
 * and transform draws the source through a clamped BitmapShader as a rounded rectangle. It draws
 * into an ARGB_8888 bitmap of the same size, taken from the pool when one is available. getId puts
 * the radius into Glide's cache key.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Per instance, so each transformation keeps the radius it was constructed with.
     */
    private float cornerRadius;


    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int pixels) {
        super(context);
        // Scaled by the system display density: the default 4 at density 2.0 gives 8 pixels.
        cornerRadius = pixels * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result always keeps the source's size.
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        Bitmap toTransform = null;
        // A null source yields a null result.
        if (source != null) {
            toTransform = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            // The pool may have no bitmap of this size and config, so a new one is allocated.
            if (toTransform == null) {
                toTransform = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(toTransform);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
        return toTransform;
    }

    @Override
    public String getId() {
        // Glide caches by this id, so transformations with different radii keep separate entries:
        // radius 8 gives the class name followed by 8.
        return getClass().getName() + Math.round(cornerRadius);
    }

}
