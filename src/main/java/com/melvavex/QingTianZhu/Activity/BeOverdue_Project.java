/*
 * Shows a paged list of items fetched from the project-list endpoint and opens a detail screen
 * when one is tapped. onCreate wires the adapter, the load-more listener and the item-click
 * listener, then calls loadProjects for page 1. Each later page comes from the adapter's load-more
 * callback, which raises pageNumber before calling loadProjects again. Responses are appended to
 * borrowItems, a list shared with the adapter, and the adapter's load-more state follows each
 * response: complete, end or fail. A failed load-more request lowers pageNumber again, so the next
 * attempt asks for the same page.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Bean.Not_Buy_Project_bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.GridDividerItemDecoration;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.NotBuyProjectAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BeOverdue_Project extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.project_Not_Buy_List)
    RecyclerView mProjectNotBuyList;

    /**
     * One-based page index sent with every request. It is raised before each load-more request and
     * lowered again when that request fails.
     */
    private int pageNumber = 1;
    /**
     * Created in onCreate over borrowItems; the response callbacks rely on it being set before the
     * first request returns.
     */
    private NotBuyProjectAdapter projectAdapter;
    /**
     * Grows by one page per successful response and is never cleared here, so it holds every item
     * loaded so far; the click handler indexes into it by position.
     */
    private List<Not_Buy_Project_bean.BorrowItemListBean> borrowItems = new ArrayList<>();
    /**
     * Last parsed response; its page bean supplies the total count used to decide whether more
     * pages exist.
     */
    private Not_Buy_Project_bean projectBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.be_overdue_project);
        ButterKnife.bind(this);

        projectAdapter = new NotBuyProjectAdapter(R.layout.project_list_item, borrowItems);
        // An empty View is registered as the adapter's header.
        projectAdapter.addHeaderView(new View(this));
        projectAdapter.openLoadAnimation();
        mProjectNotBuyList.setLayoutManager(new LinearLayoutManager(this));
        mProjectNotBuyList.addItemDecoration(new GridDividerItemDecoration(this, true));
        mProjectNotBuyList.setAdapter(projectAdapter);
        // The adapter calls this when the list scrolls near its end while load-more is enabled.
        projectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted to the RecyclerView, so the page bump and the request run in a later
                // UI-thread message instead of inside the adapter's callback.
                mProjectNotBuyList.post(new Runnable() {
                    @Override
                    public void run() {
                        // 加载更多
                        pageNumber++;
                        projectAdapter.setEnableLoadMore(true);
                        loadProjects();
                    }
                });
            }
        });
        mProjectNotBuyList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                View mName = view.findViewById(R.id.tv_Project_Name);
                Intent intent = new Intent(BeOverdue_Project.this, Project_Details.class);
                // The id and name of the tapped item go to Project_Details, together with a fixed
                // "Mark" value.
                intent.putExtra("project_Id", borrowItems.get(position).getId());
                intent.putExtra("Name", borrowItems.get(position).getName());
                intent.putExtra("Mark", "售罄标的");
                // Shared-element transitions need API 21; the name view is passed with the
                // transition name "name", and older devices get a plain start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                            BeOverdue_Project.this, mName, "name").toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        //加载项目列表数据
        loadProjects();
    }

    /**
     * 加载项目列表数据
     */
    public synchronized void loadProjects() {
        // A loading dialog is shown for every request, including load-more pages, and both
        // callbacks dismiss it.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.PROJECT_LIST_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("pageSize", String.valueOf(10))//每页数量
                .addParams("pageNumber", String.valueOf(pageNumber))//页数
                .addParams("label", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Null-checked before dismissing because the dialog comes from a shared
                        // instance.
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        // Clears the adapter's loading footer so it can request the next page.
                        if(projectAdapter.isLoadMoreEnable()) {
                            projectAdapter.loadMoreComplete();
                        }
                        Gson jsonParser = new Gson();
                        projectBean = jsonParser.fromJson(response, Not_Buy_Project_bean
                                .class);
                        //追加数据
                        for(int i=0;i<projectBean.getBorrowItemList().size();i++) {
                            borrowItems.add(projectBean.getBorrowItemList().get(i));
                        }
                        projectAdapter.setNewData(borrowItems);
                        //判断是否加载全部
                        if (pageNumber * 10 >= projectBean.getPageBean().getTotalCount()) {
                            if(projectAdapter.isLoadMoreEnable()) {
                                projectAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        if(projectAdapter.isLoadMoreEnable()) {
                            // Marks the footer as failed; the adapter can then retry through the
                            // same load-more listener.
                            projectAdapter.loadMoreFail();
                        }
                        // Only a page raised by load-more is rolled back, so pageNumber never
                        // drops below 1.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }
                });
    }


    /**
     * The back arrow and the system back key both finish with the same animation pair.
     */
    @OnClick(R.id.img_Back)
    public void onClick() {
        finish();
        overridePendingTransition(R.anim.intent_in, R.anim.intent_out);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.intent_in, R.anim.intent_out);
    }
}
