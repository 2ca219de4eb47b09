/*
 * Holds one invested project's summary: an int borrowId and a name, the rates baseApr and awardApr
 * as doubles, and an int investDeadline. Received interest, interest and principal, red-packet
 * deduction, success and expiry times, style and styleName are all kept as strings.
 */
package com.melvavex.QingTianZhu.Bean;

public class Project_Info_Bean {
    private int borrowId;
    private String name;
    private double baseApr;
    private double awardApr;
    private int investDeadline;
    private String receivedInterest;
    private String interestPrincipal;
    private String deductionRedPacket;
    private String successTime;
    private String expireTime;
    private String style;
    private String styleName;

    public int getBorrowId() { return borrowId; }
    public String getName() { return name; }
    public double getBaseApr() { return baseApr; }
    public double getAwardApr() { return awardApr; }
    public int getInvestDeadline() { return investDeadline; }
    public String getReceivedInterest() { return receivedInterest; }
    public String getInterestPrincipal() { return interestPrincipal; }
    public String getDeductionRedPacket() { return deductionRedPacket; }
    public String getSuccessTime() { return successTime; }
    public String getExpireTime() { return expireTime; }
    public String getStyle() { return style; }
    public String getStyleName() { return styleName; }
}
