/*
 * Renders red-packet cards in three kinds picked by type: 0 and 1 show "理财红包" and "现金红包" with a
 * money amount, and 2 shows "加息券" with a rate. Within each kind, status 0 selects the coloured
 * artwork and jy_fe6056 label, while any other status selects the guoqi_ artwork and jy_666666
 * label. Two LayoutParams objects are built on the first bind and reused for the type label, so
 * the packet kinds and the rate coupon get different top and bottom margins. A select mode, set
 * from outside, shows a check image on every card, checked or not according to each item's own
 * select flag.
 */
package com.melvavex.QingTianZhu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.HongBao_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.util.List;

public class HongBaoCardAdapter extends BaseQuickAdapter<HongBao_Bean.UserHongbaoItemBean, BaseViewHolder> {
    /**
     * Read on every bind and changed only through setSelectMode.
     */
    private boolean selectMode;
    /**
     * Built on the first bind, because the margins come from dimension resources through mContext.
     * After that, the same instance is set on the type label of every type 0 and type 1 card.
     */
    private LinearLayout.LayoutParams hongbaoParams;
    private LinearLayout.LayoutParams jiaxiParams;

    public HongBaoCardAdapter(int layoutResId, @Nullable List<HongBao_Bean.UserHongbaoItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HongBao_Bean.UserHongbaoItemBean item) {
        bindHongBaoCard(helper, item);

    }

