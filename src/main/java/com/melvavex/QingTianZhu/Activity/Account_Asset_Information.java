/*
 * Shows the user's asset and income amounts, each with a pie chart, behind a mask toggle whose
 * state is stored under the key isChanging. onCreate starts a chain: loadAssets sends the token,
 * fills six asset labels and the first chart, then calls loadIncome, which fills four income
 * labels and the second chart and then calls refreshViews to apply the stored mask. The parsed
 * responses are kept in assetsBean and incomeBean so that the toggle and refreshViews can redraw
 * real amounts without fetching again. Both exits post MessageEvent(5) on EventBus before closing.
 */
package com.melvavex.QingTianZhu.Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.IncomeBean;
import com.melvavex.QingTianZhu.Bean.Total_Assets_Bean;
import com.melvavex.QingTianZhu.CustomView.PieChartView;
import com.melvavex.QingTianZhu.CustomView.ValuePair;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 账户资产信息
 */
public class Account_Asset_Information extends BaseActivity {


    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.pie_CV)
    PieChartView mPieCV;
    @BindView(R.id.tv_Total_Assets_Money)
    TextView mTvTotalAssetsMoney;
    @BindView(R.id.tv_Changing)
    TextView mTvChanging;
    @BindView(R.id.tv_Available_Balance)
    TextView mTvAvailableBalance;
    @BindView(R.id.tv_Uncollected_Money)
    TextView mTvUncollectedMoney;
    @BindView(R.id.tv_Uncollected_Interest)
    TextView mTvUncollectedInterest;
    @BindView(R.id.tv_Apply_For)
    TextView mTvApplyFor;
    @BindView(R.id.tv_Freeze)
    TextView mTvFreeze;
    @BindView(R.id.pie_CV2)
    PieChartView mPieCV2;
    @BindView(R.id.tv_Cumulative_Money)
    TextView mTvCumulativeMoney;
    @BindView(R.id.tv_Received_Income)
    TextView mTvReceivedIncome;
    @BindView(R.id.tv_Used_HongBao)
    TextView mTvUsedHongBao;
    @BindView(R.id.tv_Money_Rewards)
    TextView mTvMoneyRewards;

    /**
     * Mirrors the stored isChanging flag, where true means masked. It is read again from storage
     * on every toggle and in refreshViews, so the stored value decides and this field only holds
     * the latest read.
     */
    private boolean amountHidden = false;

    /**
     * Stays null until the asset response is parsed. The toggle and refreshViews check it for null
     * and for rcd "0000" before reading amounts.
     */
    private Total_Assets_Bean assetsBean;
    private IncomeBean incomeBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_asset_information);
        ButterKnife.bind(this);
        // Starts the sequence loadAssets, then loadIncome, then refreshViews; the income request
        // is sent only from the asset success callback.
        loadAssets();
    }

    @OnClick({R.id.img_Back, R.id.tv_Changing})
    public void onClick(View view) {
        Drawable drawable;
        switch (view.getId()) {
            case R.id.img_Back:
                // The same event is posted in onBackPressed, so the back arrow and the system back
                // key send the same notice.
                EventBus.getDefault().post(new MainActivity.MessageEvent(5));
                finish();
                break;
            case R.id.tv_Changing:
                // The stored flag shows the current state, so the branches do the opposite. If it
                // reads true, amounts are revealed and false is saved; if it reads false, they are
                // masked and true is saved. Example: stored true, tap, all ten labels show
                // formatted amounts, the visible icon appears and the flag becomes false.
                amountHidden = CommonUtils.getBoolean2("isChanging", this);
                if (amountHidden) {
                    // Amounts are rewritten only when asset data has loaded with rcd "0000";
                    // otherwise these labels keep whatever text they had.
                    if (assetsBean != null && assetsBean.getRcd().equals("0000")) {
                        mTvTotalAssetsMoney.setText(CommonUtils.formatMoney(assetsBean.getData().getTotal()));
                        mTvAvailableBalance.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getAbleMony()));
                        mTvUncollectedMoney.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getInvestorCollectionCapital()));
                        mTvUncollectedInterest.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getInvestorCollectionInterest()));
                        mTvApplyFor.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getInvestingMony()));
                        mTvFreeze.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getAccBalance()));
                    }
                    CommonUtils.saveBoolean("isChanging", false, this);
                    //设置右边的图标（四个数据）――显示
                    drawable = ContextCompat.getDrawable(this, R.mipmap.xianshi);
                    // setCompoundDrawables draws only drawables that already have bounds, so they
                    // are set to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvChanging.setCompoundDrawables(null, null, drawable, null);
                    if (incomeBean != null && incomeBean.getRcd().equals("0000")) {
                        mTvCumulativeMoney.setText(CommonUtils.formatMoney(incomeBean.getData().getTotal()));
                        mTvReceivedIncome.setText(CommonUtils.formatMoney(incomeBean.getData().getResult().getReceivedIncome()));
                        mTvUsedHongBao.setText(CommonUtils.formatMoney(incomeBean.getData().getResult().getHongbaoIncome()));
                        mTvMoneyRewards.setText(CommonUtils.formatMoney(incomeBean.getData().getResult().getFrendIncome()));
                    }
                } else {
                    // The total gets six stars and the other amounts four; the income block below
                    // uses the same pattern.
                    mTvTotalAssetsMoney.setText("******");
                    mTvAvailableBalance.setText("****");
                    mTvUncollectedMoney.setText("****");
                    mTvUncollectedInterest.setText("****");
                    mTvApplyFor.setText("****");
                    mTvFreeze.setText("****");

                    CommonUtils.saveBoolean("isChanging", true, this);
                    //设置右边的图标（四个数据）――隐藏
                    drawable = ContextCompat.getDrawable(this, R.mipmap.yingcang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvChanging.setCompoundDrawables(null, null, drawable, null);

                    mTvCumulativeMoney.setText("******");
                    mTvReceivedIncome.setText("****");
                    mTvUsedHongBao.setText("****");
                    mTvMoneyRewards.setText("****");
                }
                break;
        }
    }

    public void loadAssets() {
        // The loading dialog opened here is dismissed in loadIncome's success callback, not in
        // this request's callbacks.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // Sends the session token as a form parameter and tags the request with this activity.
        OkHttpUtils.post()
                .url(ApiUrls.ASSETS_URL)
                .tag(this)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        Gson jsonParser = new Gson();
                        // rcd "0000" counts as success here and in every other check in this
                        // class; any other code leaves the labels and the chart unchanged.
                        assetsBean = jsonParser.fromJson(response, Total_Assets_Bean.class);
                        if (assetsBean.getRcd().equals("0000")) {
                            mTvTotalAssetsMoney.setText(CommonUtils.formatMoney(assetsBean.getData().getTotal()));
                            mTvAvailableBalance.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getAbleMony()));
                            mTvUncollectedMoney.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getInvestorCollectionCapital()));
                            mTvUncollectedInterest.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getInvestorCollectionInterest()));
                            mTvApplyFor.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getInvestingMony()));
                            mTvFreeze.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getAccBalance()));
                            // A zero total would make every share a division by zero, so that case
                            // draws a single gray slice of 100.0 instead.
                            if (assetsBean.getData().getTotal() != 0) {
                                ArrayList<ValuePair> list = new ArrayList<>();
                                // Each of the five slices is divide2 of one amount over the total,
                                // colored in the listed order, and the parts match the five labels
                                // filled above.
                                list.add(new ValuePair(CommonUtils.divide2(assetsBean.getData().getResult().getAbleMony(), assetsBean.getData().getTotal()), ContextCompat.getColor
                                        (Account_Asset_Information.this, R.color.dot_yellow)));
                                list.add(new ValuePair(CommonUtils.divide2(assetsBean.getData().getResult().getInvestorCollectionCapital(), assetsBean.getData().getTotal()), ContextCompat.getColor
                                        (Account_Asset_Information.this, R.color.dot_orange)));
                                list.add(new ValuePair(CommonUtils.divide2(assetsBean.getData().getResult().getInvestorCollectionInterest(), assetsBean.getData().getTotal()), ContextCompat.getColor
                                        (Account_Asset_Information.this, R.color.dot_lightGreen)));
                                list.add(new ValuePair(CommonUtils.divide2(assetsBean.getData().getResult().getInvestingMony(), assetsBean.getData().getTotal()), ContextCompat.getColor
                                        (Account_Asset_Information.this, R.color.zise)));
                                list.add(new ValuePair(CommonUtils.divide2(assetsBean.getData().getResult().getAccBalance(), assetsBean.getData().getTotal()), ContextCompat.getColor
                                        (Account_Asset_Information.this, R.color.lanse)));
                                mPieCV.setData(list);
                            } else { //显示为灰色
                                ArrayList<ValuePair> list = new ArrayList<>();
                                list.add(new ValuePair(100.0, ContextCompat.getColor
                                        (Account_Asset_Information.this, R.color.list_gray)));
                                mPieCV.setData(list);
                            }
                        }
                        // Called after parsing whatever the rcd is, so the income request always
                        // follows a successful asset response. The empty onFailure below means a
                        // failed asset request ends the chain here.
                        loadIncome();
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {

                    }
                });

    }

    public void loadIncome() {
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.INCOME_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(this) {

                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        // Closes the dialog opened in loadAssets. The allowing-state-loss variant
                        // does not throw if the response arrives after the activity has saved its
                        // state.
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson jsonParser = new Gson();
                        // Stored so that the toggle and refreshViews can show these amounts again
                        // after they have been masked.
                        incomeBean = jsonParser.fromJson(response, IncomeBean.class);
                        if (incomeBean.getRcd().equals("0000")) {
                            mTvCumulativeMoney.setText(CommonUtils.formatMoney(incomeBean.getData().getTotal()));
                            mTvReceivedIncome.setText(CommonUtils.formatMoney(incomeBean.getData().getResult().getReceivedIncome()));
                            mTvUsedHongBao.setText(CommonUtils.formatMoney(incomeBean.getData().getResult().getHongbaoIncome()));
                            mTvMoneyRewards.setText(CommonUtils.formatMoney(incomeBean.getData().getResult().getFrendIncome()));
                            // The same zero guard as the asset chart; here there are three slices:
                            // received income, hongbao income and frend income over the total.
                            if (incomeBean.getData().getTotal() != 0) {
                                ArrayList<ValuePair> list = new ArrayList<>();
                                list.add(new ValuePair(CommonUtils.divide2(incomeBean.getData().getResult().getReceivedIncome(), incomeBean.getData().getTotal()), ContextCompat.getColor
                                        (Account_Asset_Information.this, R.color.dot_yellow)));
                                list.add(new ValuePair(CommonUtils.divide2(incomeBean.getData().getResult().getHongbaoIncome(), incomeBean.getData().getTotal()), ContextCompat.getColor
                                        (Account_Asset_Information.this, R.color.dot_orange)));
                                list.add(new ValuePair(CommonUtils.divide2(incomeBean.getData().getResult().getFrendIncome(), incomeBean.getData().getTotal()), ContextCompat.getColor
                                        (Account_Asset_Information.this, R.color.blue)));
                                mPieCV2.setData(list);
                            } else { //显示为灰色
                                ArrayList<ValuePair> list = new ArrayList<>();
                                list.add(new ValuePair(100.0, ContextCompat.getColor
                                        (Account_Asset_Information.this, R.color.list_gray)));
                                mPieCV2.setData(list);
                            }
                        }
                        // refreshViews runs whatever the rcd is, so the stored flag is always
                        // applied. It checks incomeBean itself before reading it.
                        refreshViews();
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                        // Even when the income request fails, the stored mask is applied, so the
                        // asset labels filled earlier are not left unmasked when the flag says
                        // hidden.
                        refreshViews();
                    }
                });

    }

    /**
     * Applies the stored isChanging flag once both loads are done. When true, it masks all ten
     * amounts and shows the hidden icon; otherwise it rewrites them and shows the visible icon.
     * Income amounts are rewritten only when incomeBean holds data with rcd 0000.
     */
    private void refreshViews() {
        // The flag is only read here, never saved, so loading a page never changes the user's
        // choice.
        amountHidden = CommonUtils.getBoolean2("isChanging", this);
        if (amountHidden) {
            mTvTotalAssetsMoney.setText("******");
            mTvAvailableBalance.setText("****");
            mTvUncollectedMoney.setText("****");
            mTvUncollectedInterest.setText("****");
            mTvApplyFor.setText("****");
            mTvFreeze.setText("****");

            //设置右边的图标（四个数据）――隐藏
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.yingcang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvChanging.setCompoundDrawables(null, null, drawable, null);

            mTvCumulativeMoney.setText("******");
            mTvReceivedIncome.setText("****");
            mTvUsedHongBao.setText("****");
            mTvMoneyRewards.setText("****");
        } else {
            // If the asset load did not succeed, the asset labels keep their layout text while the
            // icon still switches to visible.
            if (assetsBean != null && assetsBean.getRcd().equals("0000")) {
                mTvTotalAssetsMoney.setText(CommonUtils.formatMoney(assetsBean.getData().getTotal()));
                mTvAvailableBalance.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getAbleMony()));
                mTvUncollectedMoney.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getInvestorCollectionCapital()));
                mTvUncollectedInterest.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getInvestorCollectionInterest()));
                mTvApplyFor.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getInvestingMony()));
                mTvFreeze.setText(CommonUtils.formatMoney(assetsBean.getData().getResult().getAccBalance()));
            }
            //设置右边的图标（四个数据）――显示
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.xianshi);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvChanging.setCompoundDrawables(null, null, drawable, null);
            mTvChanging.setCompoundDrawables(null, null, drawable, null);
            if (incomeBean != null && incomeBean.getRcd().equals("0000")) {
                mTvCumulativeMoney.setText(CommonUtils.formatMoney(incomeBean.getData().getTotal()));
                mTvReceivedIncome.setText(CommonUtils.formatMoney(incomeBean.getData().getResult().getReceivedIncome()));
                mTvUsedHongBao.setText(CommonUtils.formatMoney(incomeBean.getData().getResult().getHongbaoIncome()));
                mTvMoneyRewards.setText(CommonUtils.formatMoney(incomeBean.getData().getResult().getFrendIncome()));
            }
        }
    }

    /**
     * Activity后退键监听
     */
    @Override
    public void onBackPressed() {
        // Matches the back arrow so either way of leaving sends MessageEvent(5).
        EventBus.getDefault().post(new MainActivity.MessageEvent(5));
        super.onBackPressed();
    }
}
