/*
 * Handles the SMS-code step of registration for the phone number passed in the "phone" intent
 * extra. Tapping "send code" opens an image-code dialog, and its confirm button calls
 * requestSmsCode. That sends the typed image code with imgKey, and on the server's success code it
 * starts a 60-second resend countdown and closes the dialog. Typing exactly six characters enables
 * Next, which calls verifyCode. Only if the server reports the code valid does it open
 * Set_Login_Password with the phone and code. imgKey and imgCodeEdit are set by showImgCodeDialog
 * and read by requestSmsCode, so the dialog must be shown before any SMS request.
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
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 注册
 */
public class Enroll extends BaseActivity {

    /**
     * All bound by ButterKnife.bind in onCreate. Click handling for several of these views goes
     * through onViewClicked.
     */
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Phone)
    TextView mTvPhone;
    @BindView(R.id.et_Code)
    EditText mEtCode;
    @BindView(R.id.tv_Send_Code)
    TextView mTvSendCode;
    @BindView(R.id.ll_Next)
    LinearLayout mLlNext;
    @BindView(R.id.tv_Merge_Loading)
    ImageView mTvMergeLoading;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    @BindView(R.id.tv_Not_Code)
    TextView mTvNotCode;
    @BindView(R.id.img_Close_Code)
    ImageView mImgCloseCode;
    @BindView(R.id.v_Line)
    View mVLine;

    /**
     * Taken from the intent in onCreate, then sent with both server requests and forwarded to
     * Set_Login_Password.
     */
    private String phone;// 手机号
    /**
     * Reassigned each time showImgCodeDialog builds a dialog, so requestSmsCode reads the field of
     * the dialog opened last.
     */
    private EditText imgCodeEdit;
    /**
     * Created on the first SMS request and reused afterwards. exitPage cancels it so its ticks
     * stop updating views after the page closes.
     */
    private CountDownTimer codeCountDownTimer;
    /**
     * A millisecond timestamp naming the image-code picture. It changes on every refresh, so
     * requestSmsCode sends the key of the picture loaded last.
     */
    private String imgKey;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enroll);
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");
        mTvPhone.setText("注册验证码将发送至您的手机号" + phone);

        // Next starts disabled and gray, and the code watcher below turns it on.
        mLlNext.setEnabled(false);
        mLlNext.setBackgroundColor(ContextCompat.getColor(this, R.color.login_gray));

        CommonUtils.hideKeyboardOnTouch(this, mLlLinearlayout);

        // 0.2秒后弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtCode);
            }
        }, 200);

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 有输入时变色
                if (editable != null && editable.length() > 0) {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Enroll.this, R.color.blue));
                    mImgCloseCode.setVisibility(View.VISIBLE);
                } else {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Enroll.this, R.color.list_gray));
                    mImgCloseCode.setVisibility(View.GONE);
                }

                // Exactly six characters enable Next: "12345" keeps it gray, and "123456" enables
                // it with the blue style.
                if (editable != null && editable.length() == 6) {
                    mLlNext.setEnabled(true);
                    mLlNext.setBackgroundDrawable(ContextCompat.getDrawable(Enroll.this, R.drawable.blue_button_select_style));
                } else {
                    mLlNext.setEnabled(false);
                    mLlNext.setBackgroundColor(ContextCompat.getColor(Enroll.this, R.color.login_gray));
                }

                // Keeps the cursor after the last character, including after the clear button
                // empties the field.
                if (editable != null)
                    mEtCode.setSelection(editable.length());
            }
        });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.img_Back, R.id.tv_Not_Code, R.id.img_Close_Code, R.id.tv_Send_Code, R.id.tv_Agreement, R.id.ll_Next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                exitPage();
                break;
            case R.id.img_Close_Code:
                // Setting empty text fires afterTextChanged, which resets the underline color,
                // hides this button and disables Next.
                mEtCode.setText("");
                break;

            case R.id.tv_Send_Code:
                showImgCodeDialog();
                break;

            case R.id.tv_Agreement:
                startActivity(new Intent(this, Agreement.class));
                break;

            case R.id.ll_Next: {
                // The spinner starts and Next is disabled so the code cannot be resubmitted while
                // verifyCode runs. Both of its callbacks undo this.
                mTvMergeLoading.setVisibility(View.VISIBLE);
                Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotating);
                mTvMergeLoading.startAnimation(operatingAnim);

                mLlNext.setEnabled(false);

                verifyCode();
            }
            break;

            case R.id.tv_Not_Code:
                showNoCodeHint();
                break;
        }
    }

    /**
     * 关闭或销毁页面
     */
    private void exitPage() {
        // The timer is null until the first SMS request, hence the check before cancelling.
        if (codeCountDownTimer != null)
            codeCountDownTimer.cancel();

        finish();
        // Slides the page out to the right, the reverse of the transition used when opening
        // Set_Login_Password.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 图片验证码成功后获取短信验证码
     */
    private void requestSmsCode(final Dialog dialog) {
        // 定义发送短信验证码的倒计时
        if (codeCountDownTimer == null) {
            // A 60000 ms countdown ticking every 1000 ms. Integer division gives whole seconds, so
            // 42500 ms left shows "倒计时42s".
            codeCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTvSendCode.setTextColor(ContextCompat.getColor(Enroll.this, R.color.listGray));
                    mTvSendCode.setText("倒计时" + millisUntilFinished / 1000 + "s");
                    // The send button stays disabled during the countdown, so no new image-code
                    // dialog can be opened until onFinish re-enables it.
                    mTvSendCode.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    mTvSendCode.setEnabled(true);
                    mTvSendCode.setText("重新获取");
                    mTvSendCode.setTextColor(ContextCompat.getColor(Enroll.this, R.color.blue));
                }
            };
        }

        // Sends the phone, the typed image code and the imgKey of the image shown, plus a fixed
        // source value of "pc".
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.SEND_REGISTER_CODE)
                .addParams("phoneReg", phone)
                .addParams("imgCode", imgCodeEdit.getText().toString())
                .addParams("source", "pc")
                .addParams("imgKey", imgKey)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Enroll.this, "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        // Only rcd "R0001" starts the countdown and closes the dialog. On any
                        // other code the dialog stays open for another try, and the server message
                        // is shown in both cases.
                        if (baseBean.getRcd().equals("R0001")) {
                            codeCountDownTimer.start();
                            dialog.dismiss();
                        }
                        ToastUtils.showToast(Enroll.this, baseBean.getRmg(), true);
                    }
                });
    }

    /**
     * 没有获取验证码的弹框提示
     */
    public void showNoCodeHint() {
        // Only the left button gets a listener here, and it just closes the dialog.
        final CustomDialog customDialog = new CustomDialog("", "1.请检查手机是否已经欠费\n\n2.请检查手机是否有信号\n\n3.多次无法获取验证码请联系客服   400-000-0000", "我知道了", "");
        customDialog.show(getSupportFragmentManager(), "");
        customDialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                customDialog.dismiss();
            }
        });
    }

    /**
     * 验证短信验证码是否正确
     */
    public void verifyCode() {
        // Called from the Next button after its spinner is started. Both callbacks re-enable Next
        // and hide the spinner before anything else.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.CHECK_REGISTER_CODE)
                .addParams("phoneReg", phone)
                .addParams("codeReg", mEtCode.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Enroll.this, "网络数据请求失败，请稍候重试", true);
                        mLlNext.setEnabled(true);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mLlNext.setEnabled(true);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);

                        Login_Bean login_bean = new Gson().fromJson(response, Login_Bean.class);
                        // Success needs rcd "0000" and data.flag true. With rcd "0000" and flag
                        // false a fixed wrong-code toast is shown, and any other rcd shows the
                        // server's rmg.
                        if (login_bean.getRcd().equals("0000")) {
                            if (login_bean.getData().isFlag()) {
                                Intent intent = new Intent(Enroll.this, Set_Login_Password.class);
                                intent.putExtra("phone", phone);
                                // The SMS code is forwarded along with the phone so the next page
                                // has both.
                                intent.putExtra("code", mEtCode.getText().toString());
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            } else {
                                ToastUtils.showToast(Enroll.this, "短信验证码不正确", true);
                            }

                        } else ToastUtils.showToast(Enroll.this, login_bean.getRmg(), true);
                    }
                });
    }

    /**
     * 图片验证码弹框
     */
    public void showImgCodeDialog() {
        View imageCodeView = getLayoutInflater().inflate(R.layout.img_code_dialog, null);
        final ImageView codeImage = (ImageView) imageCodeView.findViewById(R.id.img_Code);
        TextView changeOneView = (TextView) imageCodeView.findViewById(R.id.tv_Change_One);
        // Stored in the field rather than a local so requestSmsCode can read the typed image code.
        imgCodeEdit = (EditText) imageCodeView.findViewById(R.id.et_code);
        TextView leftButton = (TextView) imageCodeView.findViewById(R.id.tv_dialog_Left_Button);
        final TextView rightButton = (TextView) imageCodeView.findViewById(R.id.tv_dialog_Right_Button);

        // A fresh key per dialog loads a new picture, since the key is part of the image URL's
        // query string.
        imgKey = String.valueOf(System.currentTimeMillis());

        Glide.with(this)
                .load(ApiUrls.IMAGE_CODE + "?imgKey=" + imgKey)
                .crossFade()
                .into(codeImage);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(imageCodeView);
        final Dialog dialog = builder.create();
        // With the dialog not cancelable, back presses do not close it. Only the left button or a
        // successful SMS request dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is passed along so requestSmsCode can dismiss it only after the
                // server accepts the request.
                requestSmsCode(dialog);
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
            public void afterTextChanged(Editable editable) {
                // Exactly four characters enable the confirm button, and any other length disables
                // it and grays it out.
                if (editable != null && editable.length() == 4) {
                    rightButton.setEnabled(true);
                    rightButton.setTextColor(ContextCompat.getColor(Enroll.this, R.color.blue));

                } else {
                    rightButton.setEnabled(false);
                    rightButton.setTextColor(ContextCompat.getColor(Enroll.this, R.color.listGray));
                }
            }
        });

        // Makes a new key and reloads the picture, so the next SMS request sends the key of the
        // new image.
        changeOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgKey = String.valueOf(System.currentTimeMillis());

                Glide.with(Enroll.this)
                        .load(ApiUrls.IMAGE_CODE + "?imgKey=" + imgKey)
                        .crossFade()
                        .into(codeImage);
            }
        });

        // Tapping the picture itself refreshes it the same way as the change link.
        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgKey = String.valueOf(System.currentTimeMillis());

                Glide.with(Enroll.this)
                        .load(ApiUrls.IMAGE_CODE + "?imgKey=" + imgKey)
                        .crossFade()
                        .into(codeImage);
            }
        });
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // Routes the back key through exitPage so the countdown is cancelled and the same exit
        // animation plays.
        exitPage();
    }
}
