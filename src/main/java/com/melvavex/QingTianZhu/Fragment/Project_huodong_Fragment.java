/*
 * Shows a paged list of activities loaded by GET, with pull-down refresh and load-more.
 * onCreateView binds the views, then initList sets up the adapter and click handling and starts
 * the first load, then initRefresh attaches the pull handler. Each loadData shows the shared
 * loading dialog, which both callbacks dismiss. A successful reply appends to activityList
 * (cleared first on page 1), re-sorts the whole list by status and hands it to the adapter; clicks
 * then read from that same list.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.content.Intent;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Activity.Home_Web;
import com.melvavex.QingTianZhu.Bean.Activity_Center_Bean;
import com.melvavex.QingTianZhu.Bean.Project_List_Bean;
import com.melvavex.QingTianZhu.PullDownRefresh.PullDownRefreshLayout;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.ActivityCenterAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * 活动列表的Fragment
 */

public class Project_huodong_Fragment extends HttpCancelFragment {
    private static Project_huodong_Fragment instance;
    @BindView(R.id.project_Buy_List)
    RecyclerView mRvActivityList;
    private ActivityCenterAdapter adapter;
    private Project_List_Bean listBean;
    /**
     * Sent as pager.pageSize; the end-of-data check in onResponse uses a literal 10, so both
     * values must change together.
     */
    private int pageSize = 10;
    private int pageNumber = 1;
    /**
     * List shared with the adapter and sorted in place after each reply, so click positions index
     * the sorted order.
     */
    private List<Activity_Center_Bean.ActivityListBean> activityList = new ArrayList<>();
    private String sortType = "null";
    private Unbinder unbinder;

    @BindView(R.id.pull_Down_RefreshLayout)
    PullDownRefreshLayout mPullDownRefreshLayout;

    public static Project_huodong_Fragment getInstance() {
        if (instance == null) {
            instance = new Project_huodong_Fragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.huodong_list, container, false);

        unbinder = ButterKnife.bind(this, view);


        initList();
        initRefresh();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            sortType = "null";
            // Showing the fragment again restarts at page 1; the list is cleared only when that
            // reply arrives.
            pageNumber = 1;
            loadData();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initList() {
        adapter = new ActivityCenterAdapter(R.layout.activity_center_item, activityList);
        mRvActivityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvActivityList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted to the list's message queue, so the page increment and request run after
                // the load-more callback returns.
                mRvActivityList.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });
        mRvActivityList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only status 1 opens the web screen, with pcContent as its "url" extra; any other
                // status shows an expired toast.
                if (activityList.get(position).getStatus() == 1) {
                    Intent intent = new Intent(getActivity(), Home_Web.class);
                    intent.putExtra("url", activityList.get(position).getPcContent());
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(getContext(), "该活动已过期", true);
                }


            }
        });

        // The first load starts here, after binding, because the callbacks use the bound refresh
        // layout and the adapter created above.
        loadData();
    }

    private void initRefresh() {
        mPullDownRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                sortType = "null";
                pageNumber = 1;
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view1, View view2) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRvActivityList, view2);
            }
        });
    }


    public void loadData() {
        LoadingDialogFragment.getInstance().show(getChildFragmentManager(), "");
        OkHttpUtils.get()
                .tag(this)
                .url(ApiUrls.ACTIVITY_LIST_URL)
                .addParams("pager.pageSize", String.valueOf(pageSize))
                .addParams("pager.pageNumber", String.valueOf(pageNumber))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        // The page is rolled back only while a load-more is in progress and past
                        // page 1, so a failed refresh stays on page 1.
                        if (adapter.isLoading() && pageNumber > 1) {
                            pageNumber--;
                        }
                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreFail();
                        }
                        if (mPullDownRefreshLayout.isRefreshing()) {
                            mPullDownRefreshLayout.refreshComplete();
                        }
                        ToastUtils.showToast(getActivity(), "网络数据请求失败，请稍候重试", true);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        if (mPullDownRefreshLayout.isRefreshing()) {
                            mPullDownRefreshLayout.refreshComplete();
                        }
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }

                        if (pageNumber == 1) {
                            activityList.clear();
                        }
                        Gson jsonParser = new Gson();
                        Activity_Center_Bean listBean = jsonParser.fromJson(response, Activity_Center_Bean.class);
                        // An empty reply shows the empty view and calls loadMoreEnd, but not
                        // setNewData.
                        if (listBean.getActivityList().size() > 0) {
                            for (int i = 0; i < listBean.getActivityList().size(); i++) {
                                activityList.add(listBean.getActivityList().get(i));
                            }

                            // Sorts the whole list, not just the new page, in ascending status
                            // order; for example, statuses [2, 1] plus a new [1] become [1, 1, 2].
                            // Collections.sort is stable, so equal statuses keep their arrival
                            // order.
                            Collections.sort(activityList, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    return compareActivities((Activity_Center_Bean.ActivityListBean) o1, (Activity_Center_Bean.ActivityListBean) o2);
                                }

                                public int compareActivities(Activity_Center_Bean.ActivityListBean firstActivity, Activity_Center_Bean.ActivityListBean secondActivity) {
                                    return firstActivity.getStatus() - secondActivity.getStatus();
                                }
                            });
                            adapter.setNewData(activityList);
                            // A reply shorter than 10 ends load-more; a final page of exactly 10
                            // leaves it open, so one more request follows, and its empty reply
                            // reaches the else branch.
                            if (listBean.getActivityList().size() < 10) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // Inflated without a parent and given to the adapter as its empty view
                            // each time an empty reply arrives.
                            View view = getActivity().getLayoutInflater().inflate(R.layout.empty_view, null);
                            TextView tvReload = (TextView) view.findViewById(R.id.tv_Info);
                            tvReload.setText("暂无活动");
                            adapter.setEmptyView(view);
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }
}
