/*
 * Shows the registration-complete screen. Both the sign-in button and the back key record an
 * analytics event, open the sign-in screen and close this one. The invitation image opens Home_Web
 * with a promotion page URL, a title and a "Register" flag.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.R;
import com.umeng.analytics.MobclickAgent;

public class Register03 extends BaseActivity {

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.register03);
    ButterKnife.bind(this);
  }

  /**
   * ButterKnife.bind in onCreate wires both ids to this method, and the branch is chosen by view
   * id.
   */
  @OnClick({R.id.bt_Sign_In, R.id.img_Invitation}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bt_Sign_In:
        goToSignIn();
        break;
      case R.id.img_Invitation:
        Intent intent = new Intent(this, Home_Web.class);
        intent.putExtra("url", "http://promo.example/mobile/h5/html/activity/20170620/1690m.html");
        intent.putExtra("name", "活动详情");
        intent.putExtra("flag", "Register");
        startActivity(intent);
        break;
    }
  }

  private void goToSignIn() {
    // The event is logged here rather than in onClick, so it is counted both for the button and
    // for the back key.
    MobclickAgent.onEvent(Register03.this, "register_succeed_39");
    Intent intent = new Intent(Register03.this, Sign_In.class);
    intent.putExtra("Mark", "注册完成");
    startActivity(intent);
    finish();
  }

  /**
   * Back goes forward to sign-in instead of returning to the earlier registration steps.
   */
  @Override public void onBackPressed() {
    goToSignIn();
  }
}
