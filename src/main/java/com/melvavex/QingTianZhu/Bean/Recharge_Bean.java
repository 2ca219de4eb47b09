/*
 * Holds a reply with rcd and rmg strings plus the bank name, card number and bank id, all as text
 * that stays null until filled.
 */
package com.melvavex.QingTianZhu.Bean;

public class Recharge_Bean {
    private String rcd;
    private String rmg;
    private String bankName;
    private String cardNo;
    private String bankId;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public String getBankName() { return bankName; }
    public String getCardNo() { return cardNo; }
    public String getBankId() { return bankId; }
}
