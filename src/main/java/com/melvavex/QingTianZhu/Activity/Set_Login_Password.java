/*
 * Collects a login password and an optional inviter phone number, then submits a registration
 * request. The phone and verification code arrive as intent extras, and the channel name comes
 * from app metadata. Text watchers keep the underline colors, the clear icon and the Complete
 * button in step with the input. A tap on Complete, accepted at most once per second, validates
 * both fields and gets the device id, asking for READ_PHONE_STATE on Android 6.0 and later when it
 * is not yet granted. It then calls submitRegistration, whose reply either opens Login_Two with
 * the phone number or shows the server's message.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melvavex.QingTianZhu.Bean.UserBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class Set_Login_Password extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.et_Login_Password)
    EditText mEtLoginPassword;
    @BindView(R.id.v_Line)
    View mVLine;
    @BindView(R.id.img_Switch_Display)
    ImageView mImgSwitchDisplay;
    @BindView(R.id.tv_Invite)
    TextView mTvInvite;
    @BindView(R.id.ll_Complete)
    LinearLayout mLlComplete;
    @BindView(R.id.img_Close_Login_Password)
    ImageView mImgCloseLoginPassword;
    @BindView(R.id.tv_Merge_Loading)
    ImageView mTvMergeLoading;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_Phone)
    TextView mTvPhone;
    @BindView(R.id.ll_Invite)
    LinearLayout mLlInvite;
    @BindView(R.id.et_Phone_Number)
    EditText mEtPhoneNumber;
    @BindView(R.id.v_Line02)
    View mVLine02;

    /**
     * From the "phone" extra; it is sent as user.phone, stored locally and passed to Login_Two
     * after a successful registration.
     */
    private String phone;
    /**
     * True while the password is shown in plain text; flipped by the eye icon in onViewClicked.
     */
    private boolean passwordVisible;
    /**
     * True while the inviter phone row is visible; flipped by the invite label.
     */
    private boolean inviteExpanded;
    /**
     * Verification code from the "code" extra, sent as codeReg.
     */
    private String code;
    /**
     * Time in ms of the last accepted Complete tap. Starting at 0 lets the first tap pass the 1000
     * ms check.
     */
    private long lastClickTime = 0;
    /**
     * Channel name read from the UMENG_CHANNEL metadata entry and sent as placeName.
     */
    private String channel;

    public static final int REQUEST_CODE = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_login_password);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        channel = CommonUtils.getMetaDataString(Set_Login_Password.this, "UMENG_CHANNEL");


        // Complete starts disabled and gray until the password watcher sees at least six
        // characters.
        mLlComplete.setEnabled(false);
        mLlComplete.setBackgroundColor(ContextCompat.getColor(this, R.color.login_gray));
        CommonUtils.hideKeyboardOnTouch(this, mScrollView);
        // Opens the keyboard on the password field 200 ms later, after onCreate has returned,
        // rather than during it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                CommonUtils.showKeyboard(mEtLoginPassword);
            }
        }, 200);

        mEtLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The analytics event fires on every change, including when the field is cleared.
                MobclickAgent.onEvent(Set_Login_Password.this, "set_log_in_password_35");
                if (s != null && s.length() > 0) {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Set_Login_Password.this, R.color.blue));
                    mImgCloseLoginPassword.setVisibility(View.VISIBLE);
                } else {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Set_Login_Password.this, R.color.list_gray));
                    mImgCloseLoginPassword.setVisibility(View.GONE);
                }
                // A length over 5 means six or more characters: "abc12" keeps Complete gray, while
                // "abc123" enables it. Only length is checked here; the letter-and-digit rule
                // waits until the tap.
                if (s != null && s.length() > 5) {
                    mLlComplete.setEnabled(true);
                    mLlComplete.setBackgroundDrawable(ContextCompat.getDrawable(Set_Login_Password.this, R.drawable.blue_button_select_style));
                } else {
                    mLlComplete.setEnabled(false);
                    mLlComplete.setBackgroundColor(ContextCompat.getColor(Set_Login_Password.this, R.color.login_gray));
                }

                if (s != null) {
                    mEtLoginPassword.setSelection(s.length());
                }
            }
        });
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                MobclickAgent.onEvent(Set_Login_Password.this, "input_invite_string_32");
                // Only recolors the underline; the inviter number is checked when Complete is
                // tapped.
                if (s != null && s.length() > 0) {
                    mVLine02.setBackgroundColor(ContextCompat.getColor(Set_Login_Password.this, R.color.blue));
                } else {
                    mVLine02.setBackgroundColor(ContextCompat.getColor(Set_Login_Password.this, R.color.list_gray));
                }
            }
        });
    }

    @OnClick({R.id.img_Back, R.id.img_Close_Login_Password, R.id.img_Switch_Display, R.id.tv_Invite, R.id.ll_Complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_Back:
                cancelAndFinish();
                break;

            //关闭
            case R.id.img_Close_Login_Password:
                // Setting empty text fires afterTextChanged, which hides this icon again and
                // disables Complete.
                mEtLoginPassword.setText("");
                break;

            //切换是否显示密码
            case R.id.img_Switch_Display:
                MobclickAgent.onEvent(Set_Login_Password.this, "hidden_code_36");
                if (passwordVisible) {
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
                    mEtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
                    mEtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                // From the first toggle on, the field accepts only ASCII letters and digits, in
                // either display mode.
                mEtLoginPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                mEtLoginPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;

            //注册
            case R.id.ll_Complete:
                long currentTime = System.currentTimeMillis();
                long timeD = currentTime - lastClickTime;
                // Taps within 1000 ms of the last accepted one are ignored; taps at 5000 and 5800
                // ms send only the first. lastClickTime is updated before validation, so a tap
                // that fails validation still starts a new window.
                if (timeD > 1000) {
                    lastClickTime = currentTime;
                    MobclickAgent.onEvent(Set_Login_Password.this, "next_step_33");
                    // The password rule is checked first; the toast asks for 6 to 20 characters
                    // mixing digits and letters. The inviter number is checked only when
                    // non-empty, so leaving it blank passes.
                    if (!CommonUtils.hasLetterAndDigit(mEtLoginPassword.getText().toString())) {
                        ToastUtils.showToast(Set_Login_Password.this, "登录密码必须为6-20位数字和大小写字母组合", true);
                    } else if (mEtPhoneNumber.getText().length() > 0 && !CommonUtils.isPhoneNumber(mEtPhoneNumber.getText().toString())) {
                        ToastUtils.showToast(Set_Login_Password.this, "邀请人手机号码格式不正确", true);
                    } else {
                        // On Android 6.0 and later with READ_PHONE_STATE already granted,
                        // registration is sent at once. Otherwise permission is requested with
                        // code 100, and permissionCallback sends the registration once access is
                        // granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (AndPermission.hasPermission(Set_Login_Password.this, new String[]{"android.permission.READ_PHONE_STATE"})) {
                                String deviceId = CommonUtils.getDeviceId(Set_Login_Password.this);
                                submitRegistration(deviceId);
                            } else {
                                AndPermission.with(Set_Login_Password.this)
                                        .requestCode(100)
                                        .permission(new String[]{"android.permission.READ_PHONE_STATE"})
                                        .callback(permissionCallback)
                                        .rationale(new RationaleListener() {
                                            @Override
                                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                                AndPermission.rationaleDialog(Set_Login_Password.this, rationale).show();
                                            }
                                        })
                                        .start();
                            }
                        } else {
                            //Android 6.0 以下系统
                            String deviceId = CommonUtils.getDeviceId(Set_Login_Password.this);
                            // Below Android 6.0, permissions are granted at install time, so the
                            // device id is read without asking.
                            submitRegistration(deviceId);
                        }
                    }
                }
                break;

            //邀请人按钮
            case R.id.tv_Invite:
                //收起
                if (inviteExpanded) {
                    // Collapsing only hides the row and keeps its text, so an inviter number
                    // already typed is still validated and sent.
                    mLlInvite.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(Set_Login_Password.this, R.mipmap.denglu_yaoqingma);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set to the image's own size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvInvite.setCompoundDrawables(null, null, drawable, null);
                    inviteExpanded = false;
                }
                //展开
                else {
                    mLlInvite.setVisibility(View.VISIBLE);
                    Drawable drawable = ContextCompat.getDrawable(Set_Login_Password.this, R.mipmap.denglu_yaoqingma_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvInvite.setCompoundDrawables(null, null, drawable, null);
                    inviteExpanded = true;
                }
                break;
        }
    }

    /**
     * 权限回调
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // Only the request made with code 100 in onViewClicked starts registration from here.
            if (requestCode == 100) {
                String deviceId = CommonUtils.getDeviceId(Set_Login_Password.this);
                submitRegistration(deviceId);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(Set_Login_Password.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(Set_Login_Password.this, 404)
                        .show();
            }
        }
    };

    /**
     * 注册请求
     */
    private void submitRegistration(String phoneInfo) {
        // The spinner shows and Complete is disabled while the request runs. Both callbacks undo
        // this, so the button is usable again whatever the outcome.
        mTvMergeLoading.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(Set_Login_Password.this, R.anim.rotating);
        mTvMergeLoading.startAnimation(animation);
        // The request below is tagged with this activity, which is what cancelAndFinish passes to
        // cancelTag.
        mLlComplete.setEnabled(false);
        //参数拼接
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.REGISTER)
                .addParams("user.phone", phone) //电话号码
                .addParams("user.password", mEtLoginPassword.getText().toString())    //密码
                .addParams("deviceToken", "")
                .addParams("codeReg", code)                              //验证码
                .addParams("im", phoneInfo)                              //设备id
                .addParams("deviceName", Build.MANUFACTURER + "-" + Build.MODEL)
                .addParams("deviceType", String.valueOf(1))
                .addParams("clientType", "1")                            //客户端类型
                .addParams("user.placeChilderId", "6")
                .addParams("label", "0")                                 //标签
                .addParams("appType", "1")
                .addParams("way", "2")                                   //注册方式
                .addParams("invitePhone", mEtPhoneNumber.getText().toString() == null ? "null" : mEtPhoneNumber.getText().toString())    //邀请人电话
                .addParams("placeName", channel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Set_Login_Password.this, "网络数据请求失败，请稍候重试", true);
                        mLlComplete.setEnabled(true);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Controls are restored before parsing, so even an unreadable reply leaves
                        // the button enabled.
                        mLlComplete.setEnabled(true);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                        UserBean mUserBean = null;
                        // Malformed JSON throws a JsonParseException subtype, which is caught
                        // here. Both that case and a null result end in the same failure toast.
                        try {
                            mUserBean = new Gson().fromJson(response, UserBean.class);
                        } catch (JsonParseException e) {
                            mUserBean = null;
                        }
                        if (mUserBean == null) {
                            ToastUtils.showToast(Set_Login_Password.this, "网络数据请求失败，请稍候重试", true);
                            return;
                        }
                        //请求成功
                        if ("R0001".equals(mUserBean.getRcd())) {
                            //关闭其他页面
                            if (Login_Two.instance != null) {
                                // If a Login_Two screen is still held in its static instance
                                // field, it is closed before a new one is started with the phone
                                // number.
                                Login_Two.instance.finish();
                            }
                            //存储手机号码到本地
                            CommonUtils.saveStringEntry("Phone", phone, MyApplication.getInstance().getApplicationContext());
                            // The new Login_Two receives the registered phone through the "phone"
                            // extra.
                            Intent mIntentLogin = new Intent(Set_Login_Password.this, Login_Two.class);
                            mIntentLogin.putExtra("phone", phone);
                            startActivity(mIntentLogin);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                        //请求失败
                        else {
                            // Any code other than R0001 shows the message text the server
                            // returned.
                            ToastUtils.showToast(Set_Login_Password.this, mUserBean.getRmg(), true);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the back arrow.
        cancelAndFinish();
    }

    /**
     * 取消请求并关闭页面
     */
    private void cancelAndFinish() {
        // Cancels any registration request that submitRegistration tagged with this activity,
        // before the screen closes.
        OkHttpUtils.getInstance().cancelTag(this);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
