package com.melvavex.QingTianZhu.pay;

/** Reply of the recharge order: reqData goes to the payment page. */
public class PayVO {
    private String rcd;
    private String rmg;
    private String reqData;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public String getReqData() { return reqData; }
}
