/*
 * Shows a list of image paths, loading each one with Glide into a card-image row whose caption is
 * hidden.
 */
package com.melvavex.QingTianZhu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.util.List;

/**
 * 身份证图片的适配器
 */

public class IdCardImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IdCardImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }


    /**
     * @param helper holder
     * @param item   图片的URl
     */
    protected void bindImage(BaseViewHolder helper, String item) {
        // Hidden on every bind because a plain string item carries no caption text.
        helper.setVisible(R.id.tv_Explain, false);

        // The item is a path joined to IMAGE_BASE_URL, and one placeholder covers both loading and
        // load errors.
        com.bumptech.glide.Glide.with(mContext).load(ApiUrls.IMAGE_BASE_URL + item).placeholder(R.mipmap.sfz_zhanweitu)
                .error(R.mipmap.sfz_zhanweitu).crossFade().into((ImageView) helper.getView(R.id.img_ID_Positive));

    }

}
