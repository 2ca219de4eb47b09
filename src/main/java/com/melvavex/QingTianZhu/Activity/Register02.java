/*
 * Second sign-up screen: it takes the phone and inviter values from Register01, requests a
 * verification code at once, and submits the account when a 6-character code and a password of at
 * least 8 characters are entered. There is one text watcher per field, and each re-checks both
 * lengths, so the submit button is right whichever field changes last. A 60-second CountDownTimer,
 * shared by sendAuthCode and onDestroy, locks the resend link. It is ended early when the send
 * reply is anything but "R0001". On Android M and later, submitting first needs READ_PHONE_STATE;
 * success opens Register03 and closes this screen.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Build;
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
import com.melvavex.QingTianZhu.Bean.UserBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

// 注册第二步
public class Register02 extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;

    @BindView(R.id.et_Code)
    EditText mEtCode;

    @BindView(R.id.img_Close_Code)
    ImageView mImgCloseCode;

    @BindView(R.id.tv_Send_Code)
    TextView mTvSendCode;

    @BindView(R.id.et_Sign_In_Password)
    EditText mEtSignInPassword;

    @BindView(R.id.img_Close_Login_Password)
    ImageView mImgCloseLoginPassword;

    @BindView(R.id.img_Switch_Display)
    ImageView mImgSwitchDisplay;

    @BindView(R.id.bt_Register02)
    Button mBtRegister02;

    @BindView(R.id.tv_Not_Code)
    TextView mTvNotCode;

    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;

    /**
     * Starts false, matching the field's initial masked state; each press of the toggle flips it.
     */
    private boolean isPasswordVisible;

    /**
     * Created on the first send and reused afterwards; each send restarts it from 60 seconds.
     */
    private CountDownTimer countDownTimer;
    private String phone;
    private String invitePhone;
    /**
     * Read from the manifest metadata key UMENG_CHANNEL and sent with the registration as
     * placeName.
     */
    private String channel;
    // 获取权限的回调
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 100) {
                submitRegistration();
            }
        }
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (AndPermission.hasAlwaysDeniedPermission(Register02.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(Register02.this, 404)
                        .show();// 显示对话框
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register02);
        ButterKnife.bind(this);
        CommonUtils.hideKeyboardOnTouch(this, mLlLinearlayout);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtCode);//设置输入框获取焦点
            }
        }, 200);
        // invitePhone may already be the text "null" from Register01. A missing extra leaves the
        // field null, which submitRegistration also sends as "null".
        phone = getIntent().getStringExtra("phone");
        invitePhone = getIntent().getStringExtra("invitePhone");
        channel = CommonUtils.getMetaDataString(this, "UMENG_CHANNEL");
        // The code is requested as soon as the screen opens, so the resend link starts out locked
        // in its countdown.
        sendAuthCode();
        mBtRegister02.setEnabled(false);
        mBtRegister02.setTextColor(ContextCompat.getColor(this, R.color.white));
        mBtRegister02.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_false_style));

        setupCodeWatcher();
        setupPasswordWatcher();
    }

    private void setupPasswordWatcher() {
        mEtSignInPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    MobclickAgent.onEvent(Register02.this, "set_log_in_password_35");
                    mImgCloseLoginPassword.setVisibility(View.VISIBLE);
                } else
                    mImgCloseLoginPassword.setVisibility(View.GONE);
                // Both conditions must hold, e.g. an 8-character password with a 5-character code
                // leaves the button disabled until the code reaches 6.
                if (s != null && s.length() >= 8 && mEtCode.getText().length() == 6) {
                    mBtRegister02.setEnabled(true);// 设置button可点击
                    mBtRegister02.setBackgroundDrawable(ContextCompat.getDrawable(Register02.this, R.drawable.button_home_select_style));
                    mBtRegister02.setTextColor(ContextCompat.getColorStateList(Register02.this, R.color.button_home_select_textcolor));
                } else {
                    mBtRegister02.setEnabled(false);
                    mBtRegister02.setTextColor(ContextCompat.getColor(Register02.this, R.color.white));
                    mBtRegister02.setBackgroundDrawable(ContextCompat.getDrawable(Register02.this, R.drawable.button_false_style));// 设置button文字禁用样式
                }
                if (s != null) {
                    mEtSignInPassword.setSelection(s.length());
                }
            }
        });
    }

    private void setupCodeWatcher() {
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
                    MobclickAgent.onEvent(Register02.this, "input_auth_code_34");
                    mImgCloseCode.setVisibility(View.VISIBLE);
                } else {
                    mImgCloseCode.setVisibility(View.GONE);
                }
                // This mirrors the password watcher's check with the fields swapped, so typing the
                // code last can enable the button too.
                if (s != null && s.length() == 6 && mEtSignInPassword.getText().length() >= 8) {
                    mBtRegister02.setEnabled(true);// 设置button可点击
                    mBtRegister02.setBackgroundDrawable(ContextCompat.getDrawable(Register02.this, R.drawable.button_home_select_style));
                    mBtRegister02.setTextColor(ContextCompat.getColorStateList(Register02.this, R.color.button_home_select_textcolor));

                } else {
                    mBtRegister02.setEnabled(false);
                    mBtRegister02.setTextColor(ContextCompat.getColor(Register02.this, R.color.white));
                    mBtRegister02.setBackgroundDrawable(ContextCompat.getDrawable(Register02.this, R.drawable.button_false_style));// 设置button文字禁用样式

                }
                if (s != null) {
                    mEtCode.setSelection(s.length());
                }
            }
        });
    }


    private void sendAuthCode() {
        if (countDownTimer == null) {
            // Runs 60000 ms with 1000 ms ticks: the label shows the remaining whole seconds (59s,
            // 58s, and so on) and the link stays disabled until onFinish turns it blue and enabled
            // again.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTvSendCode.setTextColor(ContextCompat.getColor(Register02.this, R.color.listGray));
                    mTvSendCode.setText(millisUntilFinished / 1000 + "s");
                    mTvSendCode.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    mTvSendCode.setEnabled(true);
                    mTvSendCode.setText("重新获取");
                    mTvSendCode.setTextColor(ContextCompat.getColor(Register02.this, R.color.blue));
                }
            };
        }
        // The timer starts before the request is sent, so the link is locked while the request is
        // in flight; start on a running timer begins the count again from 60 seconds.
        countDownTimer.start();

        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.REGISTER_SEND_CODE)// 注册-获取验证码
                .addParams("phoneReg", phone)// 用户手机号
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Register02.this, "网络数据请求失败，请稍候重试", true);
                    }

                    public void handleResponse(String response, int id) {
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        ToastUtils.showToast(Register02.this, baseBean.getRmg(), true);
                        // Any result other than "R0001" cancels the timer and calls onFinish
                        // directly, so resend is available at once. The server's message is shown
                        // as a toast in both cases.
                        if (!"R0001".equals(baseBean.getRcd())) {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                    }
                });
    }

    @OnClick({R.id.img_Back, R.id.img_Close_Code, R.id.tv_Send_Code, R.id.tv_Not_Code,
            R.id.img_Close_Login_Password, R.id.img_Switch_Display, R.id.bt_Register02})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                MobclickAgent.onEvent(this, "return2_41");
                finish();
                break;
            case R.id.img_Close_Code://验证码输入框清除按钮
                mEtCode.setText("");
                break;
            case R.id.tv_Send_Code:
                sendAuthCode();
                break;
            case R.id.tv_Not_Code:
                MobclickAgent.onEvent(this, "can't_get_auth_code_38");
                showCodeHelpDialog();
                break;
            case R.id.img_Close_Login_Password:
                mEtSignInPassword.setText("");
                break;
            // Switches between masked and plain display of the password and swaps the eye icon to
            // match.
            case R.id.img_Switch_Display:
                MobclickAgent.onEvent(this, "hidden_code_36");
                if (isPasswordVisible) {
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
                    mEtSignInPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPasswordVisible = false;
                } else {
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
                    mEtSignInPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPasswordVisible = true;
                }
                // setKeyListener also changes the field's input type to that of the listener, so
                // the raw input type is set again right after to keep a text keyboard; input stays
                // limited to ASCII letters and digits.
                mEtSignInPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                mEtSignInPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.bt_Register02:
                MobclickAgent.onEvent(this, "next_step_37");
                // Below Android M the permission was granted at install time, so registration goes
                // straight through.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (AndPermission.hasPermission(this, new String[]{"android.permission.READ_PHONE_STATE"})) {
                        submitRegistration();
                    } else {
                        // 申请权限
                        AndPermission.with(this)
                                .requestCode(100)// 权限请求码
                                .permission(new String[]{"android.permission.READ_PHONE_STATE"})
                                .rationale(new RationaleListener() {
                                    @Override
                                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                        AndPermission.rationaleDialog(Register02.this, rationale).show();
                                    }
                                })
                                .callback(permissionListener)
                                .start();
                    }
                }else {
                    submitRegistration();
                }
                break;
        }
    }

    /**
     * Shows tips for when no code arrives; its single left button just closes the dialog.
     */
    public void showCodeHelpDialog() {
        final CustomDialog dialog = new CustomDialog("", "1.请检查手机是否已经欠费\n\n2.请检查手机是否有信号\n\n3.多次无法获取验证码请联系客服400-000-0000", "我知道了", "");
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
        // Cancelling stops further ticks from updating the label after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Both response paths first dismiss the loading dialog shown here. The device id from
     * CommonUtils.getDeviceId goes in the im parameter; on M and later, the click handler makes
     * sure READ_PHONE_STATE is held before this method runs.
     */
    private void submitRegistration() { //  手机注册
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        String imei = CommonUtils.getDeviceId(Register02.this);//获取手机imei
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.REGISTER)
                .addParams("user.phone", phone)
                .addParams("user.password", mEtSignInPassword.getText().toString())
                .addParams("deviceToken", "")
                .addParams("codeReg", mEtCode.getText().toString())
                .addParams("im", imei)
                .addParams("user.placeChilderId", "")
                .addParams("appType", "1")
                .addParams("way", "2")
                .addParams("invitePhone", invitePhone == null?"null":invitePhone)
                .addParams("placeName",channel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        ToastUtils.showToast(Register02.this, "网络数据请求失败，请稍候重试", true);
                    }

                    public void handleResponse(String response, int id) {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        UserBean userBean = new Gson().fromJson(response, UserBean.class);
                        // Only "R0001" counts as success. It opens Register03 and finishes this
                        // screen, so back does not return to a finished sign-up; any other code
                        // shows the server's message.
                        if (userBean.getRcd().equals("R0001")) {
                            Intent it = new Intent(Register02.this, Register03.class);
                            startActivity(it);
                            finish();
                        }else {
                            ToastUtils.showToast(Register02.this, userBean.getRmg(), true);
                        }

                    }
                });
    }
}
