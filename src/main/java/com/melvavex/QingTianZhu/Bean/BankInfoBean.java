/*
 * Describes a card lookup reply whose nested object carries a response code and message, a key
 * value, a name, and single and daily limits. All of these are kept as strings and exposed through
 * getters only.
 */
package com.melvavex.QingTianZhu.Bean;

/** Card lookup reply: here rmg is an object, not a message. */
public class BankInfoBean {
    private RmgBean rmg;

    public RmgBean getRmg() { return rmg; }

    public static class RmgBean {
        private String respCode;
        private String respMsg;
        private String keyValue;
        private String name;
        private String singleLimit;
        private String dailyLimit;

        public String getRespCode() { return respCode; }
        public String getRespMsg() { return respMsg; }
        public String getKeyValue() { return keyValue; }
        public String getName() { return name; }
        public String getSingleLimit() { return singleLimit; }
        public String getDailyLimit() { return dailyLimit; }
    }
}
