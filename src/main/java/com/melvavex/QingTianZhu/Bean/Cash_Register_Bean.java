/*
 * Holds a paged list of results with an int totalCount and a topUpAccount string, alongside the
 * rcd and rmg strings. Each result has an int status, two time strings, two double amounts and an
 * open flag.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Cash_Register_Bean {
    private String rcd;
    private String rmg;
    private DataBean data;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ResultBean> result;
        private int totalCount;
        private String topUpAccount;

        public List<ResultBean> getResult() { return result; }
        public int getTotalCount() { return totalCount; }
        public String getTopUpAccount() { return topUpAccount; }

        public static class ResultBean {
            private int status;
            private String addTime;
            private double credited;
            private String endTime;
            private double ableMoney;
            /**
             * Read-only here: with no setter, the flag keeps whatever value the object was filled
             * with.
             */
            private boolean open;

            public int getStatus() { return status; }
            public String getAddTime() { return addTime; }
            public double getCredited() { return credited; }
            public String getEndTime() { return endTime; }
            public double getAbleMoney() { return ableMoney; }
            public boolean isOpen() { return open; }
        }
    }
}
