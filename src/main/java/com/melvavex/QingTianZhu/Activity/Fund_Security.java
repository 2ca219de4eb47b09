/*
 * Displays the fund_security layout with no data loading; its only behaviour is a back button that
 * finishes the activity.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.R;

public class Fund_Security extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind so the back button can be found.
        setContentView(R.layout.fund_security);
        //初始化ButterKnife
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_Back)
    public void onViewClicked() {
        finish();
    }
}
