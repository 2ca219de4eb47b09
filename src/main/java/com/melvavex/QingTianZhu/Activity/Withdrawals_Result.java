/*
 * Shows the result screen for a withdrawal request. onCreate inflates the layout and binds the
 * views, then reads a BaseBean from the "bean" intent extra to fill in the amount and the request
 * time. The back arrow, the complete button and the system back key all end in returnToMain.
 * returnToMain logs an analytics event, posts MessageEvent(5) on the default EventBus, starts
 * MainActivity and finishes this activity.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.R;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class Withdrawals_Result extends BaseActivity
{

	@BindView(R.id.img_Back)			ImageView		mImgBack;
	@BindView(R.id.tv_Withdrawals_Money)TextView		mTvWithdrawalsMoney;
	@BindView(R.id.tv_Apply_Date)		TextView		mTvApplyDate;
	@BindView(R.id.tv_Estimated_Time)	TextView		mTvEstimatedTime;
	@BindView(R.id.bt_Complete)			ImageView		mBtbtComplete;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdrawals_result);
		// Binding must follow setContentView, because the views are looked up in the layout it
		// just inflated.
		ButterKnife.bind(this);

		// The caller must put a BaseBean under "bean"; if it is absent, beanData is null and the
		// next line throws NullPointerException.
		BaseBean beanData = getIntent().getParcelableExtra("bean");
		// NumberFormat.getInstance uses the default locale's grouping, so a balance of 12345.6
		// shows as "12,345.6" under a US locale.
		String repAmt = NumberFormat.getInstance().format(beanData.getBanlance());
		mTvWithdrawalsMoney.setText(repAmt);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// new Date(long) reads opTime as milliseconds since the epoch, so the value must be in
		// milliseconds and not seconds.
		Date     curDate    =  new     Date(beanData.getOpTime());
		String opTime      =   formatter.format(curDate);
		mTvApplyDate.setText(opTime);
	}
	
	
	/** 单击事件 */
	@OnClick({R.id.img_Back, R.id.bt_Complete})
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.img_Back:			returnToMain();				break;
			// The complete button logs "succeed_81" first and then returnToMain logs
			// "return1_119", so one tap records two events.
			case R.id.bt_Complete:
				MobclickAgent.onEvent(this, "succeed_81");
				returnToMain();
				break;
			default:        													break;
		}
	}

	
	/** 点击 返回 按钮 */
	@Override
	public void onBackPressed()
	{
		returnToMain();
	}
	
	
	/** 回到 首页 */
	public void returnToMain()
	{
		MobclickAgent.onEvent(this, "return1_119");
		// The event is posted before MainActivity is started.
		EventBus.getDefault().post(new MainActivity.MessageEvent(5));
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
	
	


}
