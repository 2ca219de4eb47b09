/*
 * Part of the stand-in for the Umeng share SDK (a remote share service that no registry serves).
 */
package com.umeng.socialize.bean;

/** The platforms a share can go to, with the name the share board shows. */
public enum SHARE_MEDIA {
    QQ("QQ"), WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), WEIXIN_FAVORITE("微信收藏");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    @Override
    public String toString() {
        return showWord;
    }
}
