/*
 * Holds one page of recharge records. data carries the entry list, a separately stored totalCount
 * and a topUpAccount string. Each entry has an int status and keeps money, rechargeDate, ableMony
 * and failMsg as strings, plus an open flag.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Recharge_Record_Bean {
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
            private String money;
            private String rechargeDate;
            private String ableMony;
            private String failMsg;
            /**
             * open reads false whenever it is never filled, since a Java boolean field defaults to
             * false.
             */
            private boolean open;

            public int getStatus() { return status; }
            public String getMoney() { return money; }
            public String getRechargeDate() { return rechargeDate; }
            public String getAbleMony() { return ableMony; }
            public String getFailMsg() { return failMsg; }
            public boolean isOpen() { return open; }
        }
    }
}
