/*
 * Second step of a login on an unrecognised device. The screen shows the phone number passed in by
 * the caller and requests an SMS code only after the user types an image captcha in a dialog. It
 * then checks the six-digit code with the server, repeats the login with that code, and routes to
 * a next screen chosen by the "Mark" extra. Each network step starts the next only from its
 * success callback: showImgCodeDialog leads to requestSmsCode, and submitCode leads to login and,
 * on some routes, openBindBank. imgKey and imgCodeInput are shared by the captcha dialog and
 * requestSmsCode, so the dialog must be on screen before an SMS code is requested.
 */
package com.melvavex.QingTianZhu.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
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
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.Bean.HomeBean;
import com.melvavex.QingTianZhu.Bean.Login_Bean;
import com.melvavex.QingTianZhu.Bean.UserBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击登录验证更换手机后跳转界面
 */
public class Login_Check extends BaseActivity {


    /**
     * View fields are filled by ButterKnife.bind in onCreate through the generated binding class;
     * they are null before that call and again after that binding is unbound.
     */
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
    /**
     * Despite its name this is an image used as a spinner; submitCode shows it and rotates it, and
     * the callbacks of the SMS check and the login requests stop it and hide it.
     */
    @BindView(R.id.tv_Merge_Loading)
    ImageView mTvMergeLoading;
    /**
     * The Next button is enabled only while the code field holds exactly six characters, and
     * submitCode disables it while its check request is in flight.
     */
    @BindView(R.id.ll_Next)
    LinearLayout mLlNext;
    @BindView(R.id.tv_Not_Code)
    TextView mTvNotCode;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;

    /**
     * Set to the newest instance in onCreate and cleared in onDestroy only if it still points to
     * this object, so an older instance being destroyed does not clear a newer one opened by the
     * A0006 path in login.
     */
    public static Login_Check instance;

    /**
     * Current time in milliseconds as text; it is appended to the captcha image URL and sent again
     * as imgKey in requestSmsCode, so it must be the key of the image the user last loaded.
     */
    private String imgKey;
    /**
     * Captcha field of the dialog shown most recently; it is replaced on every showImgCodeDialog
     * call and read by requestSmsCode.
     */
    private EditText imgCodeInput;

