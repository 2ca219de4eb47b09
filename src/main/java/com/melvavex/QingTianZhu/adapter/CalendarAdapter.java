/*
 * Renders a month's repayment entries. convert passes each item to bindCalendar, which styles a
 * status tag from the item's type string and then fills the id, name, principal and income fields.
 */
package com.melvavex.QingTianZhu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.CalendarBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.util.List;

public class CalendarAdapter extends BaseQuickAdapter<CalendarBean.DataBean.MonthStayRepayBean, BaseViewHolder> {

    public CalendarAdapter(int layoutResId, @Nullable List<CalendarBean.DataBean.MonthStayRepayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarBean.DataBean.MonthStayRepayBean item) {
        bindCalendar(helper, item);
    }

    /**
     * 绑定数据
     *
     * @param holder   ViewHolder
     * @param calendar 月历信息
     */
    protected void bindCalendar(BaseViewHolder holder, CalendarBean.DataBean.MonthStayRepayBean calendar) {
        // Only the exact string "待还" picks the blue pending style; any other value is shown as
        // "已还" in grey. A null type throws here, because equals is called on it.
        if (calendar.getType().equals("待还")){
            holder.setText(R.id.tv_Status, "待还");
            holder.setBackgroundColor(R.id.tv_Status, ContextCompat.getColor(mContext, R.color.calendar_type_blue));
            holder.setTextColor(R.id.tv_Status, ContextCompat.getColor(mContext, R.color.blue));
        }else {
            holder.setText(R.id.tv_Status, "已还");
            holder.setBackgroundColor(R.id.tv_Status, ContextCompat.getColor(mContext, R.color.calendar_type_Gray));
            holder.setTextColor(R.id.tv_Status, ContextCompat.getColor(mContext, R.color.calendar_type_text_Gray));
        }
        holder.setText(R.id.tv_Id, String.valueOf(calendar.getId()));
        holder.setText(R.id.tv_Name, calendar.getName());
        // The principal arrives as a string and is parsed to a double before
        // CommonUtils.formatMoney. A null or non-numeric value makes Double.parseDouble throw, and
        // the bind fails.
        holder.setText(R.id.tv_Principal, CommonUtils.formatMoney(Double.parseDouble(calendar.getWaitAccount())));
        // Income, unlike principal, is shown as the raw string with no formatting.
        holder.setText(R.id.tv_Income, calendar.getWaitInterest());
    }
}
