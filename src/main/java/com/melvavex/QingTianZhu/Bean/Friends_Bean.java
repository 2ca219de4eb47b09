/*
 * Holds a friend list reply: a tgNo string, two spread text strings, a list of friends and a page
 * object. Each friend has a long create date, a username and a summed money string.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Friends_Bean {
    private String rcd;
    private String rmg;
    private String tgNo;
    private String spreadText;
    private String spreadTextarea;
    private List<FriendListBean> friendList;
    /**
     * totalCount lives in its own PageBean rather than beside friendList, so paging code reads it
     * through getPageBean().
     */
    private PageBean pageBean;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public String getTgNo() { return tgNo; }
    public String getSpreadText() { return spreadText; }
    public String getSpreadTextarea() { return spreadTextarea; }
    public List<FriendListBean> getFriendList() { return friendList; }
    public PageBean getPageBean() { return pageBean; }

    public static class FriendListBean {
        private long createDate;
        private String username;
        private String uadSumMoney;

        public long getCreateDate() { return createDate; }
        public String getUsername() { return username; }
        public String getUadSumMoney() { return uadSumMoney; }
    }

    public static class PageBean {
        private int totalCount;

        public int getTotalCount() { return totalCount; }
    }
}
