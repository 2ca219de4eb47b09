/*
 * Shows a borrower's ID-card images in project details, one row per image item, each with a
 * caption and a picture loaded by Glide. An item named "cardPic1" gets the front caption, and any
 * other name gets the back caption.
 */
package com.melvavex.QingTianZhu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Project_Details_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.util.List;

/**
 *
 * 项目详情身份证的适配器
 */

public class IdCardAdapter extends BaseQuickAdapter<Project_Details_Bean.IdCardImageItemListBean, BaseViewHolder> {

    public IdCardAdapter(int layoutResId, List<Project_Details_Bean.IdCardImageItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Project_Details_Bean.IdCardImageItemListBean item) {
        bindIdCard(helper,item);
    }


    /**
     * @param helper holder
     * @param item 身份证图片项
     */
    protected void bindIdCard(BaseViewHolder helper, Project_Details_Bean.IdCardImageItemListBean item) {
        // Calls equals on getName, so a null name throws; both branches load the same URL form
        // into the same view and differ only in caption.
        if(item.getName().equals("cardPic1")) {
            helper.setText(R.id.tv_Explain, "借款人身份证正面");
            // The item's path is appended to IMAGE_BASE_URL, and the same placeholder shows while
            // the image loads and when the load fails.
            com.bumptech.glide.Glide.with(mContext).load(ApiUrls.IMAGE_BASE_URL + item.getUrl()).placeholder(R.mipmap.sfz_zhanweitu)
                    .error(R.mipmap.sfz_zhanweitu).crossFade().into((ImageView) helper.getView(R.id.img_ID_Positive));
        }else {
            helper.setText(R.id.tv_Explain, "借款人身份证反面");
            com.bumptech.glide.Glide.with(mContext).load(ApiUrls.IMAGE_BASE_URL + item.getUrl()).placeholder(R.mipmap.sfz_zhanweitu)
                    .error(R.mipmap.sfz_zhanweitu).crossFade().into((ImageView) helper.getView(R.id.img_ID_Positive));
        }
    }



}
