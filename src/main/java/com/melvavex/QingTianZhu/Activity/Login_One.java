/*
 * Starts a phone-number login. On open it turns off gesture unlock, resets two saved flags, clears
 * the app token and logs out of Unicorn, so any earlier session ends. It then takes a phone number
 * and asks the server whether that number is registered. Next is enabled only while the field
 * holds exactly 11 characters. A tap validates the number, shows a spinning loader and posts the
 * check, whose reply opens Login_Two for a registered number or Enroll otherwise. The extras read
 * in onCreate and onNewIntent are passed on to Login_Two, and Mark also decides where closing or
 * Back leads.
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
import com.google.gson.JsonParseException;
import com.qiyukf.unicorn.api.Unicorn;
import com.melvavex.QingTianZhu.Bean.HomeBean;
import com.melvavex.QingTianZhu.Bean.Login_Bean;
import com.melvavex.QingTianZhu.GestureUnlock.GestureUnlockHelper;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class Login_One extends BaseActivity {
    /**
     * Static handle to the screen most recently created, set in onCreate and cleared in onDestroy.
     */
    public static Login_One instance;

    @BindView(R.id.img_Close)
    ImageView mImgClose;
    @BindView(R.id.et_Phone_Number)
    EditText mEtPhoneNumber;
    @BindView(R.id.img_Eliminate)
    ImageView mImgEliminate;
    @BindView(R.id.v_Line)
    View mVLine;
    @BindView(R.id.tv_Affirm_Merge)
    TextView mTvAffirmMerge;
    @BindView(R.id.tv_Merge_Loading)
    ImageView mTvMergeLoading;
    @BindView(R.id.ll_Next)
    LinearLayout mLlNext;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;

    /**
     * Read only in onCreate and passed unchanged to Login_Two; a missing extra becomes an empty
     * string, so it is never null afterwards.
     */
    private String schedule;
    /**
     * Defaulted to an empty string in both onCreate and onNewIntent, so the equals calls in
     * navigateOnExit cannot hit null.
     */
    private String mark;
    /**
     * Holds -1 when the caller sent no project_Id extra.
     */
    private int projectId;
    /**
     * May be null when no bean extra was sent; it is handed to Login_Two in the same state.
     */
    private HomeBean.IndexImageItemListBean indexImageItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_one);
        ButterKnife.bind(this);
        instance = this;

        // The ending of the session happens on every creation, before any input, whatever extras
        // the Intent carries.
        GestureUnlockHelper.init(this);
        GestureUnlockHelper.setEnabled(this,false);
        CommonUtils.saveBoolean("isAsterisk",false,this);
        CommonUtils.saveBoolean("isChanging",false,this);
        MyApplication.getInstance().clearToken();
        Unicorn.logout();

        // Next starts disabled and grey; the text watcher enables it once 11 characters are typed,
        // and the request callbacks re-enable it after a check.
        mLlNext.setEnabled(false);
        mLlNext.setBackgroundColor(ContextCompat.getColor(this, R.color.login_gray));

        CommonUtils.hideKeyboardOnTouch(this,mLlLinearlayout);
        // The no-argument Handler is created on the main thread, so the keyboard request runs
        // there 200 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtPhoneNumber);
            }
        },200);
        Intent intent = getIntent();
        mark = intent.getStringExtra("Mark");
        schedule =intent.getStringExtra("Schedule");
        if(schedule==null){
            schedule = "";
        }
        if (mark==null){
            mark = "";
        }
        projectId = intent.getIntExtra("project_Id",-1);
        indexImageItem = intent.getParcelableExtra("bean");
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both analytics events are sent on every edit, including the clear done by the
                // eliminate icon.
                MobclickAgent.onEvent(Login_One.this,"input_tel_number_25");
                MobclickAgent.onEvent(Login_One.this, "input_tel_number_31");
                if (editable != null && editable.length() > 0) {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Login_One.this, R.color.blue));
                    mImgEliminate.setVisibility(View.VISIBLE);
                } else {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Login_One.this, R.color.list_gray));
                    mImgEliminate.setVisibility(View.GONE);
                }
                // Only the length is checked here: 11 characters such as 13800000000 enable Next,
                // while 10 or 12 disable it. The real format check waits until the tap in
                // onViewClicked.
                if (editable != null && editable.length() == 11) {
                    mLlNext.setEnabled(true);
                    mLlNext.setBackgroundDrawable(ContextCompat.getDrawable(Login_One.this, R.drawable.blue_button_select_style));
                } else {
                    mLlNext.setEnabled(false);
                    mLlNext.setBackgroundColor(ContextCompat.getColor(Login_One.this, R.color.login_gray));
                }
                if (editable != null) {
                    mEtPhoneNumber.setSelection(editable.length());
                }
            }
        });
    }

    /**
     * One handler serves the close, Next and clear views wired up in Login_One_ViewBinding.
     */
    @OnClick({R.id.img_Close, R.id.ll_Next, R.id.img_Eliminate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Close:
                navigateOnExit();
                break;
            case R.id.ll_Next:
                // Next is disabled while the request is in flight, so a second tap cannot send a
                // duplicate check. Both request callbacks turn it back on.
                if (CommonUtils.isPhoneNumber(mEtPhoneNumber.getText().toString())) {
                    mTvMergeLoading.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotating);
                    mTvMergeLoading.startAnimation(animation);
                    mLlNext.setEnabled(false);
                    checkPhoneRegistered();
                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号码", true);
                }
                break;
            case R.id.img_Eliminate:
                // Clearing the text fires afterTextChanged, which hides this icon and disables
                // Next.
                mEtPhoneNumber.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        navigateOnExit();
    }
    /**
     * A Mark of "发现" just closes with the slide-down animation. Otherwise, with no saved Phone, or
     * with any Mark besides "注册" and "切换账号", it posts MessageEvent(1) and opens MainActivity. A
     * saved Phone together with one of those two Marks returns to Login_Two with Mark "切换账号".
     */
    private void navigateOnExit() {
        if (mark.equals("发现")) {
            finish();
            overridePendingTransition(R.anim.login_out, R.anim.login_bottom_out);
        } else {
            if (CommonUtils.getStringEntry("Phone", this).equals("")) {
                // Posted sticky so a MainActivity subscriber that registers after this post still
                // receives the event.
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
                Intent intent = new Intent(Login_One.this, MainActivity.class);
                startActivity(intent);
                finish(); // 结束当前界面
                overridePendingTransition(R.anim.login_out, R.anim.login_bottom_out);
            } else if (mark.equals("注册") || mark.equals("切换账号")) {
                Intent intent = new Intent(Login_One.this, Login_Two.class);
                intent.putExtra("project_Id", projectId);
                intent.putExtra("Mark", "切换账号");
                startActivity(intent);
                finish(); // 结束当前界面
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
                Intent intent = new Intent(Login_One.this, MainActivity.class);
                startActivity(intent);
                finish(); // 结束当前界面
                overridePendingTransition(R.anim.login_out, R.anim.login_bottom_out);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when this instance is reused with a new Intent. Mark, project_Id and bean are
        // refreshed, but Schedule keeps its value from onCreate.
        mark = intent.getStringExtra("Mark");
        projectId = intent.getIntExtra("project_Id", -1);
        if (mark == null) {
            mark = "";
        }
        indexImageItem = intent.getParcelableExtra("bean");
        // The typed number is cleared only for the two account-switching Marks; any other Mark
        // keeps it.
        if (mark.equals("切换账号") || mark.equals("注册")) {
            mEtPhoneNumber.setText("");
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtPhoneNumber);
            }
        }, 200);
        super.onNewIntent(intent);
    }


    /**
     * 注册验证
     */
    public void checkPhoneRegistered() {
        // Sends the raw field text as phoneReg; the request is tagged with this activity.
        OkHttpUtils.post().tag(this).url(ApiUrls.CHECK_PHONE_REGISTERED).addParams("phoneReg", mEtPhoneNumber.getText().toString()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the loader stops and Next is re-enabled, so the user can
                // try again.
                ToastUtils.showToast(Login_One.this, "网络数据请求失败，请稍候重试", true);
                mLlNext.setEnabled(true);
                mTvMergeLoading.clearAnimation();
                mTvMergeLoading.setVisibility(View.GONE);
            }

            public void parseResponse(String response, int id) {
                // The button and loader are restored first, whatever the reply contains.
                mLlNext.setEnabled(true);
                mTvMergeLoading.clearAnimation();
                mTvMergeLoading.setVisibility(View.GONE);

                // A body Gson cannot parse becomes null. That case, an rcd other than "0000", or
                // missing data all leave the screen unchanged with no message.
                Login_Bean bean;
                try {
                    bean = new Gson().fromJson(response, Login_Bean.class);
                } catch (JsonParseException e) {
                    bean = null;
                }
                if (bean != null && "0000".equals(bean.getRcd()) && bean.getData() != null) {
                    Intent intent;
                    // With flag true the user goes to Login_Two with the number and every carried
                    // extra; with flag false only the number goes to Enroll. Neither path finishes
                    // this screen, so it stays on the back stack.
                    if (bean.getData().isFlag()) {
                        ToastUtils.showToast(Login_One.this, "账户已注册,请登录", true);
                        intent = new Intent(Login_One.this, Login_Two.class);
                        intent.putExtra("phone", mEtPhoneNumber.getText().toString());
                        intent.putExtra("Schedule", schedule);
                        intent.putExtra("Mark", mark);
                        intent.putExtra("bean", indexImageItem);
                        intent.putExtra("project_Id", projectId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        ToastUtils.showToast(Login_One.this, "账户未注册,请先完成注册", true);
                        intent = new Intent(Login_One.this, Enroll.class);
                        intent.putExtra("phone", mEtPhoneNumber.getText().toString());
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The comparison keeps a newer Login_One's handle when an older instance is torn down
        // after it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
