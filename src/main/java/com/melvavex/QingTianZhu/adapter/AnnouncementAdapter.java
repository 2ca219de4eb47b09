/*
 * Binds announcement rows in a list: each item is cast to an article bean, and its title and its
 * creation time, shown to the minute, are written into the row's two text views.
 */
package com.melvavex.QingTianZhu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Message_Announcement_Bean;
import com.melvavex.QingTianZhu.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnnouncementAdapter extends BaseQuickAdapter {

    public AnnouncementAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        Message_Announcement_Bean.ArticleItemListBean itemBean = ((Message_Announcement_Bean.ArticleItemListBean)item);
        bindAnnouncement(holder, itemBean);
    }

    protected void bindAnnouncement(BaseViewHolder holder, Message_Announcement_Bean.ArticleItemListBean item) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The create date is read as epoch milliseconds and formatted in the device's default
        // locale and time zone.
        Date createTime = new Date(item.getCreateDate());
        String date = sdf.format(createTime);
        holder.setText(R.id.tv_Notice_Title, item.getTitle());
        holder.setText(R.id.tv_Notice_Time, date);
    }
}
