/*
 * Holds a page of articles, each with an int id, a title, a long creation date, a link and a logo,
 * plus a PageBean holding a totalCount. Message_Announcement_Bean extends this class unchanged, so
 * any field added here also appears in announcement results.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Media_Rrport_Bean {
    private List<ArticleItemListBean> articleItemList;
    private PageBean pageBean;

    public List<ArticleItemListBean> getArticleItemList() { return articleItemList; }
    public PageBean getPageBean() { return pageBean; }

    public static class ArticleItemListBean {
        private int id;
        private String title;
        private long createDate;
        private String link;
        private String logo;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public long getCreateDate() { return createDate; }
        public String getLink() { return link; }
        public String getLogo() { return logo; }
    }

    public static class PageBean {
        private int totalCount;

        public int getTotalCount() { return totalCount; }
    }
}
