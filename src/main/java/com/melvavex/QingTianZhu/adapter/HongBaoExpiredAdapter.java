/*
 * Fills the rows of an expired red-packet list with the amount, the end date, the allowed project
 * term range in days, the source, and a label naming which of three platforms the packet applies
 * to. Every row ends with the same badge made visible.
 */
package com.melvavex.QingTianZhu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.HongBao_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.util.List;

/**
 * 红包已过期的列表的适配器
 */

public class HongBaoExpiredAdapter extends BaseQuickAdapter<HongBao_Bean.UserHongbaoItemBean, BaseViewHolder> {


    public HongBaoExpiredAdapter(int layoutResId, List<HongBao_Bean.UserHongbaoItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HongBao_Bean.UserHongbaoItemBean item) {
        bindHongBao(helper,item);
    }

    /**
     * @param helper holder
     * @param item 红包类
     */
    protected void bindHongBao(BaseViewHolder helper, HongBao_Bean.UserHongbaoItemBean item) {
        helper.setText(R.id.tv_HongBao_Money,String.valueOf(item.getMoney()));
        helper.setText(R.id.tv_Closing_Date,CommonUtils.formatDate(item.getEndTime()));
        // Builds a day range such as 30天-90天 from limitStart and limitEnd.
        helper.setText(R.id.tv_Project_Time,item.getLimitStart()+"天-"+item.getLimitEnd()+"天");
        helper.setText(R.id.tv_HongBao_Source, item.getSourceString());
        // Each of the seven branches matches one on/off combination of the app, PC and H5 flags,
        // and each flag is tested as exactly 1 or 0.
        if(item.getIsApp() == 1 && item.getIsPc() == 1 && item.getIsHfive() == 1)
        {
            helper.setText(R.id.tv_HongBao_Type,"通用");
        }
        else if(item.getIsApp() == 1 && item.getIsPc() == 1 && item.getIsHfive() == 0)
        {
            helper.setText(R.id.tv_HongBao_Type,"App、电脑");
        }
        else if(item.getIsApp() == 1 && item.getIsPc() == 0 && item.getIsHfive() == 1)
        {
            helper.setText(R.id.tv_HongBao_Type,"App、微信");
        }
        else if(item.getIsApp() == 0 && item.getIsPc() == 1 && item.getIsHfive() == 1)
        {
            helper.setText(R.id.tv_HongBao_Type,"电脑、微信");
        }
        else if(item.getIsApp() == 1 && item.getIsPc() == 0 && item.getIsHfive() == 0)
        {
            helper.setText(R.id.tv_HongBao_Type,"App");
        }
        else if(item.getIsApp() == 0 && item.getIsPc() == 1 && item.getIsHfive() == 0)
        {
            helper.setText(R.id.tv_HongBao_Type,"电脑");
        }
        else if(item.getIsApp() == 0 && item.getIsPc() == 0 && item.getIsHfive() == 1)
        {
            helper.setText(R.id.tv_HongBao_Type,"微信");
        }
        // When all three flags are 0, or any flag is not 0 or 1, no branch matches and the type
        // view keeps its earlier text, which a recycled row may carry over from another item.
        helper.setVisible(R.id.img_HongBao_Icon,true);
        // Set to the same image on every row, whatever the item's fields hold.
        helper.setImageResource(R.id.img_HongBao_Icon,R.mipmap.hb_yiguoqi);
    }

}
