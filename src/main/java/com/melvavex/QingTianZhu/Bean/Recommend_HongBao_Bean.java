/*
 * Holds an rcd, a title and one red-packet item whose type is reused from
 * HongBao_Bean.UserHongbaoItemBean.
 */
package com.melvavex.QingTianZhu.Bean;

public class Recommend_HongBao_Bean {
    private String rcd;
    private String title;
    private HongBao_Bean.UserHongbaoItemBean data;

    public String getRcd() { return rcd; }
    public String getTitle() { return title; }
    public HongBao_Bean.UserHongbaoItemBean getData() { return data; }
}
