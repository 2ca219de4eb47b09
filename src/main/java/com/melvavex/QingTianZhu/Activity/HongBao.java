/*
 * Sets up a three-page pager of packet fragments and routes every toolbar click through one
 * onClick. The filter popup keeps a status per tab and broadcasts each new choice. The merge
 * toggle switches all three fragments' selection modes at once, and the confirm button asks first,
 * then tells the fragment on the shown page to merge. Fragments report their selections back
 * through updateMergeSummary. Back first leaves merge mode and only then cancels this screen's
 * requests and closes.
 */
package com.melvavex.QingTianZhu.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvavex.QingTianZhu.CustomView.HongbaoPopupwindoView;
import com.melvavex.QingTianZhu.CustomView.MyViewPager;
import com.melvavex.QingTianZhu.Fragment.HongBao_Fragment;
import com.melvavex.QingTianZhu.Fragment.Jiaxi_Fragment;
import com.melvavex.QingTianZhu.Fragment.Youhui_Fragment;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.PopupHelper2;
import com.melvavex.QingTianZhu.adapter.TabPagerAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * My red packets: tabs 红包, 加息券 and 优惠券 ("index" picks the first one shown). The filter
 * sends HONGBAO_STATE_ACTION with the status and tab; merge mode lets the user select packets of
 * the tab shown and merge them after a confirmation held in mergeDialog.
 */
