/*
 * First step of password recovery: the user types a phone number, and the Next button works only
 * while the text has exactly 11 characters. onCreate binds the views, opens the keyboard after a
 * short delay and starts with Next disabled. A text watcher then sets the clear icon and Next's
 * enabled state and style after every edit. Clicks go through onClick, which closes the screen,
 * empties the field, or starts Retrieve_Password02 with the typed text in the "phone" extra.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

public class Retrieve_Password01 extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.et_Phone_Number)
    EditText mEtPhoneNumber;
    @BindView(R.id.img_Close)
    ImageView mImgClose;
    @BindView(R.id.bt_Retrieve_Password_Next01)
    Button mBtRetrievePasswordNext01;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_password01);
        // Binding must come after setContentView, because the fields are looked up in the inflated
        // layout and every later use of the m-fields depends on them.
        ButterKnife.bind(this);
        // The keyboard request is posted to run 200 ms later on the main thread instead of running
        // inside onCreate.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtPhoneNumber);
            }
        }, 200);
        // This starting state matches the watcher's "not 11 characters" branch, so the empty field
        // and the button style agree before any typing.
        mBtRetrievePasswordNext01.setEnabled(false);// 设置按钮不可用
        mBtRetrievePasswordNext01.setTextColor(ContextCompat.getColor(this, R.color.white));
        mBtRetrievePasswordNext01.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_false_style));
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mImgClose.setVisibility(View.VISIBLE);
                } else {
                    mImgClose.setVisibility(View.GONE);
                }
                // Only the length is checked, not the characters: "12345678901" enables Next,
                // while 10 or 12 characters leave it disabled.
                if (s != null && s.length() == 11) {
                    mBtRetrievePasswordNext01.setEnabled(true);
                    mBtRetrievePasswordNext01.setBackgroundDrawable(ContextCompat.getDrawable(Retrieve_Password01.this, R.drawable.button_home_select_style));
                    mBtRetrievePasswordNext01.setTextColor(ContextCompat.getColorStateList(Retrieve_Password01.this, R.color.button_home_select_textcolor));
                } else {
                    mBtRetrievePasswordNext01.setEnabled(false);
                    mBtRetrievePasswordNext01.setTextColor(ContextCompat.getColor(Retrieve_Password01.this, R.color.white));
                    mBtRetrievePasswordNext01.setBackgroundDrawable(ContextCompat.getDrawable(Retrieve_Password01.this, R.drawable.button_false_style));
                }
                if (s != null) {
                    // The cursor moves to the end after every change, including the clear done
                    // through setText("").
                    mEtPhoneNumber.setSelection(s.length());//光标移动到最后位置
                }
            }
        });
    }

    @OnClick({R.id.img_Back, R.id.img_Close, R.id.bt_Retrieve_Password_Next01})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.img_Close:
                // Setting empty text runs the watcher, which hides this icon and disables Next
                // again.
                mEtPhoneNumber.setText("");
                break;
            case R.id.bt_Retrieve_Password_Next01:
                Intent intentGoVerificationCode02 = new Intent(this, Retrieve_Password02.class);
                // The next screen slices the first three and last four characters of this extra,
                // so it relies on the 11-character gate above.
                intentGoVerificationCode02.putExtra("phone", mEtPhoneNumber.getText().toString());
                startActivity(intentGoVerificationCode02);
                break;
        }
    }
}
