/*
 * Holds a single limit and a daily limit as strings, read through getters.
 */
package com.melvavex.QingTianZhu.Bean;

public class BankNormBean {
    private String singleLlimit;
    private String dailyLimit;

    public String getSingleLlimit() { return singleLlimit; }
    public String getDailyLimit() { return dailyLimit; }
}
