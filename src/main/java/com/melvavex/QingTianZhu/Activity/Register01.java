/*
 * First sign-up screen: it takes the user's phone number and an optional inviter phone number,
 * checks both with CommonUtils.isPhoneNumber, then asks the server whether the number may be
 * registered. After binding the views, onCreate adds a text watcher to the phone field. The
 * watcher keeps the clear icon and the next button's enabled state and style matched to the input
 * length. Tapping next calls checkPhoneNumber, which shows the shared loading dialog and sends a
 * GET. Result code "A0002" opens Register02 with the phone and inviter values as extras; any other
 * code shows the server's message as a toast.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Register01 extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;

    @BindView(R.id.et_Phone_Number)
    EditText mEtPhoneNumber;

    @BindView(R.id.img_Eliminate)
    ImageView mImgEliminate;

    @BindView(R.id.bt_Register01)
    Button mBtRegister01;

    @BindView(R.id.tv_Service_Agreement)
    TextView mTvServiceAgreement;

    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;

    @BindView(R.id.tv_Invitation)
    TextView mTvInvitation;

    @BindView(R.id.et_Invitation)
    EditText mEtInvitation;

    @BindView(R.id.v_Line)
    View mVLine;

    private boolean isProcessing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register01);
        ButterKnife.bind(this);
        CommonUtils.hideKeyboardOnTouch(this, mLlLinearlayout);
        // The keyboard is opened from a post 200 ms later on the main thread rather than inline,
        // so the call runs after onCreate has returned and the window is set up.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtPhoneNumber);//设置输入框获取焦点
            }
        }, 200);
        // The button starts disabled with the grey style, the same state the watcher's else branch
        // gives, because the field starts empty and afterTextChanged has not yet run.
        mBtRegister01.setEnabled(false);
        mBtRegister01.setTextColor(ContextCompat.getColor(this, R.color.white));
        mBtRegister01.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_false_style));
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text shows the clear icon and logs the analytics event; the event
                // fires on every edit, not once per session.
                if (s != null && s.length() > 0) {
                    MobclickAgent.onEvent(Register01.this, "input_tel_number_31");
                    mImgEliminate.setVisibility(View.VISIBLE);
                } else {
                    mImgEliminate.setVisibility(View.GONE);
                }
                // Only a length of exactly 11 enables the button, e.g. 10 or 12 characters leave
                // it disabled; the number's format is checked only later, on click.
                if (s != null && s.length() == 11) {
                    mBtRegister01.setEnabled(true);
                    mBtRegister01.setBackgroundDrawable(ContextCompat.getDrawable(Register01.this,
                            R.drawable.button_home_select_style));
                    mBtRegister01.setTextColor(ContextCompat.getColorStateList(Register01.this,
                            R.color.button_home_select_textcolor));

                } else {
                    mBtRegister01.setEnabled(false);
                    mBtRegister01.setTextColor(ContextCompat.getColor(Register01.this, R.color.white));
                    mBtRegister01.setBackgroundDrawable(ContextCompat.getDrawable(Register01.this, R.drawable.button_false_style));// 设置button文字禁用样式

                }
                // Keeps the caret at the end after each change, e.g. after the clear icon sets ""
                // it sits at 0.
                if (s != null) {
                    mEtPhoneNumber.setSelection(s.length());
                }
            }
        });


    }

    @OnClick({R.id.img_Back, R.id.img_Eliminate, R.id.bt_Register01, R.id.tv_Service_Agreement,
            R.id.tv_Invitation})
    public void onClick(View view) {
        // Clicks arrive here through the binding's debouncing listeners, one case per bound view
        // id.
        switch (view.getId()) {
            case R.id.img_Back:
                MobclickAgent.onEvent(this, "return1_40");
                finish();
                break;
            case R.id.img_Eliminate:
                mEtPhoneNumber.setText("");
                break;
            case R.id.bt_Register01:
                MobclickAgent.onEvent(this, "next_step_33");
                // The phone number is validated again here because the length check in the watcher
                // says nothing about format. The inviter field is optional: when empty it is
                // skipped, and when filled it must also pass isPhoneNumber or a toast is shown and
                // no request is sent.
                if (CommonUtils.isPhoneNumber(mEtPhoneNumber.getText().toString())) {
                    if (mEtInvitation.getText().toString().length() > 0) {
                        if (CommonUtils.isPhoneNumber(mEtInvitation.getText().toString())) {
                            checkPhoneNumber();

                        } else {
                            ToastUtils.showToast(this, "邀请人手机号码格式不正确", true);
                        }
                    }else {
                        checkPhoneNumber();
                    }
                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号码", true);
                }
                break;
            // Opens the in-app web screen, passing the page address, a flag and a title as extras.
            case R.id.tv_Service_Agreement://网页: 用户服务协议
                Intent intent = new Intent(this, Home_Web.class);
                intent.putExtra("url", "http://company.example/mobile/h5/html/regxy/index.html");
                intent.putExtra("flag", "fw");
                intent.putExtra("name", "服务协议");
                startActivity(intent);
                break;

        }
    }

    /**
     * Back closes the screen like the back icon does, but without logging the analytics event.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Shows a dialog whose left button opens Sign_In and closes this screen, so back from sign-in
     * does not return here.
     */
    public void showRegisteredDialog() {
        CustomDialog dialog = new CustomDialog("该手机号已注册", "", "去登录", "");
        dialog.show(getSupportFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                Intent intent = new Intent(Register01.this, Sign_In.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Called only after validation has passed. The loading dialog shown here is dismissed in both
     * onError and handleResponse.
     */
    public void checkPhoneNumber() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils.get()
                .tag(this)
                .url(ApiUrls.CHECK_PHONE_REGISTERED)
                .tag(this)//  查询手机号是否注册
                .addParams("phoneReg", mEtPhoneNumber.getText().toString())
                .addParams("invitePhone", mEtInvitation.getText().toString().equals("")?"null":mEtInvitation.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // dismissAllowingStateLoss lets the dialog close even if the response
                        // arrives after the activity's state has been saved, where a plain dismiss
                        // would throw.
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        ToastUtils.showToast(Register01.this, "网络数据请求失败，请稍候重试", true);
                    }

                    public void handleResponse(String response, int id) {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        // The response is parsed as BaseBean, and only the result code "A0002"
                        // moves on to the next step.
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        if (baseBean.getRcd().equals("A0002")) {
                            Intent intent = new Intent(Register01.this, Register02.class);
                            intent.putExtra("phone", mEtPhoneNumber.getText().toString());
                            // The inviter value is checked again: anything that is not a valid
                            // phone number, empty included, is passed on as "null", the same value
                            // the request sent.
                            if(CommonUtils.isPhoneNumber(mEtInvitation.getText().toString())){
                                intent.putExtra("invitePhone", mEtInvitation.getText().toString());
                            }else {
                                intent.putExtra("invitePhone", "null");
                            }

                            startActivity(intent);
                        }else {
                            ToastUtils.showToast(Register01.this,  baseBean.getRmg(), true);
                        }
                    }
                });
    }


}
