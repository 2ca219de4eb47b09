/*
 * First step of recovering a login password: the user types a phone number, and the server checks
 * whether it is registered before the code-entry screen opens. onCreate binds the views, starts
 * with Next disabled and attaches a watcher that enables Next only at exactly 11 characters.
 * Clicking Next disables it, shows a spinning image and posts the number. Both callbacks stop the
 * spinner and re-enable Next by the field's current length. Leaving the page, by the back key or
 * the back image, cancels requests tagged with this activity before finishing.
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
import com.melvavex.QingTianZhu.Bean.Login_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @class describe 找回登录密码的第一个界面：第一步验证手机号
 */
public class Retrieve_Login_PassWord extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.et_Phone_Number)
    EditText mEtPhoneNuber;
    @BindView(R.id.v_Line)
    View mVLine;
    @BindView(R.id.tv_Affirm_Merge)
    TextView mTvAffirmMerge;
    @BindView(R.id.tv_Merge_Loading)
    ImageView mTvMergeLoading;
    @BindView(R.id.ll_Next)
    LinearLayout mLlNext;
    @BindView(R.id.img_Close_Login_Password)
    ImageView mImgCloseLoginPassword;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_login_password);
        // bind must follow setContentView, because it finds each field's view by id in the
        // inflated layout.
        ButterKnife.bind(this);
        // Next starts disabled and gray. The watcher added below changes this only on later text
        // edits.
        mLlNext.setEnabled(false);
        mLlNext.setBackgroundColor(ContextCompat.getColor(this, R.color.login_gray));
        CommonUtils.hideKeyboardOnTouch(this, mLlLinearlayout); // 点击空白处关闭键盘
        // The Handler is created on the main thread here, so the keyboard call runs on the UI
        // thread once 200 ms have passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtPhoneNuber); // 延迟调用打开键盘
            }
        }, 200);
        mEtPhoneNuber.addTextChangedListener(new TextWatcher() { // 监听手机号码
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Retrieve_Login_PassWord.this, R.color.blue));
                    mImgCloseLoginPassword.setVisibility(View.VISIBLE);
                } else {
                    mVLine.setBackgroundColor(ContextCompat.getColor(Retrieve_Login_PassWord.this, R.color.list_gray));
                    mImgCloseLoginPassword.setVisibility(View.GONE);
                }
                // Only exactly 11 characters enables Next. At 10 it stays disabled and gray, at 11
                // it turns blue and clickable, and a 12th character disables it again.
                if (s != null && s.length() == 11) { // 判断是否输入完成
                    mLlNext.setEnabled(true);
                    mLlNext.setBackgroundDrawable(ContextCompat.getDrawable(Retrieve_Login_PassWord.this, R.drawable.blue_button_select_style));
                } else {
                    mLlNext.setEnabled(false);
                    mLlNext.setBackgroundColor(ContextCompat.getColor(Retrieve_Login_PassWord.this, R.color.login_gray));
                }
                if (s != null) { // 将光标移至末端
                    mEtPhoneNuber.setSelection(s.length());
                }
            }
        });
    }

    @OnClick({R.id.img_Back, R.id.ll_Next, R.id.img_Close_Login_Password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                exitPage();
                break;
            case R.id.img_Close_Login_Password: // 清空输入的手机号码
                mEtPhoneNuber.setText("");
                break;
            case R.id.ll_Next: // 请求服务器，验证手机号是否已注册
                // Next stays disabled while the request runs, so repeated taps cannot send more
                // than one check. Each callback decides again whether to re-enable it.
                mTvMergeLoading.setVisibility(View.VISIBLE); // 设置动画
                Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotating);
                mTvMergeLoading.startAnimation(rotateAnimation);
                mLlNext.setEnabled(false);
                requestVerificationCode();
                break;
        }
    }

    @Override
    public void onBackPressed() { // 在此监听返回键按钮
        exitPage();
    }

    // 退出此页面
    private void exitPage() {
        // Cancels any request sent with tag(this), such as the phone check, before the activity
        // finishes.
        OkHttpUtils.getInstance().cancelTag(this);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // 验证手机号是否存在
    public void requestVerificationCode() {
        // The number is read once before sending. The callbacks see this final local, not the
        // field's later text.
        final String phone = mEtPhoneNuber.getText().toString();
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.checkPhoneUrl)
                .addParams("phoneReg", phone) // 需传的值
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Retrieve_Login_PassWord.this, "网络数据请求失败，请稍候重试", true);
                        // Re-enables Next only if the field still holds 11 characters, since the
                        // user may have edited it while the request ran. For example, 10
                        // characters leaves it disabled.
                        mLlNext.setEnabled(mEtPhoneNuber.length() == 11);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                    }

                    // A plain helper on the callback, not an override. It resets Next and the
                    // spinner before parsing, so the page is usable again whatever the response
                    // contains.
                    public void handleResponse(String result, int id) { // 请求成功，解析json
                        mLlNext.setEnabled(mEtPhoneNuber.length() == 11);
                        mTvMergeLoading.clearAnimation();
                        mTvMergeLoading.setVisibility(View.GONE);
                        Login_Bean bean = new Gson().fromJson(result, Login_Bean.class);
                        // Any result code other than "0000" ends here with no message; only the
                        // button and spinner reset takes effect.
                        if (bean.getRcd().equals("0000")) {
                            if (bean.getData().isFlag()) { // true是，进入下一个页面
                                Intent intent = new Intent(Retrieve_Login_PassWord.this, Retrieve_Login_PassWord_Code.class);
                                // Sends the number that was checked, even if the field was edited
                                // during the request.
                                intent.putExtra("phone", phone); // 手机号
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            } else {
                                // When flag is false, the page stays open and a toast reports the
                                // number as unregistered.
                                ToastUtils.showToast(Retrieve_Login_PassWord.this, "该手机号暂未注册", true);
                            }
                        }
                    }
                });
    }
}
