/*
 * Holds a withdrawal reply in one flat object: rcd and rmg, the bank name, card number, bank id
 * and branch, and cashMoney, ableMoney and isPayPassword. Every field is a String, so amounts need
 * parsing and isPayPassword is compared as text, not as a boolean.
 */
package com.melvavex.QingTianZhu.Bean;

public class Withdrawals_Bean {
    private String rcd;
    private String rmg;
    private String bankName;
    private String cardNo;
    private String bankId;
    private String cashMoney;
    private String ableMoney;
    private String isPayPassword;
    private String branch;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public String getBankName() { return bankName; }
    public String getCardNo() { return cardNo; }
    public String getBankId() { return bankId; }
    public String getCashMoney() { return cashMoney; }
    public String getAbleMoney() { return ableMoney; }
    public String getIsPayPassword() { return isPayPassword; }
    public String getBranch() { return branch; }
}
