/*
 * Shows the user's current investments as a paged list. onCreate binds the views, initViews wires
 * a RecyclerView to a RepaymentAdapter backed by the shared records list, and loadRecords sends
 * the token, pageSize and pageNumber and appends each parsed page. Reaching the end of the list
 * advances pageNumber and calls loadRecords again, a failed request rolls the page back, and a
 * response with no results shows an empty view whose button returns to MainActivity. Tapping a row
 * whose repayment status is 0 opens Project_Investment_Details; leaving posts a sticky
 * MainActivity.MessageEvent of type 5.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Bean.Not_Return_Money_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.GridDividerItemDecoration;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.adapter.RepaymentAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 在投项目
 */

public class My_Investment_Record extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.rv_Investment_Memo)
    RecyclerView mRvInvestmentMemo;
    @BindView(R.id.tv_Look_Project)
    TextView mTvLookProject;
    /**
     * Holds the most recently parsed response and is replaced by each successful request.
     */
    private Not_Return_Money_Bean returnMoneyBean;
    /**
     * The same list instance is given to the adapter and keeps growing across pages, so a row's
     * position indexes straight into it.
     */
    private List<Not_Return_Money_Bean.DataBean.ResultBean> records = new ArrayList<>();
    private RepaymentAdapter adapter;
    /**
     * Sent with every request and also used to decide when the last page has arrived.
     */
    private int pageSize = 10;
    /**
     * One-based page index: load-more raises it before a request and onFailure lowers it again.
     */
    private int pageNumber = 1;
    /**
     * A blank header view, removed once a response comes back with no results.
     */
    private View headerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_investment_record);
        // Binding must come before initViews, which uses mRvInvestmentMemo, and loadRecords runs
        // only after the adapter exists because its callback calls into the adapter.
        ButterKnife.bind(this);
        initViews();
        loadRecords();
    }

    private void initViews() {
        adapter = new RepaymentAdapter(R.layout.not_return_money_item, records);
        headerView = new View(this);
        adapter.addHeaderView(headerView);
        mRvInvestmentMemo.setLayoutManager(new LinearLayoutManager(this));
        mRvInvestmentMemo.addItemDecoration(new GridDividerItemDecoration(this, true));
        mRvInvestmentMemo.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting runs the page bump and the request after the RecyclerView's current pass
                // instead of inside the load-more callback.
                mRvInvestmentMemo.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after page 1 has loaded, scrolling to the end requests page
                        // 2.
                        pageNumber = pageNumber + 1;
                        adapter.setEnableLoadMore(true);
                        loadRecords();
                    }
                });
            }
        });
        //点击事件
        mRvInvestmentMemo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //共享元素
                View mark = view.findViewById(R.id.tv_Mark_Name);
                // Rows with any other repayment status ignore the tap.
                if (records.get(position).getRepaymentStatus() == 0) {
                    Intent intent = new Intent(My_Investment_Record.this, Project_Investment_Details.class);
                    intent.putExtra("id", records.get(position).getId());
                    intent.putExtra("Name", records.get(position).getBorrowName());
                    // From API 21 the tv_Mark_Name view is shared under the transition name
                    // "name"; older versions open the screen without the transition.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(My_Investment_Record.this, mark, "name").toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //加载记录
    public void loadRecords() {
        // The dialog is shown for every request, including load-more pages.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");//加载Dialog
        // Tagging with this activity lets the OkHttpUtils requests be cancelled by that tag.
        OkHttpUtils.post().tag(this).url(ApiUrls.INVESTMENT_RECORD_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("pager.pageSize", String.valueOf(pageSize))
                .addParams("pager.pageNumber", String.valueOf(pageNumber))
                .build()
                .execute(new BaseStringCallback(My_Investment_Record.this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();//关闭Dialog
                        }
                        // Ends the load-more spinner before the new rows are added.
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        Gson jsonParser = new Gson();
                        returnMoneyBean = jsonParser.fromJson(response, Not_Return_Money_Bean.class);
                        // Only the codes R0001 and 0000 are handled; any other code leaves the
                        // list and the load-more state unchanged.
                        if (returnMoneyBean.getRcd().equals("R0001") || returnMoneyBean.getRcd().equals("0000")) {
                            if (returnMoneyBean.getData().getResult().size() > 0) {
                                for (int i = 0; i < returnMoneyBean.getData().getResult().size(); i++) {
                                    Not_Return_Money_Bean.DataBean.ResultBean content = returnMoneyBean.getData().getResult().get(i);
                                    records.add(content);
                                }
                                // setNewData gets the same records list back, which refreshes the
                                // adapter with the appended rows.
                                adapter.setNewData(records);
                                // With a total of 25 and a page size of 10, page 2 gives 20 < 25,
                                // so loading continues; page 3 gives 30 >= 25, so load-more ends.
                                if (pageNumber * pageSize >= returnMoneyBean.getData().getTotalCount()) {
                                    //数据全部加载完毕
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                // This branch runs for any page that returns no results, not just
                                // the first one.
                                adapter.removeHeaderView(headerView);
                                View emptyView = getLayoutInflater().inflate(R.layout.investment_record_empty_view, null);
                                TextView tv_Prompt = (TextView) emptyView.findViewById(R.id.tv_Prompt);
                                Button bt_Investment = (Button) emptyView.findViewById(R.id.bt_Investment);
                                tv_Prompt.setText("您目前没有任何在投资的项目");
                                adapter.setEmptyView(emptyView);
                                bt_Investment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Posts a sticky event of type 2 before opening
                                        // MainActivity, then closes this screen.
                                        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
                                        Intent intent = new Intent(My_Investment_Record.this,MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                        // Rolls back the page that load-more advanced. For example, if page 3
                        // fails, pageNumber returns to 2, and a retry advances it to 3 again.
                        if (pageNumber > 1) {
                            pageNumber = pageNumber - 1;
                        }
                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @OnClick({R.id.img_Back, R.id.tv_Look_Project})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                // The back arrow and the system back key both post a sticky event of type 5 before
                // this screen closes.
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                finish();
                break;
            case R.id.tv_Look_Project:
                startActivity(new Intent(My_Investment_Record.this, Repayments_List.class));
                overridePendingTransition(R.anim.intent_in,R.anim.intent_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
        super.onBackPressed();
    }
}
