/*
 * Shows a paged list of site announcements and opens the announcement's id in a detail activity
 * when a row is tapped. onCreateView builds the adapter over the shared articles list and triggers
 * the first load. Load-more increments pageNumber and reloads. Each load shows a loading dialog;
 * onResponse or onError dismisses it. Responses append to articles, and errors roll pageNumber
 * back for a retry.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Activity.News_Content;
import com.melvavex.QingTianZhu.Bean.Message_Announcement_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.adapter.AnnouncementAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Notice_Fragment extends BaseFragment {

    private Unbinder unbinder;
    /**
     * Shared lazily created instance returned by getInstance().
     */
    private static Notice_Fragment instance;
    @BindView(R.id.rv_content) RecyclerView mRvContent;
    private AnnouncementAdapter adapter;
    private List<Message_Announcement_Bean.ArticleItemListBean> articles = new ArrayList<>();
    /**
     * These values persist on the shared instance across view recreation, because onCreateView
     * does not reset them.
     */
    private int pageNumber=1,pageSize=10;
    /**
     * Holds the most recently parsed page. It is overwritten on each response.
     */
    private Message_Announcement_Bean announcement;
    public static Notice_Fragment getInstance() {
        if(instance == null){
            instance = new Notice_Fragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_and_announcements_content,container,false);
        unbinder = ButterKnife.bind(this, view);
        // The adapter wraps articles itself, so appending to that list and calling setNewData
        // refreshes the rows.
        adapter = new AnnouncementAdapter(R.layout.notice_item, articles);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContent.setAdapter(adapter);
        loadData();
        //添加RecyclerView点击事件
        mRvContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent=new Intent(getActivity(), News_Content.class);
                // Passes the announcement's id rather than a link; the detail activity gets the id
                // under the "id" key.
                intent.putExtra("id",articles.get(i).getId());
                startActivity(intent);
            }
        });
        //RecyclerView上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before the request; onError steps it back if the load fails.
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });
        return view;
    }

    /**
     * 请求公告数据
     */
    public synchronized void loadData() {
        // Shows the loading dialog before every request, including load-more pages. Both callbacks
        // dismiss it.
        LoadingDialogFragment.getInstance().show(getFragmentManager(),"");
        OkHttpUtils.get().tag(this).url(ApiUrls.BASE_URL+"/app_site_notice")
                .addParams("pager.pageNumber",String.valueOf(pageNumber))
                .addParams("pager.pageSize",String.valueOf(pageSize))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }
                    @Override
                    public void onError(Call call,Exception e,int id){
                        if(LoadingDialogFragment.getInstance()!=null){
                            // Dismissing while allowing state loss avoids an exception if the
                            // activity state has already been saved when the callback arrives.
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        // Rolls back the load-more increment so the same page is requested again.
                        // Page 1 stays at 1.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreFail();
                        }
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试",true);
                    }
                    public void parseResponse(String response, int id){
                        if(LoadingDialogFragment.getInstance()!=null){
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        // Stops the load-more spinner before the new rows are added.
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        Gson gson=new Gson();
                        // Unlike the news list, this parse has no try/catch and no null check, so
                        // the body is used directly.
                        announcement=gson.fromJson(response,Message_Announcement_Bean.class);
                        if(announcement.getArticleItemList().size()>0){
                            for(int i=0;i<announcement.getArticleItemList().size();i++){
                                articles.add(announcement.getArticleItemList().get(i));
                            }
                            adapter.setNewData(articles);
                            // Same end test as the news list: for example, page 2 × 10 = 20 ≥
                            // totalCount 18 ends paging. Here loadMoreEnd is called without first
                            // checking isLoadMoreEnable.
                            if (pageNumber * pageSize >= announcement.getPageBean().getTotalCount()) {
                                //数据全部加载完毕
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance's rows when the fragment is destroyed.
        articles.clear();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases mRvContent. The adapter and the articles list stay on the instance.
        unbinder.unbind();
    }
}
