/*
 * Part of the replacement of TakePhoto 4.x (com.jph.takephoto:takephoto_library, which no
 * registry serves).
 */
package com.jph.takephoto.model;

import java.io.Serializable;

/** The shape to crop a taken picture to (aspectX : aspectY, from its centre). */
public class CropOptions implements Serializable {
    private int aspectX = 1;
    private int aspectY = 1;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        /** The crop is always done here, whichever is asked. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
