/*
 * Part of the stand-in for the Umeng share SDK (a remote share service that no registry serves).
 */
package com.umeng.socialize.media;

/** What a shared thing carries besides itself: title, description, thumbnail. */
public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
