/*
 * Static risk-disclosure screen: it inflates its layout, binds the back icon, and finishes when
 * that icon is tapped.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.R;

public class Risk_disclosure_Carefully extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;

    @Override
    protected void onCreate(@Nullable Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.risk_disclosure_carefully);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_Back)
    public void onViewClicked() {
        finish();
    }
}
