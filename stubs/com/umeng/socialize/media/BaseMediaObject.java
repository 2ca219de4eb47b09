/*
 * Part of the stand-in for the Umeng share SDK (a remote share service that no registry serves).
 */
package com.umeng.socialize.media;

/** What a shared thing carries besides itself: title, description, thumbnail (nothing is sent, so none is kept). */
public abstract class BaseMediaObject {
    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
