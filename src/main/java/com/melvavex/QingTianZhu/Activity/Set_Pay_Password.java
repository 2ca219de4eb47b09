/*
 * Collects a new payment password, enables the submit button only once the password has at least
 * six characters, and posts it with device details to the pay-password endpoint. onCreate reads
 * the caller's Mark, money, project id and project details extras. These are used only after a
 * successful response, to pick the next screen. The clear icon, visibility toggle and submit
 * button all go through onViewClicked. A text watcher keeps the lock icon, clear button, underline
 * and submit button in step with the field's content. The loading dialog shown before the request
 * is dismissed in both the response and the error callback.
 */
package com.melvavex.QingTianZhu.Activity;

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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.Bean.Project_Details_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class Set_Pay_Password extends BaseActivity {

    @BindView(R.id.bt_Set_Done)
    Button mBtSetDone;
    @BindView(R.id.et_Pay_Password)
    EditText mEtPayPassword;
    @BindView(R.id.img_Close_Bank_Name)
    ImageView mImgCloseBankName;
    @BindView(R.id.img_Lock_Icon)
    ImageView mImgLockIcon;
    @BindView(R.id.img_Switch_Display)
    ImageView mImgSwitchDisplay;
    @BindView(R.id.v_Line)
    View mVLine;

    /**
     * False means the field masks its text. Each tap on the visibility toggle flips it.
     */
    private boolean passwordVisible;

    private String daa;
    /**
     * Caller tag read in onCreate. It picks the branch of the switch that runs after a successful
     * response.
     */
    private String mark;
    /**
     * Project id extra, -1 when the caller sent none. It is forwarded to the details or recharge
     * screen.
     */
    private int projectId;
    /**
     * Amount extra, -1 when absent. It is passed on only in the recharge branch.
     */
    private int money;
    /**
     * Parcelable project details, null when absent. It is forwarded only to the recharge screen.
     */
    private Project_Details_Bean detailsBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_pay_password);
        ButterKnife.bind(this);
        // 获取activity之间传递过来的值
        Intent intent = getIntent();
        mark = intent.getStringExtra("Mark");
        // Switching on a null String throws NullPointerException, so a missing extra becomes the
        // empty string. That value lands in the default branch of the success switch.
        if (mark == null) {
            mark = "";
        }
        //获取传递过来的金额
        money = intent.getIntExtra("money", -1);
        // 获取传递过来的项目信息
        projectId = intent.getIntExtra("project_Id", -1);
        detailsBean = intent.getParcelableExtra("detailsBean");

        // 延迟弹出键盘
        Handler handler = new Handler();
        // Opens the keyboard for the password field 200 ms after the task is posted, not straight
        // away inside onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtPayPassword);
            }
        }, 200);

        // Posted as a sticky event, so a MainActivity subscriber that registers later still
        // receives it.
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1234));

        // Submit starts disabled with the grey style. Only the text watcher enables it.
        mBtSetDone.setEnabled(false);
        mBtSetDone.setTextColor(ContextCompat.getColor(this, R.color.white));
        mBtSetDone.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_false_style));

        mEtPayPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text highlights the lock icon and underline and shows the clear
                // button. Empty text restores the normal look and hides the clear button.
                if (s != null && s.length() > 0) {

                    // This analytics event fires on every edit that leaves text in the field, not
                    // once per screen.
                    MobclickAgent.onEvent(Set_Pay_Password.this, "set_trading_password_48");

                    mImgLockIcon.setImageResource(R.mipmap.zhifu_lock_hight);
                    mImgCloseBankName.setVisibility(View.VISIBLE);
                    mVLine.setBackgroundColor(ContextCompat.getColor(Set_Pay_Password.this, R.color.blue));
                } else {
                    mImgLockIcon.setImageResource(R.mipmap.zhifu_lock_normal);
                    mImgCloseBankName.setVisibility(View.GONE);
                    mVLine.setBackgroundColor(ContextCompat.getColor(Set_Pay_Password.this, R.color.list_gray));
                }
                // length() > 5 means six or more characters. With 5 characters the button stays
                // disabled; with 6 it enables and takes the active style.
                if (s != null && s.length() > 5) {
                    mBtSetDone.setEnabled(true);
                    mBtSetDone.setBackgroundDrawable(ContextCompat.getDrawable(Set_Pay_Password.this, R.drawable.button_home_select_style));
                    mBtSetDone.setTextColor(ContextCompat.getColorStateList(Set_Pay_Password.this, R.color.button_home_select_textcolor));
                } else {
                    mBtSetDone.setEnabled(false);
                    mBtSetDone.setTextColor(ContextCompat.getColor(Set_Pay_Password.this, R.color.white));
                    mBtSetDone.setBackgroundDrawable(ContextCompat.getDrawable(Set_Pay_Password.this, R.drawable.button_false_style));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling the superclass, so Activity's own onKeyDown handling is
        // skipped for every key.
        return false;
    }

    @OnClick({R.id.img_Switch_Display, R.id.img_Close_Bank_Name, R.id.bt_Set_Done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Switch_Display:

                MobclickAgent.onEvent(this, "hidden_code_49");

                // Swaps between masked and plain display and changes the icon to match.
                if (passwordVisible) {// 切换为密文
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
                    mEtPayPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {// 切换为明文
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
                    mEtPayPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                // After any toggle the field accepts only ASCII letters and digits. Before the
                // first toggle this filter is not set.
                mEtPayPassword.setKeyListener(DigitsKeyListener
                        .getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                // setRawInputType changes the keyboard type without replacing the key listener set
                // just above.
                mEtPayPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.img_Close_Bank_Name:
                // Clearing the text triggers the watcher, which hides this button and disables
                // submit.
                mEtPayPassword.setText("");
                break;
            case R.id.bt_Set_Done:
                MobclickAgent.onEvent(this, "finish_50");
                submitPayPassword();
                break;

        }
    }

    public void submitPayPassword() {// 设置支付密码
        // The device id is sent as the imei parameter.
        String handSeId = CommonUtils.getDeviceId(this);
        // 显示LoadingDialogFragment
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // The request is tagged with this activity, so OkHttpUtils can cancel it by that tag.
        // deviceName takes the form maker-model from Build, and the password is sent as typed.
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.SET_PAY_PASSWORD_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("imei", handSeId)
                .addParams("deviceName", android.os.Build.MANUFACTURER + "-" + android.os.Build.MODEL)
                .addParams("deviceType", String.valueOf(1))
                .addParams("clientType","1")
                .addParams("setPayPassword", mEtPayPassword.getText().toString())// 设置密码
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        // dismissAllowingStateLoss lets the dialog close even if the activity has
                        // already saved its state.
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson parser = new Gson();
                        // Only an rcd of R0001 takes the navigation path. Any other code just
                        // shows the server message rmg and leaves the screen open for another try.
                        BaseBean baseBean = parser.fromJson(response, BaseBean.class);
                        if (baseBean.getRcd().equals("R0001")) {
                            // Each case starts the next screen and finishes this one. Three Marks
                            // go to Project_Details with the project id and the same Mark. Two go
                            // back to MainActivity after posting a sticky event. The payment Mark
                            // goes to Recharge with all four extras.
                            switch (mark) {
                                case "首页标的":// 根据value值，进行判断，决定从哪一个界面进入这个界面，并将数据传回给那个界面。

                                    Intent intent1 = new Intent(Set_Pay_Password.this, Project_Details.class);
                                    intent1.putExtra("project_Id", projectId);
                                    intent1.putExtra("Mark", mark);
                                    startActivity(intent1);
                                    finish();
                                    break;
                                case "账户设置":// 根据value值，进行判断，决定从哪一个界面进入这个界面，并将数据传回给那个界面。
                                    EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));

                                    Intent intent2 = new Intent(Set_Pay_Password.this, MainActivity.class);
                                    startActivity(intent2);
                                    finish();
                                    break;
                                case "切换账号":// 根据value值，进行判断，决定从哪一个界面进入这个界面，并将数据传回给那个界面。
                                    Intent intent3 = new Intent(Set_Pay_Password.this, Project_Details.class);
                                    intent3.putExtra("project_Id", projectId);
                                    intent3.putExtra("Mark", mark);
                                    startActivity(intent3);
                                    finish();
                                    break;
                                case "发现":// 根据value值，进行判断，决定从哪一个界面进入这个界面，并将数据传回给那个界面。
                                    EventBus.getDefault().postSticky(new MainActivity.MessageEvent(3));

                                    Intent intent4 = new Intent(Set_Pay_Password.this, MainActivity.class);
                                    startActivity(intent4);
                                    finish();
                                    break;
                                case "项目列表":// 根据value值，进行判断，决定从哪一个界面进入这个界面，并将数据传回给那个界面。
                                    Intent intent5 = new Intent(Set_Pay_Password.this, Project_Details.class);
                                    intent5.putExtra("project_Id", projectId);
                                    intent5.putExtra("Mark", mark);
                                    startActivity(intent5);
                                    finish();

                                        /*
                                        * 跳转一下个界面
                                        * */
                                    break;
                                case "支付":// 根据value值，进行判断，决定从哪一个界面进入这个界面，并将数据传回给那个界面。


                                    // Only this branch and the default branch show the server
                                    // message before leaving.
                                    ToastUtils.showToast(Set_Pay_Password.this, baseBean.getRmg(), true);
                                    Intent intent6 = new Intent(Set_Pay_Password.this, Recharge.class);
                                    intent6.putExtra("project_Id", projectId);
                                    intent6.putExtra("detailsBean", detailsBean);
                                    intent6.putExtra("Mark", mark);
                                    intent6.putExtra("money", money);
                                    startActivity(intent6);
                                    finish();
                                    /*
                                    * 跳转一下个界面
                                    * */
                                    break;
                                // Any other Mark, including the empty string from a missing extra,
                                // continues to Perfect_Information.
                                default:
                                    ToastUtils.showToast(Set_Pay_Password.this, baseBean.getRmg(), true);

                                    Intent intent = new Intent(Set_Pay_Password.this, Perfect_Information.class);
                                    intent.putExtra("Mark", mark);
                                    startActivity(intent);
                                    finish();
                                    break;

                            }
                        } else {
                            ToastUtils.showToast(Set_Pay_Password.this, baseBean.getRmg(), true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        // On a transport failure a fixed network-error toast is shown and the
                        // screen stays open, so the user can submit again.
                        ToastUtils.showToast(Set_Pay_Password.this, "网络数据请求失败，请稍候重试", true);
                    }
                });
    }

}
