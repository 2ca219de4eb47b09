/*
 * Holds an assets reply in three levels: rcd, then data with a double total, then result with five
 * doubles. The five are ableMony, investorCollectionCapital, investorCollectionInterest,
 * investingMony and accBalance. The total is stored apart and not computed from the five parts
 * here, so the two can disagree.
 */
package com.melvavex.QingTianZhu.Bean;

public class Total_Assets_Bean {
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
            private double ableMony;
            private double investorCollectionCapital;
            private double investorCollectionInterest;
            private double investingMony;
            private double accBalance;

            public double getAbleMony() { return ableMony; }
            public double getInvestorCollectionCapital() { return investorCollectionCapital; }
            public double getInvestorCollectionInterest() { return investorCollectionInterest; }
            public double getInvestingMony() { return investingMony; }
            public double getAccBalance() { return accBalance; }
        }
    }
}
