/*
 * Holds a paged fund detail reply, with a result list and a totalCount inside DataBean, alongside
 * rcd and rmg. Each result keeps its id, sign, money, type text and remark as strings, and
 * createDate as a long.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Fund_Details_Bean {
    private String rcd;
    private String rmg;
    private DataBean data;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ResultBean> result;
        private int totalCount;

        public List<ResultBean> getResult() { return result; }
        public int getTotalCount() { return totalCount; }

        public static class ResultBean {
            private String id;
            /**
             * sign is a string here but an int in HelperBean, so values from the two classes
             * cannot be compared without conversion.
             */
            private String sign;
            private String money;
            private long createDate;
            private String typeShow;
            private String remark;

            public String getId() { return id; }
            public String getSign() { return sign; }
            public String getMoney() { return money; }
            public long getCreateDate() { return createDate; }
            public String getTypeShow() { return typeShow; }
            public String getRemark() { return remark; }
        }
    }
}
