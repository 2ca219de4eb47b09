/*
 * Shows two lists, red packets and interest-rate coupons, as two HongBao_select_Fragment pages of
 * a ViewPager. It lets the user filter each list through a popup and combine several red packets
 * in a merge mode. Only the first fragment takes part in merging. Entering merge mode slides in a
 * summary bar and locks the tab buttons, the pager and the back icon. The fragment's selection is
 * shown through updateMergeMoney, and the confirm button asks it to collect ids. showMergeDialog
 * and resetMergeLoading are public entry points for the confirmation dialog and its loading state.
 * isMerging decides what the merge toggle, the rules button and the system back key do.
 */
package com.melvavex.QingTianZhu.Activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.Bean.Merge_Bean;
import com.melvavex.QingTianZhu.CustomView.HongbaoPopupwindoView;
import com.melvavex.QingTianZhu.CustomView.MyViewPager;
import com.melvavex.QingTianZhu.Fragment.HongBao_select_Fragment;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.PopupHelper2;
import com.melvavex.QingTianZhu.Utils.PreferenceHelper;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.adapter.TabPagerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class HongBao_select_activity extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.vp_HongBao)
    MyViewPager mVpHongBao;
    @BindView(R.id.xuanz_hongbao_imageview)
    ImageView mXuanzheBtn;
    @BindView(R.id.hongbao_hongdain_imagview)
    ImageView mHongbaoNewImageView;
    @BindView(R.id.jiaxiquan_hongdain_imagview)
    ImageView mJiaxiNewImageView;
    @BindView(R.id.tv_Merge_HongBao)
    TextView mTvMergeHongBao;
    @BindView(R.id.bt_hongbao_Rule)
    ImageView mBtHongbaoRule;
    @BindView(R.id.bt_Affirm_Merge)
    Button mBtAffirmMerge;
    @BindView(R.id.ll_Merge)
    LinearLayout mLlMerge;
    @BindView(R.id.tv_Merge_Money)
    TextView mTvMergeMoney;
    @BindView(R.id.tv_Least_Money)
    TextView mTvLeastMoney;
    @BindView(R.id.local_hongbao_btn)
    RadioButton mHongbaoRadioButton;
    @BindView(R.id.local_jiaxiquan_btn)
    RadioButton mJiaxiRadioButton;

    /**
     * Id read from the launching Intent's "id" extra, -1 when absent, and passed unchanged to both
     * fragments.
     */
    private int hongbaoId;
    private String buyMoney;

    public List<Fragment> fragments = new ArrayList<>();      //存放红包和加息券Fragment
    private List<String> tabTitles = new ArrayList<>();             //标题
    /**
     * Index of the page shown, 0 for red packets and 1 for coupons; only the two radio buttons
     * change it, and the filter popup and its listener read it to pick which stored type to use.
     */
    public int currentTab;
    public static final int REQUEST_CODE_PICK = 1000;
    private HongbaoPopupwindoView hongbaoPopupView;
    /**
     * Last filter type chosen in the popup for each tab; both start at 0, the value for which the
     * red packet tab shows the merge toggle.
     */
    public int hongbaoSelectedType;
    public int jiaxiquanSelectedType;
    private PopupWindow popupWindow;
    private HongBao_select_Fragment hongbaoFragment;
    /**
     * True from entering merge mode until cancelMerge; it switches the merge toggle, the rules
     * button and the back key between their two behaviours.
     */
    public boolean isMerging;
    /**
     * Vertical offset the merge bar slides from when it appears and to when it hides; it is also
     * given to the list as bottom padding.
     */
    private int mergeSlideOffset;
    public Dialog mergeDialog;
    /**
     * Time of the last accepted confirm click in milliseconds; starting at 0 lets the first click
     * through.
     */
    private long lastAffirmClickTime = 0;
    /**
     * Views of the latest merge dialog, kept so resetMergeLoading can undo its loading state; null
     * until showMergeDialog runs.
     */
    private ImageView mergeLoadingView;
    private LinearLayout affirmMergeLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hongbao_select);
        ButterKnife.bind(this);
        // Both extras are read before initViewPager because the fragments are built from them.
        hongbaoId = getIntent().getIntExtra("id", -1);
        buyMoney = getIntent().getStringExtra("buyMoney");

        /**
         * 初始化ViewPager
         */
        initViewPager();

        // 加息券新标记
        boolean jxNew = PreferenceHelper.getInstance(getApplicationContext())
                .getBoolean("jxnew", false);
        // Each tab's "new" dot follows a preference flag that defaults to false, so it stays
        // hidden unless that flag has been set.
        if (jxNew) {
            mJiaxiNewImageView.setVisibility(View.VISIBLE);
        } else {
            mJiaxiNewImageView.setVisibility(View.GONE);
        }

        // 红包新标记
        boolean hbNew = PreferenceHelper.getInstance(getApplicationContext())
                .getBoolean("hbnew", false);
        if (hbNew) {
            mHongbaoNewImageView.setVisibility(View.VISIBLE);
        } else {
            mHongbaoNewImageView.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化ViewPage
     */
    public void initViewPager() {

        tabTitles.add("红包");
        tabTitles.add("加息券");

        // The red packet fragment is also kept in a field because merge calls go to it directly;
        // types 0 and 1 select the two lists, in the same order as tabTitles.
        hongbaoFragment = HongBao_select_Fragment.newInstance(0, hongbaoId, buyMoney);
        fragments.add(hongbaoFragment);
        fragments.add(HongBao_select_Fragment.newInstance(1, hongbaoId, buyMoney));

        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild the other list.
        mVpHongBao.setOffscreenPageLimit(2);
        mVpHongBao.setAdapter(mAdapter);
        mVpHongBao.setScanScroll(false);
    }

    @OnClick({R.id.img_Back, R.id.tv_Merge_HongBao, R.id.bt_Affirm_Merge,
            R.id.bt_hongbao_Rule, R.id.local_hongbao_btn,
            R.id.local_jiaxiquan_btn, R.id.xuanz_hongbao_imageview})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_Back:
                // Cancels pending OkHttp requests tagged with this activity before closing.
                OkHttpUtils.getInstance().cancelTag(this);
                finish();
                break;
            case R.id.tv_Merge_HongBao:
                // The same text view toggles merge mode: a second tap, like the back key, leaves
                // it through cancelMerge.
                if (isMerging) {
                    cancelMerge();
                } else {
                    isMerging = true;
                    mTvMergeHongBao.setText("取消合并");
                    mBtHongbaoRule.setImageResource(R.mipmap.hebingguize);
                    mLlMerge.setVisibility(View.VISIBLE);
                    // The bar slides from mergeSlideOffset to its resting position over 500 ms,
                    // and the list gets the same amount as bottom padding.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mLlMerge, "translationY", mergeSlideOffset, 0f);
                    animator.setDuration(500);
                    hongbaoFragment.setListBottomPadding(mergeSlideOffset);
                    animator.start();

                    // While merging, the pager, both tab buttons and the back icon are locked,
                    // keeping the user on the red packet list; cancelMerge undoes each of these.
                    mVpHongBao.setScanScroll(false);
                    disableRadioButtons();
                    hongbaoFragment.setLoadMoreEnabled(true);
                    mImgBack.setVisibility(View.GONE);
                }
                break;
            case R.id.local_hongbao_btn:
                // The guard skips setCurrentItem when that tab is already shown.
                if (currentTab != 0) {
                    currentTab = 0;
                    mVpHongBao.setCurrentItem(currentTab);
                }
                break;
            case R.id.local_jiaxiquan_btn:
                if (currentTab != 1) {
                    currentTab = 1;
                    mVpHongBao.setCurrentItem(currentTab);
                }
                break;
            case R.id.xuanz_hongbao_imageview:
                // The popup is built with the stored type of the current tab, and the listener
                // below writes the choice back to that same tab's field.
                if (currentTab == 0) {
                    hongbaoPopupView = new HongbaoPopupwindoView(getApplicationContext(), hongbaoSelectedType);
                } else {
                    hongbaoPopupView = new HongbaoPopupwindoView(getApplicationContext(), jiaxiquanSelectedType);
                }
                hongbaoPopupView.setListen(new HongbaoPopupwindoView.ReportSelectListener() {
                    @Override
                    public void onSelected(int type) {
                        if (currentTab == 0) {
                            hongbaoSelectedType = type;
                            // Merging is offered only while the red packet filter is type 0; any
                            // other type hides the toggle.
                            if (hongbaoSelectedType == 0) {
                                mTvMergeHongBao.setVisibility(View.VISIBLE);
                            } else {
                                mTvMergeHongBao.setVisibility(View.GONE);
                            }
                        } else {
                            jiaxiquanSelectedType = type;
                        }
                        // The choice is not passed to the fragments directly but sent as a
                        // broadcast with the type and the tab index as extras.
                        Intent intent = new Intent("HONGBAO_STATE_ACTION");
                        intent.putExtra("type", type);
                        intent.putExtra("position", currentTab);
                        sendBroadcast(intent);

                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });

                // The PopupWindow is stored so the listener above can dismiss it once a choice is
                // made.
                popupWindow = PopupHelper2.getInstance()
                        .initPopup(this, mXuanzheBtn, hongbaoPopupView, 0)
                        .showAtLocation(this, mXuanzheBtn, -100, 50, 0);
                break;
            case R.id.bt_Affirm_Merge:
                // 防抖处理
                long currentTime = System.currentTimeMillis();
                
                // Clicks within 1000 ms of the last accepted one are dropped. With an accepted
                // click at 5000, a click at 5800 is ignored and does not move the timestamp, so a
                // click at 6100 passes.
                if (currentTime - lastAffirmClickTime > 1000 && hongbaoFragment != null) {
                    lastAffirmClickTime = currentTime;
                    hongbaoFragment.collectSelectedIds();
                }
                break;
            case R.id.bt_hongbao_Rule:
                if (isMerging) {
                    showCombinationRules();
                } else {
                    showRulesDialog();
                }
                break;
        }
    }

    /**
     * Stops both tab buttons from being tapped during a merge; enableRadioButtons restores them.
     */
    public void disableRadioButtons() {
        mHongbaoRadioButton.setClickable(false);
        mJiaxiRadioButton.setClickable(false);
    }

    public void enableRadioButtons() {
        mHongbaoRadioButton.setClickable(true);
        mJiaxiRadioButton.setClickable(true);
    }

    @Override
    public void onBackPressed() {
        // During a merge the back key only leaves merge mode; otherwise it cancels tagged requests
        // and closes, like the back icon.
        if (isMerging) {
            cancelMerge();
        } else {
            OkHttpUtils.getInstance().cancelTag(this);
            finish();
        }
    }

    /**
     * Takes the current selection count and total. Confirm needs at least two packets, and the
     * minimum investment shown is the total times 100, so a total of 25 shows 2500.
     */
    public void updateMergeMoney(int selectedCount, double mergeMoney) {
        if (selectedCount >= 2) {
            mBtAffirmMerge.setEnabled(true);
        } else{
            mBtAffirmMerge.setEnabled(false);
        }
        mTvMergeMoney.setText("合并总面额:" + CommonUtils.formatMoney(mergeMoney) + "元");
        mTvLeastMoney.setText("最少投资金额:" + CommonUtils.formatMoney(CommonUtils.multiply2(mergeMoney, 100.0)) + "元");
    }

    /**
     * Reverses each change made on entering merge mode and also clears the fragment's selection
     * and the displayed totals. Confirm stays disabled until updateMergeMoney reports two or more.
     */
    public void cancelMerge() {
        isMerging = false;
        mLlMerge.setVisibility(View.GONE);
        mTvMergeHongBao.setText("合并红包");
        mBtHongbaoRule.setImageResource(R.mipmap.hongbaoguize);

        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlMerge, "translationY", 0f, mergeSlideOffset);
        animator.setDuration(500);
        animator.start();

        mVpHongBao.setScanScroll(true);
        enableRadioButtons();
        // Load-more on the list is on only while merge mode lasts.
        hongbaoFragment.setLoadMoreEnabled(false);
        hongbaoFragment.clearSelection();
        mImgBack.setVisibility(View.VISIBLE);
        mTvMergeMoney.setText("合并总面额:0.00元");
        mTvLeastMoney.setText("最少投资金额:0.00元");
        mBtAffirmMerge.setEnabled(false);
    }

    public void showRulesDialog() {
        String title = "使用红包规则";
        String content = "1.每个红包都有不同的红包类型和使用有效期，红包只能用于投资抵扣，不能用来兑换提现。\n" +
                "\n" +
                "2.投资抵扣红包金额是投资金额的1%，将按所使用红包比率投资最低金额进行抵扣，抵扣红包不可拆分使用。\n" +
                "\n" +
                "例：25元红包，最低投资金额2500元，抵扣完成后25元红包被标记为已使用；";

        // Only the left button has a listener, and it just closes the dialog.
        CustomDialog builder = new CustomDialog(title, content, "我已阅读", "");
        builder.show(getSupportFragmentManager(), "");
        builder.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                builder.dismiss();
            }
        });
    }

    /**
     * Inflates the merge rules layout into an AlertDialog that a touch outside does not close;
     * only its own button dismisses it.
     */
    public void showCombinationRules() {
        View inflate = getLayoutInflater().inflate(R.layout.combination_rules, null);
        TextView tvDialog = (TextView) inflate.findViewById(R.id.tv_dialog_Button);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        Dialog zhuanrangDialog = builder.create();
        zhuanrangDialog.setCanceledOnTouchOutside(false);
        Window window = zhuanrangDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable(null, ""));
        zhuanrangDialog.show();

        tvDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhuanrangDialog.dismiss();
            }
        });
    }

    /**
     * Fills a confirmation dialog from the merge result's amount, end time, term range and source;
     * for example, limits of 30 and 90 show "30天-90天".
     */
    public void showMergeDialog(Merge_Bean data) {
        View merge_view = getLayoutInflater().inflate(R.layout.merge_hongbao_dialog, null);
        TextView tvHongbaoMoney = (TextView) merge_view.findViewById(R.id.tv_HongBao_Money);
        TextView tvClosingDate = (TextView) merge_view.findViewById(R.id.tv_Closing_Date);
        TextView tvProjectTime = (TextView) merge_view.findViewById(R.id.tv_Project_Time);
        TextView tvHongbaoSource = (TextView) merge_view.findViewById(R.id.tv_HongBao_Source);
        affirmMergeLayout = (LinearLayout) merge_view.findViewById(R.id.ll_Affirm_Merge);
        final TextView affirmMerge = (TextView) merge_view.findViewById(R.id.tv_Affirm_Merge);
        mergeLoadingView = (ImageView) merge_view.findViewById(R.id.tv_Merge_Loading);
        ImageView imgClose = (ImageView) merge_view.findViewById(R.id.img_Close);
        tvHongbaoMoney.setText(String.valueOf(data.getData().getResult().getMoney()));
        tvClosingDate.setText(data.getData().getResult().getEndTime());
        tvProjectTime.setText(data.getData().getResult().getLimitStart() + "天-" + data.getData().getResult().getLimitEnd() + "天");
        tvHongbaoSource.setText(data.getData().getResult().getSourceString());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(merge_view);
        mergeDialog = builder.create();
        // Back and outside touches cannot close it, so it ends only through the close icon or code
        // that dismisses mergeDialog.
        mergeDialog.setCancelable(false);
        Window window = mergeDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable(null, ""));
        window.setWindowAnimations(R.style.MyDialog);
        mergeDialog.show();

        // 确定红包合并
        affirmMergeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mergeLoadingView.setVisibility(View.VISIBLE);
                Animation loadAnimation = AnimationUtils.loadAnimation(HongBao_select_activity.this, R.anim.rotating);
                mergeLoadingView.startAnimation(loadAnimation);
                affirmMerge.setText("红包合并中");
                // Confirm shows a spinning loader, changes the label and disables the layout
                // against repeat taps before the fragment submits; resetMergeLoading re-enables
                // it.
                affirmMergeLayout.setEnabled(false);
                hongbaoFragment.subIds = "1";
                hongbaoFragment.submitMerge();
            }
        });


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing discards the fragment's pending ids and its selection before dismissing.
                hongbaoFragment.subIds = "";
                hongbaoFragment.selectedIds.clear();
                mergeDialog.dismiss();
            }
        });
    }

    /**
     * Stops the loader and re-enables the confirm layout of the latest merge dialog; the null
     * checks make it do nothing before any dialog has been shown.
     */
    public void resetMergeLoading() {
        if (mergeLoadingView != null) {
            mergeLoadingView.clearAnimation();
            mergeLoadingView.setVisibility(View.GONE);
        }
        if (affirmMergeLayout != null) {
            affirmMergeLayout.setEnabled(true);
        }
    }
}
