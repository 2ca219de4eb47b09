/*
 * Holds a code string and a list of entries, each pairing an int type with an hdPic string. A type
 * that is never filled reads 0.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class MenuIconBean {
    private String code;
    private List<DataBean> data;

    public String getCode() { return code; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int type;
        private String hdPic;

        public int getType() { return type; }
        public String getHdPic() { return hdPic; }
    }
}
