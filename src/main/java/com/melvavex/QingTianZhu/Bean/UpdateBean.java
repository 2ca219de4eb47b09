/*
 * Holds an update check: data carries an int needUpdate, a force flag, and version, content and
 * link strings. The force getter is named isIsForce because the field itself begins with "is".
 */
package com.melvavex.QingTianZhu.Bean;

public class UpdateBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int needUpdate;
        private boolean isForce;
        private String version;
        private String content;
        private String link;

        public int getNeedUpdate() { return needUpdate; }
        public boolean isIsForce() { return isForce; }
        public String getVersion() { return version; }
        public String getContent() { return content; }
        public String getLink() { return link; }
    }
}
