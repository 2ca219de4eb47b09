/*
 * Paged list of news articles. onCreate shows the title from the "title" extra, sets up a
 * RecyclerView whose MediaReportAdapter is backed by the articles list, and requests page 1. Each
 * successful response appends its items to that same list and refreshes the adapter. A load-more
 * request moves pageNumber forward first and fetches again, and a failed load-more moves it back.
 * Tapping a row opens Home_Web with that article's link.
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
import com.melvavex.QingTianZhu.Bean.Media_Rrport_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.MediaReportAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class News extends BaseActivity {

    @BindView(R.id.img_Back) ImageView mImgBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    /**
     * This list is shared by the adapter and the item-click handler, so a row position is also an
     * index into it.
     */
    private List<Media_Rrport_Bean.ArticleItemListBean> articles = new ArrayList<>();
    private int pageSize = 10;
    /**
     * One-based page index, sent as pager.pageNumber, and used with pageSize to detect the last
     * page.
     */
    private int pageNumber = 1;
    private MediaReportAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_and_announcements_content);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        setupRecyclerView();
        loadNews();
    }

    private void setupRecyclerView() {
        adapter = new MediaReportAdapter(R.layout.news_item,articles);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(adapter);
        mRvContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(News.this,Home_Web.class);
                // Indexing articles directly works because the adapter shows this same list,
                // without filtering or headers.
                intent.putExtra("url",articles.get(position).getLink());
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page change and the request run from a Runnable posted to the RecyclerView,
                // not directly inside the adapter's callback.
                mRvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page number goes up before the request is built, so the next page is
                        // fetched; onError lowers it again if that request fails.
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        loadNews();
                    }
                });
            }
        });
    }


    @OnClick({R.id.img_Back})
    public void onClick(){
        finish();
    }

    /**
     * Every call, including the first one, shows the loading dialog, and both response paths
     * dismiss it. The request is tagged with this activity, and its paging values come from the
     * current fields.
     */
    public synchronized void loadNews(){
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(),"");
        OkHttpUtils.get().tag(this).url(ApiUrls.newsList)
                .addParams("pager.pageSize", String.valueOf(pageSize))
                .addParams("pager.pageNumber", String.valueOf(pageNumber))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                parseNews(response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                // Signals failure only while load-more is on, so a failed first page just shows
                // the toast.
                // A failed load-more page is requested again on retry.
                if (adapter.isLoading())pageNumber--;
                if (adapter.isLoadMoreEnable())adapter.loadMoreFail();
                // The toast uses the application context, so it does not depend on this activity
                // still being alive.
                ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(),"网络数据请求失败，请稍候重试",true);
            }

            public void parseNews(String response, int id){
                LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                // The pending load-more is closed before parsing, so the adapter accepts another
                // load-more request.
                if (adapter.isLoading())adapter.loadMoreComplete();
                Media_Rrport_Bean news_bean = new Gson().fromJson(response, Media_Rrport_Bean.class);
                // A page with no items leaves the list, the adapter and the end-of-data state
                // untouched.
                if (news_bean.getArticleItemList().size() > 0){
                    for (int i = 0; i < news_bean.getArticleItemList().size(); i++) {
                        articles.add(news_bean.getArticleItemList().get(i));
                    }
                    // Since articles is already the adapter's data, this call mainly makes the
                    // adapter redraw with the newly appended items.
                    adapter.setNewData(articles);
                    // For example, with pageSize 10 and a total of 25: on page 2, 20 is less than
                    // 25, so more pages stay enabled; on page 3, 30 is at least 25, so loading
                    // ends.
                    if (pageNumber * pageSize >= news_bean.getPageBean().getTotalCount()){
                        if (adapter.isLoadMoreEnable())adapter.loadMoreEnd();
                    }
                }

            }

        });
    }

}
