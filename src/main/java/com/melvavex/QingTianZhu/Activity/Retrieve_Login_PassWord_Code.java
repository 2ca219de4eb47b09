/*
 * Second step of password recovery: shows the phone number from the launching Intent, lets the
 * user request an SMS code after solving a picture captcha, and submits the typed code for
 * checking. Sending runs from showImgCodeDialog into startCountDown, which posts the phone, the
 * captcha answer and imgKey, and on success starts a 60 s timer and closes the dialog. Next stays
 * disabled until the code field holds six characters. verifyCode posts the phone and code, and
 * when the server accepts the code it opens the reset screen with both values. Both requests are
 * tagged with this activity, so closePage can cancel them along with the timer.
 */
package com.melvavex.QingTianZhu.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.bumptech.glide.Glide;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.Bean.Login_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 找回登录密码  点击下一步 验证短信验证码
 */

public class Retrieve_Login_PassWord_Code extends BaseActivity {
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
    @BindView(R.id.v_Line)
    View mVLine;
    @BindView(R.id.tv_Not_Code)
    TextView mTvNotCode;
    @BindView(R.id.tv_Merge_Loading)
    ImageView mTvMergeLoading;
    @BindView(R.id.ll_Next)
    LinearLayout mLlNext;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;

    /**
     * Created lazily on the first send and reused for later sends; it stays null until then, which
     * closePage checks.
     */
    private CountDownTimer countDownTimer;
    /**
     * Phone number from the "phone" extra; it is sent with both requests and forwarded to the
     * reset screen.
     */
    private String phone;
    /**
     * Key of the captcha picture now on screen. It is replaced with the current time in
     * milliseconds whenever a picture is loaded, so the key sent with the captcha answer matches
     * the last picture fetched.
     */
    private String imgKey;
    /**
     * Answer field of the most recent captcha dialog; it is reassigned each time a dialog is built
     * and read when the SMS request is posted.
     */
    private EditText imgCodeEdit;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.retrieve_login_password_code);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        mTvPhone.setText("验证码将发送至您的手机号" + phone);
        // Next starts disabled and gray; the text watcher below enables it only at six characters.
        mLlNext.setEnabled(false);
        mLlNext.setBackgroundColor(ContextCompat.getColor(this, R.color.login_gray));

        CommonUtils.hideKeyboardOnTouch(this, mLlLinearlayout);

        // Opening the keyboard is posted to run 200 ms later rather than called directly inside
        // onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtCode);
            }
        }, 200);

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the field has any text, the underline is blue and the clear icon shows;
                // emptying the field reverts both.
                if (s != null && s.length() > 0) {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Retrieve_Login_PassWord_Code.this, R.color.blue));
                    mImgCloseCode.setVisibility(View.VISIBLE);
                } else {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Retrieve_Login_PassWord_Code.this, R.color.list_gray));
                    mImgCloseCode.setVisibility(View.GONE);
                }
                // Only a length of exactly six enables Next. For example, five digits leave it
                // gray, the sixth enables it, and a seventh would disable it again.
                if (s != null && s.length() == 6) {
                    mLlNext.setEnabled(true);
                    mLlNext.setBackgroundDrawable(ContextCompat.getDrawable(Retrieve_Login_PassWord_Code.this, R.drawable.blue_button_select_style));
                } else {
                    mLlNext.setEnabled(false);
                    mLlNext.setBackgroundColor(ContextCompat.getColor(Retrieve_Login_PassWord_Code.this, R.color.login_gray));
                }


                // Keeps the cursor at the end of the text after every change.
                if (s != null) {
                    mEtCode.setSelection(s.length());
                }

            }
        });
    }

    /**
     * Single handler for all five clickable views, dispatched by view ID; the generated binding
     * routes each click here.
     */
    @OnClick({R.id.img_Back, R.id.img_Close_Code, R.id.tv_Send_Code, R.id.ll_Next, R.id.tv_Not_Code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                closePage();
                break;
            case R.id.img_Close_Code:
                // Clearing the text fires the watcher, which hides this icon and disables Next.
                mEtCode.setText("");
                break;
            case R.id.tv_Send_Code:
                showImgCodeDialog();
                break;
            case R.id.ll_Next:
                // The spinner is shown and Next disabled so the code cannot be submitted twice
                // while the check is pending; verifyCode's callbacks restore both.
                mTvMergeLoading.setVisibility(View.VISIBLE);
                Animation rota = AnimationUtils.loadAnimation(this, R.anim.rotating);
                mTvMergeLoading.startAnimation(rota);
                mLlNext.setEnabled(false);
                verifyCode();

                break;
            case R.id.tv_Not_Code:
                showHelpDialog();
                break;
        }
    }

    /***
     * 关闭页面
     */
    private void closePage() {
        // The timer is null if no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Drops any send or verify request still in flight, since both are tagged with this
        // activity.
        OkHttpUtils.getInstance().cancelTag(this);
        finish();
        // Slide-in-left/out-right reverses the transition used when moving forward to the reset
        // screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 发送短信验证码，成功后开始倒计时
     */
    private void startCountDown(final Dialog dialog) {
        // The timer is built only once; later sends reuse it, and start() runs it again from 60 s.
        if (countDownTimer == null) {
            // 60 000 ms in total, with a tick every 1 000 ms. Integer division shows whole
            // seconds, so 45 500 ms remaining displays 45s.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTvSendCode.setTextColor(ContextCompat.getColor(Retrieve_Login_PassWord_Code.this, R.color.listGray));
                    mTvSendCode.setText("倒计时" + millisUntilFinished / 1000 + "s");
                    // Send stays disabled for the whole countdown, so no new captcha dialog can be
                    // opened until onFinish.
                    mTvSendCode.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    // Re-enables sending and shows the retry label in blue.
                    mTvSendCode.setEnabled(true);
                    mTvSendCode.setText("重新获取");
                    mTvSendCode.setTextColor(ContextCompat.getColor(Retrieve_Login_PassWord_Code.this, R.color.blue));
                }
            };

        }
        // The captcha answer is read from the current dialog's field, and imgKey is the key that
        // dialog's picture was loaded with.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.sendSmsCodeUrl)
                .addParams("phoneReg", phone)
                .addParams("imgCode", imgCodeEdit.getText().toString())
                .addParams("source", "pc")
                .addParams("imgKey", imgKey)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleSendCodeResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure the dialog stays open and the timer is not started,
                        // so the user can try again.
                        ToastUtils.showToast(Retrieve_Login_PassWord_Code.this, "网络数据请求失败，请稍候重试", true);
                    }

                    public void handleSendCodeResponse(String response, int id) {
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        // Success for this request is rcd "R0001". Any other code shows the server
                        // message, leaves the dialog open and does not start the timer.
                        if (baseBean.getRcd().equals("R0001")) {
                            countDownTimer.start();
                            dialog.dismiss();
                        } else {
                            ToastUtils.showToast(Retrieve_Login_PassWord_Code.this, baseBean.getRmg(), true);
                        }
                    }

                });
    }

    /**
     * One-button help dialog; its left listener only dismisses it.
     */
    public void showHelpDialog() {
        final CustomDialog customDialog = new CustomDialog("", "1.请检查手机是否已经欠费\n\n2.请检查手机是否有信号\n\n3.多次无法获取验证码请联系客服   400-000-0000", "我知道了", "");
        customDialog.show(getSupportFragmentManager(), "");
        customDialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                customDialog.dismiss();
            }
        });
    }

    public void verifyCode() {
        // Captured before the request, because the field can still be edited while the request is
        // pending.
        final String code = mEtCode.getText().toString();
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.checkSmsCodeUrl)
                .addParams("phoneReg", phone)
                .addParams("codeReg", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleVerifyCodeResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Retrieve_Login_PassWord_Code.this, "网络数据请求失败，请稍候重试", true);
                        // Failure undoes the step taken in onViewClicked: Next is re-enabled only
                        // if the field still holds six characters, and the spinner is stopped and
                        // hidden.
                        mLlNext.setEnabled(mEtCode.length() == 6);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                    }

                    public void handleVerifyCodeResponse(String response, int id) {
                        // The spinner is reset and Next re-enabled (if the field holds 6 characters)
                        // before parsing, so this happens whether the code is accepted or rejected.
                        mLlNext.setEnabled(mEtCode.length() == 6);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                        Gson jsonParser = new Gson();
                        Login_Bean loginBean = jsonParser.fromJson(response, Login_Bean.class);
                        // An outer rcd of "0000" means the request was handled, and data.flag then
                        // tells whether the code matched. A false flag gives a fixed wrong-code
                        // toast; any other rcd shows the server message.
                        if (loginBean.getRcd().equals("0000")) {
                            if (loginBean.getData().isFlag()) {
                                // finish() is not called, so this screen stays in the back stack
                                // beneath the reset screen.
                                Intent intent1 = new Intent(Retrieve_Login_PassWord_Code.this, ResetTing_Login_PassWord.class);
                                intent1.putExtra("phone", phone);
                                // The code passed on is the text that was sent for verification.
                                intent1.putExtra("code", code);
                                startActivity(intent1);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            } else {
                                ToastUtils.showToast(Retrieve_Login_PassWord_Code.this, "短信验证码不正确", true);
                            }
                        } else {
                            ToastUtils.showToast(Retrieve_Login_PassWord_Code.this, loginBean.getRmg(), true);
                        }
                    }
                });
    }

    /**
     * 展示图片验证码
     */
    public void showImgCodeDialog() {
        // The dialog view is inflated fresh on each call, so each dialog has its own fields and
        // listeners.
        View view = getLayoutInflater().inflate(R.layout.img_code_dialog, null);
        final ImageView imgCode = (ImageView) view.findViewById(R.id.img_Code);
        final TextView changeOneView = (TextView) view.findViewById(R.id.tv_Change_One);
        imgCodeEdit = (EditText) view.findViewById(R.id.et_code);
        TextView leftButton = (TextView) view.findViewById(R.id.tv_dialog_Left_Button);
        final TextView rightButton = (TextView) view.findViewById(R.id.tv_dialog_Right_Button);
        // A fresh key for each dialog; the picture URL carries it as the imgKey query parameter.
        imgKey = String.valueOf(System.currentTimeMillis());
        Glide.with(this).load(ApiUrls.imgCodeUrl + "?imgKey=" + imgKey).crossFade().into(imgCode);
        AlertDialog.Builder imgCodeBuilder = new AlertDialog.Builder(this);
        imgCodeBuilder.setView(view);
        final Dialog dialog = imgCodeBuilder.create();
        // Back and outside touches cannot close the dialog; only the left button or a successful
        // send closes it.
        dialog.setCancelable(false);
        // An empty drawable replaces the window's default background, leaving the inflated
        // layout's own look.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed along so the send callback can close it, and only after the
                // server accepts the captcha.
                startCountDown(dialog);


            }
        });
        imgCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only when the captcha answer has exactly four characters.
                if (s != null && s.length() == 4) {
                    rightButton.setEnabled(true);
                    rightButton.setTextColor(ContextCompat.getColor(Retrieve_Login_PassWord_Code.this, R.color.blue));
                } else {
                    rightButton.setEnabled(false);
                    rightButton.setTextColor(ContextCompat.getColor(Retrieve_Login_PassWord_Code.this, R.color.listGray));
                }
            }
        });
        // Both "change one" and tapping the picture load a new image under a new key, so the key
        // sent later always belongs to the picture on screen.
        changeOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgKey = String.valueOf(System.currentTimeMillis());
                Glide.with(Retrieve_Login_PassWord_Code.this).load(ApiUrls.imgCodeUrl + "?imgKey=" + imgKey).crossFade().into(imgCode);

            }
        });
        imgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgKey = String.valueOf(System.currentTimeMillis());
                Glide.with(Retrieve_Login_PassWord_Code.this).load(ApiUrls.imgCodeUrl + "?imgKey=" + imgKey).crossFade().into(imgCode);
            }
        });
    }

    /**
     * System back uses the same cleanup as the back icon.
     */
    @Override
    public void onBackPressed() {
        closePage();
    }
}
