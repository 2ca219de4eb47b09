/*
 * Binds rows of an outstanding-repayment list. Each item's name, principal, interest, balance,
 * repayment date and creation time are formatted into text, and then the repayment status picks
 * one of two layouts. Status 1 replaces the date and profit with dashes, shows a progress block,
 * and animates its bar and number text from 0 up to the item's schedule. Any other status hides
 * that block and shows an interest-accruing label with a trailing icon. The last progress bar
 * bound is kept in a field.
 */
package com.melvavex.QingTianZhu.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Not_Return_Money_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RepaymentAdapter extends BaseQuickAdapter {
    private ProgressBar progressBar;

    public RepaymentAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, Object item) {
        Not_Return_Money_Bean.DataBean.ResultBean resultBean = ((Not_Return_Money_Bean.DataBean.ResultBean)item);
        bindRepayment(holder, resultBean);
    }

    protected void bindRepayment(final BaseViewHolder holder, Not_Return_Money_Bean.DataBean.ResultBean item) {
        // Creation time is taken as epoch milliseconds and formatted down to the second in the
        // default time zone.
        SimpleDateFormat sdfCreateDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Date createDate = new Date(item.getCreateDate());
        holder.setText(R.id.tv_Mark_Name, item.getBorrowName());
        // Principal and interest come as strings parsed by Double.parseDouble, so a non-numeric
        // value throws NumberFormatException.
        holder.setText(R.id.tv_Capital, CommonUtils.formatMoney(Double.parseDouble(item.getWaitAccount())) + "元");
        holder.setText(R.id.tv_Date, CommonUtils.formatDate(Long.valueOf(item.getRepaymentDate())));
        holder.setText(R.id.tv_CreateDate, sdfCreateDate.format(createDate));
        holder.setText(R.id.tv_Profit, CommonUtils.formatMoney(Double.parseDouble(item.getWaitInterest())) + "元");
        holder.setText(R.id.tv_Residual_Amount, CommonUtils.formatMoney(Double.valueOf(item.getBalance())) + "元");

        if (item.getRepaymentStatus() == 1) {
            holder.setText(R.id.tv_Type, "投资申请中");
            holder.setTextColor(R.id.tv_Type, ContextCompat.getColor(mContext, R.color.listGray));
            TextView mMarkType = (TextView) holder.getView(R.id.tv_Type);
            // Clears any icon set by the other branch, since a recycled row can carry it over.
            mMarkType.setCompoundDrawables(null, null, null, null);

            // These overwrite the date and profit written just above, so the order of these calls
            // matters.
            holder.setText(R.id.tv_Date, "-");
            holder.setText(R.id.tv_Profit, "-");
            holder.setVisible(R.id.ll_linearlayout, true);

            progressBar = (ProgressBar) holder.getView(R.id.project_ProgressBar);
            // the row's own bar, so a later bind cannot redirect this animation
            final ProgressBar rowProgressBar = progressBar;
            // Starts from 0 on every bind, so a row that scrolls back into view replays the full
            // two-second fill; with a schedule of 75, the bar and the text count up to 75.
            ObjectAnimator progressAnim = ObjectAnimator.ofInt(progressBar, "progress", 0, item.getSchedule());
            progressAnim.setDuration(2000);// 时长2秒
            progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());// 设置动画在开始和结束时速度较慢
            progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {// 监听动画执行的进度，回调此方法，直到动画结束
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    rowProgressBar.setProgress(animatedValue);
                    holder.setText(R.id.tv_Progress_Number, animatedValue + "");
                }
            });
            progressAnim.start();

        } else {
            // Hiding the progress block here is needed because a recycled row may have shown it
            // for a status-1 item.
            holder.setVisible(R.id.ll_linearlayout, false);
            holder.setText(R.id.tv_Type, "计息中");
            holder.setTextColor(R.id.tv_Type, ContextCompat.getColor(mContext, R.color.blue));
            Drawable right = ContextCompat.getDrawable(mContext, R.mipmap.touzijilv);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first or the icon would not show.
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            TextView mMarkType = (TextView) holder.getView(R.id.tv_Type);
            mMarkType.setCompoundDrawables( null, null, right, null);
        }
    }
}
