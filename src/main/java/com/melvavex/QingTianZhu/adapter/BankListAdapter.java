/*
 * Fills each bank row with the bank name and its single-transaction and daily limits; convert
 * hands every item to bindBank.
 */
package com.melvavex.QingTianZhu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.BankListBean;
import com.melvavex.QingTianZhu.R;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BankListBean.BankList, BaseViewHolder> {

    public BankListAdapter(int layoutResId, @Nullable List<BankListBean.BankList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean.BankList item) {
        bindBank(helper, item);
    }

    /**
     * 绑定数据
     * @param holder ViewHolder
     * @param bank 银行信息
     */
    protected void bindBank(BaseViewHolder holder, BankListBean.BankList bank){
        holder.setText(R.id.tv_Bank_Name,bank.getBankName());
        // String.valueOf prints the raw limit numbers with no money formatting or digit grouping,
        // unlike the CommonUtils.formatMoney calls used for amounts in other adapters.
        holder.setText(R.id.tv_Single_Money,String.valueOf(bank.getSingleLlimit()));
        holder.setText(R.id.tv_Day_Money,String.valueOf(bank.getDailyLimit()));
    }
}
