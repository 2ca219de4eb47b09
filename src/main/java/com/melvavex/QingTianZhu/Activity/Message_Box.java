/*
 * Shows a message box screen whose four rows display the latest title and publish time of each
 * channel, fetched from the NOTICE endpoint. onCreate binds the views and calls loadMessages,
 * which posts the stored token, shows a loading dialog and fills the rows from the parsed
 * MessageBean. While the screen is started it is registered on EventBus and reloads when a
 * MainActivity.MessageEvent of type 15 arrives. onStop clears every sticky event and unregisters.
 * Leaving by the back arrow or the back key posts a sticky event of type 5, opens MainActivity and
 * finishes this screen.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.MessageBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Message_Box extends BaseActivity {

	@BindView(R.id.img_Back)
	ImageView mImgBack;
	@BindView(R.id.tv_About_Us)
	TextView mTvAboutUs;
	@BindView(R.id.ll_Customer_Service)
	LinearLayout mLlCustomerService;
	@BindView(R.id.ll_Message_Announcement)
	LinearLayout mLlMessageAnnouncement;
	@BindView(R.id.ll_Media_Coverage)
	LinearLayout mLlMediaCoverage;
	@BindView(R.id.tv_Date)
	TextView mTvDate;
	@BindView(R.id.ll_Activity_Center)
	LinearLayout mLlActivityCenter;
	@BindView(R.id.tv_Message_Announcement)
	TextView mTvMessageAnnouncement;

	@BindView(R.id.tv_Media_Coverage)
	TextView mTvMediaCoverage;
	@BindView(R.id.tv_Activity_Center)
	TextView mTvActivityCenter;
	@BindView(R.id.tv_Msg_Num)
	TextView  mTvMsgNum;
	@BindView(R.id.img_Info)
	ImageView  mImgInfo;
	@BindView(R.id.tv_Date01)
	TextView  mTvDate01;
	@BindView(R.id.tv_Content)
	TextView  mTvContent;
	@BindView(R.id.tv_Date02)
	TextView  mTvDate02;
	@BindView(R.id.tv_Date03)
	TextView  mTvDate03;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_box);

		// Binding must follow setContentView so the ids resolve, and it must precede loadMessages
		// because the response callback writes into the bound fields.
		ButterKnife.bind(this);
		//获取消息列表
		loadMessages();
	}

	@Override
	protected void onStart() {
		super.onStart();
		//注册EventBus
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		//移除粘性消息
		EventBus.getDefault().removeAllStickyEvents();
		//取消事件监听
		EventBus.getDefault().unregister(this);
	}
//接收消息
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onMessageEvent(MainActivity.MessageEvent event) {
		// Only type 15 triggers a reload; every other event type is ignored.
		if (event.getEventType() == 15) {
			loadMessages();
		}
	}

	@OnClick({R.id.img_Back, R.id.tv_About_Us, R.id.ll_Message_Announcement, R.id.ll_Customer_Service, R.id.ll_Media_Coverage, R.id.ll_Activity_Center})
	public void onClick(View view) {
		// Each case opens another screen and leaves this one running; only Notice and News receive
		// a "title" extra.
		switch (view.getId()) {
			case R.id.img_Back:
				//返回，跳出消息盒子进入到MainActivity
				openMainActivity();
				break;
			case R.id.tv_About_Us:
				//关于我们
				Intent intent = new Intent(this, About_Us.class);
				startActivity(intent);
				break;
			case R.id.ll_Message_Announcement:
				//消息公告
				Intent intent01 = new Intent(this, My_Message.class);
				startActivity(intent01);
				break;
			case R.id.ll_Customer_Service:
				//跳到消息列表
				Intent intent02 = new Intent(this, Notice.class);
				intent02.putExtra("title", "消息公告");
				startActivity(intent02);
				break;
			case R.id.ll_Media_Coverage:
				//跳到新闻列表
				Intent intent03 = new Intent(this, News.class);
				intent03.putExtra("title", "媒体报道");
				startActivity(intent03);
				break;
			case R.id.ll_Activity_Center:
                //跳到活动中心列表
				Intent intent04 = new Intent(this, Activity_Center.class);
				startActivity(intent04);
				break;
		}
	}

	private void openMainActivity() {
		// The event is posted as sticky before MainActivity starts, so a subscriber that registers
		// afterwards still receives type 5.
		EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
		Intent intent = new Intent(Message_Box.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Both exits go through openMainActivity, so the back key behaves like the back arrow.
		openMainActivity();
		super.onBackPressed();
	}
//获取消息列表
	public void loadMessages() {
		// The loading dialog is shown before the request; both parseMessageList and onError
		// dismiss it.
		LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
		OkHttpUtils.post()
				.url(ApiUrls.NOTICE)
				.tag(this)
				.addParams("token", MyApplication.getInstance().getToken())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						parseMessageList(response, id);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (LoadingDialogFragment.getInstance() != null) {
							LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
						}
						ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
					}

					public void parseMessageList(String resultStr, int id) {
						if (LoadingDialogFragment.getInstance() != null) {
							LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
						}
						Gson parser = new Gson();
						MessageBean messageBean = parser.fromJson(resultStr, MessageBean.class);
						// "0000" is the success code; any other rcd only shows the server's rmg
						// text in a toast.
						if (messageBean.getRcd().equals("0000")) {
							// The first result's count drives the badge: 7 shows "7", 150 is
							// capped to "99", and 0 hides the badge and the first date and shows
							// the placeholder text.
							if (messageBean.getData().getResult().get(0).getCount() > 0) {
								mTvMsgNum.setVisibility(View.VISIBLE);
								mTvDate01.setVisibility(View.VISIBLE);
								if (messageBean.getData().getResult().get(0).getCount() > 99) {
									mTvMsgNum.setText("99");
								} else {
									mTvMsgNum.setText(String.valueOf(messageBean.getData().getResult().get(0).getCount()));
								}
								mTvMessageAnnouncement.setText(messageBean.getData().getResult().get(0).getTitle());
							} else {
								mTvMsgNum.setVisibility(View.GONE);
								mTvMessageAnnouncement.setText("暂无未读消息");
								mTvDate01.setVisibility(View.GONE);
							}
							// The first date text is set in both branches, but it stays hidden
							// when the count is zero.
							mTvDate01.setText(messageBean.getData().getResult().get(0).getPubTime());//消息公告
							// Results 1, 2 and 3 feed the content, media coverage and activity
							// center rows, so this branch expects at least four entries in the
							// result list.
							mTvContent.setText(messageBean.getData().getResult().get(1).getTitle());
							mTvDate02.setText(messageBean.getData().getResult().get(1).getPubTime());
							mTvMediaCoverage.setText(messageBean.getData().getResult().get(2).getTitle());
							mTvDate03.setText(messageBean.getData().getResult().get(2).getPubTime());//媒体报道
							mTvActivityCenter.setText(messageBean.getData().getResult().get(3).getTitle());
							mTvDate.setText(messageBean.getData().getResult().get(3).getPubTime());//活动
						} else {
							ToastUtils.showToast(Message_Box.this, messageBean.getRmg(), true);
						}
					}
				});
	}

}
