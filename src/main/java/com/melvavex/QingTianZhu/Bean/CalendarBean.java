/*
 * Holds a repayment calendar reply: two wait totals kept as strings, and four lists of repayment
 * entries. All four lists use the single MonthStayRepayBean type, so the month, stay and already
 * lists share one item shape. The outer classes expose getters only, but the item class also has
 * setters, so items can be built or changed in code after they are read.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class CalendarBean {
    private String rcd;
    private String rmg;
    private DataBean data;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String waitAccount;
        private String waitInterest;
        /**
         * This type is reused for all four lists, so changing a field in MonthStayRepayBean
         * changes the entries of every list.
         */
        private List<MonthStayRepayBean> monthStayRepay;
        private List<MonthStayRepayBean> monthAlreadyRepay;
        private List<MonthStayRepayBean> stayRepay;
        private List<MonthStayRepayBean> alreadyRepay;

        public String getWaitAccount() { return waitAccount; }
        public String getWaitInterest() { return waitInterest; }
        public List<MonthStayRepayBean> getMonthStayRepay() { return monthStayRepay; }
        public List<MonthStayRepayBean> getMonthAlreadyRepay() { return monthAlreadyRepay; }
        public List<MonthStayRepayBean> getStayRepay() { return stayRepay; }
        public List<MonthStayRepayBean> getAlreadyRepay() { return alreadyRepay; }

        public static class MonthStayRepayBean {
            private int id;
            private String name;
            /**
             * A long, like createDate and opTime elsewhere in this package, so values beyond the
             * int range fit.
             */
            private long time;
            private String waitAccount;
            private String waitInterest;
            private String type;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public long getTime() { return time; }
            public void setTime(long time) { this.time = time; }
            public String getWaitAccount() { return waitAccount; }
            public void setWaitAccount(String waitAccount) { this.waitAccount = waitAccount; }
            public String getWaitInterest() { return waitInterest; }
            public void setWaitInterest(String waitInterest) { this.waitInterest = waitInterest; }
            public String getType() { return type; }
            public void setType(String type) { this.type = type; }
        }
    }
}