public class HongBao extends BaseActivity implements View.OnClickListener {
    /**
     * True while merge mode is on. It switches the rule dialog's text and decides what back does.
     */
    public boolean merging;
    public Dialog mergeDialog;
    private MyViewPager mVpHongBao;
    private TabLayout mTabHongBao;
    private TextView mTvMergeHongBao;
    private ImageView mBtHongbaoRule;
    private ImageView mImgBack;
    private ImageView mImgFilter;
    private LinearLayout mLlMerge;
    private TextView mTvMergeMoney;
    private TextView mTvLeastMoney;
    private Button mBtAffirmMerge;
    private PopupWindow popupWindow;
    /**
     * The last filter status chosen for each tab, indexed by pager position 0 to 2, all 0 at
     * first. It is handed to the popup so the popup opens on the tab's current choice.
     */
    private final int[] filterTypes = new int[3];
    /**
     * Held so setMerging and mergeSelected can reach the first two fragments; the third is reached
     * through Youhui_Fragment.getInstance().
     */
    private HongBao_Fragment hongBaoFragment;
    private Jiaxi_Fragment jiaxiFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hongbao);
        mVpHongBao = (MyViewPager) findViewById(R.id.vp_HongBao);
        mTabHongBao = (TabLayout) findViewById(R.id.tab_HongBao);
        mTvMergeHongBao = (TextView) findViewById(R.id.tv_Merge_HongBao);
        mBtHongbaoRule = (ImageView) findViewById(R.id.bt_hongbao_Rule);
        mImgBack = (ImageView) findViewById(R.id.img_Back);
        mImgFilter = (ImageView) findViewById(R.id.xuanz_hongbao_imageview);
        mLlMerge = (LinearLayout) findViewById(R.id.ll_Merge);
        mTvMergeMoney = (TextView) findViewById(R.id.tv_Merge_Money);
        mTvLeastMoney = (TextView) findViewById(R.id.tv_Least_Money);
        mBtAffirmMerge = (Button) findViewById(R.id.bt_Affirm_Merge);
        // All five views share this activity's onClick, which switches on the view id.
        for (View v : new View[]{mImgBack, mImgFilter, mTvMergeHongBao, mBtHongbaoRule, mBtAffirmMerge}) {
            v.setOnClickListener(this);
        }
        hongBaoFragment = HongBao_Fragment.newInstance(0);
        jiaxiFragment = Jiaxi_Fragment.newInstance(1);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(hongBaoFragment);
        fragments.add(jiaxiFragment);
        fragments.add(Youhui_Fragment.getInstance());
        List<String> titles = new ArrayList<>();
        titles.add("红包");
        titles.add("加息券");
        titles.add("优惠券");
        // A limit of 2 keeps all three pages attached together, so every fragment exists when
        // setMerging switches them.
        mVpHongBao.setOffscreenPageLimit(2);
        mVpHongBao.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        mTabHongBao.setupWithViewPager(mVpHongBao);
        mVpHongBao.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                onBackPressed();
                break;
            case R.id.xuanz_hongbao_imageview:
                // Captured as final so the listener writes and broadcasts the page that was shown
                // when the popup opened.
                final int tab = mVpHongBao.getCurrentItem();
                HongbaoPopupwindoView filterView = new HongbaoPopupwindoView(getApplicationContext(), filterTypes[tab]);
                filterView.setListen(new HongbaoPopupwindoView.ReportSelectListener() {
                    @Override
                    public void onSelected(int type) {
                        filterTypes[tab] = type;
                        // The broadcast carries the chosen status as "type" and the page as
                        // "position", which lets a receiver act only for its own page.
                        Intent intent = new Intent("HONGBAO_STATE_ACTION");
                        intent.putExtra("type", type);
                        intent.putExtra("position", tab);
                        sendBroadcast(intent);
                        popupWindow.dismiss();
                    }
                });
                // popupWindow is set before any selection can happen, so the listener's dismiss
                // always has a window. The popup is placed with offsets -100 and 50 from
                // mImgFilter.
                popupWindow = PopupHelper2.getInstance().initPopup(this, mImgFilter, filterView, 0)
                        .showAtLocation(this, mImgFilter, -100, 50, 0);
                break;
            case R.id.tv_Merge_HongBao:
                setMerging(!merging);
                break;
            case R.id.bt_hongbao_Rule:
                // The same button explains merging while in merge mode and packet use otherwise.
                new AlertDialog.Builder(this).setTitle(merging ? "合并规则" : "使用红包规则")
                        .setMessage(merging ? "选择两个及以上同类可用红包，合并为一个红包。" : "红包只能用于投资抵扣，不能用来兑换提现。")
                        .setPositiveButton("我已阅读", null).show();
                break;
            case R.id.bt_Affirm_Merge:
                // The question names the shown tab's title; on page 1 it reads "确认合并所选加息券？".
                mergeDialog = new AlertDialog.Builder(this).setMessage("确认合并所选" + mTabHongBao.getTabAt(mVpHongBao.getCurrentItem()).getText() + "？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mergeSelected();
                            }
                        }).create();
                mergeDialog.show();
                break;
        }
    }

    /** Confirmed here already, so the fragment asks with sub "1" (merge) rather than "" (check only). */
    private void mergeSelected() {
        // Page 0 goes to the red-packet fragment and page 1 to the interest-coupon fragment. Any
        // other page goes to Youhui_Fragment.
        switch (mVpHongBao.getCurrentItem()) {
            case 0:
                hongBaoFragment.subValue = "1";
                hongBaoFragment.collectSelectedIds();
                break;
            case 1:
                jiaxiFragment.sub = "1";
                jiaxiFragment.prepareMerge();
                break;
            default:
                Youhui_Fragment.getInstance().sub = "1";
                Youhui_Fragment.getInstance().prepareMerge();
        }
    }

    /** Merge mode: the tab's items become selectable, paging and tabs stay on the tab shown. */
    private void setMerging(boolean on) {
        merging = on;
        mTvMergeHongBao.setText(on ? "取消合并" : "合并红包");
        mLlMerge.setVisibility(on ? View.VISIBLE : View.GONE);
        mImgBack.setVisibility(on ? View.GONE : View.VISIBLE);
        // Swiping is switched off while merging; together with the unclickable tabs, this keeps
        // the selection on a single page.
        mVpHongBao.setScanScroll(!on);
        // The TabLayout's first child is its strip of tab views. Making each tab unclickable stops
        // tab taps from changing the page.
        LinearLayout strip = (LinearLayout) mTabHongBao.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setClickable(!on);
        }
        hongBaoFragment.setSelectMode(on);
        jiaxiFragment.setLoadMoreEnabled(on);
        Youhui_Fragment.getInstance().setEditMode(on);
        // Leaving merge mode clears the selections in all three fragments and resets the summary
        // to zero packets and 0.0.
        if (!on) {
            hongBaoFragment.clearSelection();
            jiaxiFragment.clearSelection();
            Youhui_Fragment.getInstance().clearSelection();
            updateMergeSummary(0, 0.0);
        }
    }

    /** At least two selected packets can be merged; the merged packet needs 100 times its sum invested. */
    public void updateMergeSummary(int selectedCount, Double totalMoney) {
        // Merging needs two or more packets. For example, three packets of 5, 10 and 20 show a
        // total of 35, and 35 × 100 = 3500 as the least investment.
        mBtAffirmMerge.setEnabled(selectedCount >= 2);
        mTvMergeMoney.setText("合并总面额:" + CommonUtils.formatMoney(totalMoney) + "元");
        mTvLeastMoney.setText("最少投资金额:" + CommonUtils.formatMoney(CommonUtils.multiply2(totalMoney, 100.00)) + "元");
    }

    @Override
    public void onBackPressed() {
        // In merge mode, back only leaves merge mode; a second back closes the screen.
        if (merging) {
            setMerging(false);
        } else {
            // Cancels any OkHttpUtils requests tagged with this activity before closing.
            OkHttpUtils.getInstance().cancelTag(this);
            finish();
        }
    }
}
