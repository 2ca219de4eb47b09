/*
 * Holds one page of projects that can arrive under either of two keys, canBuyItemList or
 * borrowItemList, both typed as CanBuyItemListBean lists. An rcd string and a PageBean with a
 * totalCount sit beside them. A caller reading one list sees null when the reply used the other
 * key, so both need checking.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Project_List_Bean {
    private String rcd;
    private List<CanBuyItemListBean> canBuyItemList;
    private List<CanBuyItemListBean> borrowItemList;
    private PageBean pageBean;

    public String getRcd() { return rcd; }
    public List<CanBuyItemListBean> getCanBuyItemList() { return canBuyItemList; }
    public List<CanBuyItemListBean> getBorrowItemList() { return borrowItemList; }
    public PageBean getPageBean() { return pageBean; }

    /** A project row; also the home page's featured project (which reads remainAmount). */
    public static class CanBuyItemListBean {
        private int id;
        private String name;
        private int status;
        /**
         * isDxb and status are ints here, while Not_Buy_Project_bean keeps isDxb as a String, so
         * values from the two beans can't be compared directly.
         */
        private int isDxb;
        private double baseApr;
        private double awardApr;
        private String type;
        private String timeLimit;
        private String balance;
        private String remainAmount;
        private String schedule;

        public int getId() { return id; }
        public String getName() { return name; }
        public int getStatus() { return status; }
        public int getIsDxb() { return isDxb; }
        public double getBaseApr() { return baseApr; }
        public double getAwardApr() { return awardApr; }
        public String getType() { return type; }
        public String getTimeLimit() { return timeLimit; }
        public String getBalance() { return balance; }
        public String getRemainAmount() { return remainAmount; }
        public String getSchedule() { return schedule; }
    }

    public static class PageBean {
        private int totalCount;

        public int getTotalCount() { return totalCount; }
    }
}
