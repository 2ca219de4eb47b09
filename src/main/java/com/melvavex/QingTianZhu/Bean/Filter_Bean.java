/*
 * Holds a list of name and keyValue pairs alongside an rcd string, with no rmg field, exposed
 * through getters only.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Filter_Bean {
    private String rcd;
    private List<DataBean> data;

    public String getRcd() { return rcd; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private String keyValue;

        public String getName() { return name; }
        public String getKeyValue() { return keyValue; }
    }
}
