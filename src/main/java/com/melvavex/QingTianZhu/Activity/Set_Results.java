/*
 * Offers three exits from a results screen: back, recharge and return home. The back arrow and the
 * system back key both post sticky event 5 and reopen MainActivity. Return home posts sticky event
 * 1 instead, and recharge opens Recharge with no extras.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.R;

import org.greenrobot.eventbus.EventBus;

public class Set_Results extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.bt_Recharge)
    ImageView mBtRecharge;
    @BindView(R.id.bt_Return_Home)
    ImageView mBtReturnHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_results);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_Back, R.id.bt_Recharge, R.id.bt_Return_Home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                returnToMain();
                break;
            case R.id.bt_Recharge:
                Intent intent = new Intent(Set_Results.this, Recharge.class);
                startActivity(intent);
                finish();
                break;
            case R.id.bt_Return_Home:
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));

                Intent intent1 = new Intent(Set_Results.this, MainActivity.class);
                startActivity(intent1);
                finish();
                break;
        }
        // Runs after every branch, and each branch has already called finish itself.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Overridden so the system back key takes the same path as the back arrow instead of only
        // closing this screen.
        returnToMain();
    }

    public void returnToMain() {
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));

        Intent intent1 = new Intent(Set_Results.this, MainActivity.class);
        startActivity(intent1);
        finish();
    }
}
