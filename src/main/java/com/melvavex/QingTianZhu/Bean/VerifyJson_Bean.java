/*
 * Holds ten verification flags, each a String rather than a boolean, so a check compares text. A
 * flag that was never filled reads null, and calling equals on it throws. Writing "1".equals(flag)
 * instead treats the missing flag as not present.
 */
package com.melvavex.QingTianZhu.Bean;

/** The verification flags nested as JSON text in Essential_Information_Bean; "1" = document present. */
public class VerifyJson_Bean {
    private String anCase;
    private String cardDriving;
    private String gcfp;
    private String gouZhi;
    private String guJia;
    private String household;
    private String idCard;
    private String income;
    private String jdczs;
    private String zhengXin;

    public String getAnCase() { return anCase; }
    public String getCardDriving() { return cardDriving; }
    public String getGcfp() { return gcfp; }
    public String getGouZhi() { return gouZhi; }
    public String getGuJia() { return guJia; }
    public String getHousehold() { return household; }
    public String getIdCard() { return idCard; }
    public String getIncome() { return income; }
    public String getJdczs() { return jdczs; }
    public String getZhengXin() { return zhengXin; }
}
