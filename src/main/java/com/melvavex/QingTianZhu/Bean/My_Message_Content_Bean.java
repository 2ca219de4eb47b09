/*
 * Holds a single message's content: an rcd string and a data object with title, time and desc
 * strings. These are the same three text fields that a My_Message_Bean entry carries.
 */
package com.melvavex.QingTianZhu.Bean;

public class My_Message_Content_Bean {
    private String rcd;
    private DataBean data;

    public String getRcd() { return rcd; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String title;
        private String time;
        private String desc;

        public String getTitle() { return title; }
        public String getTime() { return time; }
        public String getDesc() { return desc; }
    }
}
