/*
 * Shows a paged list of investment items loaded by form POST, with pull-down refresh, load-more
 * paging and a broadcast that changes the sort order. The "index" argument picks the tab: tab 2
 * uses the borrow-list URL and sends label=0, while tabs 0 and 1 use the project-list URL and send
 * sort, with tab 1 also sending type=1. Creation, unhiding, refresh, load-more and the broadcast
 * each set pageNumber (and sometimes sortType) and then call loadData. The loadData callback then
 * fills the canBuyItems list, which is shared with the adapter.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.youliao.newsfeeds.ui.base.utils.ToastUtil;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Activity.Project_Details;
import com.melvavex.QingTianZhu.Bean.Project_List_Bean;
import com.melvavex.QingTianZhu.PullDownRefresh.PullDownRefreshLayout;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.GridDividerItemDecoration;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.ProjectListAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 项目列表的ListFragmet
 */
public class Project_Listview_Fragment extends HttpCancelFragment {
    @BindView(R.id.project_Buy_List)
    RecyclerView mProjectBuyList;
    private Unbinder unbinder;

    @BindView(R.id.pull_Down_RefreshLayout)
    PullDownRefreshLayout mPullDownRefreshLayout;
    private Project_List_Bean projectListBean;
    /**
     * List shared with the adapter and changed in place; it is cleared only when a successful
     * page-1 reply arrives, so older rows stay visible until then.
     */
    private List<Project_List_Bean.CanBuyItemListBean> canBuyItems = new ArrayList<>();

    /**
     * Sent as the literal string "null" in the sort parameter for tabs 0 and 1 until tab 1 setup
     * or a broadcast replaces it.
     */
    private String sortType = "null";// 排序类型
    private int tabIndex;
    private ProjectListAdapter adapter;
    /**
     * One-based page counter; load-more increments it before the request, and a failed request
     * decrements it again.
     */
    private int pageNumber = 1;
    private String url;
    private static Project_Listview_Fragment instance;

