/*
 * Lists investment records with alternating row colours, showing the investor name, the amount and
 * the time. The adapter keeps its own Context, passed in at construction, to resolve the colours.
 */
package com.melvavex.QingTianZhu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Investment_Record_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *
 * 投资记录的适配器
 */

public class InvestmentRecordAdapter extends BaseQuickAdapter<Investment_Record_Bean.BorrowTenderItemListBean, BaseViewHolder> {

    /**
     * Used only for ContextCompat colour lookups, so it must be non-null before the first bind.
     */
    private Context context;

    public InvestmentRecordAdapter(int layoutResId, List<Investment_Record_Bean.BorrowTenderItemListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Investment_Record_Bean.BorrowTenderItemListBean item) {
        bindItem(helper,item);
    }


    /**
     * 将值绑定到View
     */
    protected void bindItem(BaseViewHolder helper, Investment_Record_Bean.BorrowTenderItemListBean item) {

        // Rows at odd layout positions get color01 and rows at even positions get color02, e.g.
        // position 0 is color02 and position 1 is color01.
        if (helper.getLayoutPosition() % 2 != 0) {
            helper.setBackgroundColor(R.id.ll_Investment_Record, ContextCompat.getColor(context, R.color.investment_record_item_color01));
        }else{
            helper.setBackgroundColor(R.id.ll_Investment_Record, ContextCompat.getColor(context, R.color.investment_record_item_color02));
        }
        String investTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getCreateDate()));
        helper.setText(R.id.tv_Users,item.getUsername());
        // getAccount is a string parsed with parseDouble, so non-numeric text throws
        // NumberFormatException.
        helper.setText(R.id.tv_Investment_Amount, CommonUtils.formatMoney(Double.parseDouble(item.getAccount())));
        helper.setText(R.id.tv_Investment_Time, investTime);

    }


}
