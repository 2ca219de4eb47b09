/*
 * Holds one page of projects: a list of borrow items plus a PageBean with a totalCount. Each item
 * mixes types. id is an int and the two rates, baseApr and awardApr, are doubles. timeLimit,
 * balance and schedule arrive as strings and must be parsed before any arithmetic.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Not_Buy_Project_bean {
    private List<BorrowItemListBean> borrowItemList;
    private PageBean pageBean;

    public List<BorrowItemListBean> getBorrowItemList() { return borrowItemList; }
    public PageBean getPageBean() { return pageBean; }

    public static class BorrowItemListBean {
        private int id;
        private String name;
        private String type;
        private String businessType;
        /**
         * isDxb is a String here but an int in Project_List_Bean's rows, so one comparison can't
         * serve values from both beans.
         */
        private String isDxb;
        private double awardApr;
        private double baseApr;
        private String timeLimit;
        private String balance;
        private String schedule;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getType() { return type; }
        public String getBusinessType() { return businessType; }
        public String getIsDxb() { return isDxb; }
        public double getAwardApr() { return awardApr; }
        public double getBaseApr() { return baseApr; }
        public String getTimeLimit() { return timeLimit; }
        public String getBalance() { return balance; }
        public String getSchedule() { return schedule; }
    }

    public static class PageBean {
        private int totalCount;

        public int getTotalCount() { return totalCount; }
    }
}
