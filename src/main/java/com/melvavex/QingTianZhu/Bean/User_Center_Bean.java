/*
 * Holds a user summary as one flat object. Counts such as msgNum, hbNums and jxNums are ints, as
 * are the realStatus and assess codes. hbStatus and jxStatus are strings. The money figures
 * totalSssets, ableMoney and totalIncome are text that must be parsed before arithmetic.
 */
package com.melvavex.QingTianZhu.Bean;

public class User_Center_Bean {
    private String rcd;
    private String rmg;
    private int realStatus;
    private int assess;
    private String litpic;
    private int msgNum;
    private String realName;
    private int hbNums;
    private int jxNums;
    private String hbStatus;
    private String jxStatus;
    private String totalSssets;
    private String ableMoney;
    private String totalIncome;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public int getRealStatus() { return realStatus; }
    public int getAssess() { return assess; }
    public String getLitpic() { return litpic; }
    public int getMsgNum() { return msgNum; }
    public String getRealName() { return realName; }
    public int getHbNums() { return hbNums; }
    public int getJxNums() { return jxNums; }
    public String getHbStatus() { return hbStatus; }
    public String getJxStatus() { return jxStatus; }
    public String getTotalSssets() { return totalSssets; }
    public String getAbleMoney() { return ableMoney; }
    public String getTotalIncome() { return totalIncome; }
}
