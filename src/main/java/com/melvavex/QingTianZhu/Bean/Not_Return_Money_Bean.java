/*
 * Holds one page of holdings waiting on repayment: data carries the entry list and a separately
 * stored totalCount. Each entry has a borrow name and keeps its creation and repayment dates as
 * longs. waitAccount, waitInterest and balance are strings, while repaymentStatus and schedule are
 * ints.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Not_Return_Money_Bean {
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
            private String borrowName;
            private long createDate;
            private String waitAccount;
            private String waitInterest;
            private long repaymentDate;
            private String balance;
            private int repaymentStatus;
            /**
             * schedule is an int here, whereas the project list beans keep schedule as a String,
             * so code shared between them needs a conversion.
             */
            private int schedule;

            public int getId() { return id; }
            public String getBorrowName() { return borrowName; }
            public long getCreateDate() { return createDate; }
            public String getWaitAccount() { return waitAccount; }
            public String getWaitInterest() { return waitInterest; }
            public long getRepaymentDate() { return repaymentDate; }
            public String getBalance() { return balance; }
            public int getRepaymentStatus() { return repaymentStatus; }
            public int getSchedule() { return schedule; }
        }
    }
}
