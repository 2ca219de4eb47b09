/*
 * Shows a paged list of investment records for one product below two header views: a notice the
 * user can close and a reward panel naming the first, largest and last investors. onCreateView
 * binds the RecyclerView and builds the adapter and headers. setUserVisibleHint starts the first
 * request once the fragment is shown, and each load-more callback advances pageNumber and requests
 * again. Each response is parsed with Gson, its items are appended to the shared records list, and
 * the reward texts are refreshed from the same bean. The request URL ends with productId, so
 * applyProductFilter affects only requests made after it is called.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.widget.vertical.VerticalRecyclerView;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.Investment_Record_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.adapter.InvestmentRecordAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 投资记录fragment
 */

public class Investment_Record_Fragment extends HttpCancelFragment {

    /**
     * Assigned by the generated binding class when ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.rv_rv_Investment_Record)
    VerticalRecyclerView mRvRvInvestmentRecord;
    private Unbinder unbinder;
    private InvestmentRecordAdapter adapter;
    /**
     * The adapter holds this same list, so pages appended here are what it shows; nothing in this
     * class clears it.
     */
    private List<Investment_Record_Bean.BorrowTenderItemListBean> records = new ArrayList<>();
    private int pageSize = 10;
    /**
     * One-based page index sent with each request; raised before each load-more request and
     * lowered again when that request fails.
     */
    private int pageNumber = 1;
    /**
     * Sent as the last path segment of the request URL; stays 0 until applyProductFilter sets it.
     */
    private int productId = 0;
    /**
     * Held as a field so the close button and applyProductFilter can reach the notice header
     * later.
     */
    private View headView;
    private Investment_Record_Bean recordBean;
    private TextView daringVanguardText;//急先锋
    private TextView daringVanguardMoneyText;//急先锋投资
    private TextView investBigCustomerText;//投资大客户
    private TextView investBigCustomerMoneyText;//投资大客户投资金额
    private TextView investSwordsmanText;//收官大侠
    private TextView surplusMoneyText;//剩余可投金额
    private TextView daringHongBaoText;//急先锋奖励红包
    private TextView investHongBaoText;//投资大客户奖励红包
    private TextView knightErrantText;//收官大侠奖励红包
    private LinearLayout linearLayout;
    private View emptyView;
    /**
     * Stays true until the first visible load, so only one initial request comes from visibility
     * changes.
     */
    private boolean pendingLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // If the fragment is not yet visible, pendingLoad stays true and a later visible hint
        // starts the load.
        if (isVisibleToUser && isVisible() && pendingLoad) {
            pendingLoad = false;
            loadRecords();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.investment_record, container, false);

        // Must run before initViews, which uses mRvRvInvestmentRecord assigned by this binding.
        unbinder = ButterKnife.bind(this, rootView);

