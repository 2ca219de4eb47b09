/*
 * Binds each activity-list item into a recycler row through the BaseQuickAdapter convert hook,
 * which forwards to bindActivity. Each bind loads the item's banner image with Glide and shows or
 * hides the jieshu_icon marker according to the item's status.
 */
package com.melvavex.QingTianZhu.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Activity_Center_Bean;
import com.melvavex.QingTianZhu.CustomView.RoundedCornersTransformation;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.util.List;

public class ActivityCenterAdapter extends BaseQuickAdapter<Activity_Center_Bean.ActivityListBean, BaseViewHolder> {

    public ActivityCenterAdapter(int layoutResId, @Nullable List<Activity_Center_Bean.ActivityListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Activity_Center_Bean.ActivityListBean item) {
            // convert only delegates, so a subclass can override bindActivity to change what a row
            // shows.
            bindActivity(helper, item);
    }

    /**
     * 绑定数据
     *
     * @param holder   ViewHolder
     * @param activity 活动信息
     */
    protected void bindActivity(BaseViewHolder holder, Activity_Center_Bean.ActivityListBean activity) {
        // The URL is ApiUrls.imageBaseUrl plus the item's image path; headdefault shows while
        // loading and on failure, and the corners are rounded before the image reaches
        // img_Activity_Pic.
        Glide.with(mContext).load(ApiUrls.imageBaseUrl + activity.getImgApp())
                .placeholder(R.mipmap.headdefault)
                .error(R.mipmap.headdefault)
                .transform(new RoundedCornersTransformation(mContext))
                .into((ImageView) holder.getView(R.id.img_Activity_Pic));
        // Only status 1 hides the marker; every other status shows it. Both branches set
        // visibility, so a recycled row never keeps the previous item's state.
        if (activity.getStatus() == 1) {
            holder.getView(R.id.jieshu_icon).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.jieshu_icon).setVisibility(View.VISIBLE);
        }
    }

}
