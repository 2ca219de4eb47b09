/*
 * Holds a reply with rcd and rmg strings and a nested data object whose boolean flag stays false
 * unless it is set.
 */
package com.melvavex.QingTianZhu.Bean;

public class Login_Bean {
    private String rcd;
    private String rmg;
    private DataBean data;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private boolean flag;

        public boolean isFlag() { return flag; }
    }
}
