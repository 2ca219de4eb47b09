/*
 * Shows withdrawal records. bindCashRegister picks the status label, icon, line colour and
 * end-time visibility from a numeric status code. It then fills the dates, the amount, the
 * balance, and an expandable detail section driven by the item's isOpen flag. Each handled status
 * sets all of its styling, because rows are recycled and any field left untouched keeps the
 * previous item's value.
 */
package com.melvavex.QingTianZhu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Cash_Register_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.util.List;

public class CashRegisterAdapter extends BaseQuickAdapter<Cash_Register_Bean.DataBean.ResultBean, BaseViewHolder> {

    public CashRegisterAdapter(int layoutResId, @Nullable List<Cash_Register_Bean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Cash_Register_Bean.DataBean.ResultBean item) {
        bindCashRegister(helper, item);
    }

    /**
     * 绑定数据
     *
     * @param holder       ViewHolder
     * @param cashRegister 提现信息
     */
    protected void bindCashRegister(BaseViewHolder holder, Cash_Register_Bean.DataBean.ResultBean cashRegister) {
        // Codes 0 and 5 share one grey look, and codes 1 and 2 share the blue look, differing only
        // in label text. Any other code skips this styling and keeps whatever the recycled row
        // last showed.
        switch (cashRegister.getStatus()) {
            case 0:
                holder.setText(R.id.tv_Type, "提现处理中");
                holder.setText(R.id.tv_Result, "提现成功");
                holder.setImageResource(R.id.img_Icon, R.mipmap.icon_grey);
                holder.setBackgroundColor(R.id.v_Line, ContextCompat.getColor(mContext, R.color.listGray));
                holder.setTextColor(R.id.tv_Result, ContextCompat.getColor(mContext, R.color.listGray));
                // INVISIBLE rather than GONE keeps the end-time slot's space, so the row layout
                // does not shift between statuses.
                holder.getView(R.id.tv_End_Time).setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.setText(R.id.tv_Type, "提现成功");
                holder.setText(R.id.tv_Result, "提现成功");
                holder.setImageResource(R.id.img_Icon, R.mipmap.icon_gaoliang);
                holder.setBackgroundColor(R.id.v_Line, ContextCompat.getColor(mContext, R.color.blue));
                holder.setTextColor(R.id.tv_Result, ContextCompat.getColor(mContext, R.color.blue));
                holder.setVisible(R.id.tv_End_Time, true);
                break;
            case 2:
                holder.setText(R.id.tv_Type, "提现失败");
                holder.setText(R.id.tv_Result, "审核未通过");
                holder.setImageResource(R.id.img_Icon, R.mipmap.icon_gaoliang);
                holder.setBackgroundColor(R.id.v_Line, ContextCompat.getColor(mContext, R.color.blue));
                holder.setTextColor(R.id.tv_Result, ContextCompat.getColor(mContext, R.color.blue));
                holder.setVisible(R.id.tv_End_Time, true);
                break;
            case 5:
                holder.setText(R.id.tv_Type, "提现处理中");
                holder.setText(R.id.tv_Result, "提现成功");
                holder.setImageResource(R.id.img_Icon, R.mipmap.icon_grey);
                holder.setBackgroundColor(R.id.v_Line, ContextCompat.getColor(mContext, R.color.listGray));
                holder.setTextColor(R.id.tv_Result, ContextCompat.getColor(mContext, R.color.listGray));
                holder.getView(R.id.tv_End_Time).setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // The same add time fills three views: tv_Date, tv_Add_Time and tv_Add_Time2.
        holder.setText(R.id.tv_Date, cashRegister.getAddTime());
        // The formatted credited amount gets a leading minus sign, so it reads as money leaving
        // the balance.
        holder.setText(R.id.tv_Money, "-" + CommonUtils.formatMoney(cashRegister.getCredited()));
        holder.setText(R.id.tv_Add_Time, cashRegister.getAddTime());
        holder.setText(R.id.tv_Add_Time2, cashRegister.getAddTime());
        holder.setText(R.id.tv_End_Time, cashRegister.getEndTime());
        // The balance text is the literal "余额" directly followed by the formatted available money,
        // with no separator.
        holder.setText(R.id.tv_Balance, "余额" + CommonUtils.formatMoney(cashRegister.getAbleMoney()));
        // Both branches set the arrow image; the open branch shows it pointing up.
        if (cashRegister.isOpen()) {
            // The expanded state lives on the item, so it survives scrolling and rebinding.
            // Whoever toggles isOpen must rebind the row for the change to appear.
            holder.setVisible(R.id.ll_linearlayout, true);
            holder.setImageResource(R.id.img_High_Or_Low, R.mipmap.zijin_xuanze_shang);
        } else {
            holder.setVisible(R.id.ll_linearlayout, false);
            holder.setImageResource(R.id.img_High_Or_Low, R.mipmap.zijin_xuanze_xia);
        }
    }
}
