/*
 * Part of the stand-in for the NetEase news-feed SDK (a remote service that no registry serves):
 * one picture of a news item.
 */
package com.netease.youliao.newsfeeds.model;

import java.io.Serializable;

public class NNFImageInfo implements Serializable {
}
