/*
 * Shows recharge or withdrawal records in two tabs and lets the user filter either list by status
 * through a popup. onCreate chooses the first tab from the "type" extra by clicking a radio
 * button, which runs onViewClicked. That method swaps the matching fragment into
 * framelayout_Record and resets the filter state. showFilterMenu builds the popup from filterItems
 * and calls filterByStatus on the fragment for currentTab. The fragments, currentTab, filterItems
 * and selectedFilter are shared between these methods. A filter can therefore only be applied
 * after a tab click has created its fragment.
 */
package com.melvavex.QingTianZhu.Activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.Fragment.Cash_Register_Fragment;
import com.melvavex.QingTianZhu.Fragment.Recharge_Record_Fragment;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.adapter.FilterAdapter;

import java.util.ArrayList;

public class Record extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.rb_Recharge_Record)
    RadioButton mRbRechargeRecord;
    @BindView(R.id.rb_Cash_Register)
    RadioButton mRbCashRegister;
    @BindView(R.id.tv_Filter)
    TextView mTvFilter;
    @BindView(R.id.tool_Bar)
    Toolbar mToolBar;
    @BindView(R.id.rg_Group)
    RadioGroup mRgGroup;
    /**
     * Set in onCreate before the first tab click, because onViewClicked begins a transaction with
     * it.
     */
    private FragmentManager fragmentManager;
    /**
     * The popup most recently created. Toggle and back handling check whether it is showing.
     */
    private PopupWindow filterMenu;
    /**
     * Each fragment is created lazily on the first selection of its tab, then reused.
     */
    private Recharge_Record_Fragment rechargeRecordFragment;
    private Cash_Register_Fragment cashRegisterFragment;
    /**
     * Tab index: 0 means recharge records, 1 means withdrawal records. Filter clicks use it to
     * pick the target fragment.
     */
    private int currentTab;
    /**
     * Selected filter row, or -1 for none. It is reset on every tab click.
     */
    private int selectedFilter=-1;
    /**
     * Labels for the popup rows. It is filled only while empty, and a tab click empties it again.
     */
    private ArrayList<String> filterItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();

        // performClick goes through the listener installed by ButterKnife.bind above, so binding
        // must come first. A type other than "充值" opens the withdrawal tab.
        if (getIntent().getStringExtra("type").equals("充值")) {
            mRbRechargeRecord.performClick();
        } else {
            mRbCashRegister.performClick();
        }
    }

    @OnClick({R.id.img_Back, R.id.tv_Filter, R.id.rb_Recharge_Record, R.id.rb_Cash_Register})
    public void onViewClicked(View view) {
        // A transaction is started for every click, but only the two tab branches commit it. For
        // back and filter clicks it is left unused.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.rb_Recharge_Record:
                currentTab = 0;//0充值记录
                //切换之前，先清除之前的内容。
                filterItems.clear();
                selectedFilter = -1;
                if (rechargeRecordFragment == null) {
                    rechargeRecordFragment = new Recharge_Record_Fragment();
                    // replace removes whatever fragment sits in the container and puts the cached
                    // instance in, so reselecting a tab reuses its fragment.
                    transaction.replace(R.id.framelayout_Record, rechargeRecordFragment);
                }else{
                    transaction.replace(R.id.framelayout_Record, rechargeRecordFragment);
                }
                // commitAllowingStateLoss does not throw if the activity state was already saved.
                // The change may then be lost on restore.
                transaction.commitAllowingStateLoss();
                break;
            case R.id.rb_Cash_Register:
                currentTab = 1;//1提现记录
                //切换之前，先清除之前的内容。
                filterItems.clear();
                selectedFilter = -1;
                if (cashRegisterFragment == null) {
                    cashRegisterFragment = new Cash_Register_Fragment();
                    transaction.replace(R.id.framelayout_Record, cashRegisterFragment);
                }else{
                    transaction.replace(R.id.framelayout_Record, cashRegisterFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case R.id.tv_Filter:
                //弹窗显示时关闭，否则弹出筛选菜单。
                if (filterMenu != null && filterMenu.isShowing()) {
                    filterMenu.dismiss();
                }else{
                    showFilterMenu();
                }
                break;
        }
    }

    /**
     * Fills filterItems for the current tab, then opens a new dropdown popup under the toolbar and
     * dims the window. Picking a row records the choice, calls the current fragment's
     * filterByStatus, and closes the popup. Closing the popup undoes the label change and the
     * dimming.
     */
    public void showFilterMenu() {
           //将数据源添加得到filter中
           for (int i = 0; i < mRgGroup.getChildCount(); i++) {
               if (((RadioButton) mRgGroup.getChildAt(0)).isChecked()) {
                   // Labels are added only when the list is empty, so repeated opens within one
                   // tab do not append duplicates.
                   if (filterItems.size() == 0) {
                       filterItems.add("全部");
                       filterItems.add("充值失败");
                       filterItems.add("充值处理中");
                       filterItems.add("充值成功");
                   }
               } else {
                   if (filterItems.size() == 0) {
                       filterItems.add("全部");
                       filterItems.add("提现成功");
                       filterItems.add("提现处理中");
                       filterItems.add("审核未通过");
                   }
               }
           }
        // The label reads "取消" while the popup is open. onDismiss sets it back to "筛选".
        mTvFilter.setText("取消");
        View filterView = getLayoutInflater().inflate(R.layout.filter_menu, null);
        // A new PopupWindow is built on every open. filterMenu always refers to the latest one.
        filterMenu= new PopupWindow(filterView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        filterMenu.setBackgroundDrawable(new BitmapDrawable(null,""));
        // Outside touch plus focus let a tap outside the popup, or the back key, dismiss it.
        // Either way the dismiss listener runs.
        filterMenu.setOutsideTouchable(true);
        filterMenu.setFocusable(true);
        ListView listView = (ListView) filterView.findViewById(R.id.lv_Filter);
        final FilterAdapter filterAdapter = new FilterAdapter(this, filterItems);
        listView.setAdapter(filterAdapter);
        // Highlights the row chosen earlier on this tab. After a tab switch the value is -1, so no
        // row is marked.
        filterAdapter.setSelectedPosition(selectedFilter);
        //背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window to 70% opacity while the popup is shown. The dismiss listener
        // restores 1.0.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        filterMenu.showAsDropDown(mToolBar);
        //消失时背景变亮
        filterMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置按钮文本为筛选
                mTvFilter.setText("筛选");
                // 恢复背景为原来的颜色
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //给列表中各个选项设置监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored so reopening the popup highlights the same row.
                selectedFilter = position;
                filterAdapter.setSelectedPosition(position);
                // Row 0 sends "" on both tabs. The codes for rows 1 to 3 differ by tab: recharge
                // sends "0", "2", "1" and withdrawal sends "1", "0", "2". For example, row 3
                // "充值成功" on the recharge tab calls filterByStatus("1").
                if (currentTab == 0) {
                    //按所选状态筛选记录
                    switch (position) {
                        case 0:
                            rechargeRecordFragment.filterByStatus("");
                            break;
                        case 1:
                            rechargeRecordFragment.filterByStatus("0");
                            break;
                        case 2:
                            rechargeRecordFragment.filterByStatus("2");
                            break;
                        case 3:
                            rechargeRecordFragment.filterByStatus("1");
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            cashRegisterFragment.filterByStatus("");
                            break;
                        case 1:
                            cashRegisterFragment.filterByStatus("1");
                            break;
                        case 2:
                            cashRegisterFragment.filterByStatus("0");
                            break;
                        case 3:
                            cashRegisterFragment.filterByStatus("2");
                            break;
                    }
                }
                // Dismissing after a pick also runs onDismiss, which restores the label and the
                // window brightness.
                if (filterMenu != null && filterMenu.isShowing()) {
                    filterMenu.dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open popup. Only a back press with no popup showing
        // finishes the activity.
        if (filterMenu != null && filterMenu.isShowing()) {
            filterMenu.dismiss();
        } else {
            finish();
        }
    }

    /**
     * Hides each fragment instance that exists. The null checks are needed because each fragment
     * is created only when its tab is first selected.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (rechargeRecordFragment != null) {
            transaction.hide(rechargeRecordFragment);
        }
        if (cashRegisterFragment != null) {
            transaction.hide(cashRegisterFragment);
        }
    }
}
