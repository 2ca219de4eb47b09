/*
 * This screen is the first step of changing the pay password, where the user proves they own the
 * account's phone by SMS code. The number comes from the launching intent and is shown masked. The
 * send link starts a 60-second countdown and posts a code request. The submit button is enabled
 * only while the code field holds exactly six characters, and it sends a check request that opens
 * Modify_Pay_Password02 when the server replies "true". The countdownTimer field is created once
 * in sendCode, stopped early by a failed send response, and cancelled in onDestroy.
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

public class Modify_Pay_Password extends BaseActivity {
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
    @BindView(R.id.tv_Service_Phone)
    TextView mTvServicePhone;
    @BindView(R.id.bt_Modify_Password)
    Button mBtModifyPassword;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    /**
     * Read from the "Phone" intent extra and used both for the masked label and as the phone
     * parameter of the send and check requests; it stays null when there is no intent.
     */
    private String phone;
    /**
     * Created on the first sendCode call and reused for later sends; onDestroy cancels it so its
     * ticks stop updating the send link once the activity is destroyed.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_pay_password01);
        ButterKnife.bind(this);
        CommonUtils.hideKeyboardOnTouch(Modify_Pay_Password.this, mLlLinearlayout);
        // The Handler is created on the main thread, so the keyboard request runs there 200 ms
        // after onCreate has set the layout and bound the views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtCode);
            }
        }, 200);
        Intent intent = getIntent();
        if (intent != null) {
            // For example, 13812345678 is shown as 138****5678.
            phone = intent.getStringExtra("Phone");
            // Show only the first three and last four digits of the phone number
            mTvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
        }
        // The same three calls as the watcher's else branch, so the button starts disabled and
        // greyed while the code field is empty.
        mBtModifyPassword.setEnabled(false);
        mBtModifyPassword.setTextColor(ContextCompat.getColor(Modify_Pay_Password.this, R.color.white));
        mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Pay_Password.this, R.drawable.button_false_style));
        initCodeListener();

    }

    private void initCodeListener() {
        mEtCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text to clear.
                if (s != null && s.length() > 0) {
                    mImgCloseCode.setVisibility(View.VISIBLE);
                } else {
                    mImgCloseCode.setVisibility(View.GONE);
                }
                // The button is enabled only once a six-digit code is entered
                if (s != null && s.length() == 6) {
                    mBtModifyPassword.setEnabled(true);
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Pay_Password.this, R.drawable.button_home_select_style));
                    mBtModifyPassword.setTextColor(ContextCompat.getColorStateList(Modify_Pay_Password.this, R.color.button_home_select_textcolor));
                } else {
                    // Any other length disables the button again, including a seventh character.
                    mBtModifyPassword.setEnabled(false);
                    mBtModifyPassword.setTextColor(ContextCompat.getColor(Modify_Pay_Password.this, R.color.white));
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Pay_Password.this, R.drawable.button_false_style));
                }
                if (s != null) {
                    // Keeps the cursor at the end of the text after each change.
                    mEtCode.setSelection(s.length());
                }
            }
        });

    }

    @OnClick({R.id.img_Back, R.id.img_Close_Code, R.id.tv_Send_Code, R.id.tv_Not_Code, R.id.bt_Modify_Password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.img_Close_Code:
                // Clearing the text fires the watcher, which hides this icon and disables the
                // submit button.
                mEtCode.setText("");
                break;
            case R.id.tv_Send_Code:
                sendCode();
                break;
            case R.id.tv_Not_Code:
                showHelpDialog();
                break;
            case R.id.bt_Modify_Password:
                verifyCode();
                break;

        }
    }

    /**
     * The countdown starts before the request is sent, so the send link is disabled at once and
     * cannot trigger a second request while the first is in flight.
     */
    private void sendCode() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    mTvSendCode.setTextColor(ContextCompat.getColor(Modify_Pay_Password.this, R.color.listGray));
                    // Integer division truncates, so 59,999 ms left shows as 59s.
                    mTvSendCode.setText("倒计时" + millisUntilFinished / 1000 + "s");
                    // Disabled on every tick, so the link stays unclickable for the whole 60
                    // seconds.
                    mTvSendCode.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    // Re-enables the link and switches its label to the retry text.
                    mTvSendCode.setEnabled(true);
                    mTvSendCode.setText("重新获取");
                    mTvSendCode.setTextColor(ContextCompat.getColor(Modify_Pay_Password.this, R.color.blue));
                }

            };
        }
        countDownTimer.start();
        // Sends the phone as "phoneReg" together with the session token, and tags the request with
        // this activity.
        OkHttpUtils.post().tag(this)
                .url(ApiUrls.sendPayPasswordCode)
                .addParams("phoneReg", phone)
                .addParams("token", MyApplication.getInstance().getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Gson jsonParser = new Gson();
                BaseBean baseBean = jsonParser.fromJson(response, BaseBean.class);
                // The server message is shown whatever the result code.
                ToastUtils.showToast(Modify_Pay_Password.this, baseBean.getRmg(), true);
                // Any code other than "R0001" ends the countdown early. cancel() alone does not
                // run onFinish, so it is called directly to re-enable the link right away.
                if (!"R0001".equals(baseBean.getRcd())) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the countdown keeps running, and the user must wait for it to
                // end before retrying.
                ToastUtils.showToast(Modify_Pay_Password.this, "网络数据请求失败，请稍候重试", true);
            }
        });
    }

    /**
     * Checks the typed code against the phone with a GET, sending them as "phone" and "codeReg". A
     * result code of exactly "true" opens the next step, and any other code shows the server's
     * message.
     */
    public void verifyCode() {
        OkHttpUtils.get().url(ApiUrls.checkPayPasswordCode)
                .tag(this)
                .addParams("phone", phone)
                .addParams("codeReg", mEtCode.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Gson jsonParser = new Gson();
                BaseBean baseBean = jsonParser.fromJson(response, BaseBean.class);
                if (baseBean.getRcd().equals("true")) {
                    Intent intent = new Intent(Modify_Pay_Password.this, Modify_Pay_Password02.class);
                    // This activity is not finished, so going back from the next step returns to
                    // the code screen.
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(Modify_Pay_Password.this, baseBean.getRmg(), true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(Modify_Pay_Password.this, "网络数据请求失败，请稍候重试", true);
            }
        });
    }

    /**
     * Opens the help dialog. Its left button only dismisses it, and the listener is attached after
     * show().
     */
    public void showHelpDialog() {
        final CustomDialog dialog = new CustomDialog("", "1.请检查手机是否已经欠费\n\n" +
                "2.请检查手机是否有信号\n\n" +
                "3.多次无法获取验证码请联系客服   400-123-4567", "我知道了", "");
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
        // Cancels the countdown only if a code was ever requested, since the timer is null until
        // then.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
