/*
 * Shows a paged list of activities and opens an active one in Home_Web. onCreate wires the
 * adapter, the load-more listener and item clicks, then calls loadData for page 1. Each load-more
 * bumps pageNumber and calls loadData again, and a failed request rolls it back. Each successful
 * page is appended to activityList, which the adapter shares. The whole list is then re-sorted by
 * status, so earlier rows can move when a later page arrives.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Bean.Activity_Center_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.adapter.ActivityCenterAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

public class Activity_Center extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.rv_Activity_List)
    RecyclerView mRvActivityList;
    //页容量
    private int pageSize = 10;
    //页码
    private int pageNumber = 1;

    private ActivityCenterAdapter mAdapter;
    /**
     * The adapter is built around this same list object, so appending to it here changes the
     * adapter's data directly.
     */
    private List<Activity_Center_Bean.ActivityListBean> activityList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center);
        ButterKnife.bind(this);


        mAdapter = new ActivityCenterAdapter(R.layout.activity_center_item, activityList);

        mRvActivityList.setLayoutManager(new LinearLayoutManager(this));
        mRvActivityList.setAdapter(mAdapter);

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRvActivityList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request, so loadData always asks for the page
                        // after the last one loaded.
                        pageNumber++;
                        // Re-enables the load-more footer so the adapter can report complete, fail
                        // or end for this request.
                        mAdapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });

        //item点击事件
        mRvActivityList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only status 1 opens the item's PC content URL in Home_Web under the "url" extra;
                // any other status shows the expired toast.
                if (activityList.get(i).getStatus()==1){
                    Intent intent = new Intent(Activity_Center.this, Home_Web.class);
                    intent.putExtra("url", activityList.get(i).getPcContent());
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(Activity_Center.this,"该活动已过期",true);
                }
            }
        });
        loadData();
    }

    /**
     * 请求数据
     */
    public void loadData() {
        // Shown for every request, including load-more pages; both callbacks dismiss it.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // The request is tagged with this activity so OkHttpUtils can cancel it by tag.
        OkHttpUtils.get().tag(this)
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
                        // Puts the load-more footer into its failed state, so the user can retry.
                        if (mAdapter.isLoadMoreEnable()) {
                            mAdapter.loadMoreFail();
                        }
                        // Undoes the increment from onLoadMoreRequested so a retry asks for the
                        // same page. For example, a failed page 3 drops back to 2, and the next
                        // load-more asks for 3 again. Page 1 is never lowered.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        ToastUtils.showToast(Activity_Center.this, "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String jsonString, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        if (mAdapter.isLoading()) {
                            mAdapter.loadMoreComplete();
                        }
                        Gson jsonParser = new Gson();
                        Activity_Center_Bean activity_center_bean = jsonParser.fromJson(jsonString, Activity_Center_Bean.class);
                        // New items are appended after the existing ones, so the list grows by one
                        // page on each success.
                        if (activity_center_bean.getActivityList().size()>0){
                            for (int i = 0; i < activity_center_bean.getActivityList().size(); i++) {
                                activityList.add(activity_center_bean.getActivityList().get(i));
                            }
                            // 集合排序
                            Collections.sort(activityList, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    return compareStatus((Activity_Center_Bean.ActivityListBean) o1, (Activity_Center_Bean.ActivityListBean) o2);
                                }

                                public int compareStatus(Activity_Center_Bean.ActivityListBean file1, Activity_Center_Bean.ActivityListBean file2) {
                                    // Orders by status, lowest first. For example, status 1
                                    // against 2 gives -1, so active (status 1) items come before
                                    // the others.
                                    int compareTo = file1.getStatus()-file2.getStatus();
                                    return compareTo;
                                }
                            });

                            // Passes the same list back so the adapter redraws everything after
                            // the re-sort.
                            mAdapter.setNewData(activityList);
                            // A page shorter than the page size means the server has nothing more.
                            // For example, 7 items on page 2 ends load-more here.
                            if (activity_center_bean.getActivityList().size()<10){
                                mAdapter.loadMoreEnd();
                            }
                        }else {
                            // An empty page shows the "暂无活动" empty view and stops further
                            // load-more requests.
                            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
                            TextView tvInfo= (TextView) emptyView.findViewById(R.id.tv_Info);
                            tvInfo.setText("暂无活动");
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }


    @OnClick(R.id.img_Back)
    public void onClick() {
        finish();
    }
}
