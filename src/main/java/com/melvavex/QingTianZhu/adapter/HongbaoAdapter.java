/*
 * Renders the rows of a bonus list, where each item's type code selects one of three row styles.
 * Types 0 and 1 show a money amount; type 2 shows a percentage rate plus an extra-days block. An
 * item whose limit amount exceeds the adapter's threshold gets the alternate left and right
 * artwork instead of the normal pair. Two layout-param objects are built on the first bind and
 * reused, and a select mode toggles a check image on every row. Both settings are plain fields
 * read during binding, so callers set them before rows are bound or rebound.
 */
package com.melvavex.QingTianZhu.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Pay_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.util.List;

public class HongbaoAdapter extends BaseQuickAdapter {
    /**
     * Each object is created once, on the first bind, from dimension resources, and is then shared
     * by the type label of every row of the matching style.
     */
    private LinearLayout.LayoutParams hongbaoParams, jiaxiParams;
    private boolean selectMode;
    /**
     * Starts at 0.0 until setThreshold is called, so by default only items with a limit amount of
     * 0 or less get the normal artwork.
     */
    private double threshold;

    public HongbaoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Object item) {
        Pay_Bean.UserHongbaoItemBean hongbao = ((Pay_Bean.UserHongbaoItemBean)item);
        bindHongbao(holder, hongbao);
    }

    protected void bindHongbao(final BaseViewHolder holder, Pay_Bean.UserHongbaoItemBean item) {
        if(hongbaoParams == null) {
            hongbaoParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            hongbaoParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.hongbao_title_bottom_size);
            hongbaoParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.hongbao_title_top_size);
        }
        if(jiaxiParams == null) {
            jiaxiParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            jiaxiParams.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.jiaxi_title_bottom_size);
            jiaxiParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.jiaxi_title_top_size);
        }
        holder.setText(R.id.tv_Closing_Date, CommonUtils.formatDate(Long.valueOf(item.getEndTime())));
        // Limits of 30 and 90 produce the text 30天-90天.
        holder.setText(R.id.tv_Project_Time, item.getLimitStart() + "天" + "-" +item.getLimitEnd() + "天");
        // The minimum amount is rounded to a whole number, so 99.6 is shown as >=100元.
        holder.setText(R.id.tv_touzhi_money, ">=" + Math.round(item.getLimitAmount()) + "元");
        holder.setText(R.id.tv_jiaxi_day, item.getAddDays() + "天");
        // Each branch sets the side blocks' visibility, the label, the amount and the artwork
        // because rows are recycled; a type other than 0, 1 or 2 leaves these views as the row's
        // previous bind left them.
        if(item.getType() == 0) {
            holder.getView(R.id.touzhiqixian_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.touzhijine_layout).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_HongBao_Type, "理财红包");
            holder.setText(R.id.tv_HongBao_Money, String.valueOf(item.getMoney()));
            holder.setVisible(R.id.jiaxi_day_layout, false);
            // With a threshold of 500, a limit of 500 keeps the normal art, while a limit of 1000
            // switches to the alternate pair.
            if (item.getLimitAmount() <= threshold) {
                holder.setBackgroundRes(R.id.left_view, R.mipmap.licai_hongbao_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.licai_hongbao_right_icon);
            } else {
                holder.setBackgroundRes(R.id.left_view, R.mipmap.guoqi_hongbao_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.guoqi_hongbao_right_icon);
            }
            holder.getView(R.id.tv_HongBao_Type).setLayoutParams(hongbaoParams);
        } else if(item.getType() == 1) {
            // INVISIBLE still reserves the space of the period and amount blocks in the row
            // layout.
            holder.getView(R.id.touzhiqixian_layout).setVisibility(View.INVISIBLE);
            holder.getView(R.id.touzhijine_layout).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_HongBao_Money, String.valueOf(item.getMoney()));
            holder.setText(R.id.tv_HongBao_Type, "现金红包");
            holder.setVisible(R.id.jiaxi_day_layout, false);
            if (item.getLimitAmount() <= threshold) {
                holder.setBackgroundRes(R.id.left_view, R.mipmap.xianjin_hongbao_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.xianjin_hongbao_right_icon);
            } else {
                holder.setBackgroundRes(R.id.left_view, R.mipmap.guoqi_xianjin_hongbao_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.guoqi_xianjin_hongbao_right_icon);
            }
            holder.getView(R.id.tv_HongBao_Type).setLayoutParams(hongbaoParams);
        } else if(item.getType() == 2) {
            holder.setText(R.id.tv_HongBao_Type, "加息券");
            holder.getView(R.id.touzhiqixian_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.touzhijine_layout).setVisibility(View.VISIBLE);
            // For this type the amount slot shows the added rate instead of money, converted with
            // Double.valueOf and suffixed with a percent sign.
            holder.setText(R.id.tv_HongBao_Money, CommonUtils.formatTwoDecimals(Double.valueOf(item.getAddApr())) + "%");
            holder.setVisible(R.id.jiaxi_day_layout, true);
            if(item.getLimitAmount() <= threshold) {
                holder.setBackgroundRes(R.id.left_view, R.mipmap.jiaxi_hongbao_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.jiaxi_hongbao_right_icon);
            } else {
                holder.setBackgroundRes(R.id.left_view, R.mipmap.guoqi_jiaxi_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.guoqi_jiaxi_right_icon);
            }
            // Type 2 is the only branch that uses the second margin set.
            holder.getView(R.id.tv_HongBao_Type).setLayoutParams(jiaxiParams);
        }

        // Both branches are needed because a recycled row may still show the icon from an earlier
        // item.
        if(item.getIsNew() == 1) {
            holder.setVisible(R.id.img_HongBao_Icon, true);
        } else {
            holder.setVisible(R.id.img_HongBao_Icon, false);
        }

        if(selectMode) {
            holder.setVisible(R.id.img_Select, true);
        } else {
            holder.setVisible(R.id.img_Select, false);
        }
        // The check image follows the item's own select flag even while select mode hides it, so
        // toggling the mode only changes visibility.
        if(item.getSelect()) {
            holder.setImageResource(R.id.img_Select, R.mipmap.hebing_xuanzhong);
        } else {
            holder.setImageResource(R.id.img_Select, R.mipmap.hebing_huise);
        }
    }

    /**
     * Only stores the flag; rows already on screen change on their next bind.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Stores the amount used by the artwork comparison in bindHongbao without rebinding any row.
     */
    public void setThreshold(double money) {
        this.threshold = money;
    }
}
