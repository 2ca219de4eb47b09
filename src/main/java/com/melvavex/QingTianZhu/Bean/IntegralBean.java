/*
 * Wraps a single url string inside data, so callers reach it through getData(), which is null
 * until data is filled.
 */
package com.melvavex.QingTianZhu.Bean;

public class IntegralBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String url;

        public String getUrl() { return url; }
    }
}
