/*
 * Shows the red-packet screen: a three-tab pager of available, used and expired packets, plus a
 * merge mode for combining available packets. Tapping the merge toggle sets merging, slides the
 * bottom bar up by its measured height, locks paging and tab taps, and puts the available-page
 * fragment into edit mode. exitMergeMode undoes each of those steps and zeroes the totals.
 * updateMergeMoney, setMergeable and showMergeDialog are public entry points for selection totals
 * and merge data. The merge dialog's confirm button calls the fragment's submitMerge and stays
 * disabled until resetMergeLoading runs.
 */
package com.melvavex.QingTianZhu.Activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.Bean.Merge_Bean;
import com.melvavex.QingTianZhu.CustomView.MyViewPager;
import com.melvavex.QingTianZhu.Fragment.Available_HongBao_Fragment;
import com.melvavex.QingTianZhu.Fragment.Expired_HongBao_Fragment;
import com.melvavex.QingTianZhu.Fragment.Used_HongBao_Fragment;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.adapter.TabPagerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

//红包界面
public class HongBaobf extends BaseActivity {
	/**
	 * Minimum gap between accepted taps on the confirm-merge button; the check is strict, so a tap
	 * exactly 1000 ms after the last accepted one is still ignored.
	 */
	public static final int CLICK_INTERVAL_MS = 1000;
	/**
	 * Whether the merge toggle may be shown; it is only consulted in onPageSelected, and only for
	 * the first tab.
	 */
	private boolean mergeable;
	@BindView(R.id.img_Back)
	ImageView mImgBack;
	@BindView(R.id.vp_HongBao)
	MyViewPager mVpHongBao;
	@BindView(R.id.bt_hongbao_Rule)
	ImageView mBtHongbaoRule;
	@BindView(R.id.tab_HongBao)
	TabLayout mTabHongBao;
	@BindView(R.id.tv_Merge_HongBao)
	TextView mTvMergeHongBao;
	@BindView(R.id.bt_Affirm_Merge)
	Button mBtAffirmMerge;
	@BindView(R.id.ll_Merge)
	LinearLayout mLlMerge;
	@BindView(R.id.tv_Merge_Money)
	TextView mTvMergeMoney;
	@BindView(R.id.tv_Least_Money)
	TextView mTvLeastMoney;
	private List<Fragment> fragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();
	/**
	 * True while merge mode is on; it decides what the merge toggle, the rule button and system
	 * back do.
	 */
	public boolean merging;
	/**
	 * Holds the latest dialog built by showMergeDialog and is replaced on each call.
	 */
	public Dialog mergeDialog;
	/**
	 * Views from the latest merge dialog, kept so resetMergeLoading can stop the spinner and
	 * re-enable confirm; both stay null until showMergeDialog first runs.
	 */
	private LinearLayout affirmMergeLayout;
	private ImageView loadingView;
	/**
	 * Slide distance for the merge bar, in pixels; it is 0 until the runnable posted in onCreate
	 * runs after layout.
	 */
	private int mergeLayoutHeight;
	/**
	 * Epoch milliseconds of the last accepted confirm tap; starting at 0 lets the first tap
	 * through.
	 */
	private long lastClickTime = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hongbao);
		ButterKnife.bind(this);
		setupViewPager();
		// The height is read in a posted runnable because mLlMerge has not been measured yet
		// during onCreate.
		mLlMerge.post(new Runnable() {
			@Override
			public void run() {
				mergeLayoutHeight = mLlMerge.getHeight();
			}
		});
	}

	public void setupViewPager() {
		// Titles and fragments are added in matching order, so tab i shows title i: available,
		// used, expired.
		titles.add("可用红包");
		titles.add("已用红包");
		titles.add("过期红包");
		fragments.add(Available_HongBao_Fragment.getInstance());
		fragments.add(Used_HongBao_Fragment.getInstance());
		fragments.add(Expired_HongBao_Fragment.getInstance());
		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
		// A limit of 2 with three pages keeps all three fragments alive, whichever tab is shown.
		mVpHongBao.setOffscreenPageLimit(2);
		mVpHongBao.setAdapter(tabPagerAdapter);
		mTabHongBao.setupWithViewPager(mVpHongBao);
		mVpHongBao.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The merge toggle shows only on the available tab, and only while mergeable is
				// true.
				if (position == 0) {   //可用红包页面
					if (mergeable) {
						mTvMergeHongBao.setVisibility(View.VISIBLE);
					} else {
						mTvMergeHongBao.setVisibility(View.GONE);
					}
				} else {  //其它页面
					mTvMergeHongBao.setVisibility(View.GONE);
				}
				super.onPageSelected(position);
			}
		});
	}

	/**
	 * Relies on the TabLayout's first child being the LinearLayout that holds one view per tab.
	 * Making each of those views non-clickable blocks tab switching during merge mode; this works
	 * alongside setScanScroll(false) on the pager.
	 */
	public void disableTabClicks() {
		LinearLayout catergoray = (LinearLayout) mTabHongBao.getChildAt(0);
		for (int i = 0; i < catergoray.getChildCount(); i++) {
			View childAt = catergoray.getChildAt(i);
			if (childAt != null) {
				childAt.setClickable(false);
			}
		}
	}

	/**
	 * Mirror of disableTabClicks, called from exitMergeMode.
	 */
	public void enableTabClicks() {
		LinearLayout catergoray = (LinearLayout) mTabHongBao.getChildAt(0);
		for (int i = 0; i < catergoray.getChildCount(); i++) {
			View childAt = catergoray.getChildAt(i);
			if (childAt != null) {
				childAt.setClickable(true);
			}
		}
	}

	/**
	 * Turning the flag off hides the toggle at once. Turning it on only stores the flag, so the
	 * toggle appears at the next onPageSelected.
	 */
	public void setMergeable(boolean mergeable) {
		this.mergeable = mergeable;
		if (!mergeable) {
			mTvMergeHongBao.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.img_Back, R.id.bt_Affirm_Merge, R.id.bt_hongbao_Rule, R.id.tv_Merge_HongBao})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_Back:
				// Cancels pending OkHttp calls tagged with this activity before finishing;
				// onBackPressed does the same outside merge mode.
				OkHttpUtils.getInstance().cancelTag(this);
				finish();
				break;
			case R.id.tv_Merge_HongBao:
				if (merging == true) {   //进入合并模式的时候，点击关闭合并模式
					exitMergeMode();
				} else {  //进入合并模式
					merging = true;
					mTvMergeHongBao.setText("取消合并");
					mBtHongbaoRule.setImageResource(R.mipmap.hebingguize);
					mLlMerge.setVisibility(View.VISIBLE);
					// Slides the bar from mergeLayoutHeight below its place up to 0 over 500 ms; a
					// 150 px bar, for example, starts 150 px down. The same height is passed to
					// the fragment's onSelectionChanged.
					ObjectAnimator mobjectAnimator = ObjectAnimator.ofFloat(mLlMerge, View.TRANSLATION_Y, mergeLayoutHeight, 0);
					mobjectAnimator.setDuration(500);
					Available_HongBao_Fragment.getInstance().onSelectionChanged(mergeLayoutHeight);
					mobjectAnimator.start();
					// Paging and tab taps are locked while selecting, and exitMergeMode unlocks
					// both.
					mVpHongBao.setScanScroll(false);
					disableTabClicks();
					Available_HongBao_Fragment.getInstance().setEditMode(true);
					// The back arrow is hidden in merge mode; system back goes through
					// onBackPressed, which leaves merge mode first.
					mImgBack.setVisibility(View.GONE);
				}
				break;
			case R.id.bt_Affirm_Merge:   //确认合并
				// Example: after a tap accepted at T, a tap at T+600 ms is dropped, and a tap at
				// T+1200 ms calls mergeSelected again.
				long nowTime = System.currentTimeMillis();
				if (nowTime - lastClickTime > CLICK_INTERVAL_MS) {
					lastClickTime = nowTime;
					Available_HongBao_Fragment.getInstance().mergeSelected();
				}
				break;
			case R.id.bt_hongbao_Rule:
				// The rule image was switched together with merging, so the button opens the
				// dialog that matches its current icon.
				if (merging) {
					showCombinationRules();         //合并规则
				} else {
					showRuleDialog();                 //使用规则
				}
				break;
		}
	}

	/**
	 * Reverses entry into merge mode: it slides the bar back down, passes 0 to onSelectionChanged,
	 * re-enables paging and tabs, and leaves edit mode before clearing the fragment's selection.
	 * The totals are reset and confirm is disabled, so the bar shows no old figures the next time
	 * it slides up.
	 */
	public void exitMergeMode() {
		merging = false;
		mTvMergeHongBao.setText("合并红包");
		mBtHongbaoRule.setImageResource(R.mipmap.hongbaoguize);
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLlMerge, View.TRANSLATION_Y, 0, mergeLayoutHeight);
		objectAnimator.setDuration(500);
		// mLlMerge stays VISIBLE here; only the translation moves it out of view.
		objectAnimator.start();
		Available_HongBao_Fragment.getInstance().onSelectionChanged(0);
		mVpHongBao.setScanScroll(true);
		enableTabClicks();
		Available_HongBao_Fragment.getInstance().setEditMode(false);
		Available_HongBao_Fragment.getInstance().clearSelection();
		mImgBack.setVisibility(View.VISIBLE);
		mTvMergeMoney.setText("合并总面额:0.00元");
		mTvLeastMoney.setText("最少投资金额:0.00元");
		mBtAffirmMerge.setEnabled(false);
	}

	//点击“使用规则”时候的弹框
	public void showRuleDialog() {
		// Only a left-click listener is attached, and it dismisses the dialog; the fourth
		// constructor argument is empty.
		final CustomDialog dialog = new CustomDialog(
				"使用红包规则",
				"1.每个红包都有不同的红包类型和使用有效期，红包只能用于投资抵扣，不能用来兑换提现。\n\n" +
						"2.投资抵扣红包金额是投资金额的1%，将按所使用红包比率投资最低金额进行抵扣，抵扣红包不可拆分使用。\n\n"
						+ "例：25元红包，最低投资金额2500元，抵扣完成后25元红包被标记为已使用；", "我已阅读", "");
		dialog.show(getSupportFragmentManager(), "");
		dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
			@Override
			public void onLeftClick() {
				dialog.dismiss();
			}

		});
	}

	//点击“合并规则”时候的弹框
	public void showCombinationRules() {
		View inflate = getLayoutInflater().inflate(R.layout.combination_rules, null);
		TextView tv_dialog_Button = (TextView) inflate.findViewById(R.id.tv_dialog_Button);
		AlertDialog.Builder myDialog = new AlertDialog.Builder(HongBaobf.this);
		myDialog.setView(inflate);
		final Dialog dialog = myDialog.create();
		// Outside touches do not close the dialog; the layout's tv_dialog_Button dismisses it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new BitmapDrawable(null, ""));
		dialog.show();
		tv_dialog_Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	//合并红包的弹框
	public void showMergeDialog(Merge_Bean bean) {
		// 获取自定义View
		View inflate = getLayoutInflater().inflate(R.layout.merge_hongbao_dialog, null);
		TextView tv_HongBao_Money = (TextView) inflate.findViewById(R.id.tv_HongBao_Money);
		TextView tv_Closing_Date = (TextView) inflate.findViewById(R.id.tv_Closing_Date);
		TextView tv_Project_Time = (TextView) inflate.findViewById(R.id.tv_Project_Time);
		TextView tv_HongBao_Source = (TextView) inflate.findViewById(R.id.tv_HongBao_Source);
		affirmMergeLayout = (LinearLayout) inflate.findViewById(R.id.ll_Affirm_Merge);
		final TextView tv_Affirm_Merge = (TextView) inflate.findViewById(R.id.tv_Affirm_Merge);
		// These views are stored in fields that the next call overwrites.
		loadingView = (ImageView) inflate.findViewById(R.id.tv_Merge_Loading);
		ImageView img_Close = (ImageView) inflate.findViewById(R.id.img_Close);

		//给视图附上数据
		tv_HongBao_Money.setText(String.valueOf(bean.getData().getResult().getMoney()));
		tv_Closing_Date.setText(bean.getData().getResult().getEndTime());
		// Shows the term range; for example, limitStart 30 and limitEnd 90 read as 30天-90天.
		tv_Project_Time.setText(bean.getData().getResult().getLimitStart() + "天-" + bean.getData().getResult().getLimitEnd() + "天");
		tv_HongBao_Source.setText(bean.getData().getResult().getSourceString());
		AlertDialog.Builder myDialog = new AlertDialog.Builder(HongBaobf.this);
		myDialog.setView(inflate);
		mergeDialog = myDialog.create();
		// Back and outside taps are ignored, so the dialog closes only through img_Close or
		// through code that dismisses mergeDialog.
		mergeDialog.setCancelable(false);
		Window window = mergeDialog.getWindow();
		window.setBackgroundDrawable(new BitmapDrawable(null, ""));
		window.setWindowAnimations(R.style.MyDialog);
		mergeDialog.show();

		// Disabling the layout after the first tap keeps submitMerge from running twice, until
		// resetMergeLoading re-enables it and stops the rotation. subFilter is set to "1" just
		// before submitting.
		affirmMergeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadingView.setVisibility(View.VISIBLE);
				final Animation animation = AnimationUtils.loadAnimation(HongBaobf.this, R.anim.rotating);
				loadingView.startAnimation(animation);
				tv_Affirm_Merge.setText("红包合并中");
				affirmMergeLayout.setEnabled(false);
				Available_HongBao_Fragment.getInstance().subFilter = "1";
				Available_HongBao_Fragment.getInstance().submitMerge();
			}
		});
		img_Close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closing without confirming resets subFilter and empties the fragment's
				// selectedIds before dismissing.
				Available_HongBao_Fragment.getInstance().subFilter = "";
				Available_HongBao_Fragment.getInstance().selectedIds.clear();
				mergeDialog.dismiss();
			}
		});
	}

	/**
	 * 关闭合并中的载入动画，并恢复确认按钮
	 */
	public void resetMergeLoading() {
		// Both views come from showMergeDialog, so they are null if no merge dialog has been shown
		// yet.
		if (loadingView != null) {
			loadingView.clearAnimation();
			loadingView.setVisibility(View.GONE);
		}
		if (affirmMergeLayout != null) {
			affirmMergeLayout.setEnabled(true);
		}
	}

	@Override
	public void onBackPressed() {
		// Back leaves merge mode instead of the screen; a second press then cancels requests and
		// finishes.
		if (merging) { //先退出合并模式
			exitMergeMode();
		} else {
			OkHttpUtils.getInstance().cancelTag(this);
			finish();
		}
	}

	/**
	 * 根据选中的红包数量和合并总面额更新底部信息
	 */
	public void updateMergeMoney(int result, double money) {
		// Confirm is enabled at two or more selected packets. The minimum line applies
		// CommonUtils.multiply2 to the total and 100.00, the ratio in the use-rule text, where a
		// 25 yuan packet needs 2500 yuan.
		if (result >= 2) {
			mBtAffirmMerge.setEnabled(true);
		} else {
			mBtAffirmMerge.setEnabled(false);
		}
		mTvMergeMoney.setText("合并总面额:" + CommonUtils.formatMoney(money) + "元");
		mTvLeastMoney.setText("最少投资金额:" + CommonUtils.formatMoney(CommonUtils.multiply2(money, 100.00)) + "元");
	}
}
