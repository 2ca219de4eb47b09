/*
 * Fills one recharge-record row per result bean: BaseQuickAdapter calls convert, which forwards to
 * bindItem to set the status text, amount, date, balance and an optional explanation line.
 */
package com.melvavex.QingTianZhu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Recharge_Record_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.util.List;

/**
 * 充值记录
 */

public class RechargeRecordAdapter extends BaseQuickAdapter<Recharge_Record_Bean.DataBean.ResultBean, BaseViewHolder> {

    public RechargeRecordAdapter(int layoutResId, List<Recharge_Record_Bean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge_Record_Bean.DataBean.ResultBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, Recharge_Record_Bean.DataBean.ResultBean item) {
        // A status other than 0, 1 or 2 sets neither tv_Type nor the icon, so a recycled row keeps
        // the previous ones.
        switch (item.getStatus()) {
            case 0:
                holder.setText(R.id.tv_Type, "充值失败");
                // Only the status-0 row shows img_High_Or_Low; statuses 1 and 2 set it INVISIBLE,
                // which hides it but keeps its space in the layout.
                holder.setVisible(R.id.img_High_Or_Low, true);
                break;
            case 1:
                holder.setText(R.id.tv_Type, "充值成功");
                holder.getView(R.id.img_High_Or_Low).setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.setText(R.id.tv_Type, "充值处理中");
                holder.getView(R.id.img_High_Or_Low).setVisibility(View.INVISIBLE);
                break;
        }
        // Both amounts go through CommonUtils.formatMoney after conversion to Double; the recharge
        // amount gets a leading + and the balance the prefix 余额.
        holder.setText(R.id.tv_Money, "+" + CommonUtils.formatMoney(Double.valueOf(item.getMoney())));
        holder.setText(R.id.tv_Date, item.getRechargeDate());
        holder.setText(R.id.tv_Balance, "余额" + CommonUtils.formatMoney(Double.valueOf(item.getAbleMony())));
        // The explanation text is set for every row, but isOpen alone decides whether it is shown.
        holder.setText(R.id.tv_Explain, item.getFailMsg());
        if (!item.isOpen())
            holder.setVisible(R.id.tv_Explain, false);
        else
            holder.setVisible(R.id.tv_Explain, true);
    }
}
