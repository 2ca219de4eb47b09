/*
 * Holds shared static values: notification field keys, content and group type labels, build flavor
 * names, count limits, read-status codes and time spans in milliseconds.
 */
package com.netease.youliao.newsfeeds.ui.utils;

public class YLConstants {

    public static final String NOTIFY_FIELD_PRODUCER = "producer";
    public static final String NOTIFY_FIELD_SOURCE = "source";
    public static final String NOTIFY_FIELD_TITLE = "messageTitle";
    public static final String NOTIFY_FIELD_CONTENT = "messageContent";
    public static final String NOTIFY_FIELD_INFOID = "infoId";

    public static String INFO_TYPE_ARTICLE = "article";
    public static String INFO_TYPE_PICSET = "picset";
    public static String INFO_TYPE_VIDEO = "video";
    public static String INFO_TYPE_AD = "ad";

    public static String GROUP_TYPE_INFO = "infos";
    public static String GROUP_TYPE_BANNER = "banners";
    public static String GROUP_TYPE_TOP = "tops";

    public static final String FLAVOR_TEST = "Test";
    public static final String FLAVOR_SMARTISAN = "Smartisan";
    public static final String FLAVOR_PRE = "Pre";
    public static final String FLAVOR_ONLINE = "Online";

    public static final int RECORD_FULL = 100;
    public static final int DB_NEWS_FULL = 60;
    public static final int STATUS_NOT_READ = 0;
    public static final int STATUS_READ = 1;

    /**
     * 24 * 3600 * 1000L is 86,400,000 ms, one day; the long operand makes the multiply long.
     */
    public static final long EXPIRE_TIME_SPAN = 24 * 3600 * 1000L;

    /**
     * One second, in milliseconds.
     */
    public static long DELAY_TIME = 1 * 1000;

    /**
     * 60 * 60 * 1000 is 3,600,000 ms, one hour, computed as int and widened to long.
     */
    public static long DELAY_AUTO_REFRESH = 60 * 60 * 1000;

    public static int DEFAULT_NEWS_NUM = 10;
}
