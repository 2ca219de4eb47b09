/*
 * Renders fund-detail records, each as a signed amount, a type label, a timestamp and a remark.
 * The sign field alone decides the direction: "1" gives a plus sign in blue, and any other value
 * gives a minus sign in yellow.
 */
package com.melvavex.QingTianZhu.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Fund_Details_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 资金明细的适配器
 */

public class FundDetailsAdapter extends BaseQuickAdapter<Fund_Details_Bean.DataBean.ResultBean, BaseViewHolder> {

    public FundDetailsAdapter(int layoutResId, List<Fund_Details_Bean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Fund_Details_Bean.DataBean.ResultBean item) {
        bindItem(helper,item);
    }

    /**
     *  绑定item
     * */
    protected void bindItem(BaseViewHolder helper, Fund_Details_Bean.DataBean.ResultBean item) {

        // Calls equals on getSign, so a null sign throws here; values such as "0" or "2" all fall
        // to the minus branch.
        if(item.getSign().equals("1")){
            // The money string is parsed to a double and formatted without a sign of its own, so
            // the prefix alone shows the direction; non-numeric text throws NumberFormatException.
            helper.setText(R.id.tv_Money, "+" + CommonUtils.formatMoney(Double.parseDouble(item.getMoney())));
            helper.setTextColor(R.id.tv_Money, ContextCompat.getColor(mContext, R.color.blue));
        }else {
            helper.setText(R.id.tv_Money, "-" + CommonUtils.formatMoney(Double.parseDouble(item.getMoney())));
            helper.setTextColor(R.id.tv_Money, ContextCompat.getColor(mContext, R.color.dot_yellow));
        }
        // createDate is epoch milliseconds, shown down to the second.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getCreateDate()));

        helper.setText(R.id.tv_Type,item.getTypeShow());
        helper.setText(R.id.tv_Date,date);
        helper.setText(R.id.tv_Name,item.getRemark());

    }


}
