/*
 * Shows the account security screen and sends each tapped row to the matching password, device or
 * operation screen, using the settings bean passed in the intent under "settings_bean". The two
 * pay-password rows first check the bank-card status and whether a pay password exists, and fall
 * back to a toast or to the set-password screen. A switch shows whether gesture unlock is on.
 * Toggling it launches the gesture drawing screen or the gesture verification screen with request
 * code 0x14, and onActivityResult applies the answer through GestureUnlockHelper and resets the
 * switch. The two result fields written there are read again by later switch events.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.GestureUnlock.GestureUnlockHelper;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.suke.widget.SwitchButton;

/**
 * 账户设置--->帐户安全设置
 */

public class Account_Security_Settings extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.ll_Modify_Login_Password)
    LinearLayout mLlModifyLoginPassword;
    @BindView(R.id.ll_Modify_Pay_Password)
    LinearLayout mLlModifyPayPassword;
    @BindView(R.id.switch_Button)
    SwitchButton mSwitchButton;
    @BindView(R.id.ll_Device_Management)
    LinearLayout mLlDeviceManagement;
    @BindView(R.id.ll_Sensitive_Operation)
    LinearLayout mLlSensitiveOperation;
    /**
     * Set once in onCreate from the previous screen; the password rows read it, so those branches
     * assume the extra was passed.
     */
    private Account_Settings_Bean settingsBean;
    /**
     * 已保存的手势密码
     */
    private int[] gestureCode;
    /**
     * Last "Result" extra from the verification screen, 0 until one arrives; while it equals 5,
     * turning the switch on does not re-enable gesture unlock.
     */
    private int gestureResult;
    /**
     * Last "setResult" extra from the drawing screen; while it equals 5, turning the switch off
     * does not open verification.
     */
    private int gestureSetResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_security_settings);
        // Binding must come before initSwitch, which reads mSwitchButton.
        ButterKnife.bind(this);
        settingsBean = getIntent().getParcelableExtra("settings_bean");// 获取上一个页面的实体类对象
        initSwitch();
    }

    @OnClick({R.id.img_Back, R.id.ll_Modify_Login_Password, R.id.ll_Modify_Pay_Password, R.id.ll_Forget_Pay_Password, R.id.ll_Device_Management, R.id.ll_Sensitive_Operation})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_Back:// 返回
                finish();
                break;
            case R.id.ll_Modify_Login_Password:// 修改登录密码
                intent = new Intent(Account_Security_Settings.this, Modify_Login_Password01.class);
                intent.putExtra("Phone", settingsBean.getPhone());
                startActivity(intent);
                break;
            case R.id.ll_Modify_Pay_Password:// 修改交易密码
                // A null status and "0" are treated alike, so no pay-password screen opens until
                // the card status is present and not "0".
                if (settingsBean.getStatus() == null || settingsBean.getStatus().equals("0")) {// 如果未返回银行卡状态则意味着未绑定银行卡
                    ToastUtils.showToast(Account_Security_Settings.this, "您暂未绑定银行卡", true);
                } else {// 已绑定银行卡
                    // With no pay password set, the user goes to the set-password screen instead,
                    // tagged with the "Mark" extra "账户设置".
                    if (settingsBean.getIsPayPassword().equals("0")) {// 支付密码是否存在；0 表示未设置支付密码
                        ToastUtils.showToast(Account_Security_Settings.this, "请先设置支付密码", true);
                        intent = new Intent(Account_Security_Settings.this, Set_Pay_Password.class);
                        intent.putExtra("Mark", "账户设置");
                        startActivity(intent);
                    } else {
                        intent = new Intent(Account_Security_Settings.this, Modify_Pay_Password.class);
                        intent.putExtra("Phone", settingsBean.getPhone());
                        startActivity(intent);
                    }
                }
                break;
            // Same bank-card and pay-password checks as the modify branch; only the last screen
            // differs, Verification instead of Modify_Pay_Password.
            case R.id.ll_Forget_Pay_Password:// 忘记交易密码
                if (settingsBean.getStatus() == null || settingsBean.getStatus().equals("0")) {// 如果未返回银行卡状态则意味着未绑定银行卡
                    ToastUtils.showToast(Account_Security_Settings.this, "您暂未绑定银行卡", true);
                } else {// 已绑定银行卡
                    if (settingsBean.getIsPayPassword().equals("0")) {// 支付密码是否存在；0 表示未设置支付密码
                        ToastUtils.showToast(Account_Security_Settings.this, "请先设置支付密码", true);
                        intent = new Intent(Account_Security_Settings.this, Set_Pay_Password.class);
                        intent.putExtra("Mark", "账户设置");
                        startActivity(intent);
                    } else {
                        intent = new Intent(Account_Security_Settings.this, Verification.class);
                        intent.putExtra("Phone", settingsBean.getPhone());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_Device_Management:// 设备管理
                intent = new Intent(Account_Security_Settings.this, Device_Management.class);
                startActivity(intent);
                break;
            case R.id.ll_Sensitive_Operation:// 敏感操作
                intent = new Intent(Account_Security_Settings.this, Sensitive_Operation.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化 Switch 开关及点击事件
     */
    private void initSwitch() {
        boolean bRet = GestureUnlockHelper.isGestureEnabled(Account_Security_Settings.this);
        int[] code = GestureUnlockHelper.getGestureCode(Account_Security_Settings.this);
        // The switch starts on only when gesture unlock is enabled and the saved code has at least
        // four entries; for example, enabled with a three-entry code leaves it off.
        if (bRet && code.length >= 4) {// 判断开关的开启或关闭状态
            mSwitchButton.setChecked(true);
        }
        mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Intent intent;
                // Read again on every toggle, since onActivityResult may have cleared the saved
                // code after the previous event.
                gestureCode = GestureUnlockHelper.getGestureCode(Account_Security_Settings.this);// 为了获取原本以确定的手势密码
                if (isChecked) {
                    // A saved code of four or more entries re-enables gesture unlock directly; a
                    // shorter code counts as none set, so the drawing screen is launched instead.
                    if (gestureCode.length >= 4) {// 手势密码是否存在
                        if (gestureResult != 5) {
                            GestureUnlockHelper.setGestureEnabled(Account_Security_Settings.this, true);
                        }
                    } else {
                        // 绘制手势密码
                        intent = new Intent(Account_Security_Settings.this, Set_Gestures.class);
                        intent.putExtra("gesture_type", 0x14);
                        startActivityForResult(intent, 0x14);
                    }
                } else {
                    // Turning off only launches verification; the actual disabling happens in
                    // onActivityResult once the result comes back.
                    if (gestureSetResult != 5) {
                        // 验证手势密码
                        intent = new Intent(Account_Security_Settings.this, Gesture.class);
                        intent.putExtra("gesture_type", 0x14);
                        startActivityForResult(intent, 0x14);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both launches use request code 0x14, so the result code tells them apart: 0x0A comes
        // with the "Result" extra read here, and 0x11 comes with "setResult".
        if (requestCode == 0x14 && resultCode == 0x0A) {// 手势密码
            gestureResult = data.getIntExtra("Result", -1);// 手势变量的标识
            // On 0x06, gesture unlock is turned off, the saved code is cleared and the switch is
            // set to off.
            if (gestureResult == 0x06) {// 手势验证成功
                ToastUtils.showToast(Account_Security_Settings.this, "手势密码已关闭", true);
                GestureUnlockHelper.setGestureEnabled(Account_Security_Settings.this, false);
                GestureUnlockHelper.clearGestureCode(Account_Security_Settings.this);
                mSwitchButton.setChecked(false);
            } else {// 手势验证失败
                ToastUtils.showToast(Account_Security_Settings.this, "手势密码关闭失败", true);
                GestureUnlockHelper.setGestureEnabled(Account_Security_Settings.this, true);
                mSwitchButton.setChecked(true);
            }
        } else if (requestCode == 0x14 && resultCode == 0x11) {
            gestureSetResult = data.getIntExtra("setResult", -1);// 设置手势变量的标识
            if (gestureSetResult == 0x06) {// 手势密码设置成功
                ToastUtils.showToast(Account_Security_Settings.this, "手势密码绘制成功", true);
                GestureUnlockHelper.setGestureEnabled(Account_Security_Settings.this, true);
            } else {// 手势密码设置失败
                ToastUtils.showToast(Account_Security_Settings.this, "手势密码未开启", true);
                mSwitchButton.setChecked(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
