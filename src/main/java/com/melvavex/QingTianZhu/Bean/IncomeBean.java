/*
 * Holds an income reply in three levels: an rcd string, a data object with a double total, and a
 * result with receivedIncome, hongbaoIncome and frendIncome as doubles. Any amount never filled
 * reads 0.0, and data or result reads null.
 */
package com.melvavex.QingTianZhu.Bean;

public class IncomeBean {
    private String rcd;
    private DataBean data;

    public String getRcd() { return rcd; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private double total;
        private ResultBean result;

        public double getTotal() { return total; }
        public ResultBean getResult() { return result; }

        public static class ResultBean {
            private double receivedIncome;
            private double hongbaoIncome;
            private double frendIncome;

            public double getReceivedIncome() { return receivedIncome; }
            public double getHongbaoIncome() { return hongbaoIncome; }
            public double getFrendIncome() { return frendIncome; }
        }
    }
}
