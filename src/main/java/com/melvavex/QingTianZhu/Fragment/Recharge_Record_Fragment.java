/*
 * Shows a paged list of recharge records fetched by POST, with an optional status filter and a
 * header giving the total amount recharged. onCreateView resets the paging state, sets up the list
 * and loads page 1. The adapter's load-more callback moves pageNumber forward and loads the next
 * page, while filterByStatus goes back to page 1 with refreshing set. The next successful response
 * then clears the old rows before appending the new ones. The records list is shared with the
 * adapter and changed in place, and a loading dialog is shown for each request and dismissed
 * whether it succeeds or fails.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.Recharge_Record_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.adapter.RechargeRecordAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Recharge_Record_Fragment extends HttpCancelFragment {
    @BindView(R.id.rv_Recharge_Record)
    RecyclerView mRvRechargeRecord;
    @BindView(R.id.tv_Aggregate_Anmtmt)
    TextView mTvAggregateAnmtmt;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    Unbinder unbinder;
    /**
     * Sent as the "Status" request parameter. onCreateView sets it to an empty string, and a null
     * value is sent as an empty string.
     */
    private String status;
    /**
     * Set by filterByStatus and read by the next successful response, which clears records once
     * and resets the flag so later pages append instead of replacing.
     */
    private boolean refreshing;
    private RechargeRecordAdapter adapter;
    /**
     * The same list instance is given to the adapter and changed in place; setNewData is called
     * with it after each change.
     */
    private List<Recharge_Record_Bean.DataBean.ResultBean> records = new ArrayList<>();
    private int pageSize = 10;
    /**
     * One-based page index; it goes up before a load-more request and back down when that request
     * fails.
     */
    private int pageNumber = 1;

    /**
     * For example, after pages 1 to 3 are shown, filterByStatus("1") requests page 1 with
     * Status=1; the old rows stay on screen until that response succeeds.
     */
    public void filterByStatus(String status) {
        this.refreshing = true;
        this.pageNumber = 1;
        this.status = status;
        loadRecords();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recharge_record, null);
        unbinder = ButterKnife.bind(this, view);
        // records is a field that outlives the view, so clearing it here stops rows from doubling
        // when the view is recreated.
        status = "";
        records.clear();
        pageNumber = 1;
        setupList();
        loadRecords();
        return view;
    }

    private void setupList() {
        adapter = new RechargeRecordAdapter(R.layout.recharge_record_list_item, records);
        mRvRechargeRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvRechargeRecord.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the RecyclerView runs the page step and the request on a later turn
                // of the UI message loop, not inside the adapter's callback.
                mRvRechargeRecord.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        loadRecords();
                    }
                });
            }
        });
        mRvRechargeRecord.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose status is 0 toggle their explanation text and arrow; for any
                // other status the row is forced to its collapsed state.
                if (records.get(position).getStatus() == 0) {
                    if (view.findViewById(R.id.tv_Explain).getVisibility() == View.GONE) {
                        view.findViewById(R.id.tv_Explain).setVisibility(View.VISIBLE);
                        ((ImageView) view.findViewById(R.id.img_High_Or_Low)).setImageResource(R.mipmap.zijin_xuanze_shang);
                    } else {
                        view.findViewById(R.id.tv_Explain).setVisibility(View.GONE);
                        ((ImageView) view.findViewById(R.id.img_High_Or_Low)).setImageResource(R.mipmap.zijin_xuanze_xia);
                    }
                }else {
                    view.findViewById(R.id.tv_Explain).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.img_High_Or_Low)).setImageResource(R.mipmap.zijin_xuanze_xia);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; it is called once per onCreateView binding.
        unbinder.unbind();
    }

    public void loadRecords() {
        // Dismissed in both onError and handleResponse, so each request shows and hides the dialog
        // once.
        LoadingDialogFragment.getInstance().show(getFragmentManager(), "");
        OkHttpUtils.post().tag(this).url(ApiUrls.rechargeRecordUrl)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("pageSize",String.valueOf(pageSize))
                .addParams("pageNumber",String.valueOf(pageNumber))
                .addParams("pageSize",String.valueOf(pageSize))
                .addParams("Status", status == null ? "" : status)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the step made by load-more: if loading page 3 fails, pageNumber goes back
                // to 2 and the next load-more asks for page 3 again. Page 1 is never lowered.
                if (pageNumber > 1)
                    pageNumber--;
                if (adapter.isLoadMoreEnable())
                    adapter.loadMoreFail();
                if (LoadingDialogFragment.getInstance() != null)
                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
            }

            public void handleResponse(String response, int id) {
                if (LoadingDialogFragment.getInstance() != null)
                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                // Ends the adapter's load-more spinner only if a load-more was running; a first
                // load or a filter load leaves the adapter alone.
                if (adapter.isLoading())
                    adapter.loadMoreComplete();
                Recharge_Record_Bean reharge = new Gson().fromJson(response, Recharge_Record_Bean.class);
                // Any rcd other than "0000" shows the server's rmg text as a toast and leaves the
                // list and total unchanged.
                if (reharge.getRcd().equals("0000")){
                    // The list is cleared only when a successful response arrives, so old rows
                    // stay on screen until new ones replace them.
                    if (refreshing) {
                        refreshing = false;
                        records.clear();
                    }
                    mLlLinearlayout.setVisibility(View.VISIBLE);
                    // A non-empty page is appended to records, whether the list was just cleared
                    // or not.
                    if (reharge.getData().getResult().size()>0){
                        for (int j = 0; j < reharge.getData().getResult().size(); j++) {
                            records.add(reharge.getData().getResult().get(j));
                        }
                        adapter.setNewData(records);
                        // Compares rows requested so far with the total. With pageSize 10,
                        // pageNumber 3 and totalCount 25, 30 >= 25, so load-more ends; with
                        // totalCount 35, 30 < 35 and more pages can load.
                        if (pageSize*pageNumber>=reharge.getData().getTotalCount()&&adapter.isLoadMoreEnable())adapter.loadMoreEnd();
                    } else {
                        // An empty result clears the list and installs an empty view that shows
                        // only the prompt text, because the investment button is hidden.
                        records.clear();
                        adapter.setNewData(records);
                        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.investment_record_empty_view, null);
                        TextView tv_Prompt = (TextView) emptyView.findViewById(R.id.tv_Prompt);
                        Button bt_Investment = (Button) emptyView.findViewById(R.id.bt_Investment);
                        bt_Investment.setVisibility(View.GONE);
                        tv_Prompt.setText("您目前还没有任何充值记录哦");
                        adapter.setEmptyView(emptyView);
                    }
                    // Runs on every successful response, including an empty one; the total is
                    // parsed with Double.valueOf and formatted before the prefix and suffix are
                    // added.
                    mTvAggregateAnmtmt.setText("累计充值金额"+CommonUtils.formatMoney(Double.valueOf(reharge.getData().getTopUpAccount()))+"元");
                }else {
                    ToastUtils.showToast(getActivity(),reharge.getRmg(), true);
                }
            }
        });
    }
}
