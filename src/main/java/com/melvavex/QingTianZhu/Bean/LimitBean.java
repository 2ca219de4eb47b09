/*
 * Carries two double amounts, a single limit and a daily limit, each 0.0 if never filled.
 */
package com.melvavex.QingTianZhu.Bean;

public class LimitBean {
    private double singleLimit;
    private double dailyLimit;

    public double getSingleLimit() { return singleLimit; }
    public double getDailyLimit() { return dailyLimit; }
}
