/*
 * Routes each button on the success screen. Back, from the toolbar or the key, and "invest other"
 * go through returnToMain, which posts a sticky MessageEvent, starts MainActivity and closes this
 * screen; MainActivity then picks the tab. The records link replaces this screen with
 * My_Investment_Record. The invitation image opens Home_Web on top and keeps this screen.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown by Pay after a successful tender: invest in another project (project list tab), see the
 * investment records, or open the invite-friends page. Back returns to the my-account tab.
 */
public class Pay_Result extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.bt_Investment_Other)
    Button mBtInvestmentOther;
    @BindView(R.id.img_Invitation)
    ImageView mImgInvitation;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);
        mTvTitle.setText("支付成功");
    }

    /**
     * tv_Financial_Record has no bound field but still gets this click handler.
     */
    @OnClick({R.id.img_Back, R.id.bt_Investment_Other, R.id.img_Invitation, R.id.tv_Financial_Record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                // Code 5 selects MainActivity's tab 3, my account.
                returnToMain(5);
                break;
            case R.id.bt_Investment_Other:
                // Code 2 selects MainActivity's tab 1, the project list.
                returnToMain(2);
                break;
            case R.id.img_Invitation:
                Intent intent = new Intent(this, Home_Web.class);
                intent.putExtra("url", ApiUrls.INVITE_FRIENDS_URL);
                intent.putExtra("name", "邀请好友");
                // "not_to_share" is passed as Home_Web's "flag" extra.
                intent.putExtra("flag", "not_to_share");
                startActivity(intent);
                break;
            case R.id.tv_Financial_Record:
                startActivity(new Intent(this, My_Investment_Record.class));
                // Finished so back from the records screen does not return to this screen.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        returnToMain(5);
    }

    /** Opens the main screen on the tab of the given MessageEvent code. */
    private void returnToMain(int tab) {
        // Posted as sticky before the start, so a MainActivity that is running or newly created
        // receives it.
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(tab));
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
