/*
 * Resets the pay password after the user proves their identity with an 8-character ID number, a
 * 6-character SMS code and a new password of at least 6 characters. The three text watchers share
 * one rule: each checks its own field and re-reads the other two, so the reset button turns on
 * only when all three lengths fit at once. Tapping the send-code text starts a 60-second countdown
 * and posts the phone number and token; a reply whose code is not R0001 stops the countdown early.
 * Submitting posts the token, password, code and ID number, and an R0001 reply shows a dialog
 * whose button closes the screen.
 */
package com.melvavex.QingTianZhu.Activity;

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
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

public class Verification extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Phone)
    TextView mTvPhone;
    @BindView(R.id.et_ID_Number)
    EditText mEtIDNumber;
    @BindView(R.id.img_Close_ID_Number)
    ImageView mImgCloseIDNumber;
    @BindView(R.id.et_Code)
    EditText mEtCode;
    @BindView(R.id.img_Close_Code)
    ImageView mImgCloseCode;
    @BindView(R.id.tv_Send_Code)
    TextView mTvSendCode;
    @BindView(R.id.tv_Not_Code)
    TextView mTvNotCode;
    @BindView(R.id.bt_Modify_Password)
    Button mBtModifyPassword;
    @BindView(R.id.tv_Service_Phone)
    TextView mTvServicePhone;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    @BindView(R.id.et_Pay_Password)
    EditText mEtPayPassword;
    @BindView(R.id.img_Close_Pay_Password)
    ImageView mImgClosePayPassword;
    @BindView(R.id.img_Switch_Display)
    ImageView mImgSwitchDisplay;
    /**
     * Created on the first send-code tap and reused for every later one; onDestroy cancels it so
     * no tick touches the views after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Full phone number from the launching intent; it is sent with the code request while only a
     * masked form is shown.
     */
    private String phone;
    private int codeState;
    /**
     * False means the password field is masked; onClick flips it on each tap of the eye icon, so
     * the first tap reveals the text.
     */
    private boolean passwordVisible;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification);
        ButterKnife.bind(this);

        CommonUtils.hideKeyboardOnTouch(this, mLlLinearlayout);  //隐藏键盘
        // A Handler created here posts to the main thread, so the keyboard request runs on the UI
        // thread 200 ms after onCreate rather than during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                CommonUtils.showKeyboard(mEtIDNumber);
            }
        }, 200);


        // The screen needs this extra: a null value throws in the substring call below, and a
        // string shorter than 4 characters throws an index error.
        phone = getIntent().getStringExtra("Phone");
        // Keeps the first 3 and last 4 characters and replaces the middle with four stars, so
        // "12345678901" is shown as "123****8901".
        mTvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));

        // The button starts disabled with the grey style, and only the watchers registered below
        // can turn it back on.
        mBtModifyPassword.setEnabled(false);
        mBtModifyPassword.setTextColor(ContextCompat.getColor(this, R.color.white));
        mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_false_style));
        watchIDNumber();
        watchCode();
        watchPayPassword();
    }

    /**
     * Shows the clear icon while the password field has text and re-evaluates the reset button on
     * every change.
     */
    private void watchPayPassword() {
        mEtPayPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mImgClosePayPassword.setVisibility(View.VISIBLE);
                } else {
                    mImgClosePayPassword.setVisibility(View.GONE);
                }
                // The same three length checks appear in all three watchers, so changing one limit
                // means changing it in every watcher. Example: a 6-character password with an
                // 8-character ID and a 6-digit code enables the button, and deleting one password
                // character disables it again.
                if (s != null && s.length() > 5 && mEtIDNumber.getText().length() == 8 && mEtCode.getText().length() == 6) {
                    mBtModifyPassword.setEnabled(true);
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Verification.this, R.drawable.button_home_select_style));
                    mBtModifyPassword.setTextColor(ContextCompat.getColorStateList(Verification.this, R.color.button_home_select_textcolor));
                } else {
                    mBtModifyPassword.setEnabled(false);
                    mBtModifyPassword.setTextColor(ContextCompat.getColor(Verification.this, R.color.white));
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Verification.this, R.drawable.button_false_style));

                }
                // Moves the cursor to the end after each change. This only sets the selection and
                // leaves the text alone, so it does not fire the watcher again.
                if (s != null)
                    mEtPayPassword.setSelection(s.length());
            }
        });
    }

    /**
     * Re-evaluates the reset button whenever the SMS code changes. The code must be exactly 6
     * characters: 5 or 7 both leave the button disabled.
     */
    private void watchCode() {
        mEtCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s != null && s.length() == 6 && mEtIDNumber.getText().length() == 8 && mEtPayPassword.getText().length() > 5) {
                    mBtModifyPassword.setEnabled(true);
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Verification.this, R.drawable.button_home_select_style));
                    mBtModifyPassword.setTextColor(ContextCompat.getColorStateList(Verification.this, R.color.button_home_select_textcolor));
                } else {
                    mBtModifyPassword.setEnabled(false);
                    mBtModifyPassword.setTextColor(ContextCompat.getColor(Verification.this, R.color.white));
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Verification.this, R.drawable.button_false_style));

                }
                if (s != null)
                    mEtCode.setSelection(s.length());
            }
        });
    }

    /**
     * Shows the clear icon while the ID field has text and re-evaluates the button. The ID must be
     * exactly 8 characters, unlike the password, which only needs more than 5.
     */
    private void watchIDNumber() {

        mEtIDNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mImgCloseIDNumber.setVisibility(View.VISIBLE);
                } else {
                    mImgCloseIDNumber.setVisibility(View.GONE);
                }
                if (s != null && s.length() == 8 && mEtCode.getText().length() == 6 && mEtPayPassword.getText().length() > 5) {
                    mBtModifyPassword.setEnabled(true);
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Verification.this, R.drawable.button_home_select_style));
                    mBtModifyPassword.setTextColor(ContextCompat.getColorStateList(Verification.this, R.color.button_home_select_textcolor));
                } else {
                    mBtModifyPassword.setEnabled(false);
                    mBtModifyPassword.setTextColor(ContextCompat.getColor(Verification.this, R.color.white));
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Verification.this, R.drawable.button_false_style));
                }

                if (s != null)
                    mEtIDNumber.setSelection(s.length());
            }
        });
    }

    /**
     * Every id in the annotation is routed here through the click listeners set up in the view
     * binding; an id without a case does nothing.
     */
    @OnClick({R.id.bt_Modify_Password, R.id.img_Back, R.id.img_Close_ID_Number, R.id.img_Close_Code, R.id.tv_Send_Code, R.id.tv_Not_Code, R.id.img_Switch_Display, R.id.img_Close_Pay_Password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Close_ID_Number: //关闭证件号
                // Clearing the text fires the ID watcher, which hides the clear icon and disables
                // the reset button; the code and password clear buttons rely on their watchers in
                // the same way.
                mEtIDNumber.setText("");
                break;
            case R.id.img_Back:
                finish();
                break;
            case R.id.img_Close_Code: //关闭验证码
                mEtCode.setText("");
                break;
            case R.id.tv_Send_Code: //获取验证码
                sendVerifyCode();
                break;
            case R.id.tv_Not_Code: //获取不到验证码
                showHelpDialog();
                break;
            case R.id.img_Switch_Display:
                if (passwordVisible) {
                    mEtPayPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//勾选加密
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
                    passwordVisible = false;
                } else {
                    mEtPayPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //去掉勾选加密
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
                    passwordVisible = true;

                }
                // Each toggle applies a key listener that accepts only ASCII digits and letters,
                // and a raw input type that keeps the keyboard in plain-text mode without changing
                // how the text is masked.
                mEtPayPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                mEtPayPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                break;
            case R.id.img_Close_Pay_Password: //支付密码 关闭
                mEtPayPassword.setText("");
                break;
            case R.id.bt_Modify_Password: //重置密码
                modifyPassword();
                break;

            default:
                break;
        }
    }

    //获取不到验证码弹窗
    public void showHelpDialog() {
        // One-button dialog with tips for a code that does not arrive; its left button only
        // dismisses it.
        final CustomDialog dialog = new CustomDialog(
                "", "1.请检查手机是否已经欠费\n\n" +
                "2.请检查手机是否有信号\n\n" +
                "3.多次无法获取验证码请联系客服   400-000-0000",
                "我知道了", "");
        dialog.show(getSupportFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    //验证码
    private void sendVerifyCode() {
        // The timer runs 60,000 ms in steps of 1,000 ms. onTick disables the send-code text, so
        // further taps are ignored while the countdown runs.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    //第一个参数是总的时间（millisInFuture），
                    // 第二个参数是间隔时间（countDownInterval）
                    //xxs倒计时
                    mTvSendCode.setTextColor(ContextCompat.getColor(Verification.this, R.color.listGray));
                    // Integer division drops the fraction, so 59,400 ms left is shown as "59s".
                    mTvSendCode.setText((millisUntilFinished / 1000) + "s");
                    mTvSendCode.setEnabled(false);
                }

                @Override
                public void onFinish() {

                    //打开btn 状态 赋值文本为重新获取

                    mTvSendCode.setEnabled(true);
                    mTvSendCode.setText("重新获取");
                    mTvSendCode.setTextColor(ContextCompat.getColor(Verification.this, R.color.blue));

                }
            };
        }
        // The countdown starts before the request is sent, not after the reply, so it runs even
        // while the network call is pending.
        countDownTimer.start();

        // Tagged with this activity and sent with the full, unmasked phone number and the token
        // from the application object.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.SEND_CODE_URL)
                .addParams("phoneReg", phone)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A network error only shows a toast and leaves the countdown running,
                        // unlike a rejected reply.
                        ToastUtils.showToast(Verification.this, "网络数据请求失败，请稍候重试", true);

                    }

                    public void handleResponse(String response, int id) {
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        // The server's message is shown whether or not the code was sent; the
                        // countdown stops when it was not.
                        ToastUtils.showToast(Verification.this, baseBean.getRmg(), true);
                        // R0001 is the success code, and modifyPassword treats it the same way.
                        // For any other code, cancel stops the ticks and the direct onFinish call
                        // re-enables the text at once with the retry label instead of leaving it
                        // disabled until the 60 seconds end.
                        if (!"R0001".equals(baseBean.getRcd())) {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }

                    }
                });

    }


    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //支付密码修改成功弹窗
    public void showSuccessDialog() {
        // Dialog with only a title and one button; the button finishes this activity, which
        // returns to the previous screen.
        final CustomDialog dialog = new CustomDialog(
                "支付密码修改成功\n请妥善保管",
                "",
                "我会妥善保管密码", "");
        dialog.show(getSupportFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                //成功回到前一个页面
                Verification.this.finish();
            }
        });
    }

    //修改支付密码
    public void modifyPassword() {
        // The shared loading dialog is shown before the request and dismissed at the start of
        // onSuccess, before the reply is parsed.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // Sends the field values as typed; the button that calls this is enabled only when the ID
        // has 8 characters, the code 6 and the password at least 6.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.RESET_PAY_PASSWORD_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("newPassword", mEtPayPassword.getText().toString())
                .addParams("codeReq", mEtCode.getText().toString())
                .addParams("cardId", mEtIDNumber.getText().toString())
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        // Only R0001 counts as success; any other code shows the server's message
                        // as a toast and leaves the screen open so the user can correct the
                        // fields.
                        switch (baseBean.getRcd()) {
                            case "R0001": //修改支付密码成功
                                Verification.this.showSuccessDialog();
                                break;
                            default:
                                ToastUtils.showToast(Verification.this, baseBean.getRmg(), true);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                    }
                });
    }

}