    /**
     * 绑定数据
     *
     * @param holder        ViewHolder
     * @param hongbaoitemBean 红包信息
     */
    protected void bindHongBaoCard(BaseViewHolder holder, HongBao_Bean.UserHongbaoItemBean hongbaoitemBean) {
        // The null checks make the dimension lookups happen only once. Each margin is truncated
        // from the resource's float value to an int.
        if (hongbaoParams==null)
        {   hongbaoParams=new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            hongbaoParams.bottomMargin=(int)mContext.getResources().getDimension(R.dimen.hongbao_title_bottom_size);
            hongbaoParams.topMargin=(int)mContext.getResources().getDimension(R.dimen.hongbao_title_top_size);
        }
        if (jiaxiParams==null)
        {
            jiaxiParams=new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            jiaxiParams.bottomMargin=(int)mContext.getResources().getDimension(R.dimen.jiaxi_title_bottom_size);
            jiaxiParams.topMargin=(int)mContext.getResources().getDimension(R.dimen.jiaxi_title_top_size);
        }
        holder.setText(R.id.tv_Closing_Date, CommonUtils.formatDate(hongbaoitemBean.getEndTime()));
        holder.setText(R.id.tv_Project_Time,hongbaoitemBean.getLimitStart()+"天-"+hongbaoitemBean.getLimitEnd()+"天");
        // The minimum investment is rounded to the nearest whole yuan, so a limit of 99.6 shows
        // ">=100元" and 100.4 also shows ">=100元".
        holder.setText(R.id.tv_touzhi_money,">="+ Math.round(hongbaoitemBean.getLimitAmount())+"元");
        holder.setText(R.id.tv_jiaxi_day,hongbaoitemBean.getAddDays()+"天");
        // Types 0 and 2 show both the term row and the amount row, while type 1 hides them with
        // INVISIBLE so the card keeps its size. Only type 2 shows the add-days row.
        if (hongbaoitemBean.getType() == 0) {//理财
            holder.setText(R.id.tv_HongBao_Type, "理财红包");
            holder.setText(R.id.tv_HongBao_Money, String.valueOf(hongbaoitemBean.getMoney()));
            holder.getView(R.id.touzhiqixian_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.touzhijine_layout).setVisibility(View.VISIBLE);
                holder.setVisible(R.id.jiaxi_day_layout,false);
            if (hongbaoitemBean.getStatus() == 0) {
                holder.setTextColor(R.id.tv_HongBao_Type, ContextCompat.getColor(mContext, R.color.jy_fe6056));

                holder.setBackgroundRes(R.id.left_view, R.mipmap.licai_hongbao_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.licai_hongbao_right_icon);
            } else {
                holder.setBackgroundRes(R.id.left_view, R.mipmap.guoqi_hongbao_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.guoqi_hongbao_right_icon);
                holder.setTextColor(R.id.tv_HongBao_Type, ContextCompat.getColor(mContext, R.color.jy_666666));
            }
            holder.getView(R.id.tv_HongBao_Type).setLayoutParams(hongbaoParams);
            holder.setText(R.id.tv_HongBao_user_txt, "立即使用");
        } else if (hongbaoitemBean.getType() == 1) {//现金
            holder.setText(R.id.tv_HongBao_Money, String.valueOf(hongbaoitemBean.getMoney()));
            holder.getView(R.id.touzhiqixian_layout).setVisibility(View.INVISIBLE);
            holder.getView(R.id.touzhijine_layout).setVisibility(View.INVISIBLE);
            // Cash packets get the button text "立即充值"; the other two kinds get "立即使用".
            holder.setText(R.id.tv_HongBao_user_txt, "立即充值");
            holder.setText(R.id.tv_HongBao_Type, "现金红包");
            holder.setVisible(R.id.jiaxi_day_layout,false);
            if (hongbaoitemBean.getStatus() == 0) {
                holder.setTextColor(R.id.tv_HongBao_Type, ContextCompat.getColor(mContext, R.color.jy_fe6056));
                holder.setBackgroundRes(R.id.left_view, R.mipmap.xianjin_hongbao_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.xianjin_hongbao_right_icon);
            } else {
                holder.setBackgroundRes(R.id.left_view, R.mipmap.guoqi_xianjin_hongbao_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.guoqi_xianjin_hongbao_right_icon);
                holder.setTextColor(R.id.tv_HongBao_Type, ContextCompat.getColor(mContext, R.color.jy_666666));
            }
            holder.getView(R.id.tv_HongBao_Type).setLayoutParams(hongbaoParams);
        }else if (hongbaoitemBean.getType()==2){//加息
            holder.setText(R.id.tv_HongBao_Type, "加息券");
            holder.setText(R.id.tv_HongBao_user_txt,"立即使用");
            // For rate coupons, the amount slot holds the added rate from
            // CommonUtils.formatTwoDecimals followed by "%", not a money value.
            holder.setText(R.id.tv_HongBao_Money, CommonUtils.formatTwoDecimals(hongbaoitemBean.getAddApr())+"%");
            holder.setVisible(R.id.jiaxi_day_layout,true);
                holder.getView(R.id.touzhiqixian_layout).setVisibility(View.VISIBLE);
                holder.getView(R.id.touzhijine_layout).setVisibility(View.VISIBLE);
            if (hongbaoitemBean.getStatus()==0){
                holder.setTextColor(R.id.tv_HongBao_Type, ContextCompat.getColor(mContext, R.color.jy_fe6056));
                holder.setBackgroundRes(R.id.left_view, R.mipmap.jiaxi_hongbao_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.jiaxi_hongbao_right_icon);
            }else {
                holder.setBackgroundRes(R.id.left_view, R.mipmap.guoqi_jiaxi_left_icon);
                holder.setBackgroundRes(R.id.right_view, R.mipmap.guoqi_jiaxi_right_icon);
                holder.setTextColor(R.id.tv_HongBao_Type, ContextCompat.getColor(mContext, R.color.jy_666666));
            }
            // Rate coupons use jiaxiParams, so their label gets the jiaxi margins instead of the
            // hongbao ones.
            holder.getView(R.id.tv_HongBao_Type).setLayoutParams(jiaxiParams);
        }
        // A type outside 0 to 2 skips all kind-specific styling, and only the shared fields and
        // the flags from here on are updated. getClickStatus is a string, and Boolean.parseBoolean
        // yields true only for "true" in any letter case, so null or any other text hides the
        // icon.
        if (Boolean.parseBoolean(hongbaoitemBean.getClickStatus())) {
            holder.setVisible(R.id.img_HongBao_Icon, true);
        } else {
            holder.setVisible(R.id.img_HongBao_Icon, false);
        }
        // The flag is read on every bind, so the check image follows the current mode for each row
        // as it is bound.
        if (selectMode) {
            holder.setVisible(R.id.img_Select, true);
        } else {
            holder.setVisible(R.id.img_Select, false);
        }
        // The check image is set even when select mode is off, so a row already shows the right
        // state once the mode is turned on and the row is rebound.
        if (hongbaoitemBean.isSelect()) {
            holder.setImageResource(R.id.img_Select, R.mipmap.hebing_xuanzhong);
        } else {
            holder.setImageResource(R.id.img_Select, R.mipmap.hebing_huise);
        }
    }

    /**
     * 设置选择模式
     */
    public void setSelectMode(boolean selectMode) {
        // Only stores the flag. Rows already on screen change only after the caller refreshes the
        // adapter, for example with notifyDataSetChanged.
        this.selectMode = selectMode;
    }
}
