/*
 * Holds a reply with rcd and rmg strings and a data object with an int credits count and a picUrl
 * string. credits reads 0 when not filled.
 */
package com.melvavex.QingTianZhu.Bean;

public class SignBean {
    private String rcd;
    private String rmg;
    private DataBean data;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int credits;
        private String picUrl;

        public int getCredits() { return credits; }
        public String getPicUrl() { return picUrl; }
    }
}
