/*
 * Renders red packets of three kinds, each with its own label, amount style and pair of left and
 * right backgrounds, switching to greyed backgrounds when the status is not 0. Rows also show a
 * new badge and a selection mark. The mark's visibility follows the adapter-wide selectable flag,
 * while its image follows each item's isSelect. setSelectable only stores the flag, so callers
 * must refresh the list for the change to show.
 */
package com.melvavex.QingTianZhu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.HongBao_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.util.List;

/**
 *
 * 可以选中的红包的适配器
 */

public class SelectableHongBaoAdapter extends BaseQuickAdapter<HongBao_Bean.UserHongbaoItemBean, BaseViewHolder> {

    /**
     * Shared by all rows and false by default, so no selection icon shows until
     * setSelectable(true) is called and the list is redrawn.
     */
    private boolean selectable;// 是否需要显示选中的图标

    public SelectableHongBaoAdapter(int layoutResId, List<HongBao_Bean.UserHongbaoItemBean> data) {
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

        helper.setText(R.id.tv_Closing_Date,CommonUtils.formatDate(item.getEndTime()));
        helper.setText(R.id.tv_Project_Time,item.getLimitStart()+"天-"+item.getLimitEnd()+"天");
        // Math.round turns the minimum amount into a whole number, e.g. 99.5 shows as >=100元.
        helper.setText(R.id.tv_touzhi_money,">="+ Math.round(item.getLimitAmount())+"元");
        helper.setText(R.id.tv_jiaxi_day,item.getAddDays()+"天");

        // Type 0 is 理财红包 and type 1 is 现金红包, and both show the money as is; type 2 shows the added
        // rate instead. Any other type sets no label, amount or backgrounds, so a recycled row
        // keeps its old values.
        if( item.getType() == 0){
            helper.setText(R.id.tv_HongBao_Type,"理财红包");
            helper.setText(R.id.tv_HongBao_Money,String.valueOf(item.getMoney()));
            // Status 0 picks the active backgrounds, and any other status picks the greyed ones.
            if (item.getStatus() == 0){
                helper.setBackgroundRes(R.id.left_view,R.mipmap.licai_hongbao_left_icon);
                helper.setBackgroundRes(R.id.right_view,R.mipmap.licai_hongbao_right_icon);
            }else {
                helper.setBackgroundRes(R.id.left_view,R.mipmap.guoqi_hongbao_left_icon);
                helper.setBackgroundRes(R.id.right_view,R.mipmap.guoqi_hongbao_right_icon);
            }
        }else if( item.getType() == 1){
            helper.setText(R.id.tv_HongBao_Money,String.valueOf(item.getMoney()));
            helper.setText(R.id.tv_HongBao_Type,"现金红包");
            if (item.getStatus() == 0){
                helper.setBackgroundRes(R.id.left_view,R.mipmap.xianjin_hongbao_left_icon);
                helper.setBackgroundRes(R.id.right_view,R.mipmap.xianjin_hongbao_right_icon);
            }else {
                helper.setBackgroundRes(R.id.left_view,R.mipmap.guoqi_xianjin_hongbao_left_icon);
                helper.setBackgroundRes(R.id.right_view,R.mipmap.guoqi_xianjin_hongbao_right_icon);
            }
        }else if( item.getType() == 2){
            helper.setText(R.id.tv_HongBao_Type,"加息券");
            helper.setText(R.id.tv_HongBao_Money,CommonUtils.formatTwoDecimals(item.getAddApr())+"%");
            if (item.getStatus() == 0){
                helper.setBackgroundRes(R.id.left_view,R.mipmap.jiaxi_hongbao_left_icon);
                helper.setBackgroundRes(R.id.right_view,R.mipmap.jiaxi_hongbao_right_icon);
            }else {
                helper.setBackgroundRes(R.id.left_view,R.mipmap.guoqi_jiaxi_left_icon);
                helper.setBackgroundRes(R.id.right_view,R.mipmap.guoqi_jiaxi_right_icon);
            }
        }

        if(item.getIsNew()==1){
         helper.setVisible(R.id.img_HongBao_Icon,true);
        }else {
         helper.setVisible(R.id.img_HongBao_Icon,false);
        }

        // Visibility is set on every bind, so a recycled row never keeps the previous row's state.
        if(selectable){
           helper.setVisible(R.id.img_Select,true);
        }else {
           helper.setVisible(R.id.img_Select,false);
        }

        // The image is set even while the mark is hidden, so the mark shows the right state once
        // selectable is turned on and the list is redrawn.
        if(item.isSelect()){
           helper.setImageResource(R.id.img_Select,R.mipmap.hebing_xuanzhong);
        }else {
           helper.setImageResource(R.id.img_Select,R.mipmap.hebing_huise);
        }

    }

    /**
     * Does not call notifyDataSetChanged, so rows already bound keep their old mark visibility
     * until they are bound again.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
