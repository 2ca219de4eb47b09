/*
 * Holds a list of activity entries, each with an int status and two strings. It is plain data with
 * read-only getters and no Parcel support.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Activity_Center_Bean {
    private List<ActivityListBean> activityList;

    public List<ActivityListBean> getActivityList() { return activityList; }

    public static class ActivityListBean {
        private int status;
        private String pcContent;
        private String imgApp;

        public int getStatus() { return status; }
        public String getPcContent() { return pcContent; }
        public String getImgApp() { return imgApp; }
    }
}
