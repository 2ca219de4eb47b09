/*
 * Part of the stand-in for the NetEase news-feed SDK's UI module (no registry serves it), for the
 * module's classes that the app's copied ui files call.
 */
package com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter;

/** One item of a typed list adapter, carrying data of type T. */
public class TAdapterItem<T> {
}
