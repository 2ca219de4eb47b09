/*
 * Holds rcd and rmg strings with a url string, read-only through getters.
 */
package com.melvavex.QingTianZhu.Bean;

public class HeaderBean {
    private String rcd;
    private String rmg;
    private String url;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public String getUrl() { return url; }
}
