/*
 * Binds each purchasable project bean into a list row showing name, base and award rate, term,
 * remaining balance and a circular progress bar. convert is the library's per-row callback and
 * delegates to bindProject, which sets every view on each call because holders are recycled. A
 * status of 3 switches the row to a grey colour scheme and grey icon, while every other status
 * uses a red and dark scheme. Both branches parse the schedule into the progress bar.
 */
package com.melvavex.QingTianZhu.adapter;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Project_List_Bean;
import com.melvavex.QingTianZhu.CustomView.RoundProgressBar;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

import java.util.List;

public class ProjectListAdapter extends BaseQuickAdapter<Project_List_Bean.CanBuyItemListBean,BaseViewHolder> {

    /**
     * 是否可编辑
     */
    private boolean editMode;

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    protected void convert(BaseViewHolder holder, Project_List_Bean.CanBuyItemListBean item) {
        bindProject(holder,item);
    }

    public ProjectListAdapter(int layoutResId, List<Project_List_Bean.CanBuyItemListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ObjectAnimatorBinding")
    protected void bindProject(BaseViewHolder holder, Project_List_Bean.CanBuyItemListBean bean) {

        holder.setText(R.id.tv_Project_Name,bean.getName());

        // isDxb is an int here: 1 shows the icon and any other value hides it, while the icon's
        // image is chosen later by status.
        if(bean.getIsDxb()==1){
            holder.setVisible(R.id.img_Password_Project,true);
        }else{
            holder.setVisible(R.id.img_Password_Project,false);
        }

        String formatApr = CommonUtils.formatTwoDecimals(Double.valueOf(bean.getBaseApr()));

        // A zero award rate leaves only "%" in the label; otherwise the text is "+", the
        // two-decimal award rate, then "%".
        if(bean.getAwardApr()!=0){
            holder.setText(R.id.tv_Add_Apr,"+"+ CommonUtils.formatTwoDecimals(Double.valueOf(bean.getAwardApr()))+"%");
        }else{
            holder.setText(R.id.tv_Add_Apr,"%");
        }

        if(bean.getType().equals("16")){
            holder.setVisible(R.id.img_Type_ImageView,true);
        }else{
            holder.setVisible(R.id.img_Type_ImageView,false);
        }

        if(bean.getIsDxb()==1){
            holder.setVisible(R.id.img_Password_Project,true);
        }else{
            holder.setVisible(R.id.img_Password_Project,false);
        }

        holder.setText(R.id.tv_Apr,formatApr);
        holder.setText(R.id.tv_Time,bean.getTimeLimit());

        String balance = bean.getBalance();
        // The length counts the raw string including the decimal point: "123456.78" (9 characters)
        // goes through formatInteger, and "999.5" (5 characters) goes through formatMoney.
        if(balance!=null&&balance.length()>5){
            holder.setText(R.id.tv_Residual_Amount,CommonUtils.formatInteger(Double.parseDouble(bean.getBalance())));
        }else{
            holder.setText(R.id.tv_Residual_Amount,CommonUtils.formatMoney(Double.parseDouble(bean.getBalance())));
        }

        Log.e("","名称:"+bean.getName()+"\t "+"状态"+bean.getStatus());

        RoundProgressBar mRoundProgressBar = (RoundProgressBar) holder.getView(R.id.roundProgressBar);
        // Tags the progress bar with the bean id, so a recycled view carries the id of the row it
        // currently shows.
        mRoundProgressBar.setTag(bean.getId());

        // Status 3 uses grey text and the grey icon and passes true to applyProgress; every other
        // status passes false.
        if(bean.getStatus()==3){
            holder.setImageResource(R.id.img_Password_Project,R.mipmap.dingxiangbiao_gray);
            holder.setTextColor(R.id.tv_Apr, ContextCompat.getColor(mContext,R.color.jy_666666));
            holder.setTextColor(R.id.tv_Time,ContextCompat.getColor(mContext,R.color.jy_666666));
            holder.setTextColor(R.id.tv_Residual_Amount,ContextCompat.getColor(mContext,R.color.listGray));
            holder.setTextColor(R.id.tv_Add_Apr,ContextCompat.getColor(mContext,R.color.jy_666666));
            holder.setTextColor(R.id.tv_Day,ContextCompat.getColor(mContext,R.color.listGray));
            holder.setTextColor(R.id.tv_Yuan,ContextCompat.getColor(mContext,R.color.listGray));

            // schedule must parse as a whole number: "80" gives 80, while "80.5" or null makes
            // Integer.parseInt throw.
            String schedule = bean.getSchedule();
            // 调用方法应用一个百分比
            int schedule_int = Integer.parseInt(schedule);

            mRoundProgressBar.applyProgress(schedule_int,true);
        }else{
            holder.setImageResource(R.id.img_Password_Project,R.mipmap.dingixiangbiao);
            holder.setTextColor(R.id.tv_Apr,ContextCompat.getColor(mContext,R.color.jy_fe6056));
            holder.setTextColor(R.id.tv_Time,ContextCompat.getColor(mContext,R.color.jy_fe6056));
            holder.setTextColor(R.id.tv_Residual_Amount,ContextCompat.getColor(mContext,R.color.jy_333333));
            holder.setTextColor(R.id.tv_Add_Apr,ContextCompat.getColor(mContext,R.color.jy_fe6056));
            holder.setTextColor(R.id.tv_Day,ContextCompat.getColor(mContext,R.color.jy_fe6056));
            holder.setTextColor(R.id.tv_Yuan,ContextCompat.getColor(mContext,R.color.black));

            String schedule = bean.getSchedule();
            // 调用方法应用一个百分比
            int schedule_int = Integer.parseInt(schedule);
            Log.e("11111111",bean.getName()+"\t 进度 \t id= "+bean.getId()+"\tValue = "+schedule_int);
            mRoundProgressBar.applyProgress(schedule_int,false);
        }
    }
    /**
     * Shorthand for setEditMode(true).
     */
    public void enableEditMode(){ this.editMode = true; }
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