    /**
     * Created on the first SMS request and reused for later ones; it is started only after the
     * server accepts a request, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Login inputs from the previous screen: login resends phone and password, and the A0006 path
     * forwards all of them unchanged to a fresh Login_Check.
     */
    private String phone;
    private String password;
    private String schedule;
    /**
     * -1 when the caller passed no project id; the 切换账号 route uses -1 to go to MainActivity
     * instead of a project screen.
     */
    private int projectId;
    /**
     * The text of this value picks the route taken after a successful login, through the string
     * switch in login.
     */
    private String mark;
    private HomeBean.IndexImageItemListBean indexImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_check);
        ButterKnife.bind(this);
        instance = this;

        // Next starts disabled and grey; only the text watcher below enables it.
        mLlNext.setEnabled(false);
        mLlNext.setBackgroundColor(ContextCompat.getColor(this,R.color.login_gray));
        projectId = getIntent().getIntExtra("project_Id", -1);
        mark = getIntent().getStringExtra("Mark");
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        schedule = getIntent().getStringExtra("Schedule");
        // Parcelable item that is forwarded to Home_Web on the 活动 route and passed on to a
        // restarted Login_Check on A0006.
        indexImage = getIntent().getParcelableExtra("bean");
        mTvPhone.setText("验证发现您使用的是非常用设备,需要完成验证后继续登录验证码将发送至您的手机号" + phone);
        //点击空白处键盘收回
        CommonUtils.hideKeyboardOnTouch(this, mLlLinearlayout);
        //0.2秒后弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtCode);
            }
        }, 200);

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after every edit. The underline colour and the clear icon follow whether the
            // field is empty. Next is enabled only at exactly six characters: five characters keep
            // it grey and disabled, the sixth makes it blue and clickable, and a seventh disables
            // it again.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() > 0) {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Login_Check.this, R.color.blue));
                    mImgCloseCode.setVisibility(View.VISIBLE);
                } else {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Login_Check.this, R.color.list_gray));
                    mImgCloseCode.setVisibility(View.GONE);
                }
                if (editable != null && editable.length() == 6) {
                    mLlNext.setEnabled(true);
                    mLlNext.setBackgroundDrawable(ContextCompat.getDrawable(Login_Check.this, R.drawable.blue_button_select_style));
                } else {
                    mLlNext.setEnabled(false);
                    mLlNext.setBackgroundColor(ContextCompat.getColor(Login_Check.this, R.color.login_gray));
                }
                // Moves the cursor to the end after each edit, including after the clear icon
                // empties the field, when the length is 0.
                if (editable != null) {
                    mEtCode.setSelection(editable.length());
                }
            }
        });
    }

    /**
     * Sends the system back key through closeActivity, so it plays the same slide-out transition
     * as the on-screen back arrow.
     */
    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that onTick no longer writes to the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Single handler for the five clickable views; the generated binding class attaches a
     * debouncing listener to each of them that calls this method.
     */
    @OnClick({R.id.img_Back,R.id.img_Close_Code, R.id.tv_Send_Code, R.id.ll_Next, R.id.tv_Not_Code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.img_Back:
                closeActivity();
                break;
            case R.id.img_Close_Code:
                // Clearing the text runs the text watcher, which hides this icon, greys the
                // underline and disables Next.
                mEtCode.setText("");
                break;
            //获取验证码
            case R.id.tv_Send_Code:
                showImgCodeDialog();
                break;
            //下一步
            case R.id.ll_Next:
                submitCode();
                break;
            //收不到验证码
            case R.id.tv_Not_Code:
                showNoCodeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The transition override comes right after finish so that it applies to this close and slides
     * the screen out to the right.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 收不到验证码
     */
    public void showNoCodeDialog() {
        // One-button tips dialog; only the left listener is set, and it just dismisses the dialog.
        final CustomDialog dialog = new CustomDialog("", "1.请检查手机是否已经欠费\n\n2.请检查手机是否有信号\n\n3.多次无法获取验证码请联系客服   400-000-0000", "我知道了", "");
        dialog.show(getSupportFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 短信验证码获取
     */
    private void requestSmsCode(final Dialog dialog) {
        // The timer is built once per activity. Later calls reuse it, so its callbacks always
        // update the same send button.
        if (countDownTimer == null) {
            // 60000 ms in total, ticking every 1000 ms. Integer division shows 45300 ms left as
            // 倒计时45s, and the send button stays disabled until onFinish turns it back into 重新获取 in
            // blue.
            countDownTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    mTvSendCode.setTextColor(ContextCompat.getColor(Login_Check.this, R.color.listGray));
                    mTvSendCode.setText("倒计时" + millisUntilFinished / 1000 + "s");
                    mTvSendCode.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    mTvSendCode.setEnabled(true);
                    mTvSendCode.setText("重新获取");
                    mTvSendCode.setTextColor(ContextCompat.getColor(Login_Check.this, R.color.blue));
                }
            };

        }

        // Sends the phone number, the typed captcha and the imgKey of the image now shown, with
        // source fixed to pc.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.SEND_SMS_CODE)
                .addParams("phoneReg", phone)
                .addParams("imgCode", imgCodeInput.getText().toString())
                .addParams("source", "pc")
                .addParams("imgKey", imgKey)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Login_Check.this, "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson jsonParser = new Gson();
                        // Success is read from the rcd field of the body and not from the HTTP
                        // status; R0001 means the SMS request was accepted.
                        BaseBean baseBean = jsonParser.fromJson(response, BaseBean.class);
                        if (baseBean.getRcd().equals("R0001")) {
                            // The countdown starts and the dialog closes only after acceptance. A
                            // rejected captcha shows the server message in a toast and leaves the
                            // dialog open for another try.
                            countDownTimer.start();
                            dialog.dismiss();
                        } else {
                            ToastUtils.showToast(Login_Check.this, baseBean.getRmg(), true);
                        }

                    }
                });
    }

    /**
     * 点击获取验证码弹出此Dialog
     */
    public void showImgCodeDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.img_code_dialog, null);

        final ImageView codeImage = (ImageView) inflate.findViewById(R.id.img_Code);
        TextView mTvChangeOne = (TextView) inflate.findViewById(R.id.tv_Change_One);
        imgCodeInput = (EditText) inflate.findViewById(R.id.et_code);
        TextView cancelButton = (TextView) inflate.findViewById(R.id.tv_dialog_Left_Button);
        final TextView sureButton = (TextView) inflate.findViewById(R.id.tv_dialog_Right_Button);

        // A fresh key for every dialog means the first image and every reload each get their own
        // key, and the latest key overwrites the field.
        imgKey = String.valueOf(System.currentTimeMillis());
        //加载图形验证码
        Glide.with(this)
                .load(ApiUrls.IMG_CODE + "?imgKey=" + imgKey)
                .crossFade()
                .into(codeImage);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        final Dialog dialog = builder.create();
        // Not cancelable, so the dialog closes only through the cancel button or a successful SMS
        // request in requestSmsCode.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // A BitmapDrawable with no bitmap draws nothing, so the window background is see-through
        // and only the inflated layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setWindowAnimations(R.style.MyDialog);
        dialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Passes this dialog to requestSmsCode, which dismisses it only when the server accepts
        // the request.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode(dialog);
            }
        });

        imgCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Confirm is enabled only at exactly four characters: three keep it grey, and a fifth
            // disables it again. Its state before the first edit comes from the layout.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() == 4) {
                    sureButton.setEnabled(true);
                    sureButton.setTextColor(ContextCompat.getColor(Login_Check.this, R.color.blue));
                } else {
                    sureButton.setEnabled(false);
                    sureButton.setTextColor(ContextCompat.getColor(Login_Check.this, R.color.listGray));
                }
            }
        });

        // Both this text and a tap on the image load a new captcha. Each creates a new imgKey
        // first, so requestSmsCode always sends the key of the last image requested.
        mTvChangeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //加载图形验证码
                imgKey = String.valueOf(System.currentTimeMillis());

                Glide.with(Login_Check.this)
                        .load(ApiUrls.IMG_CODE + "?imgKey=" + imgKey)
                        .crossFade()
                        .into(codeImage);
            }
        });

        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载图形验证码
                imgKey = String.valueOf(System.currentTimeMillis());
                Glide.with(Login_Check.this)
                        .load(ApiUrls.IMG_CODE + "?imgKey=" + imgKey)
                        .crossFade()
                        .into(codeImage);
            }
        });
    }

    /**
     * 提交验证码
     */
    public void submitCode() {
        // Shows the spinner and disables Next, then asks the server to check the typed SMS code
        // for this phone number.
        mTvMergeLoading.setVisibility(View.VISIBLE);
        Animation rotating = AnimationUtils.loadAnimation(this, R.anim.rotating);
        mTvMergeLoading.startAnimation(rotating);
        mLlNext.setEnabled(false);
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.CHECK_SMS_CODE)
                .addParams("phoneReg",phone)
                .addParams("codeReg",mEtCode.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Login_Check.this, "网络数据请求失败，请稍候重试", true);
                        mLlNext.setEnabled(true);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The spinner and Next are reset before parsing, so they recover whether
                        // the code is accepted or rejected.
                        mLlNext.setEnabled(true);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);

                        Gson jsonParser = new Gson();
                        final Login_Bean loginBean = jsonParser.fromJson(response, Login_Bean.class);
                        // Two levels of result: rcd 0000 means the check ran, and data.flag says
                        // whether the code matched. Flag true leads to login, flag false shows an
                        // incorrect-code toast, and any other rcd shows the server message.
                        if (loginBean.getRcd().equals("0000")) {

                            if (loginBean.getData().isFlag()) {
                                login();
                            }else{
                                ToastUtils.showToast(Login_Check.this,"短信验证码不正确",true);
                            }
                        } else{
                            ToastUtils.showToast(Login_Check.this, loginBean.getRmg(), true);
                        }
                    }
                });
    }

    /**
     * Repeats the login with the stored phone number and password, the SMS code the server has
     * just accepted, and this device's id and MANUFACTURER-MODEL name, with device and client type
     * both 1.
     */
    private void login(){
        String deviceID = CommonUtils.getDeviceId(this);
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.LOGIN)
                .addParams("username", phone)
                .addParams("password", password)
                .addParams("imei", deviceID)
                .addParams("codeReg",mEtCode.getText().toString())
                .addParams("deviceName", Build.MANUFACTURER + "-" + Build.MODEL)
                .addParams("deviceType", String.valueOf(1)) //设备类型：Android
                .addParams("clientType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Login_Check.this, "网络数据请求失败，请稍候重试", true);
                        mLlNext.setEnabled(true);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mLlNext.setEnabled(true);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                        Gson jsonParser = new Gson();
                        UserBean loginBean = jsonParser.fromJson(response, UserBean.class);

                        // Three outcomes. R0001 stores the token and username and routes on. A0006
                        // opens another Login_Check with the same extras. Any other code shows the
                        // server message.
                        switch (loginBean.getRcd()) {
                            case "R0001":
                                // Token and username are saved through CommonUtils before any
                                // route starts its next screen.
                                CommonUtils.saveString("Token", loginBean.getToken(), Login_Check.this);
                                CommonUtils.saveStringEntry("Phone",loginBean.getUsername(),Login_Check.this);
                                int jump = 0;
                                // Maps the Mark text onto a route number. For example, 项目列表 gives
                                // 1, 首页标的 gives 0, and any text not listed gives -1, which falls
                                // to the default branch below.
                                switch (mark) {
                                    case "分享好友":
                                        jump = 2;
                                        break;
                                    case "切换账号":
                                        jump = 3;
                                        break;
                                    case "项目列表":
                                        jump = 1;
                                        break;
                                    case "活动":
                                        jump = 4;
                                        break;
                                    case "首页标的":
                                        jump = 0;
                                        break;
                                    default:
                                        jump = -1;
                                        break;
                                }

                                switch (jump) {
                                    //首页标的
                                    case 0:
                                        // Finishes the earlier login screen if its static instance
                                        // is still set.
                                        if (Login_One.instance != null) {
                                            Login_One.instance.finish();
                                        }
                                        // A real status other than 1 goes to bank binding, unless
                                        // schedule is 100. Schedule 100 always opens MainActivity
                                        // with sticky event 2, whatever the status.
                                        if (loginBean.getRealStatus() != 1) {
                                            if(schedule.equals("100")){
                                                // postSticky keeps the event so that MainActivity
                                                // still receives it if it registers after this post.
                                                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
                                                Intent intent = new Intent(Login_Check.this, MainActivity.class);
                                                startActivity(intent);
                                            }else {
                                                openBindBank();
                                            }
                                        } else {
                                            if(schedule.equals("100")){
                                                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
                                                Intent intent = new Intent(Login_Check.this, MainActivity.class);
                                                startActivity(intent);
                                            }else {
                                                Intent intent = new Intent(Login_Check.this, Project_Details.class);
                                                intent.putExtra("project_Id", projectId);
                                                intent.putExtra("Mark", "首页标的");
                                                intent.putExtra("RealStatus", loginBean.getRealStatus());
                                                startActivity(intent);
                                            }
                                        }
                                        break;
                                    //项目列表
                                    case 1:
                                        // Same real-status rule as route 0, but without the
                                        // schedule check.
                                        if (loginBean.getRealStatus() != 1) {
                                            openBindBank();
                                        } else {
                                            Intent intent = new Intent(Login_Check.this, Project_Details.class);
                                            intent.putExtra("project_Id", projectId);
                                            intent.putExtra("Mark", mark);
                                            intent.putExtra("RealStatus", loginBean.getRealStatus());
                                            startActivity(intent);
                                        }
                                        break;
                                    //分享好友
                                    case 2:
                                        Intent intent = new Intent(Login_Check.this, Home_Web.class);
                                        // The invite URL carries the token as MyApplication
                                        // returns it at this moment.
                                        intent.putExtra("url", ApiUrls.INVITE_FRIENDS + "?token=" + MyApplication.getInstance().getToken());
                                        intent.putExtra("name", "邀请好友");
                                        intent.putExtra("flag","not_to_share");
                                        startActivity(intent);
                                        break;
                                    //切换账号
                                    case 3:
                                        if (Login_One.instance != null) {
                                            Login_One.instance.finish();
                                        }

                                        // With no project (-1), opens MainActivity with sticky
                                        // event 5 and returns. That return leaves onResponse
                                        // before the finish() below, so this activity is not
                                        // finished on this path.
                                        if (projectId == -1) {
                                            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                                            Intent i = new Intent(Login_Check.this, MainActivity.class);
                                            startActivity(i);
                                            return;
                                        }
                                        if (loginBean.getRealStatus() != 1) {
                                            openBindBank();
                                        } else {
                                            Intent intent3 = new Intent(Login_Check.this, Project_Details.class);
                                            intent3.putExtra("project_Id", projectId);
                                            intent3.putExtra("Mark", mark);
                                            intent3.putExtra("RealStatus", loginBean.getRealStatus());
                                            startActivity(intent3);
                                        }
                                        break;
                                    //首页活动
                                    case 4:
                                        // The item passed in through the bean extra goes to
                                        // Home_Web with Refresh set to true.
                                        Intent intent2 = new Intent(Login_Check.this, Home_Web.class);
                                        intent2.putExtra("bean", indexImage);
                                        intent2.putExtra("Mark", mark);
                                        intent2.putExtra("Refresh", true);
                                        startActivity(intent2);
                                        break;
                                    default:
                                        // Any unmapped Mark ends here and opens MainActivity with
                                        // sticky event 5, like 切换账号 without a project.
                                        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                                        Intent intent1 = new Intent(Login_Check.this, MainActivity.class);
                                        startActivity(intent1);
                                        break;
                                }

                                // Runs right after the route starts its screen. On the
                                // openBindBank routes, Binding_Bank opens only later, when the
                                // account-settings request answers, which is after this finish.
                                finish();
                                break;
                            //跳转到当前界面
                            case "A0006":
                                // Every extra is forwarded so the new screen can run the same
                                // flow. This instance is not finished, and the new one takes over
                                // the static instance in its onCreate.
                                Intent intent4 = new Intent(Login_Check.this, Login_Check.class);
                                intent4.putExtra("project_Id", projectId);
                                intent4.putExtra("Mark", mark);
                                intent4.putExtra("phone", phone);
                                intent4.putExtra("password", password);
                                intent4.putExtra("Schedule", schedule);
                                intent4.putExtra("bean", indexImage);
                                startActivity(intent4);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                            default:
                                ToastUtils.showToast(Login_Check.this, loginBean.getRmg(), true);
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches account settings with the current token and, whatever the response content, opens
     * Binding_Bank with the parsed result, the Mark and the project id. A network error only shows
     * a toast.
     */
    public void openBindBank() {
        OkHttpUtils.get()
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
                        final Gson jsonParser = new Gson();
                        Account_Settings_Bean accountSettingsBean = jsonParser.fromJson(response, Account_Settings_Bean.class);

                        Intent intent8 = new Intent(Login_Check.this, Binding_Bank.class);
                        intent8.putExtra("Mark", mark);
                        intent8.putExtra("bankList", accountSettingsBean);
                        intent8.putExtra("project_Id", projectId);
                        startActivity(intent8);
                    }
                });
    }
}
