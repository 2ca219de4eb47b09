/*
 * Holds one article body: a long creation date, a title and the content text, with no wrapper
 * around them.
 */
package com.melvavex.QingTianZhu.Bean;

public class New_Content_Bean {
    private long createDate;
    private String title;
    private String content;

    public long getCreateDate() { return createDate; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
}
