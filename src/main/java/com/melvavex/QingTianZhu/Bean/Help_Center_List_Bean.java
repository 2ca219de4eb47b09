/*
 * Holds a paged help list alongside rcd and rmg: a result list of entries with an int id and a
 * desc string, plus a totalCount. Help_Center_Bean extends this class to read the same shape.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Help_Center_List_Bean {
    private String rcd;
    private String rmg;
    private DataBean data;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ResultBean> result;
        private int totalCount;

        public List<ResultBean> getResult() { return result; }
        public int getTotalCount() { return totalCount; }

        public static class ResultBean {
            private int id;
            private String desc;

            public int getId() { return id; }
            public String getDesc() { return desc; }
        }
    }
}
