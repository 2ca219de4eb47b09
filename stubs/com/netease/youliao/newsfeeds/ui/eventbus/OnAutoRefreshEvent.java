/*
 * Part of the stand-in for the NetEase news-feed SDK's UI module (no registry serves it), for the
 * module's classes that the app's copied ui files call.
 */
package com.netease.youliao.newsfeeds.ui.eventbus;

/** Posted on the EventBus to ask the feed to refresh itself. */
public class OnAutoRefreshEvent {
}
