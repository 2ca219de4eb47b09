/*
 * Holds one page of a tender record listing and three reward entries. Each list entry has a long
 * creation date, a user name and an account string. A PageBean carries an int totalCount beside
 * the list, and rcd sits at the top level.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Investment_Record_Bean {
    private String rcd;
    private List<BorrowTenderItemListBean> borrowTenderItemList;
    private PageBean pageBean;
    /**
     * firstReward, maxReward and lastReward share the RewardBean shape. In that shape money and
     * reward are kept as text, not numbers, so any arithmetic on them needs parsing first.
     */
    private RewardBean firstReward;
    private RewardBean maxReward;
    private RewardBean lastReward;

    public String getRcd() { return rcd; }
    public List<BorrowTenderItemListBean> getBorrowTenderItemList() { return borrowTenderItemList; }
    public PageBean getPageBean() { return pageBean; }
    public RewardBean getFirstReward() { return firstReward; }
    public RewardBean getMaxReward() { return maxReward; }
    public RewardBean getLastReward() { return lastReward; }

    public static class BorrowTenderItemListBean {
        private long createDate;
        private String username;
        private String account;

        public long getCreateDate() { return createDate; }
        public String getUsername() { return username; }
        public String getAccount() { return account; }
    }

    public static class PageBean {
        private int totalCount;

        public int getTotalCount() { return totalCount; }
    }

    public static class RewardBean {
        private String name;
        private String money;
        private String reward;

        public String getName() { return name; }
        public String getMoney() { return money; }
        public String getReward() { return reward; }
    }
}
