/*
 * Shows a paged list of media-report articles fetched over HTTP GET, opening each one in a web
 * activity when tapped. onCreateView resets to page 1, wires the RecyclerView and its adapter, and
 * starts the first load. The adapter's load-more callback bumps pageNumber and calls loadData()
 * again. Every response appends to the articles list, which the adapter, the click handler and the
 * parser all share. A failed request or a bad body rolls pageNumber back, so the next load-more
 * asks for the same page.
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
import com.google.gson.JsonParseException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Activity.Home_Web;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.Media_Rrport_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.adapter.MediaReportAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class News_Fragment extends BaseFragment {

    private Unbinder unbinder;
    /**
     * Lazily created shared instance returned by getInstance(); the same fragment object is reused
     * each time it is requested.
     */
    private static News_Fragment instance;
    @BindView(R.id.rv_content) RecyclerView mRvContent;
    private MediaReportAdapter adapter;
    /**
     * Passed to the adapter, so it is the same list the click handler indexes and the parser
     * appends to.
     */
    private List<Media_Rrport_Bean.ArticleItemListBean> articles = new ArrayList<>();
    private int pageSize = 10;
    private int pageNumber = 1;

    public static News_Fragment getInstance() {
        if(instance == null){
            instance = new News_Fragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_and_announcements_content,container,false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment instance is reused, so its view can be created again. Resetting the page
        // and clearing old rows keeps a second onCreateView from showing duplicated items.
        pageNumber = 1;
        articles.clear();
        setupRecyclerView();
        loadData();
        return view;
    }

    /** 初始化列表 */
    private void setupRecyclerView() {
        adapter = new MediaReportAdapter(R.layout.news_item, articles);
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContent.setAdapter(adapter);
        //添加RecyclerView点击事件
        mRvContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent=new Intent(getActivity(), Home_Web.class);
                // The position i indexes articles directly, which holds because the adapter is
                // backed by this same list.
                intent.putExtra("url",articles.get(i).getLink());
                startActivity(intent);
            }
        });
        //RecyclerView上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting defers the page change and request to a later main-thread turn instead
                // of running them inside the adapter's own callback.
                mRvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request. onError undoes this on failure.
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });
    }
    /**
     * 请求数据
     */
    public synchronized void loadData() {
        // Requests pageSize items for the current pageNumber. The request is tagged with this
        // fragment so it can be cancelled by tag.
        OkHttpUtils.get().tag(this).url(ApiUrls.MEDIA_REPORT_URL)
                .addParams("pager.pageSize", String.valueOf(pageSize))
                .addParams("pager.pageNumber",String.valueOf(pageNumber))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response, id);
                    }
                    @Override
                    public void onError(Call call,Exception e,int id){
                        // Reverts the increment from load-more so a retry fetches the same page.
                        // Page 1 is never decremented below 1.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreFail();
                        }
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试",true);
                    }
                    public void parseResponse(String response, int id){
                        // Ends the load-more spinner before parsing, so it stops even if the body
                        // turns out to be unusable.
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        Gson gson=new Gson();
                        Media_Rrport_Bean media;
                        try {
                            media=gson.fromJson(response,Media_Rrport_Bean.class);
                        } catch (JsonParseException e) {
                            // A malformed body is sent through onError with a null Call, so it
                            // gets the same page rollback and toast as a network failure.
                            onError(null, e, id);
                            return;
                        }
                        // Missing list or paging info is treated as a failure rather than an empty
                        // page.
                        if (media == null || media.getArticleItemList() == null || media.getPageBean() == null) {
                            onError(null, new JsonParseException("empty response"), id);
                            return;
                        }
                        // An empty page adds nothing and does not mark the end, so load-more stays
                        // active.
                        if(media.getArticleItemList().size()>0){
                            for(int i=0;i<media.getArticleItemList().size();i++){
                                articles.add(media.getArticleItemList().get(i));
                            }
                            adapter.setNewData(articles);
                            // The end is reached once pages fetched times page size covers the
                            // total. For example, page 3 × 10 = 30 ≥ totalCount 25, so no further
                            // page is requested.
                            if (pageNumber * pageSize >= media.getPageBean().getTotalCount()) {
                                //数据全部加载完毕
                                if (adapter.isLoadMoreEnable()) {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the instance is shared, its rows are dropped when the fragment is destroyed.
        articles.clear();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding for this view; mRvContent is null afterwards until the
        // next onCreateView.
        unbinder.unbind();
    }
}
