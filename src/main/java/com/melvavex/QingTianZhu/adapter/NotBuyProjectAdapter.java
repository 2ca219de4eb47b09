/*
 * Binds each BorrowItemListBean into a list row drawn entirely in grey, with name, base and award
 * rate, term, remaining balance and a circular progress bar. convert is the library's per-row
 * callback and hands off to bindProject, which sets every view on each call because holders are
 * recycled. The type icon is chosen first by type, then by businessType, and when businessType is
 * null, by substrings of the name.
 */
package com.melvavex.QingTianZhu.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Not_Buy_Project_bean;
import com.melvavex.QingTianZhu.CustomView.RoundProgressBar;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.util.List;

public class NotBuyProjectAdapter extends BaseQuickAdapter<Not_Buy_Project_bean.BorrowItemListBean,BaseViewHolder>{

    /**
     * Holds only the progress bar of the row bound most recently.
     */
    private RoundProgressBar mRoundProgressBar;

    @Override
    protected void convert(BaseViewHolder holder, Not_Buy_Project_bean.BorrowItemListBean item) {
        bindProject(holder,item);
    }

    public NotBuyProjectAdapter(int layoutResId, List<Not_Buy_Project_bean.BorrowItemListBean> data) {
        super(layoutResId, data);
    }

    protected void bindProject(BaseViewHolder holder, Not_Buy_Project_bean.BorrowItemListBean bean) {

        holder.setText(R.id.tv_Project_Name,bean.getName());
        holder.setTextColor(R.id.tv_Project_Name, ContextCompat.getColor(mContext,R.color.listGray));


        // Type "16" takes precedence over businessType; a null businessType falls back to matching
        // the name against two fixed substrings.
        if(bean.getType().equals("16")){
            holder.setImageResource(R.id.img_Type_Icon,R.mipmap.grey_xinshouzhuanxiang);

        }else if(bean.getBusinessType()==null){
            if(bean.getName().contains("周转借款")||bean.getName().contains("个人消费")){
                holder.setImageResource(R.id.img_Type_Icon,R.mipmap.grey_huimingbao);
            }else{
                holder.setImageResource(R.id.img_Type_Icon,R.mipmap.qiyirong_grey);
            }

        }else{
            // A businessType other than "1" to "4" sets no image, so the view keeps whatever the
            // recycled row last showed.
            if(bean.getBusinessType().equals("2")){
                holder.setImageResource(R.id.img_Type_Icon,R.mipmap.qiyirong_grey);
            }else if(bean.getBusinessType().equals("1")){
                holder.setImageResource(R.id.img_Type_Icon,R.mipmap.grey_cheyibao);
            }else if(bean.getBusinessType().equals("3")){
                holder.setImageResource(R.id.img_Type_Icon,R.mipmap.grey_huimingbao);
            }else if(bean.getBusinessType().equals("4")) {
                holder.setImageResource(R.id.img_Type_Icon,R.mipmap.icon_chexinbao_gray);
            }
        }

        // isDxb is compared as a string: "1" shows the grey icon, any other value hides it, and a
        // null value throws.
        if(bean.getIsDxb().equals("1")){
            holder.setImageResource(R.id.img_Password_Project, R.mipmap.dingxiangbiao_gray);
            holder.setVisible(R.id.img_Password_Project, true);
        }else{
            holder.setVisible(R.id.img_Password_Project,false);
        }

        // For an award rate of, say, 1.5, the label reads "+", then the two-decimal text from
        // CommonUtils, then "%"; at zero the view goes INVISIBLE, which keeps its space in the
        // row.
        if(bean.getAwardApr()!=0){
            holder.getView(R.id.tv_Add_Apr).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_Add_Apr,"+"+ CommonUtils.formatTwoDecimals(Double.valueOf(bean.getAwardApr()))+"%");
        }else{
            holder.getView(R.id.tv_Add_Apr).setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.tv_Apr,CommonUtils.formatTwoDecimals(Double.valueOf(bean.getBaseApr())));
        holder.setTextColor(R.id.tv_Apr,ContextCompat.getColor(mContext,R.color.listGray));

        holder.setText(R.id.tv_Time,bean.getTimeLimit());
        holder.setTextColor(R.id.tv_Time,ContextCompat.getColor(mContext,R.color.listGray));

        // balance must be a numeric string, since Double.parseDouble throws on null or non-numeric
        // text.
        holder.setText(R.id.tv_Residual_Amount, CommonUtils.formatMoney(Double.parseDouble(bean.getBalance())));
        holder.setTextColor(R.id.tv_Residual_Amount,ContextCompat.getColor(mContext,R.color.listGray));


        holder.setTextColor(R.id.tv_Add_Apr,ContextCompat.getColor(mContext,R.color.listGray));
        holder.setTextColor(R.id.tv_Day,ContextCompat.getColor(mContext,R.color.listGray));
        holder.setTextColor(R.id.tv_Yuan,ContextCompat.getColor(mContext,R.color.listGray));

        mRoundProgressBar = (RoundProgressBar) holder.getView(R.id.roundProgressBar);
        // schedule must be a whole-number string: "45" gives 45, while "45.5" makes
        // Integer.parseInt throw NumberFormatException.
        String schedule = bean.getSchedule();
        // 调用方法应用一个百分比
        int schedule_int = Integer.parseInt(schedule);
        mRoundProgressBar.applyProgress(schedule_int,true);

    }
}
