/*
 * Holds one record alongside an rcd string: an int sign, a type text string, a money string and a
 * long createDate, all read-only.
 */
package com.melvavex.QingTianZhu.Bean;

public class HelperBean {
    private String rcd;
    private DataBean data;

    public String getRcd() { return rcd; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int sign;
        private String typeShow;
        private String money;
        private long createDate;

        public int getSign() { return sign; }
        public String getTypeShow() { return typeShow; }
        public String getMoney() { return money; }
        public long getCreateDate() { return createDate; }
    }
}
