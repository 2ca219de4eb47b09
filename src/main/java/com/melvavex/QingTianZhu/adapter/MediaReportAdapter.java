/*
 * Binds media-report articles to rows with a title, the formatted creation time and a logo that
 * Glide loads from IMAGE_BASE_URL plus the item's logo path.
 */
package com.melvavex.QingTianZhu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Media_Rrport_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *
 * 媒体报道的适配器
 */

public class MediaReportAdapter extends BaseQuickAdapter<Media_Rrport_Bean.ArticleItemListBean, BaseViewHolder> {

    public MediaReportAdapter(int layoutResId, List<Media_Rrport_Bean.ArticleItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Media_Rrport_Bean.ArticleItemListBean item) {
        bindItem(helper,item);
    }

    /**
     * headdefault is shown both while the logo loads and when the load fails.
     */
    protected void bindItem(BaseViewHolder helper, Media_Rrport_Bean.ArticleItemListBean item) {
        // createDate is epoch milliseconds, shown to the minute in the device's default time zone.
        String writeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getCreateDate()));
        helper.setText(R.id.tv_News_Title,item.getTitle());
        helper.setText(R.id.tv_News_Time,writeTime);

        com.bumptech.glide.Glide.with(mContext).load(ApiUrls.IMAGE_BASE_URL+ item.getLogo()).placeholder(R.mipmap.headdefault).error(R.mipmap.headdefault).crossFade().into((ImageView) helper.getView(R.id.img_News_Pic));

    }

}
