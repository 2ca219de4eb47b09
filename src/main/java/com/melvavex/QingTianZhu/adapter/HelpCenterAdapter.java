/*
 * Shows help-center topics as rows that hold only the item's description as the title; convert
 * delegates to bindItem so a subclass can override the binding.
 */
package com.melvavex.QingTianZhu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Help_Center_Bean;
import com.melvavex.QingTianZhu.R;

import java.util.List;

/**
 *
 * 帮助中心适配器
 */

public class HelpCenterAdapter extends BaseQuickAdapter<Help_Center_Bean.DataBean.ResultBean, BaseViewHolder> {

    public HelpCenterAdapter(int layoutResId, List<Help_Center_Bean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Help_Center_Bean.DataBean.ResultBean item) {
        bindItem(helper,item);
    }

    /**
     * 将值绑定到View
     */
    protected void bindItem(BaseViewHolder helper, Help_Center_Bean.DataBean.ResultBean item) {
        // getDesc fills the title view, and no other field of the item is shown.
        helper.setText(R.id.tv_Title, item.getDesc());
    }

}
