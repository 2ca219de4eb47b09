/*
 * Holds an rcd/rmg reply whose data.result carries a double money amount, an end time as text, an
 * int range from limitStart to limitEnd, and a sourceString. Callers walk data and then result,
 * and either is null until filled.
 */
package com.melvavex.QingTianZhu.Bean;

public class Merge_Bean {
    private String rcd;
    private String rmg;
    private DataBean data;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() { return result; }

        public static class ResultBean {
            private double money;
            private String endTime;
            private int limitStart;
            private int limitEnd;
            private String sourceString;

            public double getMoney() { return money; }
            public String getEndTime() { return endTime; }
            public int getLimitStart() { return limitStart; }
            public int getLimitEnd() { return limitEnd; }
            public String getSourceString() { return sourceString; }
        }
    }
}
