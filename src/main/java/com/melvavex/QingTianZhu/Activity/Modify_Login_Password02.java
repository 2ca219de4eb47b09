/*
 * Second step of changing the login password, with one field for the old password and one for the
 * new. The submit button is enabled only while both fields hold at least six characters, and each
 * field can be cleared or switched between masked and plain text. Clicks reach onClick through the
 * view binding. The submit button leads to submitPasswordChange, which posts both passwords with
 * the session token and device details. On a success code, showPasswordChangedDialog offers a way
 * back to MainActivity.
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
import android.widget.TextView;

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

public class Modify_Login_Password02 extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.et_Pay_Password)
    EditText mEtPayPassword;
    @BindView(R.id.img_Close_Pay_Password)
    ImageView mImgClosePayPassword;
    @BindView(R.id.img_Switch_Display)
    ImageView mImgSwitchDisplay;
    @BindView(R.id.bt_Modify_Password)
    Button mBtModifyPassword;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    @BindView(R.id.img_Close_Old_Password)
    ImageView mImgCloseOldPassword;
    @BindView(R.id.img_Switch_Old_Display)
    ImageView mImgSwitchOldDisplay;
    @BindView(R.id.et_Old_Password)
    EditText mEtOldPassword;
    /**
     * Both flags start false, so the first tap on a switch icon shows that field in plain text and
     * the next tap masks it again.
     */
    private boolean payPasswordVisible;
    private boolean oldPasswordVisible;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_login_password02);
        ButterKnife.bind(this);

        CommonUtils.hideKeyboardOnTouch(this, mLlLinearlayout);

        // The button starts disabled, with the inactive drawable and white text, because both
        // fields begin empty; the two watchers below are the only code here that enables it.
        mBtModifyPassword.setEnabled(false);
        mBtModifyPassword.setTextColor(ContextCompat.getColor(this, R.color.white));
        mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_false_style));

        mEtOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field holds text, so the clear action is
                // never offered on an empty field.
                if (s != null && s.length() > 0) {
                    mImgCloseOldPassword.setVisibility(View.VISIBLE);
                } else {
                    mImgCloseOldPassword.setVisibility(View.GONE);
                }

                // Both lengths must exceed five, so six characters each is the minimum: an old
                // password of 6 characters with a new one of 5 keeps the button disabled. A sixth
                // character typed into the new field then enables it through the other watcher.
                // Each watcher reads the other field directly, so the field changed last decides
                // the state.
                if (s != null && s.length() > 5 && mEtPayPassword.getText().length() > 5) {
                    mBtModifyPassword.setEnabled(true);
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Login_Password02.this, R.drawable.button_home_select_style));
                    // A color state list, unlike the single white used when disabled, lets the
                    // text color follow the button's pressed and enabled states.
                    mBtModifyPassword.setTextColor(ContextCompat.getColorStateList(Modify_Login_Password02.this, R.color.button_home_select_textcolor));
                } else {
                    mBtModifyPassword.setEnabled(false);
                    mBtModifyPassword.setTextColor(ContextCompat.getColor(Modify_Login_Password02.this, R.color.white));
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Login_Password02.this, R.drawable.button_false_style));
                }

                if (s != null) {
                    // Moves the cursor to the end after every change, including text emptied by
                    // the clear icon.
                    mEtOldPassword.setSelection(s.length());
                }
            }
        });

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

                // Mirror of the old-password check, so the same six-character rule holds whichever
                // field is edited.
                if (s != null && s.length() > 5 && mEtOldPassword.getText().length() > 5) {
                    mBtModifyPassword.setEnabled(true);
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Login_Password02.this, R.drawable.button_home_select_style));
                    mBtModifyPassword.setTextColor(ContextCompat.getColorStateList(Modify_Login_Password02.this, R.color.button_home_select_textcolor));
                } else {
                    mBtModifyPassword.setEnabled(false);
                    mBtModifyPassword.setTextColor(ContextCompat.getColor(Modify_Login_Password02.this, R.color.white));
                    mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(Modify_Login_Password02.this, R.drawable.button_false_style));
                }

                if (s != null) {
                    mEtPayPassword.setSelection(s.length());
                }
            }
        });
    }

    @OnClick({R.id.img_Back, R.id.img_Switch_Display, R.id.img_Close_Old_Password, R.id.img_Switch_Old_Display, R.id.img_Close_Pay_Password, R.id.bt_Modify_Password})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; every id in the annotation has a case, and the back
        // icon just closes this screen without sending anything.
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.img_Close_Old_Password:
                // Clearing fires the field's watcher, which hides the clear icon and disables the
                // submit button.
                mEtOldPassword.setText("");
                break;
            case R.id.img_Switch_Old_Display:
                // The flag records the current mode, so each tap applies the other transformation
                // and icon and then flips the flag.
                if (oldPasswordVisible) {
                    mEtOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgSwitchOldDisplay.setImageResource(R.mipmap.mima_jiami);
                    oldPasswordVisible = false;
                } else {
                    mEtOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgSwitchOldDisplay.setImageResource(R.mipmap.mima_mingwen);
                    oldPasswordVisible = true;
                }
                // In either mode, input is then limited to ASCII digits and letters.
                // setKeyListener also replaces the input type with the listener's own, so
                // setRawInputType restores a text class with the visible-password variation
                // without altering the transformation just set.
                mEtOldPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                mEtOldPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.img_Switch_Display:
                // Same toggle for the new-password field, driven by its own flag.
                if (payPasswordVisible) {
                    mEtPayPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
                    payPasswordVisible = false;
                } else {
                    mEtPayPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
                    payPasswordVisible = true;
                }
                mEtPayPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                mEtPayPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case R.id.img_Close_Pay_Password:
                mEtPayPassword.setText("");
                break;
            case R.id.bt_Modify_Password:
                // Reachable only while the button is enabled, which the watchers allow once both
                // fields hold six or more characters.
                submitPasswordChange();
                break;
        }
    }

    /**
     * 弹出密码修改成功提示
     */
    public void showPasswordChangedDialog() {
        // Only the left button gets a label and a listener; the dialog is shown first and the
        // listener attached afterwards.
        CustomDialog dialog = new CustomDialog("密码修改成功", "", "返回我的账户", "");
        dialog.show(getSupportFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Opening MainActivity and finishing this screen ends the flow here rather than
                // returning to the previous step.
                Intent intent1 = new Intent(Modify_Login_Password02.this, MainActivity.class);
                startActivity(intent1);
                finish();
            }
        });
    }

    public void submitPasswordChange() {
        // The device id is read once and sent as the imei parameter.
        final String deviceId = CommonUtils.getDeviceId(this);
        // The shared loading dialog stays up until the success callback dismisses it.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // The form post carries the session token from the application, the device id and a device
        // name built as manufacturer, hyphen and model (A and B give A-B). It also sends a fixed
        // device type of 1 and the raw text of both fields, and the request is tagged with this
        // activity.
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.changePasswordUrl)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("imei", deviceId)
                .addParams("deviceName", Build.MANUFACTURER + "-" + Build.MODEL)
                .addParams("deviceType", String.valueOf(1))
                .addParams("oldPassword", mEtOldPassword.getText().toString())
                .addParams("newPassword", mEtPayPassword.getText().toString())
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String json) throws JSONException {
                        // The null check covers a missing shared instance when the response
                        // arrives; dismissAllowingStateLoss avoids an exception if the activity
                        // state has already been saved.
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson parser = new Gson();
                        BaseBean baseBean = parser.fromJson(json, BaseBean.class);
                        // Only the code R0001 opens the success dialog; any other code shows the
                        // server's message as a toast and leaves both fields as typed for another
                        // attempt.
                        switch (baseBean.getRcd()) {
                            case "R0001":
                                showPasswordChangedDialog();
                                break;
                            default:
                                ToastUtils.showToast(Modify_Login_Password02.this, baseBean.getRmg(), true);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                    }
                });
    }
}
