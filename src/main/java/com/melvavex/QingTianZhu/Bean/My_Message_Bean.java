/*
 * Holds one page of messages. data carries the entry list and, beside it, an int totalCount stored
 * apart from the list's size. Each entry has an int id plus status, time, title and desc as
 * strings. Because status is text, comparing it needs equals rather than ==.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class My_Message_Bean {
    private String rcd;
    private DataBean data;

    public String getRcd() { return rcd; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ResultBean> result;
        private int totalCount;

        public List<ResultBean> getResult() { return result; }
        public int getTotalCount() { return totalCount; }

        public static class ResultBean {
            private int id;
            private String status;
            private String time;
            private String title;
            private String desc;

            public int getId() { return id; }
            public String getStatus() { return status; }
            public String getTime() { return time; }
            public String getTitle() { return title; }
            public String getDesc() { return desc; }
        }
    }
}
