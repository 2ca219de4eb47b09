/*
 * Displays red-packet records. bindHongBao fills the amount, end date, term range and source,
 * derives a platform label from three 0/1 flags, and picks a status icon.
 */
package com.melvavex.QingTianZhu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.HongBao_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.util.List;

public class HongBaoAdapter extends BaseQuickAdapter<HongBao_Bean.UserHongbaoItemBean, BaseViewHolder> {

    public HongBaoAdapter(int layoutResId, @Nullable List<HongBao_Bean.UserHongbaoItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HongBao_Bean.UserHongbaoItemBean item) {
        bindHongBao(helper, item);
    }

    /**
     * 绑定数据
     *
     * @param holder   ViewHolder
     * @param hongBao 红包信息
     */
    protected void bindHongBao(BaseViewHolder holder, HongBao_Bean.UserHongbaoItemBean hongBao) {
        holder.setText(R.id.tv_HongBao_Money, String.valueOf(hongBao.getMoney()));
        holder.setText(R.id.tv_Closing_Date, CommonUtils.formatDate(hongBao.getEndTime()));
        // The term range is built as start, "天-", end, "天"; for example, limits 30 and 90 give
        // "30天-90天".
        holder.setText(R.id.tv_Project_Time,hongBao.getLimitStart()+"天-"+hongBao.getLimitEnd()+"天");
        holder.setText(R.id.tv_HongBao_Source, hongBao.getSourceString());
        // The app, pc and h5 flags are matched against the seven combinations with at least one
        // flag set. All three give "通用", two give a paired label, and one gives a single label.
        // All three 0, or any flag outside 0 and 1, matches no branch and leaves the type text
        // unset in this call.
        if (hongBao.getIsApp()==1&&hongBao.getIsPc()==1&&hongBao.getIsHfive()==1){
            holder.setText(R.id.tv_HongBao_Type,"通用");
        }else if (hongBao.getIsApp()==1&&hongBao.getIsPc()==1&&hongBao.getIsHfive()==0){
            holder.setText(R.id.tv_HongBao_Type,"App、电脑");
        }else if (hongBao.getIsApp()==1&&hongBao.getIsPc()==0&&hongBao.getIsHfive()==1){
            holder.setText(R.id.tv_HongBao_Type,"App、微信");
        }else if (hongBao.getIsApp()==0&&hongBao.getIsPc()==1&&hongBao.getIsHfive()==1){
            holder.setText(R.id.tv_HongBao_Type,"电脑、微信");
        }else if (hongBao.getIsApp()==1&&hongBao.getIsPc()==0&&hongBao.getIsHfive()==0){
            holder.setText(R.id.tv_HongBao_Type,"App");
        }else if (hongBao.getIsApp()==0&&hongBao.getIsPc()==1&&hongBao.getIsHfive()==0){
            holder.setText(R.id.tv_HongBao_Type,"电脑");
        }else if (hongBao.getIsApp()==0&&hongBao.getIsPc()==0&&hongBao.getIsHfive()==1){
            holder.setText(R.id.tv_HongBao_Type,"微信");
        }
        // The icon is made visible on every bind, and only its image varies: status 3 gets
        // hebing_hongbao_yihebing, and anything else gets hb_yishiyong.
        holder.setVisible(R.id.img_HongBao_Icon,true);
        if (hongBao.getStatus()== 3){
            holder.setImageResource(R.id.img_HongBao_Icon, R.mipmap.hebing_hongbao_yihebing);
        }else {
            holder.setImageResource(R.id.img_HongBao_Icon, R.mipmap.hb_yishiyong);
        }
    }
}
