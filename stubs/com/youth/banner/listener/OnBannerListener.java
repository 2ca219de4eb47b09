/*
 * Part of the replacement of the banner library (com.youth.banner:banner 1.4.x, which no registry
 * serves).
 */
package com.youth.banner.listener;

/** Hears a tap on a banner page, with the page's index in the picture list. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
