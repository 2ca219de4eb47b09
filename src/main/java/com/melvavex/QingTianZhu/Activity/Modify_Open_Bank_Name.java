/*
 * Screen for editing an opening-bank name in a single field. An input filter limits what may be
 * typed. A watcher shows the clear icon while there is text and keeps the cursor at the end.
 * onClick handles the back, clear and save views bound through the view binding.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.InputCheckUtil;

public class Modify_Open_Bank_Name extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Save)
    TextView mTvSave;
    @BindView(R.id.et_Open_Bank_Name)
    EditText mEtOpenBankName;
    @BindView(R.id.img_Close_Bank_Name)
    ImageView mImgCloseBankName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_open_bank_name);
        ButterKnife.bind(this);

        // Filters run in order. The first returns an empty string, discarding the typed or pasted
        // chunk, when InputCheckUtil.isValidInput accepts it or when the chunk is exactly one
        // space or one newline; otherwise it returns null and keeps the chunk. The LengthFilter
        // then caps the field at 20 characters, so pasting 25 kept characters into an empty field
        // leaves the first 20.
        mEtOpenBankName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(InputCheckUtil.isValidInput(source.toString())||source.toString().contentEquals(" ")||source.toString().contentEquals("\n"))
                    return "";
                else
                    return null;
            }
        },new InputFilter.LengthFilter(20)});

        mEtOpenBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds at least one character.
                if (s != null && s.length() > 0) {
                    mImgCloseBankName.setVisibility(View.VISIBLE);
                } else {
                    mImgCloseBankName.setVisibility(View.GONE);
                }
                if (s != null) {
                    // Keeps the cursor at the end after each change, including text emptied by the
                    // clear icon.
                    mEtOpenBankName.setSelection(s.length());
                }
            }
        });
    }

    @OnClick({R.id.img_Back, R.id.img_Close_Bank_Name, R.id.tv_Save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.tv_Save:
                break;
            case R.id.img_Close_Bank_Name:
                // Clearing triggers the watcher, which hides the clear icon again.
                mEtOpenBankName.setText("");
                break;
        }
    }
}
