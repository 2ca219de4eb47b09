/*
 * Shows a paged list of the user's hongbao items fetched over HTTP with status 2, appending each
 * page to one shared list that the adapter displays. onCreateView resets the list and page
 * counter, builds the RecyclerView and fetches page 1. The adapter's load-more callback then
 * raises pageNumber and fetches again, and onFailure lowers it. The list, the page counter and the
 * last parsed response are fields shared between the view setup and the network callbacks, and
 * getInstance hands out one shared instance that onDestroy drops.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.HongBao_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.adapter.HongBaoExpiredAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Expired_HongBao_Fragment extends HttpCancelFragment {
    /**
     * Shared instance returned by getInstance; onDestroy sets it to null, so the next call creates
     * a new fragment.
     */
    private static Expired_HongBao_Fragment instance;

    @BindView(R.id.rv_Available_Hongbao)
    RecyclerView mRvAvailableHongbao;
    private Unbinder unbinder;

    private HongBao_Bean response;
    /**
     * Holds items from every fetched page; the adapter is given this same list, so it grows as
     * pages arrive.
     */
    private List<HongBao_Bean.UserHongbaoItemBean> hongBaoItems = new ArrayList<>();
    private HongBaoExpiredAdapter adapter;

    private int pageSize = 10;
    /**
     * Page index sent with each request, starting at 1; it is raised before each load-more fetch.
     */
    private int pageNumber = 1;

    public static Expired_HongBao_Fragment getInstance() {
        if (instance == null)
            instance = new Expired_HongBao_Fragment();
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.available_hongbao, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Clearing the list and resetting to page 1 means a recreated view starts from the first
        // page instead of appending to items still held by this instance.
        hongBaoItems.clear();
        pageNumber = 1;
        setupRecyclerView();
        requestData();
        return view;
    }

    private void setupRecyclerView() {
        adapter = new HongBaoExpiredAdapter(R.layout.hongbao_list_item_gray, hongBaoItems);
        mRvAvailableHongbao.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAvailableHongbao.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting defers the page bump and the fetch to a later pass of the UI thread
                // instead of running them inside the adapter's callback.
                mRvAvailableHongbao.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        requestData();
                    }
                });
            }
        });
    }

    public synchronized void requestData() {
        OkHttpUtils
                .get()
                .tag(this)
                .url(ApiUrls.USER_HONGBAO_LIST)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("status", String.valueOf(2))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNumber", String.valueOf(pageNumber))
                .build()
                .execute(new BaseStringCallback(getActivity()) {
                    @Override
                    protected void onSuccess(String response) {
                        // The load-more spinner is stopped before parsing, so it also stops when
                        // the response code does not match.
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        Gson jsonParser = new Gson();
                        Expired_HongBao_Fragment.this.response = jsonParser.fromJson(response, HongBao_Bean.class);
                        // Items are added only when rcd equals this code; any other code leaves
                        // the list and the adapter unchanged.
                        if (Expired_HongBao_Fragment.this.response.getRcd().equals("R0001")) {
                            if (Expired_HongBao_Fragment.this.response.getUserHongbaoItem().size() > 0) {
                                for (int i = 0; i < Expired_HongBao_Fragment.this.response.getUserHongbaoItem().size(); i++) {
                                    hongBaoItems.add(Expired_HongBao_Fragment.this.response.getUserHongbaoItem().get(i));
                                }
                                adapter.setNewData(hongBaoItems);
                                // Load-more ends once the fetched pages cover the total: page 3 of
                                // size 10 gives 30 >= a total of 25, so loadMoreEnd is called.
                                if ((pageNumber * pageSize) >= Expired_HongBao_Fragment.this.response.getPageBean().getTotalCount()) {
                                    if (adapter.isLoadMoreEnable()) {
                                        adapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                // This branch runs for any page that returns no items, not only
                                // the first one, and shows an empty view with a prompt text.
                                View emptyView = Expired_HongBao_Fragment.this.getActivity().getLayoutInflater().inflate(R.layout.hongbao_empty_view, null);
                                ((TextView)(emptyView.findViewById(R.id.tv_HongBao_Prompt))).setText("您目前无任何过期红包");
                                adapter.setEmptyView(emptyView);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                        // pageNumber goes back to the last page fetched, so a retry asks for the failed page again.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        // The footer is marked as failed only while load-more is enabled.
                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared items and the instance, so a later getInstance builds a fresh fragment
        // with an empty list.
        hongBaoItems.clear();
        instance = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView, which nulls the RecyclerView
        // field.
        unbinder.unbind();
    }
}
