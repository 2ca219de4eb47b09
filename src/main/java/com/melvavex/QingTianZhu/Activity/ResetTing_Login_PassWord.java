/*
 * Lets a user choose a new login password after verifying a phone number. The phone and code
 * arrive as intent extras and are sent, together with the typed password, to the reset endpoint. A
 * text watcher keeps the clear icon, the underline colour and the Complete button in step with the
 * input, and Complete becomes enabled from six characters. Tapping Complete checks the password
 * with CommonUtils.hasLetterAndDigit, shows a spinning indicator, disables the button and submits,
 * and either callback re-enables the button. A success code opens Login_Two with the phone and
 * closes this screen, which also cancels any requests still tagged with it.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;

public class ResetTing_Login_PassWord extends BaseActivity {

	@BindView(R.id.img_Back)
	ImageView mImgBack;
	@BindView(R.id.tv_Phone)
	TextView mTvPhone;
	@BindView(R.id.img_Close_Login_Password)
	ImageView mImgCloseLoginPassword;
	@BindView(R.id.v_Line)
	View mVLine;
	@BindView(R.id.img_Switch_Display)
	ImageView mImgSwitchDisplay;
	@BindView(R.id.tv_Merge_Loading)
	ImageView mTvMergeLoading;
	@BindView(R.id.ll_Complete)
	LinearLayout mLlComplete;
	@BindView(R.id.ll_linearlayout)
	LinearLayout mLlLinearlayout;
	@BindView(R.id.et_Login_Password)
	EditText mEtLoginPassword;
	/**
	 * Whether the password is shown as plain text. The eye icon flips it, and it starts false.
	 */
	private boolean passwordVisible;
	private String phone;
	private String code;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetting_login_password);
		ButterKnife.bind(ResetTing_Login_PassWord.this);

		// Both extras are sent unchanged as phone and codeReg, so a missing extra is sent as null.
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");

		// Matches the state the watcher sets for empty input, because the watcher runs only once
		// the text changes.
		mLlComplete.setEnabled(false);
		mLlComplete.setBackgroundColor(ContextCompat.getColor(this, R.color.login_gray));

		CommonUtils.hideKeyboardOnTouch(ResetTing_Login_PassWord.this, mLlLinearlayout);
		// The keyboard is opened 200 ms after creation instead of directly in onCreate.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				CommonUtils.showKeyboard(mEtLoginPassword);
			}
		}, 200L);

		mEtLoginPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (editable != null && editable.length() > 0) {
					mVLine.setBackgroundColor(ContextCompat.getColor(ResetTing_Login_PassWord.this, R.color.blue));
					mImgCloseLoginPassword.setVisibility(View.VISIBLE);
				} else {
					mVLine.setBackgroundColor(ContextCompat.getColor(ResetTing_Login_PassWord.this, R.color.list_gray));
					mImgCloseLoginPassword.setVisibility(View.GONE);
				}
				// Six or more characters enable Complete: "abc12" keeps it grey and disabled,
				// while "abc123" turns it blue and enabled. The letter-and-digit rule is checked
				// only when the button is tapped.
				if (editable != null && editable.length() > 5) {
					mLlComplete.setEnabled(true);
					mLlComplete.setBackgroundDrawable(ContextCompat.getDrawable(ResetTing_Login_PassWord.this, R.drawable.blue_button_select_style));
				} else {
					mLlComplete.setEnabled(false);
					mLlComplete.setBackgroundColor(ContextCompat.getColor(ResetTing_Login_PassWord.this, R.color.login_gray));
				}
				if (editable != null) {
					// Keeps the cursor at the end of the text after every change.
					mEtLoginPassword.setSelection(editable.length());
				}
			}
		});
	}

	@OnClick({R.id.img_Back, R.id.img_Close_Login_Password, R.id.img_Switch_Display, R.id.ll_Complete}) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.img_Back:
				closePage();
				break;
			case R.id.img_Close_Login_Password:
				mEtLoginPassword.setText("");
				break;
			case R.id.img_Switch_Display:
				// Switches between masked and plain text and swaps the eye icon to match.
				if (passwordVisible) {
					mImgSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
					mEtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
					passwordVisible = false;
				} else {
					mImgSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
					mEtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					passwordVisible = true;
				}
				// From the first toggle on, input is limited to ASCII digits and letters.
				// setRawInputType then sets the keyboard type without changing the transformation
				// chosen above.
				mEtLoginPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
				mEtLoginPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				break;
			case R.id.ll_Complete:
				// A password that fails the check shows a toast and sends nothing, and the button
				// stays enabled.
				if (CommonUtils.hasLetterAndDigit(mEtLoginPassword.getText().toString())) {
					mTvMergeLoading.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(ResetTing_Login_PassWord.this, R.anim.rotating);
					mTvMergeLoading.startAnimation(animation);
					// The button stays disabled until a callback re-enables it, so repeated taps
					// cannot send a second request meanwhile.
					mLlComplete.setEnabled(false);
					submitNewPassword();
				} else {
					ToastUtils.showToast(ResetTing_Login_PassWord.this, "登录密码必须为6-20位数字和大小写字母组合", true);
				}
				break;
		}
	}

	private void closePage() {
		// Cancels any requests tagged with this activity, so a pending reset is abandoned when the
		// user leaves.
		OkHttpUtils.getInstance().cancelTag(ResetTing_Login_PassWord.this);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	public void submitNewPassword() {
		OkHttpUtils.post().tag(ResetTing_Login_PassWord.this).url(ApiUrls.RESET_LOGIN_PASSWORD).addParams("phone", phone).addParams("codeReg", code).addParams("newPass", mEtLoginPassword.getText().toString()).build().execute(new BaseStringCallback(ResetTing_Login_PassWord.this) {
			@Override protected void onSuccess(String response) throws JSONException {
				// The indicator and button are reset before the response is parsed, so they
				// recover whatever the result code.
				mLlComplete.setEnabled(true);
				mTvMergeLoading.clearAnimation();
				mTvMergeLoading.setVisibility(View.GONE);
				final Gson parser = new Gson();
				BaseBean bean = parser.fromJson(response, BaseBean.class);
				// Only R0001 counts as success here. Any other code shows the server message from
				// getRmg().
				switch (bean.getRcd()) {
					case "R0001":
						Intent intent = new Intent(ResetTing_Login_PassWord.this, Login_Two.class);
						intent.putExtra("phone", phone);
						startActivity(intent);
						// closePage finishes this screen after Login_Two has been started, so
						// pressing back from the login screen does not return here.
						closePage();
						break;
					default:
						ToastUtils.showToast(ResetTing_Login_PassWord.this, bean.getRmg(), true);
				}
			}

			@Override protected void onFailure(Call call, Exception e) {
				mLlComplete.setEnabled(true);
				mTvMergeLoading.clearAnimation();
				mTvMergeLoading.setVisibility(View.GONE);
			}
		});
	}

	@Override public void onBackPressed() {
		closePage();
	}

}
