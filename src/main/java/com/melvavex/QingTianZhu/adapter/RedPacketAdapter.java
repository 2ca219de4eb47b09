/*
 * Fills one red-packet row per UserHongbaoItemBean: convert forwards to bindItem, which writes the
 * amount, closing date and day range, plus a label built from three platform flags.
 */
package com.melvavex.QingTianZhu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Pay_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.util.List;

/**
 * 红包
 */

public class RedPacketAdapter extends BaseQuickAdapter<Pay_Bean.UserHongbaoItemBean, BaseViewHolder> {

    public RedPacketAdapter(int layoutResId, List<Pay_Bean.UserHongbaoItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pay_Bean.UserHongbaoItemBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, Pay_Bean.UserHongbaoItemBean item) {
        holder.setText(R.id.tv_HongBao_Money, item.getMoney() + "");
        // endTime is converted with Long.valueOf before CommonUtils.formatDate turns it into
        // display text.
        holder.setText(R.id.tv_Closing_Date, CommonUtils.formatDate(Long.valueOf(item.getEndTime())));
        // Day range is start and end joined by 天-; for example limitStart 30 and limitEnd 90 give
        // 30天-90天.
        holder.setText(R.id.tv_Project_Time, item.getLimitStart() + "天-" + item.getLimitEnd() + "天");
        // Every row shows the icon and hides ll_Source, regardless of the item.
        holder.setVisible(R.id.img_HongBao_Icon, true);
        holder.setVisible(R.id.ll_Source, false);
        // Each branch tests all three flags against exactly 0 or 1, covering the seven
        // combinations with at least one flag set. All three flags 0, or any other value, leaves
        // tv_HongBao_Type as the layout or a previous binding left it. Example: isApp 1, isPc 0,
        // isHfive 1 fails the first two tests, reaches the third branch and shows App、微信.
        if (item.getIsPc()==1&&item.getIsHfive()==1&&item.getIsApp()==1){
            holder.setText(R.id.tv_HongBao_Type,"通用");
        }else if (item.getIsApp()==1&&item.getIsPc()==1&&item.getIsHfive()==0){
            holder.setText(R.id.tv_HongBao_Type,"App、电脑");
        }else if (item.getIsApp()==1&&item.getIsPc()==0&&item.getIsHfive()==1){
            holder.setText(R.id.tv_HongBao_Type,"App、微信");
        }else if (item.getIsApp()==0&&item.getIsPc()==1&&item.getIsHfive()==1){
            holder.setText(R.id.tv_HongBao_Type,"电脑、微信");
        }else if (item.getIsApp()==1&&item.getIsPc()==0&&item.getIsHfive()==0){
            holder.setText(R.id.tv_HongBao_Type,"App");
        }else if (item.getIsApp()==0&&item.getIsPc()==1&&item.getIsHfive()==0){
            holder.setText(R.id.tv_HongBao_Type,"电脑");
        }else if (item.getIsApp()==0&&item.getIsPc()==0&&item.getIsHfive()==1){
            holder.setText(R.id.tv_HongBao_Type,"微信");
        }
    }
}
