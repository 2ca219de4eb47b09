/*
 * Login screen that first ends any existing session, then signs the user in with a phone number
 * and password and routes them according to the caller's "Mark" extra. In onCreate it clears the
 * gesture lock, resets two stored flags, clears the app token and logs out of Unicorn, before any
 * input is taken. Two text watchers apply one rule: the sign-in button is enabled only while the
 * phone has exactly 11 characters and the password has at least 8. A successful login stores the
 * token and phone. Depending on mark, schedule and real-name status, it then opens MainActivity
 * with a sticky tab event, Project_Details, the invite web page, or Binding_Bank through
 * openBindingBank.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.qiyukf.unicorn.api.Unicorn;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Bean.UserBean;
import com.melvavex.QingTianZhu.GestureUnlock.GestureUnlockHelper;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class Sign_In extends BaseActivity {
    @BindView(R.id.img_Back_Home)
    ImageView mImgBack;
    @BindView(R.id.tv_Go_Register)
    TextView mTvGoRegister;
    @BindView(R.id.et_Phone_Number)
    EditText mEtPhoneNumber;
    @BindView(R.id.img_Close_Login_Password)
    ImageView mImgCloseLoginPassword;
    @BindView(R.id.et_Login_Password)
    EditText mEtLoginPassword;
    @BindView(R.id.img_Switch_Display)
    ImageView mImgSwitchDisplay;
    @BindView(R.id.tv_Forget_Password)
    TextView mTvForgetPassword;
    @BindView(R.id.bt_Sign_In)
    Button mBtSignIn;
    @BindView(R.id.img_Eliminate)
    ImageView mImgEliminate;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    /**
     * Entry-point tag that chooses the post-login destination; it is the empty string when the
     * extra is missing.
     */
    private String mark;
    /**
     * Compared with "100" after login; an equal value sends the user to MainActivity with event 2
     * instead of the project screens.
     */
    private String schedule;
    /**
     * Starts false, so the password field first shows masked text; img_Switch_Display flips it.
     */
    private boolean isPasswordVisible;
    /**
     * -1 when the "project_Id" extra is absent; it is forwarded unchanged to Project_Details and
     * Binding_Bank.
     */
    private int projectId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in);
        ButterKnife.bind(this);
        // This session reset runs every time the screen is created, so opening it logs the user
        // out locally even if they go back without signing in.
        GestureUnlockHelper.clearGesture(this);
        GestureUnlockHelper.setGestureEnabled(this,false);
        CommonUtils.saveBoolean("isAsterisk",false,this);
        CommonUtils.saveBoolean("isChanging",false,this);
        MyApplication.getInstance().clearToken();
        Unicorn.logout();
        CommonUtils.hideKeyboardOnTouch(this,mLlLinearlayout);
        // The keyboard is shown on the phone field 200 ms after creation rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtPhoneNumber);
            }
        },200);
        Intent intent = getIntent();
        mark = intent.getStringExtra("Mark");
        schedule = intent.getStringExtra("Schedule");
        if (schedule == null){
            schedule = "";
        }
        if (mark == null){
            mark = "";
        }
        // Both fields start empty, so the button starts disabled with the false style, the same
        // state the watchers' else branches set.
        projectId = intent.getIntExtra("project_Id", -1);
        mBtSignIn.setEnabled(false);
        mBtSignIn.setTextColor(ContextCompat.getColor(this,R.color.white));
        mBtSignIn.setBackgroundDrawable(ContextCompat.getDrawable(Sign_In.this,R.drawable.button_false_style));
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text; the analytics event fires on
                // every edit that leaves it non-empty.
                if (s != null && s.length() > 0) {
                    MobclickAgent.onEvent(Sign_In.this,"input_tel_number_25");
                    mImgEliminate.setVisibility(View.VISIBLE);
                }else {
                    mImgEliminate.setVisibility(View.GONE);
                }

                // Both watchers test the same rule from their own field, so an edit to either one
                // re-evaluates the button. For example, an 11-character phone with an 8-character
                // password enables it, and 10 characters or a 7-character password disables it.
                if (s != null && s.length() == 11 && mEtLoginPassword.getText().length() >= 8) {
                    mBtSignIn.setEnabled(true);
                    mBtSignIn.setBackgroundDrawable(ContextCompat.getDrawable(Sign_In.this,R.drawable.button_home_select_style));
                    mBtSignIn.setTextColor(ContextCompat.getColorStateList(Sign_In.this,R.color.button_home_select_textcolor));
                }else{
                    mBtSignIn.setEnabled(false);
                    mBtSignIn.setTextColor(ContextCompat.getColor(Sign_In.this,R.color.white));
                    mBtSignIn.setBackgroundDrawable(ContextCompat.getDrawable(Sign_In.this,R.drawable.button_false_style));
                }
                // Moves the cursor to the end of the text after each change.
                if (s != null){
                    mEtPhoneNumber.setSelection(s.length());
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
                if (s != null && s.length() > 0){
                    MobclickAgent.onEvent(Sign_In.this,"input_log_in_password_26");
                    mImgCloseLoginPassword.setVisibility(View.VISIBLE);
                }else{
                    mImgCloseLoginPassword.setVisibility(View.GONE);
                }
                // Mirror of the phone watcher's check, seen from the password side: at least 8
                // characters here and exactly 11 in the phone field.
                if (s != null && s.length() >= 8 && mEtPhoneNumber.getText().length() == 11) {
                    mBtSignIn.setEnabled(true);
                    mBtSignIn.setBackgroundDrawable(ContextCompat.getDrawable(Sign_In.this,R.drawable.button_home_select_style));
                    mBtSignIn.setTextColor(ContextCompat.getColorStateList(Sign_In.this,R.color.button_home_select_textcolor));
                }else{
                    mBtSignIn.setEnabled(false);
                    mBtSignIn.setTextColor(ContextCompat.getColor(Sign_In.this,R.color.white));
                    mBtSignIn.setBackgroundDrawable(ContextCompat.getDrawable(Sign_In.this,R.drawable.button_false_style));
                }
                if (s != null){
                    mEtLoginPassword.setSelection(s.length());
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only mark is refreshed; schedule and projectId keep the values read in onCreate.
        mark = intent.getStringExtra("Mark");
        if (mark == null){
            mark = "";
        }
        super.onNewIntent(intent);
    }

    @OnClick({R.id.tv_Go_Register, R.id.bt_Sign_In, R.id.img_Eliminate,R.id.img_Close_Login_Password, R.id.img_Switch_Display, R.id.tv_Forget_Password, R.id.img_Back_Home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Go_Register:
                MobclickAgent.onEvent(this,"free_registration_29");
                startActivity(new Intent(this, Register01.class));
                return;
            case R.id.bt_Sign_In:
                MobclickAgent.onEvent(this,"log_in_28");
                login();
                return;
            case R.id.img_Eliminate:
                mEtPhoneNumber.setText("");
                return;
            case R.id.img_Close_Login_Password:
                mEtLoginPassword.setText("");
                return;
            case R.id.img_Switch_Display:
                if (isPasswordVisible) {
                    // Switches between masked and plain text and swaps the icon to match the new
                    // state.
                    mEtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
                    isPasswordVisible = false;
                } else {
                    mEtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
                    isPasswordVisible = true;
                }
                // After any toggle, input is limited to ASCII letters and digits and the raw type
                // becomes visible-password; from then on other characters can't be typed, in
                // either display mode.
                mEtLoginPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                mEtLoginPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                return;
            case R.id.tv_Forget_Password:
                MobclickAgent.onEvent(this,"password_lost_27");
                startActivity(new Intent(this, Retrieve_Password01.class));
                return;
            case R.id.img_Back_Home:
                backToMain();
                return;
            default:
                return;
        }
    }

    /**
     * Posts the field contents as username and password, with clientType fixed at "1"; the loading
     * dialog is dismissed in both callbacks.
     */
    private void login() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(),"");
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.LOGIN)
                .addParams("username", mEtPhoneNumber.getText().toString())
                .addParams("password", mEtLoginPassword.getText().toString())
                .addParams("clientType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        ToastUtils.showToast(Sign_In.this, "网络数据请求失败，请稍候重试", true);
                    }

                    public void handleResponse(String response, int id) {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        UserBean userBean = new Gson().fromJson(response, UserBean.class);
                        // Rcd "R0001" is the success code here; any other code shows the server's
                        // rmg and keeps the user on this screen.
                        if (userBean.getRcd().equals("R0001")) {
                            CommonUtils.saveString("Token", userBean.getToken(), Sign_In.this);
                            CommonUtils.saveString("Phone",userBean.getUsername(),Sign_In.this);
                            // Mark is never null here, so a missing or unknown tag falls through
                            // to the default branch.
                            switch (mark) {
                                case "首页标的":
                                    // With realStatus 1 and schedule "100", MainActivity opens
                                    // with event 2; with any other schedule, Project_Details opens
                                    // with the id, mark and status. Without status 1, schedule
                                    // "100" takes the same MainActivity path, and otherwise
                                    // openBindingBank runs.
                                    if(userBean.getRealStatus() == 1) {
                                        if (schedule.equals("100")) {
                                            // Posted as sticky before MainActivity starts, so
                                            // EventBus still delivers it if MainActivity
                                            // subscribes later.
                                            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
                                            Intent intent = new Intent(Sign_In.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();

                                        } else {
                                            Intent intent = new Intent(Sign_In.this, Project_Details.class);
                                            intent.putExtra("project_Id", projectId);
                                            intent.putExtra("Mark", "首页标的");
                                            intent.putExtra("RealStatus", userBean.getRealStatus());
                                            startActivity(intent);
                                        }
                                    }else{
                                        if (schedule.equals("100")) {
                                            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
                                            Intent intent = new Intent(Sign_In.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            openBindingBank();
                                        }
                                    }
                                    break;
                                case "项目列表":
                                    // A realStatus of 1 does nothing beyond the finish after the
                                    // switch; any other status goes to openBindingBank.
                                    if(userBean.getRealStatus() == 1){

                                    }else {
                                        openBindingBank();
                                    }
                                    break;
                                case "分享好友":
                                    Intent intent1 = new Intent(Sign_In.this, Home_Web.class);
                                    // The invite page URL carries the app's current token as the
                                    // token query parameter.
                                    intent1.putExtra("url", ApiUrls.INVITE_FRIEND + "?token=" + MyApplication.getInstance().getToken());
                                    intent1.putExtra("name", "邀请好友");
                                    intent1.putExtra("flag", "fx");
                                    startActivity(intent1);
                                    break;
                                default:
                                    // Default route: sticky tab event 5, then MainActivity.
                                    EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                                    Intent intent = new Intent(Sign_In.this,MainActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                            // Runs after every branch. Where openBindingBank was called, the
                            // screen is therefore already finishing when that request's response
                            // arrives.
                            finish();
                        } else {
                            ToastUtils.showToast(Sign_In.this, userBean.getRmg(), true);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        backToMain();
    }

    /**
     * Shared by the back image and system back: it logs an analytics event, posts sticky event 1,
     * opens MainActivity and closes this screen.
     */
    private void backToMain() {
        MobclickAgent.onEvent(this,"return_30");
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Fetches account settings with the current token and passes the parsed Account_Settings_Bean
     * to Binding_Bank as "bankList", along with mark and projectId; the response is used without
     * checking a result code.
     */
    public void openBindingBank() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils
                .get()
                .tag(this)
                .url(ApiUrls.ACCOUNT_SETTINGS)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        // Uses the application context because this activity may already be
                        // finishing when the error arrives.
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    public void handleResponse(String response, int id) {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        Account_Settings_Bean userBean = new Gson().fromJson(response, Account_Settings_Bean.class);
                        Intent intent = new Intent(Sign_In.this, Binding_Bank.class);
                        intent.putExtra("Mark",mark);
                        intent.putExtra("bankList",userBean);
                        intent.putExtra("project_Id",projectId);
                        startActivity(intent);
                        finish();
                    }
        });
    }
}
