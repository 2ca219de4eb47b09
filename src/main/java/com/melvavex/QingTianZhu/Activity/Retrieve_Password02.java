/*
 * Second step of password recovery: it shows a masked form of the phone number from the first
 * screen, requests a verification code at once, and takes the code and a new password. Both text
 * watchers apply one shared rule: Complete is enabled only while the code has exactly 6 characters
 * and the password at least 6, so editing either field re-checks both. sendCode runs a 60-second
 * countdown on the resend label and posts the code request. submitReset posts the code, phone and
 * new password, and on success opens a dialog that leads to Login_Two. onDestroy cancels the
 * countdown so its ticks stop touching the views.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Retrieve_Password02 extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Phone)
    TextView mTvPhone;
    @BindView(R.id.et_Code)
    EditText mEtCode;
    @BindView(R.id.img_Close_Code)
    ImageView mImgCloseCode;
    @BindView(R.id.tv_Send_Code)
    TextView mTvSendCode;
    @BindView(R.id.tv_Not_Code)
    TextView mTvNotCode;
    @BindView(R.id.et_Login_Password)
    EditText mEtLoginPassword;
    @BindView(R.id.img_Close_Login_Password)
    ImageView mImgCloseLoginPassword;
    @BindView(R.id.img_Switch_Display)
    ImageView mImgSwitchDisplay;
    @BindView(R.id.bt_Complete)
    Button mBtComplete;
    @BindView(R.id.tv_Service_Phone)
    TextView mTvServicePhone;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    /**
     * False at start, meaning the password is masked; the eye icon in onClick flips it.
     */
    private boolean passwordVisible;
    private String phone;
    /**
     * Created on the first sendCode and reused afterwards, so every resend restarts the same
     * timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_password02);
        ButterKnife.bind(this);
        CommonUtils.hideKeyboardOnTouch(this, mLlLinearlayout);
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtCode);
            }
        }, 200);
        // The number comes from the "phone" extra set by the first screen; it is used for masking
        // here and is sent with both requests.
        phone = getIntent().getStringExtra("phone");
        String quantifier = phone.substring(0, 3);//前三位电话号码
        String twoNumber = phone.substring(phone.length() - 4, phone.length());//最后四位电话号码
        // Masking keeps the first three and last four characters; for example "12345678901"
        // becomes "123****8901".
        mTvPhone.setText(quantifier + "****" + twoNumber);
        // Complete starts disabled, matching the watchers' failing branch while both fields are
        // empty.
        mBtComplete.setEnabled(false);// 设置按钮不可用
        mBtComplete.setTextColor(ContextCompat.getColor(this, R.color.white));
        mBtComplete.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_false_style));
        // The code is requested on entry, after phone has been read, because sendCode sends that
        // field.
        sendCode();
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mImgCloseCode.setVisibility(View.VISIBLE);
                } else {
                    mImgCloseCode.setVisibility(View.GONE);
                }

                // The code must have exactly 6 characters and the password more than 5, that is at
                // least 6. Code "123456" with password "abc12" keeps Complete disabled; one more
                // password character enables it.
                if (s != null && s.length() == 6 && mEtLoginPassword.getText().length() > 5) {// 当所有输入框都有内容时，Button可以点击
                    mBtComplete.setEnabled(true);
                    mBtComplete.setBackgroundDrawable(ContextCompat.getDrawable(Retrieve_Password02.this, R.drawable.button_home_select_style));
                    mBtComplete.setTextColor(ContextCompat.getColorStateList(Retrieve_Password02.this, R.color.button_home_select_textcolor));
                } else {
                    mBtComplete.setEnabled(false);
                    mBtComplete.setTextColor(ContextCompat.getColor(Retrieve_Password02.this, R.color.white));
                    mBtComplete.setBackgroundDrawable(ContextCompat.getDrawable(Retrieve_Password02.this, R.drawable.button_false_style));
                }
            }
        });
        mEtLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mImgCloseLoginPassword.setVisibility(View.VISIBLE);
                } else {
                    mImgCloseLoginPassword.setVisibility(View.GONE);
                }

                // This is the same condition seen from the password side; both watchers need it
                // because either field may be the last one edited.
                if (s != null && s.length() > 5 && mEtCode.getText().length() == 6) {// 当所有输入框都有内容时，Button可以点击
                    mBtComplete.setEnabled(true);
                    mBtComplete.setBackgroundDrawable(ContextCompat.getDrawable(Retrieve_Password02.this, R.drawable.button_home_select_style));
                    mBtComplete.setTextColor(ContextCompat.getColorStateList(Retrieve_Password02.this, R.color.button_home_select_textcolor));
                } else {
                    mBtComplete.setEnabled(false);
                    mBtComplete.setTextColor(ContextCompat.getColor(Retrieve_Password02.this, R.color.white));
                    mBtComplete.setBackgroundDrawable(ContextCompat.getDrawable(Retrieve_Password02.this, R.drawable.button_false_style));
                }
            }
        });
    }

    /**
     * Called once from onCreate and again on each tap of the resend label; the countdown keeps the
     * label disabled between calls.
     */
    private  void sendCode(){
        if (countDownTimer == null) {
            // 60,000 ms in 1,000 ms ticks; each tick shows the remaining whole seconds, so 59,400
            // ms left displays 59.
            countDownTimer= new CountDownTimer(60 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    mTvSendCode.setTextColor(ContextCompat.getColor(Retrieve_Password02.this,R.color.listGray));
                    mTvSendCode.setText("倒计时" + millisUntilFinished / 1000 + "s");
                    // The label is disabled again on every tick, and only onFinish re-enables it.
                    mTvSendCode.setEnabled(false);
                }
                @Override
                public void onFinish() {
                    mTvSendCode.setEnabled(true);
                    mTvSendCode.setText("重新获取");
                    mTvSendCode.setTextColor(ContextCompat.getColor(Retrieve_Password02.this,R.color.blue));
                }
            };
        }
        // The countdown starts before the request is sent, so the label is already locked while
        // the request is in flight.
        countDownTimer.start();
        // The request is tagged with this activity and sends the phone and the application token
        // as form parameters.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.RESET_PASSWORD_CODE)
                .addParams("phoneReg", phone)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        //错误
                        ToastUtils.showToast(Retrieve_Password02.this, "网络数据请求失败，请稍候重试", true);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        //成功
                        BaseBean mBaseBean = new Gson().fromJson(response, BaseBean.class);
                        // Any result code other than "R0001" counts as failure. The countdown is
                        // cancelled and onFinish is called directly, so the label can be tapped
                        // again at once, and the server's message is shown. A network error only
                        // shows a toast and leaves the countdown running.
                        if (!mBaseBean.getRcd().equals("R0001")) {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                            ToastUtils.showToast(Retrieve_Password02.this, mBaseBean.getRmg(), true);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating this screen's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_Back, R.id.img_Close_Code, R.id.tv_Send_Code, R.id.tv_Not_Code, R.id.img_Close_Login_Password, R.id.img_Switch_Display, R.id.bt_Complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.img_Close_Code:
                mEtCode.setText("");
                break;
            case R.id.tv_Send_Code:
                sendCode();
                break;
            case R.id.tv_Not_Code:
                showHelpDialog();
                break;
            case R.id.img_Close_Login_Password:
                mEtLoginPassword.setText("");
                break;
            case R.id.img_Switch_Display:
                // Switches between masked text with the closed-eye icon and plain text with the
                // open-eye icon.
                if (passwordVisible) {
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
                    mEtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                }else{
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
                    mEtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                // After either switch, the key listener is replaced so that only ASCII letters and
                // digits can be typed. The raw input type then sets a visible-password text
                // keyboard without changing the transformation chosen above.
                mEtLoginPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                mEtLoginPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.bt_Complete:
                submitReset();
                break;
        }
    }

    /**
     * Shows the shared loading dialog, then posts the code, phone, new password and token. Both
     * callbacks dismiss the dialog before doing anything else.
     */
    private void submitReset() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.RESET_PASSWORD)
                .addParams("codeReg", mEtCode.getText().toString())
                .addParams("phone", phone)
                .addParams("newPass", mEtLoginPassword.getText().toString())
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        //错误
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        ToastUtils.showToast(Retrieve_Password02.this, "网络数据请求失败，请稍候重试", true);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        //成功
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        BaseBean mBaseBean = new Gson().fromJson(response, BaseBean.class);
                        // "R0001" is the only code treated as success; any other code shows the
                        // server's message and the user stays here to correct the input and submit
                        // again.
                        if (mBaseBean.getRcd().equals("R0001")) {
                            showResetSuccessDialog();
                        } else {
                            ToastUtils.showToast(Retrieve_Password02.this, mBaseBean.getRmg(), true);
                        }
                    }
                });
    }

    //显示重置密码成功弹窗
    public void showResetSuccessDialog() {
        // Create the fragment and show it as a dialog.
        final CustomDialog dialog = new CustomDialog("密码重置成功，快去登录吧", "", "去登录", "");
        // The dialog cannot be cancelled, so its login button is the only way to leave it.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Opens the login screen, dismisses the dialog, and finishes this activity so Back
                // does not return here; the custom transition is applied right after finish.
                Intent intent = new Intent(Retrieve_Password02.this,Login_Two.class);//跳转登录
                startActivity(intent);
                dialog.dismiss();
                finish();
                overridePendingTransition(R.anim.login_in, R.anim.login_out);//登录动画
            }
        });
    }

    //没收到验证码弹框
    public void showHelpDialog() {
        // Create the fragment and show it as a dialog.
        final CustomDialog dialog = new CustomDialog("", "1.请检查手机是否已经欠费\n\n2.请检查手机是否有信号\n\n3.多次无法获取验证码请联系客服   400-000-0000", "我知道了", "");
        // The help dialog has a single button, which only dismisses it.
        dialog.show(getSupportFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }
}
