/*
 * Holds a reply with an int login flag, a remaining-credits string, four task entries and a list
 * of image URLs. The four tasks share the TaskBean type, each with int credits and an int type.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class FindBean {
    private String rcd;
    private String rmg;
    /**
     * An int rather than a boolean, so this class accepts any number and leaves its meaning to
     * callers.
     */
    private int isLogin;
    private String remainCredits;
    private TaskBean sign;
    private TaskBean realName;
    private TaskBean first;
    private TaskBean reg;
    private List<IndexImageItemListBean> indexImageItemList;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public int getIsLogin() { return isLogin; }
    public String getRemainCredits() { return remainCredits; }
    public TaskBean getSign() { return sign; }
    public TaskBean getRealName() { return realName; }
    public TaskBean getFirst() { return first; }
    public TaskBean getReg() { return reg; }
    public List<IndexImageItemListBean> getIndexImageItemList() { return indexImageItemList; }

    public static class TaskBean {
        private int credits;
        private int type;

        public int getCredits() { return credits; }
        public int getType() { return type; }
    }

    public static class IndexImageItemListBean {
        private String imageUrl;

        public String getImageUrl() { return imageUrl; }
    }
}
