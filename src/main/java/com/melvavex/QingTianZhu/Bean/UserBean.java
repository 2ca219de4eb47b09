/*
 * Holds a reply with rcd and rmg strings, a token, a username and an int realStatus that reads 0
 * when absent.
 */
package com.melvavex.QingTianZhu.Bean;

public class UserBean {
    private String rcd;
    private String rmg;
    private String token;
    private String username;
    private int realStatus;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public String getToken() { return token; }
    public String getUsername() { return username; }
    public int getRealStatus() { return realStatus; }
}
