/*
 * Shows a fixed service-agreement screen: onCreate inflates the layout, binds the views, then
 * fills the title and body text views from string resources, and the back image's click handler
 * finishes the activity.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.R;

/**
 * 服务协议
 */

public class Agreement extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_Content)
    TextView mTvContent;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement);
        // Binding must follow setContentView so that the views being looked up already exist.
        ButterKnife.bind(this);
        String title = getString(R.string.agreement_title);
        String content=getString(R.string.agreement);
        mTvTitle.setText(title);
        mTvContent.setText(content);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.img_Back)
    public void onClick() {
        finish();
    }
}
