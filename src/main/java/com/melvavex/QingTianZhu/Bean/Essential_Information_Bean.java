/*
 * Holds a borrower information reply: plain strings, a nested user info object and a nested
 * borrower object. Every field is read-only through getters. Nothing in these classes converts
 * types, so a caller gets each value exactly as stored.
 */
package com.melvavex.QingTianZhu.Bean;

public class Essential_Information_Bean {
    private String rcd;
    private String rmg;
    /**
     * Kept as raw strings. No code here parses them, so any structure inside them is left to the
     * caller to decode.
     */
    private String borrowerJson;
    private String verifyJson;
    private String businessType;
    private String content;
    private String capital;
    private String useReason;
    private UserInfoBean userInfo;
    private BorrerBean borrerBean;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public String getBorrowerJson() { return borrowerJson; }
    public String getVerifyJson() { return verifyJson; }
    public String getBusinessType() { return businessType; }
    public String getContent() { return content; }
    public String getCapital() { return capital; }
    public String getUseReason() { return useReason; }
    public UserInfoBean getUserInfo() { return userInfo; }
    public BorrerBean getBorrerBean() { return borrerBean; }

    public static class UserInfoBean {
        private String privateName;
        private String registeredCapital;
        private String registration;
        /**
         * The only numeric field in UserInfoBean; registeredCapital and the other values stay
         * strings.
         */
        private long clsjTime;
        private String typeMoney;
        private String others;

        public String getPrivateName() { return privateName; }
        public String getRegisteredCapital() { return registeredCapital; }
        public String getRegistration() { return registration; }
        public long getClsjTime() { return clsjTime; }
        public String getTypeMoney() { return typeMoney; }
        public String getOthers() { return others; }
    }

    public static class BorrerBean {
        private String nameShow;
        /**
         * gender and age are ints with no range checks, so any stored number is returned as is.
         */
        private int gender;
        private int age;
        private String education;
        private String job;

        public String getNameShow() { return nameShow; }
        public int getGender() { return gender; }
        public int getAge() { return age; }
        public String getEducation() { return education; }
        public String getJob() { return job; }
    }
}
