/*
 * Verifies an SMS code as the first step of changing the login password. The phone arrives as the
 * "Phone" extra, is shown masked, and is sent with the token to SEND_CODE when the send link is
 * tapped. A 60-second CountDownTimer locks that link meanwhile. The next button is enabled only
 * while the code field holds exactly six characters; it sends the phone and code to CHECK and
 * opens Modify_Login_Password02 when rcd is "true". The timer is shared by sendCode, its response
 * handler and onDestroy.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Modify_Login_Password01 extends BaseActivity {
	
	@BindView(R.id.img_Back)
    ImageView mImgBack;
	@BindView(R.id.tv_Phone)
	TextView mTvPhone;
	@BindView(R.id.tv_Send_Code)
	TextView mTvSendCode;
	@BindView(R.id.et_Code)
	EditText mEtCode;
	@BindView(R.id.bt_Next_Step)
	Button mBtNextStep;
	@BindView(R.id.tv_Not_Code)
	TextView mTvNotCode;
	/**
	 * This is read once in onCreate and reused by both the send request and the check request.
	 */
	private String phone;
	/**
	 * The timer is created lazily on the first send and reused for every resend.
	 */
	private CountDownTimer countDownTimer;
	@BindView(R.id.img_Close_Code)
	ImageView mImgCloseCode;
	@BindView(R.id.ll_linearlayout)
	LinearLayout mLlLinearlayout;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_login_password01);
		
		ButterKnife.bind(this);


        Intent  intent = getIntent();
		if(intent != null) {
			phone = intent.getStringExtra("Phone");
			// The mask keeps the first three and last four characters, e.g. "12345678901" becomes
			// "123****8901".
			mTvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
		}
		//弹出键盘
		new Handler().postDelayed(new Runnable() {
			public void run(){
				CommonUtils.showKeyboard(mEtCode);
			}
		}, 100);
		//影藏键盘
		CommonUtils.hideKeyboardOnTouch(this, mLlLinearlayout);

		// The button starts disabled with the inactive style; only the text watcher below switches
		// it on.
		mBtNextStep.setEnabled(false);
		mBtNextStep.setTextColor(ContextCompat.getColor(this, R.color.white));
		mBtNextStep.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_false_style));

		//验证码输入监听
		mEtCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The clear icon is shown only while the field has text.
				if (editable != null && editable.length() > 0) {
					mImgCloseCode.setVisibility(View.VISIBLE);
				} else {
					mImgCloseCode.setVisibility(View.GONE);
				}
				// Only a length of exactly six enables the button: five or seven characters both
				// fall to the disabled branch, which also restores the inactive colors.
				if (editable != null && editable.length() == 6) {
					mBtNextStep.setEnabled(true);
					mBtNextStep.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Login_Password01.this, R.drawable.button_home_select_style));
					mBtNextStep.setTextColor(ContextCompat.getColorStateList(Modify_Login_Password01.this, R.color.button_home_select_textcolor));
				} else {
					mBtNextStep.setEnabled(false);
					mBtNextStep.setTextColor(ContextCompat.getColor(Modify_Login_Password01.this, R.color.white));
					mBtNextStep.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Login_Password01.this, R.drawable.button_false_style));
				}
				if (editable != null) {
					// After every change the cursor is moved to the end of the text.
					mEtCode.setSelection(editable.length());
				}
			}
		});
	}

	@OnClick({R.id.img_Back, R.id.bt_Next_Step, R.id.img_Close_Code, R.id.tv_Send_Code, R.id.tv_Not_Code})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_Back:
				finish();
				break;
			case R.id.bt_Next_Step:
				verifyCode();//判断验证码是否错误
				break;
			case R.id.img_Close_Code:
				// Clearing the text fires the watcher, which hides this icon and disables the
				// button.
				mEtCode.setText("");
				break;
			case R.id.tv_Send_Code:
				sendCode();
				break;
			case R.id.tv_Not_Code:
				showHelpDialog();//弹出帮助提示框
				break;
		}
	}

	public void showHelpDialog() {
		// The dialog has a single left button that just dismisses it.
		CustomDialog dialog = new CustomDialog("", "1.请检查手机是否已经欠费\n"+"\n2.请检查手机是否有信号\n"+"\n3.多次无法获取验证码请联系客服   400-000-0000", "我知道了" ,"");
		dialog.show(getSupportFragmentManager(), "");
		dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
			@Override
			public void onLeftClick() {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled so that its ticks don't update views after destruction.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	private void sendCode() {
		if (countDownTimer == null) {
			// 60000 ms in total with a tick every 1000 ms; the label shows whole seconds left,
			// e.g. 42500 ms gives "倒计时42s", and each tick disables the link again.
			countDownTimer = new CountDownTimer(60000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					mTvSendCode.setTextColor(ContextCompat.getColor(Modify_Login_Password01.this, R.color.listGray));
					mTvSendCode.setText("倒计时" + (millisUntilFinished / 1000) + "s");
					mTvSendCode.setEnabled(false);
				}

				@Override
				public void onFinish() {
					mTvSendCode.setEnabled(true);
					mTvSendCode.setText("重新获取");
					mTvSendCode.setTextColor(ContextCompat.getColor(Modify_Login_Password01.this, R.color.blue));
				}
			};
		}
		// start also restarts a timer that is still running. Since it starts before the request,
		// the link locks even when the request fails, and onError only shows a toast.
		countDownTimer.start();
		OkHttpUtils.post()
				.tag(this)
				.url(ApiUrls.SEND_CODE)
				.addParams("phoneReg", phone)
				.addParams("token", MyApplication.getInstance().getToken())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						handleSendCodeResult(response, id);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.showToast(Modify_Login_Password01.this, "网络数据请求失败，请稍候重试", true);
					}

					public void handleSendCodeResult(String result, int id) {
						Gson parser = new Gson();
						BaseBean baseBean = parser.fromJson(result, BaseBean.class);
						ToastUtils.showToast(Modify_Login_Password01.this, baseBean.getRmg(), true);
						// Every reply's rmg is toasted. Any rcd other than "R0001" stops the
						// countdown and calls onFinish directly, so the link becomes usable again
						// at once.
						if (!"R0001".equals(baseBean.getRcd())) {
							countDownTimer.cancel();
							countDownTimer.onFinish();
						}
					}
				});
	}
//判断验证码是否错误
	public void verifyCode() {
		// The check is a GET carrying the phone and the current field text, and it sends no token.
		OkHttpUtils.get()
				.url(ApiUrls.CHECK)
				.tag(this)
				.addParams("phone", phone)
				.addParams("codeReg",mEtCode.getText().toString())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						handleSubmitCodeResult(response, id);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.showToast(Modify_Login_Password01.this, "网络数据请求失败，请稍候重试", true);
					}

					public void handleSubmitCodeResult(String result, int id) {
						Gson parser = new Gson();
						BaseBean bean = parser.fromJson(result, BaseBean.class);
						// Success is signalled by rcd equal to "true"; this screen stays open
						// underneath the next step.
						if (bean.getRcd().equals("true")) {
							Intent intent = new Intent(Modify_Login_Password01.this, Modify_Login_Password02.class);
							startActivity(intent);
						} else {
							ToastUtils.showToast(Modify_Login_Password01.this, bean.getRmg(), true);
						}
					}
				});
	}

}
