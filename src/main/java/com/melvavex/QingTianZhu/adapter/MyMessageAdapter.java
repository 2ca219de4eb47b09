/*
 * Lists user messages with a date, a title and a body, colouring the title black when the status
 * is "NO" and gray otherwise to tell the two states apart.
 */
package com.melvavex.QingTianZhu.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.My_Message_Bean;
import com.melvavex.QingTianZhu.R;

import java.util.List;

/**
 *
 * 我的消息的适配器
 */

public class MyMessageAdapter extends BaseQuickAdapter<My_Message_Bean.DataBean.ResultBean, BaseViewHolder> {

    public MyMessageAdapter(int layoutResId, List<My_Message_Bean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, My_Message_Bean.DataBean.ResultBean item) {
        bindItem(helper,item);
    }

    /**
     * 将值绑定到View
     */
    protected void bindItem(BaseViewHolder helper, My_Message_Bean.DataBean.ResultBean item) {

        // Needs an exact match on "NO", so any other status, including lowercase "no", gets the
        // gray title, and a null status throws.
        if(item.getStatus().equals("NO")){
            helper.setTextColor(R.id.tv_Msg_Title, ContextCompat.getColor(mContext, R.color.black));
        }else {
            helper.setTextColor(R.id.tv_Msg_Title, ContextCompat.getColor(mContext, R.color.listGray));
        }

        // getTime is shown as given, with no date formatting.
        helper.setText(R.id.tv_Msg_Date, item.getTime());
        helper.setText(R.id.tv_Msg_Title,item.getTitle());
        helper.setText(R.id.tv_Msg_Content,item.getDesc());

    }


}
