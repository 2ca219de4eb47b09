/*
 * Shows the points-rule screen from the integral_rule layout; tapping the back arrow just finishes
 * the activity.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.R;

//积分规则的界面
public class Integral_Rule extends BaseActivity {

	@BindView(R.id.img_Back)
	ImageView mImgBack;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integral_rule);
		ButterKnife.bind(this);
	}

	@OnClick(R.id.img_Back)
	public void onViewClicked() {
		finish();
	}
}
