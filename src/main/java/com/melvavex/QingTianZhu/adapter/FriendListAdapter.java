/*
 * Binds each friend entry to a list row that shows a masked phone number, the creation time and a
 * reward amount in yuan.
 */
package com.melvavex.QingTianZhu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Friends_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *
 * 朋友列表的适配器
 */

public class FriendListAdapter extends BaseQuickAdapter<Friends_Bean.FriendListBean, BaseViewHolder> {

    public FriendListAdapter(int layoutResId, List<Friends_Bean.FriendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Friends_Bean.FriendListBean item) {
        bindFriend(helper,item);
    }

    /**
     * @param helper holder
     * @param item 朋友类
     */
    protected void bindFriend(BaseViewHolder helper, Friends_Bean.FriendListBean item) {
        // createDate is taken as epoch milliseconds and formatted to the minute in the device's
        // default time zone.
        String investTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getCreateDate()));
        // Keeps the first three and last four characters around four stars, e.g. 13800001234
        // becomes 138****1234; a username shorter than four characters makes substring throw.
        helper.setText(R.id.tv_Friends_Phone,item.getUsername().substring(0, 3) + "****" + item.getUsername().substring(item.getUsername().length() - 4, item.getUsername().length()));
        helper.setText(R.id.tv_Date, investTime);
        // The reward text is parsed with Double.valueOf before formatting, so non-numeric text
        // throws NumberFormatException.
        helper.setText(R.id.tv_Reward, CommonUtils.formatMoney(Double.valueOf(item.getUadSumMoney())) + "元");
    }

}
