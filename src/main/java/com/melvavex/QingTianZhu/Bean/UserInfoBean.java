/*
 * Holds an rcd string and three int status codes, signType, realStatus and safePwdStatus, each 0
 * if never filled.
 */
package com.melvavex.QingTianZhu.Bean;

public class UserInfoBean {
    private String rcd;
    private int signType;
    private int realStatus;
    private int safePwdStatus;

    public String getRcd() { return rcd; }
    public int getSignType() { return signType; }
    public int getRealStatus() { return realStatus; }
    public int getSafePwdStatus() { return safePwdStatus; }
}
