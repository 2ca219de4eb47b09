/*
 * Holds one record alongside an rcd string: a long time plus six strings, including balance and
 * sign, all kept as text.
 */
package com.melvavex.QingTianZhu.Bean;

public class Financing_Bean {
    private String rcd;
    private DataBean data;

    public String getRcd() { return rcd; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private long time;
        private String type;
        private String swiftNumber;
        private String remark;
        /**
         * balance is a string here, unlike BaseBean's double banlance, so arithmetic needs a parse
         * first.
         */
        private String balance;
        private String sign;
        private String paymentAccount;

        public long getTime() { return time; }
        public String getType() { return type; }
        public String getSwiftNumber() { return swiftNumber; }
        public String getRemark() { return remark; }
        public String getBalance() { return balance; }
        public String getSign() { return sign; }
        public String getPaymentAccount() { return paymentAccount; }
    }
}
