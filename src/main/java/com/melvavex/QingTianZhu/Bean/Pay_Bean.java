package com.melvavex.QingTianZhu.Bean;

/** Purchase info: the red-packet list of HongBao_Bean plus the spendable balance. */
public class Pay_Bean extends HongBao_Bean {
    private String ableMoney;

    public String getAbleMoney() { return ableMoney; }
}