        initViews();
        return rootView;
    }

    /**
     * 初始化
     */
    private void initViews() {
        // The adapter gets the records list itself, not a copy of its items.
        adapter = new InvestmentRecordAdapter(R.layout.investment_record_item, records, getActivity());

        headView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.investment_record_head01, null);
        TextView view = (TextView) headView.findViewById(R.id.tv_Prompt_Grade);//温馨提示
        // Second header with the reward panel; its TextViews are cached in fields so onSuccess can
        // fill them.
        View head = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.investment_record_head02, null);

        daringHongBaoText = (TextView) head.findViewById(R.id.tv_Daring_HongBao);//急先锋奖励红包
        investHongBaoText = (TextView) head.findViewById(R.id.tv_Invest_HongBao);//投资大客户奖励红包
        knightErrantText = (TextView) head.findViewById(R.id.tv_Knight_Errant);//收官大侠奖励红包
        linearLayout = (LinearLayout) head.findViewById(R.id.ll_linearlayout);
        daringVanguardText = (TextView) head.findViewById(R.id.tv_Daring_Vanguard);//急先锋
        daringVanguardMoneyText = (TextView) head.findViewById(R.id.tv_Daring_Vanguard_Money);//急先锋投资
        investBigCustomerText = (TextView) head.findViewById(R.id.tv_Invest_Big_Customer);//投资大客户
        investBigCustomerMoneyText = (TextView) head.findViewById(R.id.tv_Invest_Big_Customer_Money);//投资大客户投资金额
        investSwordsmanText = (TextView) head.findViewById(R.id.tv_Invest_Swordsman);//收官大侠
        surplusMoneyText = (TextView) head.findViewById(R.id.tv_Surplus_Money);//剩余可投金额


        ImageView imageView = (ImageView) headView.findViewById(R.id.img_Close_Explain);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only the notice header; the reward panel stays.
                adapter.removeHeaderView(headView); // 删除头部
            }
        });
        // Added in this order, so the notice sits above the reward panel.
        adapter.addHeaderView(headView);
        adapter.addHeaderView(head);
        // Inflated now, but shown only when the server answers M0006, by adding it as a further
        // header.
        emptyView = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.empty_view, null);

        mRvRvInvestmentRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvRvInvestmentRecord.setAdapter(adapter);

        // 上滑加载监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting defers the page increment and the request to the list's message queue
                // instead of running them inside the adapter callback.
                mRvRvInvestmentRecord.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        loadRecords();
                    }
                });
            }
        });


    }

    /**
     * 加载投资记录
     */
    public synchronized void loadRecords() {
        // Shown for every request, including load-more ones; onSuccess dismisses it.
        LoadingDialogFragment.getInstance().show(getFragmentManager(), "");
        // Posts page size, token and page number; the request is tagged with this fragment so it
        // can be cancelled by tag.
        OkHttpUtils.post().tag(this).url(ApiUrls.INVESTMENT_RECORD_URL + "/" + productId).addParams("pager.pageSize", String.valueOf(pageSize)).addParams("token", MyApplication.getInstance().getToken())
                .addParams("pager.pageNumber", String.valueOf(pageNumber)).build().execute(new BaseStringCallback(getActivity()) {
            @Override
            protected void onSuccess(String responseBody) throws JSONException {


                if (LoadingDialogFragment.getInstance() != null)
                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();

                // Ends the load-more footer before new items are appended.
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();

                }
                Gson jsonParser = new Gson();
                recordBean = jsonParser.fromJson(responseBody, Investment_Record_Bean.class);
                // Codes other than R0001 and M0006 leave the list unchanged, but the reward texts
                // below are still refreshed.
                switch (recordBean.getRcd()) {

                    case "R0001":
                        // A null or empty list under R0001 adds nothing and leaves the load-more
                        // state unchanged.
                        if (recordBean.getBorrowTenderItemList() != null && recordBean.getBorrowTenderItemList().size() > 0) {
                            for (int i = 0; i < recordBean.getBorrowTenderItemList().size(); i++) {
                                records.add(recordBean.getBorrowTenderItemList().get(i));
                            }
                            adapter.setNewData(records);
                            // Example: pageNumber 3, pageSize 10, totalCount 25 gives 30 >= 25, so
                            // load more ends; at pageNumber 2, 20 < 25 keeps it on.
                            if (pageNumber * pageSize >= recordBean.getPageBean().getTotalCount()) {

                                // 加载全部完成
                                if (adapter.isLoadMoreEnable())
                                    adapter.loadMoreEnd();
                            }
                        }


                        break;
                    case "M0006"://显示空视图

                        // Added as a header, so it appears above the list rather than in place of
                        // it.
                        adapter.addHeaderView(emptyView);
                        break;
                }

                // A missing reward or a reward without a name shows the placeholder text.
                if (recordBean.getFirstReward() == null || recordBean.getFirstReward().getName() == null) {
                    daringVanguardText.setText("急先锋:虚位以待");
                    daringVanguardMoneyText.setText("快来投资吧");
                } else {
                    daringVanguardText.setText("急先锋:" + "恭喜" + recordBean.getFirstReward().getName());
                    // Money arrives as a string and is parsed with Double.valueOf, which throws
                    // NumberFormatException on non-numeric text.
                    daringVanguardMoneyText.setText("投资" + CommonUtils.formatMoney(Double.valueOf(recordBean.getFirstReward().getMoney())) + "斩获急先锋称号");
                }
                if (recordBean.getMaxReward() == null || recordBean.getMaxReward().getName() == null) {
                    investBigCustomerText.setText("投资豪客:虚位以待");
                    investBigCustomerMoneyText.setText("快来投资吧");
                } else {
                    investBigCustomerText.setText("投资豪客:恭喜" + recordBean.getMaxReward().getName());
                    investBigCustomerMoneyText.setText("投资" + CommonUtils.formatMoney(Double.valueOf(recordBean.getMaxReward().getMoney())) + "元暂居榜首");
                }
                if (recordBean.getLastReward() == null || recordBean.getLastReward().getName() == null) {
                    investSwordsmanText.setText("收官大侠:虚位以待");
                    // Both branches show the remaining investable amount taken from the last
                    // reward's money when a last reward is present.
                    if (recordBean.getLastReward() != null)
                        surplusMoneyText.setText("剩余可投金额" + CommonUtils.formatMoney(Double.valueOf(recordBean.getLastReward().getMoney())) + "元");
                } else {
                    investSwordsmanText.setText("收官大侠:恭喜" + recordBean.getLastReward().getName());
                    surplusMoneyText.setText("剩余可投金额" + CommonUtils.formatMoney(Double.valueOf(recordBean.getLastReward().getMoney())) + "元");
                }
                // The reward amount is shown whenever the reward object exists, even when its name
                // is null.
                if (recordBean.getFirstReward() != null)
                    daringHongBaoText.setText("每个标的首投用户将获得" + recordBean.getFirstReward().getReward() + "元现金红包");
                if (recordBean.getMaxReward() != null)
                    investHongBaoText.setText("满标时投资额最大者获得" + recordBean.getMaxReward().getReward() + "元现金红包");
                if (recordBean.getLastReward() != null)
                    knightErrantText.setText("最后一名投资完成满标的用户获得" + recordBean.getLastReward().getReward() + "元现金红包");

            }

            @Override
            protected void onFailure(Call call, Exception e) {
                // Only a failed load-more request rolls the page back, so the retry asks for the
                // same page again. Example: page 2 fails, pageNumber returns to 1, and the next
                // load more raises it to 2 again.
                if (adapter.isLoading())
                    pageNumber--;
                // Switches the footer to its failure state so the user can trigger another load.
                if (adapter.isLoadMoreEnable())
                    adapter.loadMoreFail();

            }
        });
    }


    /**
     * @param id       标的ID
     * @param quotient 标类型
     */
    public void applyProductFilter(int id, String quotient) {
        productId = id;
        // Type "16" hides the notice header and the reward layout; other values change no
        // visibility. quotient must be non-null, and headView exists only after onCreateView.
        if (quotient.equals("16")) {
            headView.setVisibility(View.GONE);//隐藏头部
            linearLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding, which sets mRvRvInvestmentRecord to null.
        unbinder.unbind();
    }
}
