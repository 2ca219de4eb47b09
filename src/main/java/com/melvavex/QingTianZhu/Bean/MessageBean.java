/*
 * Holds an rcd/rmg reply whose data wraps a list of entries, each with an int count, a title and a
 * publication time kept as text. data, its result list and each string stay null until filled.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class MessageBean {
    private String rcd;
    private String rmg;
    private DataBean data;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() { return result; }

        public static class ResultBean {
            private int count;
            private String title;
            private String pubTime;

            public int getCount() { return count; }
            public String getTitle() { return title; }
            public String getPubTime() { return pubTime; }
        }
    }
}
