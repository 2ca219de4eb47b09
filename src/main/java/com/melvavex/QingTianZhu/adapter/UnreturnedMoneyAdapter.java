/*
 * Fills one row per unreturned-money result with the borrow name, amount still awaited, repayment
 * date, interest still awaited and creation time, through convert forwarding to bindItem.
 */
package com.melvavex.QingTianZhu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Not_Return_Money_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 未回款
 *
 */

public class UnreturnedMoneyAdapter extends BaseQuickAdapter<Not_Return_Money_Bean.DataBean.ResultBean, BaseViewHolder> {

    public UnreturnedMoneyAdapter(int layoutResId, List<Not_Return_Money_Bean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Not_Return_Money_Bean.DataBean.ResultBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, Not_Return_Money_Bean.DataBean.ResultBean item) {
        // A new formatter is built on every bind; createDate is read as epoch milliseconds and
        // printed in the device's default time zone.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(item.getCreateDate());
        holder.setText(R.id.tv_Mark_Name, item.getBorrowName());
        // waitAccount and waitInterest are parsed with Double.parseDouble, so a null or
        // non-numeric value throws and the row fails to bind; both get the suffix 元.
        holder.setText(R.id.tv_Capital, CommonUtils.formatMoney(Double.parseDouble(item.getWaitAccount())) + "元");
        holder.setText(R.id.tv_Date, CommonUtils.formatDate(Long.valueOf(item.getRepaymentDate())));
        holder.setText(R.id.tv_Profit, CommonUtils.formatMoney(Double.parseDouble(item.getWaitInterest())) + "元");
        holder.setText(R.id.tv_CreateDate, sdr.format(date));
    }
}
