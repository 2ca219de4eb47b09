/*
 * Shows a paged list of projects fetched from the project list endpoint with label "0", in a
 * RecyclerView wrapped by a pull-to-refresh layout. loadData posts the token, a page size of 10
 * and the current pageNumber. handleResponse parses the JSON with Gson, clears the rows on page 1,
 * appends the page's borrow items, and ends load-more once pageNumber*10 reaches the total count.
 * pageNumber is the shared state: pull-to-refresh and re-showing reset it to 1, load-more raises
 * it, and a failed request rolls it back. Tapping a row opens the details screen with that
 * project's id and name.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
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
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Activity.Project_Details;
import com.melvavex.QingTianZhu.Bean.Not_Buy_Project_bean;
import com.melvavex.QingTianZhu.PullDownRefresh.PullDownRefreshLayout;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.GridDividerItemDecoration;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.adapter.NotBuyProjectAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Over_Project_List_Fragmentbf extends HttpCancelFragment {
    /**
     * Shared instance handed out by getInstance; it is created on the first call and returned on
     * every later call.
     */
    private static Over_Project_List_Fragmentbf instance;
    private Not_Buy_Project_bean response;
    /**
     * Rows gathered across all loaded pages; the adapter is built on this same list, so clearing
     * or appending here changes what is shown after setNewData.
     */
    private List<Not_Buy_Project_bean.BorrowItemListBean> items=new ArrayList<>();
    private String cacheKey="null";
    private NotBuyProjectAdapter adapter;
    /**
     * One-based page index sent with each request and read again in handleResponse to decide
     * whether to clear the list or end loading.
     */
    private  int pageNumber=1;
    private TextView titleView;
    private boolean loaded;
    private Unbinder unbinder;
    private View contentView, loadingView;

    @BindView(R.id.project_Buy_List)
    RecyclerView mProjectNotBuyList;
    @BindView(R.id.pull_Down_RefreshLayout)
    PullDownRefreshLayout mPullDownRefreshLayout;

    public static Over_Project_List_Fragmentbf getInstance() {
        if (instance == null) {
            instance = new Over_Project_List_Fragmentbf();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_list_fragment, container, false);
        // Views must be bound before the init methods run, because both use the bound fields; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        initRefreshLayout();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden == false) {
            // Reloads every time the fragment is shown, starting again from page 1 so the list
            // is cleared and replaced instead of appended to.
            cacheKey = "null";
            pageNumber = 1;
            loadData();
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binding, so this fragment holds no
        // views after its view is destroyed.
        unbinder.unbind();
    }

    private void initRecyclerView() {
        adapter = new NotBuyProjectAdapter(R.layout.project_list_item, items);
        // A blank view is added as a header above the project rows.
        View view=new View(getActivity());
        adapter.addHeaderView(view);
        adapter.openLoadAnimation();
        mProjectNotBuyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProjectNotBuyList.addItemDecoration(new GridDividerItemDecoration(getActivity(), true));
        mProjectNotBuyList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page increment and request run on a later turn of the message loop instead
                // of inside the adapter's callback.
                mProjectNotBuyList.post(new Runnable() {
                    @Override
                    public void run() {
                        // After page 1 this becomes 2, so the request asks for rows 11 to 20.
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });
        mProjectNotBuyList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This view is shared with the details screen under the transition name "name".
                View animateView = view.findViewById(R.id.tv_Project_Name);
                Intent intent = new Intent(getActivity(), Project_Details.class);
                intent.putExtra("project_Id", items.get(position).getId());
                intent.putExtra("Name", items.get(position).getName());
                intent.putExtra("Mark", "售罄标的");
                // Scene transitions need API 21, so older devices start the activity without the
                // animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), animateView, "name").toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        // The first page is requested as soon as the list is set up, which happens from
        // onCreateView.
        loadData();
    }

    private void initRefreshLayout() {
        mPullDownRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is at its top and can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mProjectNotBuyList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starting again from page 1 makes handleResponse replace the list instead of
                // appending to it.
                cacheKey = "null";
                pageNumber = 1;
                loadData();
            }
        });
    }
    public void loadData() {
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.PROJECT_LIST_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("pageSize", String.valueOf(10))
                .addParams("pageNumber", String.valueOf(pageNumber))
                .addParams("label", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null){
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        // Undoes the increment made by load-more, so the next attempt asks for the
                        // same page again; page 1 is never lowered.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        if (adapter.isLoadMoreEnable()) {
                            // Marks the load-more footer as failed so the user can retry it.
                            adapter.loadMoreFail();
                        }
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    // The loading dialog, load-more footer and refresh header are stopped first,
                    // then the page is parsed and merged.
                    public void handleResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null){
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreComplete();
                        }
                        if (mPullDownRefreshLayout.isRefreshing()) {
                            mPullDownRefreshLayout.refreshComplete();
                        }
                        Gson parser=new Gson();
                        // The result is stored in the field; the qualified name is needed because
                        // the parameter called response hides that field.
                        Over_Project_List_Fragmentbf.this.response=parser.fromJson(response,Not_Buy_Project_bean.class);
                        // the first page starts the list anew
                        if (pageNumber == 1) {
                            items.clear();
                        }
                        // Items from this page are appended in the order the server returned them.
                        for (int i = 0; i < Over_Project_List_Fragmentbf.this.response.getBorrowItemList().size() ; i++){
                            items.add(Over_Project_List_Fragmentbf.this.response.getBorrowItemList().get(i));
                        }
                        adapter.setNewData(items);
                        // With totalCount 25, page 2 gives 20 < 25 and loading continues, while
                        // page 3 gives 30 >= 25 and loadMoreEnd stops further requests.
                        if (pageNumber * 10 >= Over_Project_List_Fragmentbf.this.response.getPageBean().getTotalCount()) {
                            if (adapter.isLoadMoreEnable()) {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }


    public void trackRankingEvent() {
        // Records an analytics event with a fixed event id, using the hosting activity as context.
        MobclickAgent.onEvent(getActivity(), "project_ranking_13");
    }
}
