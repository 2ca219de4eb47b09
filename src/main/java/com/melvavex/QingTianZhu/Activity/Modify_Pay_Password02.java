/*
 * This second step changes the pay password. The user types the old and new passwords, and the
 * submit button is enabled only while both have at least six characters. Each field has a clear
 * icon and a toggle between masked and plain text. The two text watchers mirror each other, and
 * each also reads the other field, so whichever field changes last decides the button state.
 * Submitting posts the token, device details and both passwords while a loading dialog shows. On
 * "R0001" a dialog appears whose button opens MainActivity and finishes this screen.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;

public class Modify_Pay_Password02 extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.et_Pay_Password)
    EditText mEtPayPassword;
    @BindView(R.id.img_Close_Pay_Password)
    ImageView mImgClosePayPassword;
    @BindView(R.id.img_Switch_Display)
    ImageView mImgSwitchDisplay;
    @BindView(R.id.bt_Modify_Password)
    Button mBtModifyPassword;
    @BindView(R.id.et_Old_Pay_Password)
    EditText mEtOldPayPassword;
    @BindView(R.id.img_Close_Old_Pay_Password)
    ImageView mImgCloseOldPayPassword;
    @BindView(R.id.img_Old_Switch_Display)
    ImageView mImgOldSwitchDisplay;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    /**
     * Both flags start false, matching the masked state the toggles assume. Each click of the
     * matching icon flips one of them.
     */
    private boolean oldPasswordVisible;
    private boolean newPasswordVisible;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_pay_password02);
        ButterKnife.bind(this);
        CommonUtils.hideKeyboardOnTouch(Modify_Pay_Password02.this, mLlLinearlayout);
        // Starts disabled and greyed, because both fields are empty and so fail the six-character
        // rule.
        mBtModifyPassword.setEnabled(false);
        mBtModifyPassword.setTextColor(ContextCompat.getColor(Modify_Pay_Password02.this, R.color.white));
        mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Pay_Password02.this, R.drawable.button_false_style));
        // The order of these two calls does not matter, since each watcher checks both fields'
        // lengths.
        initOldPayPasswordListener();
        initPayPasswordListener();
    }


    /**
     * Watches the new password field, updating its clear icon and recomputing the submit button
     * from both fields.
     */
    private void initPayPasswordListener() {
        mEtPayPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mImgClosePayPassword.setVisibility(View.VISIBLE);
                } else {
                    mImgClosePayPassword.setVisibility(View.GONE);
                }
                // Both passwords need at least six characters before submitting
                if (s != null && s.length() > 5 && mEtOldPayPassword.getText().length() > 5) {
                    mBtModifyPassword.setEnabled(true);
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Pay_Password02.this, R.drawable.button_home_select_style));
                    mBtModifyPassword.setTextColor(ContextCompat.getColorStateList(Modify_Pay_Password02.this, R.color.button_home_select_textcolor));
                } else {
                    mBtModifyPassword.setEnabled(false);
                    mBtModifyPassword.setTextColor(ContextCompat.getColor(Modify_Pay_Password02.this, R.color.white));
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Pay_Password02.this, R.drawable.button_false_style));
                }
                if (s != null) {
                    // Moves the cursor to the end after each change.
                    mEtPayPassword.setSelection(s.length());
                }
            }

        });
    }

    /**
     * Mirrors the new-password watcher for the old field. It is needed because editing only the
     * old field never fires the other watcher, so the button would not react.
     */
    private void initOldPayPasswordListener() {
        mEtOldPayPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mImgCloseOldPayPassword.setVisibility(View.VISIBLE);
                } else {
                    mImgCloseOldPayPassword.setVisibility(View.GONE);
                }
                // The same six-character test with the two fields swapped.
                if (s != null && s.length() > 5 && mEtPayPassword.getText().length() > 5) {
                    mBtModifyPassword.setEnabled(true);
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Pay_Password02.this, R.drawable.button_home_select_style));
                    mBtModifyPassword.setTextColor(ContextCompat.getColorStateList(Modify_Pay_Password02.this, R.color.button_home_select_textcolor));
                } else {
                    mBtModifyPassword.setEnabled(false);
                    mBtModifyPassword.setTextColor(ContextCompat.getColor(Modify_Pay_Password02.this, R.color.white));
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Pay_Password02.this, R.drawable.button_false_style));
                }
                if (s != null) {
                    mEtOldPayPassword.setSelection(s.length());
                }
            }

        });
    }

    @OnClick({R.id.img_Back, R.id.img_Switch_Display,  R.id.img_Close_Pay_Password,
            R.id.bt_Modify_Password, R.id.img_Close_Old_Pay_Password, R.id.img_Old_Switch_Display})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.img_Switch_Display:
                // PasswordTransformationMethod masks the text. HideReturnsTransformationMethod
                // shows it as typed, changing only carriage returns.
                if (newPasswordVisible) {
                    mEtPayPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
                    newPasswordVisible = false;
                } else {
                    mEtPayPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
                    newPasswordVisible = true;
                }
                // Restrict input to letters and digits after switching display mode
                mEtPayPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                // setKeyListener also resets the input type to the one the listener reports.
                // Setting the raw type afterwards gives a visible-password text keyboard and keeps
                // the letter-and-digit filter.
                mEtPayPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.img_Close_Pay_Password:
                // Clearing the text fires the watcher, which hides this icon and disables the
                // submit button.
                mEtPayPassword.setText("");
                break;
            case R.id.bt_Modify_Password:
                submitModify();
                break;
            case R.id.img_Close_Old_Pay_Password:
                mEtOldPayPassword.setText("");
                break;
            case R.id.img_Old_Switch_Display:
                // The same toggle as for the new field, with the icon set before the
                // transformation instead of after.
                if (oldPasswordVisible) {
                    mImgOldSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
                    mEtOldPayPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldPasswordVisible = false;
                } else {
                    mImgOldSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
                    mEtOldPayPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    oldPasswordVisible = true;
                }
                // After the first toggle the old field accepts only the 62 ASCII letters and
                // digits, and the keyboard is set the same way as for the new field.
                mEtOldPayPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                mEtOldPayPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
        }
    }

    /**
     * Shows the success dialog. Its left button starts MainActivity and finishes this activity,
     * and the dialog has no other way back.
     */
    public void showSuccessDialog() {
        final CustomDialog dialog = new CustomDialog("支付密码修改成功", "", "返回我的账户", "");
        dialog.show(getSupportFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                Intent intent = new Intent(Modify_Pay_Password02.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Shows the shared loading dialog before posting, so the user sees progress until onSuccess
     * dismisses it.
     */
    public void submitModify() {
        // Sent as the "imei" parameter.
        String deviceId = CommonUtils.getDeviceId(this);
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils.post().tag(this)
                .url(ApiUrls.modifyPayPassword)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("imei", deviceId)
                .addParams("deviceName", Build.MANUFACTURER + "-" + Build.MODEL)
                .addParams("deviceType", String.valueOf(1))
                .addParams("oldPassword", mEtOldPayPassword.getText().toString())
                .addParams("newPassword", mEtPayPassword.getText().toString())
                .build().execute(new BaseStringCallback(this) {
            @Override
            protected void onSuccess(String response) throws JSONException {
                // Checks the singleton before dismissing. dismissAllowingStateLoss avoids the
                // exception a plain dismiss would throw if the activity has already saved its
                // state.
                if (LoadingDialogFragment.getInstance() != null) {
                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                }
                Gson jsonParser = new Gson();
                BaseBean baseBean = jsonParser.fromJson(response, BaseBean.class);
                // "R0001" means the change succeeded. Every other code shows the server's message
                // and leaves both fields as typed, so the user can retry.
                switch (baseBean.getRcd()) {
                    case "R0001":
                        showSuccessDialog();
                        break;
                    default:
                        ToastUtils.showToast(Modify_Pay_Password02.this, baseBean.getRmg(), true);
                        break;
                }

            }

            @Override
            protected void onFailure(Call call, Exception e) {

            }
        });
    }
}
