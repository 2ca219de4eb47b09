/*
 * Part of the stand-in for the NetEase news-feed SDK (a remote service that no registry serves):
 * one news item of the feed.
 */
package com.netease.youliao.newsfeeds.model;

import java.io.Serializable;

public class NNFNewsInfo implements Serializable {
    /** Who published the item. */
    public String source;
}
