/*
 * Shows the user's repaid investment records in a paged list. onCreate builds the adapter over
 * resultList and loads page 1. When the user scrolls to the end, the load-more listener advances
 * pageNumber and calls loadData again, and each successful response appends its records to
 * resultList. The server's totalCount decides when paging stops. A response with no records
 * replaces the list with an empty view that links back to MainActivity, and tapping a row opens
 * that record's details.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.melvavex.QingTianZhu.adapter.UnreturnedMoneyAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class Repayments_List extends BaseActivity {

  private Not_Return_Money_Bean moneyBean;
  /**
   * Shared with the adapter and read by the item click handler. Records from every loaded page
   * build up here in order.
   */
  private List<Not_Return_Money_Bean.DataBean.ResultBean> resultList = new ArrayList<>();
  private UnreturnedMoneyAdapter adapter;
  @BindView(R.id.img_Back) ImageView mImgBack;
  @BindView(R.id.rv_Repayments) RecyclerView mRvRepayments;
  /**
   * Blank header added above the rows. loadData removes it when a response has no records, before
   * the empty view is set.
   */
  private View headerView;
  private int pageSize = 10;
  /**
   * Page number, counted from 1, that loadData requests next. It goes up before each load-more and
   * down again if that load fails.
   */
  private int pageNumber = 1;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.repayments);
    ButterKnife.bind(this);

    initRecyclerView();
    loadData();
  }

  private void initRecyclerView() {
    adapter = new UnreturnedMoneyAdapter(R.layout.received_money_item, resultList);
    headerView = new View(this);
    adapter.addHeaderView(headerView);
    mRvRepayments.setLayoutManager(new LinearLayoutManager(this));
    mRvRepayments.addItemDecoration(new GridDividerItemDecoration(this, true));
    mRvRepayments.setAdapter(adapter);
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        mRvRepayments.post(new Runnable() {
          @Override public void run() {
            // The page is advanced before loadData reads it, and onFailure undoes this if the
            // request fails.
            pageNumber++;
            adapter.setEnableLoadMore(true);
            loadData();
          }
        });
      }
    });
    mRvRepayments.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

        View view1 = view.findViewById(R.id.tv_Mark_Name);
        Intent intent = new Intent(Repayments_List.this, Project_Investment_Details.class);
        // Position i indexes resultList directly to pick the id and name passed to the details
        // screen.
        intent.putExtra("id", resultList.get(i).getId());
        intent.putExtra("Name", resultList.get(i).getBorrowName());
        // Shared element transition on the item name where supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(Repayments_List.this, view1, "name").toBundle());
        } else {
          startActivity(intent);
        }
      }
    });
  }

  public void loadData() {
    // Shown for every load, including load-more, and dismissed at the start of onSuccess.
    LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
    OkHttpUtils.post().tag(this).url(ApiUrls.REPAYMENTS_LIST).addParams("token", MyApplication.getInstance().getToken()).addParams("pager.pageSize", String.valueOf(pageSize)).addParams("pager.pageNumber", String.valueOf(pageNumber)).build().execute(new BaseStringCallback(Repayments_List.this) {
      @Override protected void onSuccess(String response) throws JSONException {
        if (LoadingDialogFragment.getInstance() != null) LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
        // Ends the load-more footer's spinner before the page is processed.
        if (adapter.isLoading()) adapter.loadMoreComplete();
        Gson parser = new Gson();
        moneyBean = parser.fromJson(response, Not_Return_Money_Bean.class);
        // Both result codes are treated as success
        if (moneyBean.getRcd().equals("R0001") || moneyBean.getRcd().equals("0000")) {
          // A non-empty page is appended to resultList. A null or empty result takes the else
          // branch on any page, not only the first, and any other result code leaves the list
          // unchanged.
          if (moneyBean.getData().getResult() != null && moneyBean.getData().getResult().size() > 0) {
            for (int i = 0; i < moneyBean.getData().getResult().size(); i++) {
              Not_Return_Money_Bean.DataBean.ResultBean bean = moneyBean.getData().getResult().get(i);
              resultList.add(bean);
            }
            // The list handed over is the one already backing the adapter, so this redraws all
            // accumulated rows.
            adapter.setNewData(resultList);
            // Paging stops once the pages requested cover totalCount. With pageSize 10 and
            // totalCount 25, pages 1 and 2 give 10 and 20, both below 25, and page 3 gives 30, so
            // the footer switches to its end state.
            if (pageNumber * pageSize >= moneyBean.getData().getTotalCount()) {
              adapter.loadMoreEnd();
            }
          } else {
            // With no records, the header is removed and the empty view is installed. Its button
            // leaves this screen for MainActivity.
            adapter.removeHeaderView(headerView);
            LayoutInflater inflaterBuy = getLayoutInflater();
            final View emptyViewBuy = inflaterBuy.inflate(R.layout.investment_record_empty_view, null);
            TextView tvPromptBuy = (TextView) emptyViewBuy.findViewById(R.id.tv_Prompt);
            Button buInvestmentBuy = (Button) emptyViewBuy.findViewById(R.id.bt_Investment);
            tvPromptBuy.setText("您目前没有任何已还款的投资记录");
            adapter.setEmptyView(emptyViewBuy);
            buInvestmentBuy.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View view) {

                // Posted sticky so that MainActivity, started on the next line, can still receive
                // the event after it registers.
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(2));
                Intent intent = new Intent(Repayments_List.this, MainActivity.class);
                startActivity(intent);
                finish();
              }
            });
          }
        }
      }

      @Override protected void onFailure(Call call, Exception e) {
        // A failed load-more keeps its page number so the retry footer requests the same page.
        if (adapter.isLoading()) pageNumber--;
        // Puts the footer into its failure state so the user can tap to retry.
        if (adapter.isLoadMoreEnable()) adapter.loadMoreFail();
      }
    });
  }

  /**
   * The back arrow and the back key both close the screen with the same pair of transition
   * animations.
   */
  @OnClick(R.id.img_Back) public void onViewClicked() {
    finish();
    overridePendingTransition(R.anim.intent_in, R.anim.intent_out);
  }

  @Override public void onBackPressed() {
    finish();
    overridePendingTransition(R.anim.intent_in, R.anim.intent_out);
  }
}
