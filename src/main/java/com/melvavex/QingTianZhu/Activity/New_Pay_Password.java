/*
 * Screen for entering a new pay password. onCreate binds the views and leaves the modify button
 * disabled, with white text and the inactive button drawable. One click handler, routed by view
 * id, finishes the screen for the back image, empties the input for the close image, and toggles
 * masking for the display-switch image. passwordVisible remembers which way the last toggle went,
 * so each tap flips both the input's masking and the eye icon.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.R;

public class New_Pay_Password extends BaseActivity {


    @BindView(R.id.img_Back) ImageView mImgBack;
    @BindView(R.id.tv_Phone) TextView mTvPhone;
    @BindView(R.id.img_Close_Pay_Password) ImageView mImgClosePayPassword;
    @BindView(R.id.img_Switch_Display) ImageView mImgSwitchDisplay;
    @BindView(R.id.tv_Service_Phone) TextView mTvServicePhone;
    @BindView(R.id.et_Pay_Password)
    EditText mEtPayPassword;
    @BindView(R.id.bt_Modify_Password)
    Button mBtModifyPassword;
    /**
     * Starts false, so the first tap on the switch takes the reveal branch.
     */
    private boolean passwordVisible;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_pay_password);
        ButterKnife.bind(this);
        // The button starts disabled, and its colour and drawable are set together with that so it
        // also looks inactive.
        mBtModifyPassword.setEnabled(false);
        mBtModifyPassword.setTextColor(ContextCompat.getColor(this,R.color.white));
        mBtModifyPassword.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.button_false_style));

    }

    @OnClick({R.id.img_Back,R.id.img_Close_Pay_Password,R.id.img_Switch_Display,R.id.bt_Modify_Password})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.img_Switch_Display:
                // Each branch changes three things together, masking, icon and flag, so they
                // cannot fall out of step.
                if (passwordVisible){
                    //密码可见
                    mEtPayPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_jiami);
                    passwordVisible = false;
                }else {
                    //密码不可见
                    mEtPayPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgSwitchDisplay.setImageResource(R.mipmap.mima_mingwen);
                    passwordVisible = true;
                }

                // The key listener limits typing to ASCII digits and letters. setKeyListener also
                // replaces the field's input type with the listener's own, so setRawInputType has
                // to come after it to keep a text keyboard in visible-password mode. Both are
                // applied again on every toggle, after the transformation change.
                mEtPayPassword.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                mEtPayPassword.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                break;
            case R.id.img_Close_Pay_Password:
                // Only the text is emptied; the visibility flag and the icon keep their current
                // state.
                mEtPayPassword.setText("");
                break;

            default:
                break;
        }
    }



}
