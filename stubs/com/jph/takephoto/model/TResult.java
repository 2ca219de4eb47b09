/*
 * Part of the replacement of TakePhoto 4.x (com.jph.takephoto:takephoto_library, which no
 * registry serves).
 */
package com.jph.takephoto.model;

/** What a take gave: the picture. */
public class TResult {
    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
