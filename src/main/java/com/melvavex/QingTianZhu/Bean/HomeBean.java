/*
 * Holds the home reply: image items, notice items, newest article items and borrow items. Only
 * IndexImageItemListBean is Parcelable, so it is the only one of these types that can be placed in
 * a Parcel. The outer class and the other nested types cannot. The single indexBorrow and
 * indexTop3BorrowList both reuse Project_List_Bean.CanBuyItemListBean, so a change to that type
 * changes how both are read.
 */
package com.melvavex.QingTianZhu.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeBean {
    private String rcd;
    private List<IndexImageItemListBean> indexImageItemList;
    private List<IndexNoticeItemListBean> indexNoticeItemList;
    private List<IndexNewestNumArticleBean> indexNewestNumArticle;
    private Project_List_Bean.CanBuyItemListBean indexBorrow;
    private List<Project_List_Bean.CanBuyItemListBean> indexTop3BorrowList;

    public String getRcd() { return rcd; }
    public List<IndexImageItemListBean> getIndexImageItemList() { return indexImageItemList; }
    public List<IndexNoticeItemListBean> getIndexNoticeItemList() { return indexNoticeItemList; }
    public List<IndexNewestNumArticleBean> getIndexNewestNumArticle() { return indexNewestNumArticle; }
    public Project_List_Bean.CanBuyItemListBean getIndexBorrow() { return indexBorrow; }
    public List<Project_List_Bean.CanBuyItemListBean> getIndexTop3BorrowList() { return indexTop3BorrowList; }

    public static class IndexImageItemListBean implements Parcelable {
        private String imageUrl;
        private String typeTarget;
        private String title;
        private String content;

        public String getImageUrl() { return imageUrl; }
        public String getTypeTarget() { return typeTarget; }
        public String getTitle() { return title; }
        public String getContent() { return content; }

        public IndexImageItemListBean() {}

        /**
         * Reads the four strings in the order writeToParcel writes them: imageUrl, typeTarget,
         * title, content. Swapping title and content on one side only would put each value in the
         * other's field.
         */
        protected IndexImageItemListBean(Parcel in) {
            imageUrl = in.readString();
            typeTarget = in.readString();
            title = in.readString();
            content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            dest.writeString(typeTarget);
            dest.writeString(title);
            dest.writeString(content);
        }

        @Override
        public int describeContents() { return 0; }

        /**
         * Android finds this field by name when it rebuilds an image item from a Parcel, so it
         * must stay public static final.
         */
        public static final Creator<IndexImageItemListBean> CREATOR = new Creator<IndexImageItemListBean>() {
            @Override
            public IndexImageItemListBean createFromParcel(Parcel in) { return new IndexImageItemListBean(in); }
            @Override
            public IndexImageItemListBean[] newArray(int size) { return new IndexImageItemListBean[size]; }
        };
    }

    public static class IndexNoticeItemListBean {
        private int id;
        private String title;

        public int getId() { return id; }
        public String getTitle() { return title; }
    }

    /**
     * Unlike IndexNoticeItemListBean, this type has no id; each entry carries a link string
     * instead.
     */
    public static class IndexNewestNumArticleBean {
        private String title;
        private String link;
        private String desc;

        public String getTitle() { return title; }
        public String getLink() { return link; }
        public String getDesc() { return desc; }
    }
}
