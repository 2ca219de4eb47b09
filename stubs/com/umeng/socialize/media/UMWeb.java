/*
 * Part of the stand-in for the Umeng share SDK (a remote share service that no registry serves).
 */
package com.umeng.socialize.media;

/** A web page to share, by URL. */
public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
    }
}
