/*
 * Shows the reward standings for one project, identified by the "project_Id" intent extra.
 * onCreate binds the views, reads the extras, may hide the prompt panel, and then calls
 * loadRewardInfo. loadRewardInfo posts a request, parses the reply with Gson and, in the success
 * callback, fills three pairs of text views: the first, largest and last reward entries. Each pair
 * shows either the holder's name and amount or placeholder text when no name is set. The request
 * is only sent after ButterKnife.bind, because the callback writes straight into the bound view
 * fields.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.Investment_Record_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;

public class Reward_Description extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Prompt_Grade)
    TextView mTvPromptGrade;
    @BindView(R.id.img_Close_Explain)
    ImageView mImgCloseExplain;
    @BindView(R.id.tv_Daring_Vanguard)
    TextView mTvDaringVanguard;
    @BindView(R.id.tv_Daring_Vanguard_Money)
    TextView mTvDaringVanguardMoney;
    @BindView(R.id.tv_Daring_HongBao)
    TextView mTvDaringHongBao;
    @BindView(R.id.tv_Invest_Big_Customer)
    TextView mTvInvestBigCustomer;
    @BindView(R.id.tv_Invest_Big_Customer_Money)
    TextView mTvInvestBigCustomerMoney;
    @BindView(R.id.tv_Invest_HongBao)
    TextView mTvInvestHongBao;
    @BindView(R.id.tv_Invest_Swordsman)
    TextView mTvInvestSwordsman;
    @BindView(R.id.tv_Surplus_Money)
    TextView mTvSurplusMoney;
    @BindView(R.id.tv_Knight_Errant)
    TextView mTvKnightErrant;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    @BindView(R.id.ll_Prompt)
    LinearLayout mLlPrompt;

    /**
     * Project id that becomes the last path segment of the reward URL. It is replaced in onCreate
     * by the intent extra, or by -1 when that extra is absent.
     */
    private int projectId = 0;
    @Override
    protected void onCreate(@Nullable Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.reward_description);
        ButterKnife.bind(this);
        // A missing extra yields -1, which is still sent as "/-1" in the URL.
        projectId = getIntent().getIntExtra("project_Id" , -1);
        // When the "type" extra is "16", the prompt panel is hidden before anything loads. For any
        // other value it stays visible until the close icon is tapped.
        if(getIntent().getStringExtra("type").equals("16")) {
            mLlPrompt.setVisibility(View.GONE);
        }

        // Runs after binding, so the success callback finds every text view already assigned.
        loadRewardInfo();
    }

    /**
     * 获得奖励信息
     */
    public synchronized void loadRewardInfo() {
            // The loading dialog shown here is dismissed at the start of onSuccess.
            LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
            // POSTs to the reward URL with the project id appended, a fixed page size of 10, page
            // number 1 and the session token. The request is tagged with this activity.
            OkHttpUtils
                    .post()
                    .tag(this)
                    .url(ApiUrls.REWARD_DESCRIPTION_URL+"/"+projectId)
                    .addParams("pager.pageSize", String.valueOf(10))
                    .addParams("token", MyApplication.getInstance().getToken())
                    .addParams("pager.pageNumber", String.valueOf(1))
                    .build()
                    .execute(new BaseStringCallback(this) {
                        @Override
                        protected void onSuccess(String response) throws JSONException {
                            if (LoadingDialogFragment.getInstance() != null) {
                                LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                            }

                            // The whole reply is mapped onto Investment_Record_Bean. Each reward
                            // block below then branches on whether its name is null.
                            Investment_Record_Bean investment_record_bean = new Gson().fromJson(response,Investment_Record_Bean.class);
                            //第一个投资
                            if (investment_record_bean.getFirstReward().getName() == null) {
                                // A null name means the slot has no holder, so placeholder text
                                // fills both the title and the amount line.
                                mTvDaringVanguard.setText("急先锋:" + "虚位以待");
                                mTvDaringVanguardMoney.setText("快来投资吧");
                            } else {
                                mTvDaringVanguard.setText("急先锋:" + "恭喜" + investment_record_bean.getFirstReward().getName());
                                // The money value is parsed with Double.valueOf before formatting,
                                // so a non-numeric value throws NumberFormatException here.
                                mTvDaringVanguardMoney.setText("投资" + CommonUtils.formatMoney(Double.valueOf(investment_record_bean.getFirstReward().getMoney())) + "斩获急先锋称号");
                            }
                            //投资总额最大
                            if(investment_record_bean.getMaxReward().getName() == null) {
                                mTvInvestBigCustomer.setText("投资豪客:"  + "虚位以待");
                                mTvInvestBigCustomerMoney.setText("快来投资吧");
                            } else {
                                mTvInvestBigCustomer.setText("投资豪客:" +"恭喜" + investment_record_bean.getMaxReward().getName());
                                mTvInvestBigCustomerMoney.setText("投资" + CommonUtils.formatMoney(Double.valueOf(investment_record_bean.getMaxReward().getMoney())) + "元暂居榜首");
                            }

                            //最后投资
                            if(investment_record_bean.getLastReward().getName() == null) {
                                // Unlike the other two blocks, the remaining-amount line is built
                                // from getLastReward().getMoney() in both branches. Only the title
                                // text depends on the name.
                                mTvInvestSwordsman.setText("收官大侠:" + "虚位以待");
                                mTvSurplusMoney.setText("剩余可投金额" + CommonUtils.formatMoney(Double.valueOf(investment_record_bean.getLastReward().getMoney())) + "元");
                            } else {
                                mTvInvestSwordsman.setText("收官大侠:" + "恭喜" + investment_record_bean.getLastReward().getName());
                                mTvSurplusMoney.setText("剩余可投金额" + CommonUtils.formatMoney(Double.valueOf(investment_record_bean.getLastReward().getMoney())) + "元");
                            }
                            // The three red-packet lines are set unconditionally, after the
                            // branches. Each inserts the reward value exactly as returned, with no
                            // formatting.
                            mTvDaringHongBao.setText("每个标的首投用户将获得" + investment_record_bean.getFirstReward().getReward() + "元现金红包");
                            mTvInvestHongBao.setText("满标时投资额最大者获得" + investment_record_bean.getMaxReward().getReward() + "元现金红包");
                            mTvKnightErrant.setText("最后一名投资完成满标的用户获得" + investment_record_bean.getLastReward().getReward() + "元现金红包");

                        }

                        @Override
                        protected void onError(Call call, Exception e) {
                            // Error handling is left entirely to BaseStringCallback.
                            super.onError(call, e);
                        }
                    });
    }

    /**
     * One handler serves both icons. Back finishes the activity, and close hides only the prompt
     * panel, leaving the reward rows visible.
     */
    @OnClick({R.id.img_Back, R.id.img_Close_Explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.img_Close_Explain:
                mLlPrompt.setVisibility(View.GONE);
                break;
        }
    }
}
