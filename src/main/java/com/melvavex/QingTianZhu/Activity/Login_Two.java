/*
 * Runs the password step of phone login: on creation it clears the gesture lock, two saved flags,
 * the app token and the customer-service session, then reads the routing extras (project id, mark,
 * schedule, phone, bean) and keeps the submit button disabled until the password is at least six
 * characters. Tapping submit checks READ_PHONE_STATE on API 23 and above, then login posts the
 * credentials with the device id. Server code R0001 stores the token and username and routes by
 * mark, A0006 forwards everything to a check screen, and other codes show the server message.
 * onNewIntent refreshes the same fields when the activity is reused, and goBack cancels requests
 * tagged with this activity before choosing a destination from overdue and mark.
 */
package com.melvavex.QingTianZhu.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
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
import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.qiyukf.unicorn.api.Unicorn;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Bean.HomeBean;
import com.melvavex.QingTianZhu.Bean.UserBean;
import com.melvavex.QingTianZhu.GestureUnlock.GestureUnlockHelper;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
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

import org.greenrobot.eventbus.EventBus;

public class Login_Two extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Switch_Account_Number)
    TextView mTvSwitchAccountNumber;
    @BindView(R.id.img_Switch_Display)
    ImageView mImgSwitchDisplay;
    /**
     * Tracks the eye icon state: false means the password is masked, and each tap on
     * img_Switch_Display flips it and swaps the icon and transformation together.
     */
    private boolean passwordVisible;
    @BindView(R.id.tv_Merge_Loading)
    ImageView mTvMergeLoading;
    /**
     * Set to -1 when the extra is absent; in the "切换账号" success branch, -1 with no bean sends the
     * user to the main screen instead of project details.
     */
    private int projectId;
    /**
     * Never null after onCreate or onNewIntent because a missing extra becomes ""; only the value
     * "100" changes routing in the "首页标的" branch.
     */
    private String schedule;
    /**
     * When true, goBack always returns to MainActivity with event 1, whatever mark holds.
     */
    private boolean overdue;
    /**
     * Normalised to "" when the extra is missing, because switching on a null String throws; ""
     * falls to the default branch on success and to the last else in goBack.
     */
    private String mark;
    @BindView(R.id.tv_Phone)
    TextView mTvPhone;
    @BindView(R.id.img_Close_Login_Password)
    ImageView mImgCloseLoginPassword;
    @BindView(R.id.et_Login_Password)
    EditText mEtLoginPassword;
    @BindView(R.id.ll_Complete)
    LinearLayout mLlComplete;
    @BindView(R.id.tv_Complete)
    TextView mTvComplete;
    @BindView(R.id.tv_Enroll)
    TextView mTvEnroll;
    @BindView(R.id.tv_Forgot_Password)
    TextView mTvForgotPassword;
    /**
     * Username sent to the server; it comes from the intent, or from the stored "Phone" entry when
     * the intent has none.
     */
    public String phone;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;

    /**
     * Forwarded to Login_One, Home_Web and Login_Check; when it is non-null in the "切换账号" case,
     * success opens Home_Web instead of a project.
     */
    private HomeBean.IndexImageItemListBean bean;
    @BindView(R.id.v_Line)
    View mVLine;
    /**
     * Holds the most recently created instance. It is reset to null when that instance is destroyed.
     */
    public static Login_Two instance = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_two);
        ButterKnife.bind(this);
        instance = this;
        // Steps 99–104 reset the previous session state so a stale token or gesture lock cannot
        // survive into the new login.
        GestureUnlockHelper.clear(this);
        GestureUnlockHelper.setEnabled(this, false);
        CommonUtils.saveBoolean("isAsterisk", false, Login_Two.this);
        CommonUtils.saveBoolean("isChanging", false, Login_Two.this);
        MyApplication.getInstance().clearToken();
        Unicorn.logout();
        // -1 marks "no project"; it is the value checked in the "切换账号" success branch.
        projectId = getIntent().getIntExtra("project_Id", -1);
        mark = getIntent().getStringExtra("Mark");
        phone = getIntent().getStringExtra("phone");
        overdue = getIntent().getBooleanExtra("overdue", false);
        if (phone == null) {
            phone = CommonUtils.getStringEntry("Phone", Login_Two.this);
        }
        mTvPhone.setText(phone);
        schedule = getIntent().getStringExtra("Schedule");
        if (schedule == null) {
            schedule = "";
        }
        if (mark == null) {
            mark = "";
        }
        bean = getIntent().getParcelableExtra("bean");
        // Starts disabled with the gray background, matching what afterTextChanged would set for
        // an empty field.
        mLlComplete.setEnabled(false);
        mLlComplete.setBackgroundColor(ContextCompat.getColor(this, R.color.login_gray));
        CommonUtils.hideKeyboardOnTouch(Login_Two.this, mLlLinearlayout);
        // The keyboard is requested 200 ms after onCreate through a Handler on the main looper
        // rather than called directly at this point.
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
                // This analytics event fires on every edit, so one typed password produces one
                // event per keystroke.
                MobclickAgent.onEvent(Login_Two.this, "input_log_in_password_26");
                // Any non-empty text turns the underline blue and shows the clear icon; clearing
                // the field reverses both.
                if (s != null && s.length() > 0) {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Login_Two.this, R.color.blue));
                    mImgCloseLoginPassword.setVisibility(View.VISIBLE);
                } else {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Login_Two.this, R.color.list_gray));
                    mImgCloseLoginPassword.setVisibility(View.GONE);
                }
                // Requires more than five characters: "abc12" (5) keeps the button disabled and
                // gray, "abc123" (6) enables it with the blue selector.
                if (s != null && s.length() > 5) {
                    mLlComplete.setEnabled(true);
                    mLlComplete.setBackgroundDrawable(ContextCompat.getDrawable(Login_Two.this, R.drawable.blue_button_select_style));
                } else {
                    mLlComplete.setEnabled(false);
                    mLlComplete.setBackgroundColor(ContextCompat.getColor(Login_Two.this, R.color.login_gray));
                }
                if (s != null) {
                    // Moves the cursor to the end after each change, including after the clear
                    // icon sets the text to "".
                    mEtLoginPassword.setSelection(s.length());
                }
            }
        });
    }

    //第二次进来接受的是是新的值，
    @Override
    protected void onNewIntent(Intent intent) {
        // Mirrors onCreate for a reused instance, but leaves the keyboard, watcher and session
        // reset untouched because they were set up when the activity was first created.
        overdue = intent.getBooleanExtra("overdue", false);
        projectId = intent.getIntExtra("project_Id", -1);
        mark = intent.getStringExtra("Mark");
        if (mark == null) {
            mark = "";
        }
        schedule = intent.getStringExtra("Schedule");
        if (schedule == null) {
            schedule = "";
        }
        bean = intent.getParcelableExtra("bean");
        // Same fallback as onCreate: without a phone extra the stored "Phone" entry is shown.
        if (intent.getStringExtra("phone") != null) {
            phone = intent.getStringExtra("phone");
            mTvPhone.setText(phone);
        } else {
            phone = CommonUtils.getStringEntry("Phone", Login_Two.this);
            mTvPhone.setText(phone);
        }
        super.onNewIntent(intent);
    }

    @OnClick({R.id.img_Back, R.id.tv_Switch_Account_Number, R.id.img_Switch_Display, R.id.img_Close_Login_Password, R.id.ll_Complete, R.id.tv_Enroll, R.id.tv_Forgot_Password})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_Back:
                goBack();
                break;
            // Returns to Login_One with mark "切换账号", carrying projectId and bean so the success
            // routing after the next login can use them.
            case R.id.tv_Switch_Account_Number:
                intent = new Intent(this, Login_One.class);
                intent.putExtra("Mark", "切换账号");
                intent.putExtra("project_Id", projectId);
                intent.putExtra("bean", bean);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.img_Close_Login_Password:
                mEtLoginPassword.setText("");
                break;
            // Each tap flips between masked and plain text and then reapplies the key listener and
            // input type, since changing the transformation alone does not restrict input.
            case R.id.img_Switch_Display:
                if (passwordVisible) {
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
                    mEtLoginPassword.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
                    mEtLoginPassword.setTransformationMethod(android.text.method.HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                // After any toggle only ASCII digits and letters can be typed; before the first
                // toggle the field keeps the input rules from the layout.
                String digists = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                mEtLoginPassword.setKeyListener(DigitsKeyListener.getInstance(digists));
                // Sets the raw input type without resetting the key listener, so the
                // digit-and-letter filter set above stays in force.
                mEtLoginPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.ll_Complete:
                MobclickAgent.onEvent(this, "log_in_28");
                // Runtime permission requests exist only from API 23; below that the device id is
                // read directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // With the permission already granted the login is sent at once; otherwise the
                    // result arrives in permissionListener under request code 100.
                    if (AndPermission.hasPermission(this, new String[]{Manifest.permission.READ_PHONE_STATE})) {
                        login(CommonUtils.getDeviceId(this));
                    } else
                        AndPermission.with(this)
                                .requestCode(100)
                                .permission(new String[]{Manifest.permission.READ_PHONE_STATE})
                                .callback(permissionListener)
                                .rationale(new RationaleListener() {
                                    @Override
                                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                        AndPermission.rationaleDialog(Login_Two.this, rationale).show();
                                    }
                                })
                                .start();
                } else
                    login(CommonUtils.getDeviceId(this));
                break;
            // Unlike the switch-account path, registration passes projectId but not bean.
            case R.id.tv_Enroll:
                MobclickAgent.onEvent(this, "free_registration_29");
                intent = new Intent(this, Login_One.class);
                intent.putExtra("Mark", "注册");
                intent.putExtra("project_Id", projectId);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            // This case has no break and falls into default, which only breaks; the login screen
            // stays open underneath Retrieve_Login_PassWord.
            case R.id.tv_Forgot_Password:
                MobclickAgent.onEvent(this, "password_lost_27");
                intent = new Intent(this, Retrieve_Login_PassWord.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            default:
                break;
        }
    }

    private void login(String deviceId) {
        // The spinner is shown and the button disabled so a second tap cannot send a duplicate
        // request while this one is pending.
        mTvMergeLoading.setVisibility(View.VISIBLE);
        Animation rotationAnimation = AnimationUtils.loadAnimation(this, R.anim.rotating);
        mTvMergeLoading.startAnimation(rotationAnimation);
        mLlComplete.setEnabled(false);
        // The request is tagged with this activity so goBack's cancelTag can drop it if the user
        // leaves before the reply.
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.LOGIN)
                .addParams("username", phone)
                .addParams("password", mEtLoginPassword.getText().toString())
                .addParams("imei", deviceId)
                .addParams("deviceName", android.os.Build.MANUFACTURER + "-" + android.os.Build.MODEL)
                .addParams("deviceType", String.valueOf(1))
                .addParams("clientType", "1")
                .build()
                .execute(new StringCallback() {
                    // A network failure re-enables the button and hides the spinner so the user
                    // can retry with the same input.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        com.melvavex.QingTianZhu.Utils.ToastUtils.showToast(Login_Two.this, "网络数据请求失败，请稍候重试", true);
                        mLlComplete.setEnabled(true);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The button and spinner are reset before parsing, so every server code
                        // below leaves the button usable.
                        mLlComplete.setEnabled(true);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                        UserBean bean = new Gson().fromJson(response, UserBean.class);
                        // R0001 completes the login, A0006 forwards to Login_Check, and any other
                        // code only shows the server message in rmg.
                        switch (bean.getRcd()) {
                            // Saves the token and username, and the username becomes the fallback
                            // phone for the next visit to this screen.
                            case "R0001":
                                CommonUtils.saveString("Token", bean.getToken(), Login_Two.this);
                                CommonUtils.saveStringEntry("Phone", bean.getUsername(), Login_Two.this);
                                NNewsFeedsSDK.getInstance().loginUser(bean.getUsername());
                                // Finishes the first login step if it is still alive, so back
                                // navigation does not return to it.
                                if (Login_One.instance != null) {
                                    Login_One.instance.finish();
                                }
                                switch (mark) {
                                    // Both realStatus branches send schedule "100" to MainActivity
                                    // with event 2; otherwise realStatus 1 opens Project_Details
                                    // and any other value opens bank binding.
                                    case "首页标的":
                                        if (bean.getRealStatus() != 1) {
                                            if (schedule.equals("100")) {
                                                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
                                                Intent intent = new Intent(Login_Two.this, MainActivity.class);
                                                startActivity(intent);
                                            } else
                                                openBindingBank();
                                        } else {
                                            if (schedule.equals("100")) {
                                                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
                                                Intent intent = new Intent(Login_Two.this, MainActivity.class);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(Login_Two.this, Project_Details.class);
                                                intent.putExtra("project_Id", projectId);
                                                intent.putExtra("Mark", "首页标的");
                                                intent.putExtra("RealStatus", bean.getRealStatus());
                                                startActivity(intent);
                                            }
                                        }
                                        break;
                                    // Here the field bean (not the parsed UserBean that shadows
                                    // it) is forwarded to Home_Web with Refresh true.
                                    case "活动":
                                        Intent intent = new Intent(Login_Two.this, Home_Web.class);
                                        intent.putExtra("bean", Login_Two.this.bean);
                                        intent.putExtra("Mark", mark);
                                        intent.putExtra("Refresh", true);
                                        startActivity(intent);
                                        break;
                                    // If neither bean is set nor projectId is -1, control falls
                                    // through into "项目列表" with mark still "切换账号", which is then
                                    // passed to Project_Details.
                                    case "切换账号":
                                        // these two branches leave the login screen open
                                        if (Login_Two.this.bean != null) {
                                            Intent intent1 = new Intent(Login_Two.this, Home_Web.class);
                                            intent1.putExtra("bean", Login_Two.this.bean);
                                            intent1.putExtra("Mark", "活动");
                                            intent1.putExtra("Refresh", true);
                                            startActivity(intent1);
                                            return;
                                        } else if (projectId == -1) {
                                            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                                            Intent intent1 = new Intent(Login_Two.this, MainActivity.class);
                                            startActivity(intent1);
                                            return;
                                        }
                                    // Users whose realStatus is not 1 are sent to bank binding
                                    // first; realStatus 1 goes straight to the project.
                                    case "项目列表":
                                        if (bean.getRealStatus() != 1){
                                            openBindingBank();
                                        } else {
                                            Intent intent1 = new Intent(Login_Two.this, Project_Details.class);
                                            intent1.putExtra("project_Id", projectId);
                                            intent1.putExtra("Mark", mark);
                                            intent1.putExtra("RealStatus", bean.getRealStatus());
                                            startActivity(intent1);
                                        }
                                        break;
                                    // Posts event 3 as a sticky event before starting
                                    // MainActivity, so the event stays available after the
                                    // activity starts.
                                    case "发现":
                                        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(3));
                                        Intent intent1 = new Intent(Login_Two.this, MainActivity.class);
                                        startActivity(intent1);
                                        break;
                                    // Covers "" and every mark not listed above, such as "我的账户",
                                    // by opening MainActivity with event 5.
                                    default:
                                        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                                        Intent intent2 = new Intent(Login_Two.this, MainActivity.class);
                                        startActivity(intent2);
                                        break;
                                }

                                // Reached by every branch except the two early returns, so after a
                                // successful login this screen closes even while openBindingBank's
                                // request is still pending.
                                finish();
                                break;
                            // Passes the same extras this screen received, plus the typed
                            // password, so Login_Check can finish the login; this screen stays
                            // open under it.
                            case "A0006":
                                com.melvavex.QingTianZhu.Utils.ToastUtils.showToast(Login_Two.this, bean.getRmg(), true);
                                Intent intent = new Intent(Login_Two.this, Login_Check.class);
                                intent.putExtra("project_Id", projectId);
                                intent.putExtra("Mark", mark);
                                intent.putExtra("bean", Login_Two.this.bean);
                                intent.putExtra("phone", phone);
                                intent.putExtra("Schedule", schedule);
                                intent.putExtra("password", Login_Two.this.mEtLoginPassword.getText().toString());
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                            default:
                                com.melvavex.QingTianZhu.Utils.ToastUtils.showToast(Login_Two.this, bean.getRmg(), true);
                                break;
                        }
                    }
                });
    }

    //实名认证
    public void openBindingBank() {
        // Fetches the account settings with the current token and, on a reply, opens Binding_Bank
        // with the parsed result as "bankList" plus mark and projectId.
        OkHttpUtils
                .get()
                .tag(this)
                .url(ApiUrls.ACCOUNT_SETTINGS)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that is not valid JSON makes Gson throw here, before
                        // Binding_Bank is started.
                        Account_Settings_Bean bean = new Gson().fromJson(response, Account_Settings_Bean.class);
                        Intent intent = new Intent(Login_Two.this, Binding_Bank.class);
                        intent.putExtra("Mark", mark);
                        intent.putExtra("bankList", bean);
                        intent.putExtra("project_Id", projectId);
                        startActivity(intent);
                    }
                });
    }

    //授权回调
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantResult) {
            // Only request code 100, the one used at submit, triggers the login.
            if (requestCode == 100) {
                String deviceId = CommonUtils.getDeviceId(Login_Two.this);
                login(deviceId);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // When the user has chosen never to be asked again, a dialog pointing to app settings
            // is shown; a plain denial does nothing and no login is sent.
            if (AndPermission.hasAlwaysDeniedPermission(Login_Two.this, deniedPermissions))
                AndPermission.defaultSettingDialog(Login_Two.this, 404).show();
        }
    };

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points at this object, so destroying an
        // older instance does not erase a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    //返回
    private void goBack() {
        MobclickAgent.onEvent(this, "return_30");
        // Drops pending login and account requests tagged with this activity so their callbacks do
        // not navigate after the user has left.
        OkHttpUtils.getInstance().cancelTag(this);
        // An expired session always leads back to MainActivity with event 1.
        if (overdue) {
            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.login_out, R.anim.login_bottom_out);
        } else {
            // Entry points reached from account-related screens return to MainActivity with event
            // 1 instead of the previous screen.
            if (mark.equals("我的账户") || mark.equals("注册") || mark.equals("切换账号") || mark.equals("验证手势")) {
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
                startActivity(new Intent(this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.login_out, R.anim.login_bottom_out);
            } else if (mark.equals("项目列表") || mark.equals("发现")) {
                finish();
                overridePendingTransition(R.anim.login_out, R.anim.login_bottom_out);
            } else {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    }
}