    /**
     * Lazily creates one static instance, and every caller gets that same object back.
     */
    public static Project_Listview_Fragment getInstance() {
        if (instance == null) {
            instance = new Project_Listview_Fragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_list_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Arguments must be set before the view is created, or getArguments() returns null here; a
        // missing "index" key reads as 0, which selects tab 0.
        tabIndex = getArguments().getInt("index");
        if (tabIndex == 2) {
            url = ApiUrls.BORROW_LIST_URL;
        } else {
            url = ApiUrls.PROJECT_LIST_URL;
            if (tabIndex == 1) {
                sortType = "asc";
            }
        }

        // Registered once per view creation and unregistered in onDestroyView, so the two calls
        // stay paired across view rebuilds.
        IntentFilter intentFilter = new IntentFilter("LICAI_STATE_ACTION");
        getActivity().registerReceiver(stateReceiver, intentFilter);

        initList();
        initRefresh();

        loadData();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Showing the fragment again resets the sort to "null" and the page to 1, which also
            // replaces the "asc" that tab 1 set at creation.
            sortType = "null";
            pageNumber = 1;
            loadData();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(stateReceiver);
        unbinder.unbind();
    }

    private void initList() {
        adapter = new ProjectListAdapter(R.layout.project_list_item, canBuyItems);
        adapter.openLoadAnimation();

        mProjectBuyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProjectBuyList.addItemDecoration(new GridDividerItemDecoration(getActivity(), true));
        mProjectBuyList.setAdapter(adapter);
        mProjectBuyList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with status 3 are blocked with a toast; any other item opens the details
                // screen with its name and id.
                if (canBuyItems.get(position).getStatus() == 3) {
                    ToastUtil.makeShortToast(getActivity(), "已售罄，暂不可查看");
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "project_lists_on_sale_12");
                View tv_Project_Name = view.findViewById(R.id.tv_Project_Name);
                Intent intent = new Intent(getActivity(), Project_Details.class);
                intent.putExtra("Mark", "项目列表");
                intent.putExtra("Name", canBuyItems.get(position).getName());
                intent.putExtra("project_Id", canBuyItems.get(position).getId());
                // On Lollipop and later, the name view is passed as a shared element under the
                // transition name "name"; older versions start the activity without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat option = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), tv_Project_Name, "name");
                    startActivity(intent, option.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page increment and request are posted to the list's message queue, so they
                // run after the current callback returns.
                mProjectBuyList.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });

        mProjectBuyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("11111111", "滑动:" + newState);
                // A scroll state of 0 is RecyclerView.SCROLL_STATE_IDLE, so edit mode is on while
                // dragging or settling and off once scrolling stops.
                if (newState != 0) {
                    adapter.enableEditMode();
                } else {
                    adapter.setEditMode(false);
                }

            }
        });
    }

    private void initRefresh() {
        mPullDownRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh restarts at page 1 but keeps the current sortType, unlike
                // onHiddenChanged.
                pageNumber = 1;
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view1, View view2) {
                // A pull starts a refresh only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mProjectBuyList, view2);
            }
        });
    }

    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("LICAI_STATE_ACTION".equals(intent.getAction())) {
                String sortType = intent.getStringExtra("sortType");
                // A missing "position" extra defaults to 0, so only tab 0 reacts to such a
                // broadcast; every other tab ignores broadcasts meant for another index.
                int position = intent.getIntExtra("position", 0);
                if (tabIndex == position) {
                    Project_Listview_Fragment.this.sortType = sortType;
                    pageNumber = 1;
                    loadData();
                }
            }
        }
    };


    public void loadData() {
        // Requests are tagged with this fragment so they can be found by that tag later.
        PostFormBuilder builder = OkHttpUtils.post()
                .tag(this)
                .url(url);
        // Page size is fixed at 10, the same 10 that the end-of-data check in onResponse
        // multiplies by.
        builder.addParams("pageSize", String.valueOf(10))
                .addParams("pageNumber", String.valueOf(pageNumber))
                .addParams("token", MyApplication.getInstance().getToken())
        ;
        if (tabIndex == 0) {
            builder.addParams("sort", sortType);
        } else if (tabIndex == 1) {
            builder.addParams("sort", sortType);
            builder.addParams("type", "1");
        } else if (tabIndex == 2) {
            builder.addParams("label", "0");
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back the page a load-more moved forward, so the next attempt asks for the
                // same page again; page 1 never drops below 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                if (mPullDownRefreshLayout.isRefreshing()) {
                    mPullDownRefreshLayout.refreshComplete();
                }

                if (adapter.isLoadMoreEnable()) {
                    adapter.loadMoreFail();
                }

                ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("返回:" + tabIndex + "\t = ", response);

                if (mPullDownRefreshLayout.isRefreshing()) {
                    mPullDownRefreshLayout.refreshComplete();
                }

                if (adapter.isLoadMoreEnable()) {
                    adapter.loadMoreFail();
                }

                if (mPullDownRefreshLayout.isRefreshing()) {
                    mPullDownRefreshLayout.refreshComplete();
                }

                Gson jsonParser = new Gson();
                projectListBean = jsonParser.fromJson(response, Project_List_Bean.class);
                // Only the code "R0001" updates the list; any other code leaves the rows as they
                // were and shows no message.
                if (projectListBean.getRcd().equals("R0001")) {

                    // Page 1 replaces the rows, while later pages append to them.
                    if (pageNumber == 1) {
                        canBuyItems.clear();
                    }

                    List<Project_List_Bean.CanBuyItemListBean> canBuyItemsTemp;
                    // Tab 2 replies carry the borrow list and other tabs carry the buyable list; a
                    // null list adds nothing, but the adapter is still given the list again.
                    if (tabIndex == 2) {
                        canBuyItemsTemp = projectListBean.getBorrowItemList();
                    } else {
                        canBuyItemsTemp = projectListBean.getCanBuyItemList();
                    }

                    if (canBuyItemsTemp != null) {
                        canBuyItems.addAll(canBuyItemsTemp);
                    }

                    adapter.setNewData(canBuyItems);

                    if (projectListBean.getPageBean() != null) {
                        // Ends load-more once the pages fetched cover the total; for example, page
                        // 3 with totalCount 25 gives 30 >= 25 and ends, while page 2 with
                        // totalCount 30 gives 20 < 30 and keeps going.
                        if (pageNumber * 10 >= projectListBean.getPageBean().getTotalCount()) {
                            if (adapter.isLoadMoreEnable()) {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // A reply without page info is treated as the last page.
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }
}
