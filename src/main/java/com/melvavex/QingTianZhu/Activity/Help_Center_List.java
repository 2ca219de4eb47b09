/*
 * Shows one category of help-center articles as a paged list below a header image. The caller
 * picks the category through the "flag" extra. onCreate draws the window behind a transparent
 * status bar. initList then maps the flag to a request type and header image and wires the adapter
 * and listeners, and loadData fetches the first page. Each successful response is appended to the
 * shared results list, which the adapter and the item-click handler both read, while page holds
 * the last requested page. Scrolling fades the toolbar from transparent to white based on the
 * header image height, and tapping a row opens that article by its id.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Bean.Help_Center_List_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.HelpCenterListAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class Help_Center_List extends BaseActivity {

    @BindView(R.id.rv_Authentication)
    RecyclerView mRvAuthentication;
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    private HelpCenterListAdapter adapter;
    /**
     * One-based page number sent as pageNumber; it is raised before each load-more request and
     * stepped back on failure.
     */
    private int page=1;
    /**
     * Backing list handed to the adapter; each parsed page is appended here, so it grows across
     * pages and is never cleared.
     */
    private ArrayList<Help_Center_List_Bean.DataBean.ResultBean> results=new ArrayList<>();
    /**
     * Running sum of vertical scroll deltas, used as the distance scrolled from the top of the
     * list.
     */
    private int scrollOffset;
    /**
     * Height in pixels of the header image, measured once after the first layout.
     */
    private int headHeight;
    /**
     * Request category chosen from the flag; it stays null when the flag matches no case, and
     * loadData then sends an empty string.
     */
    private String type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center_list);
        ButterKnife.bind(this);
        // On API 21 and up, content is laid out behind the status bar and the bar is made
        // transparent, so the header image shows through it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        String flag = getIntent().getStringExtra("flag");
        initList(flag);
        loadData();
    }

    private void initList(String flag) {
        adapter = new HelpCenterListAdapter(R.layout.help_center_list_item, results);
        mRvAuthentication.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated without a parent and is attached later through the adapter as a
        // header view.
        View header = getLayoutInflater().inflate(R.layout.help_center_content_head, null);
        ImageView imgHead = (ImageView) header.findViewById(R.id.img_Head);
        mRvAuthentication.setAdapter(adapter);
        // Each known flag selects both the server category and the header artwork; an unmatched
        // flag leaves type unset and the header image unchanged.
        switch (flag) {
            case "zcrz":
                type="app_registandauth";
                imgHead.setImageResource(R.mipmap.bangzhu_zhucerenzheng);
                break;
            case "cztx":
                type="app_cash";
                imgHead.setImageResource(R.mipmap.bangzhu_chongzhitixian);
                break;
            case "tzlc":
                type="app_Investment";
                imgHead.setImageResource(R.mipmap.bangzhu_touzilicai);
                break;
            case "aqbz":
                type="app_guarantee";
                imgHead.setImageResource(R.mipmap.bangzhu_anquanbaozhang);
                break;
        }
        adapter.addHeaderView(header);
        //添加整体布局的监听
        ViewTreeObserver viewTreeObserver = imgHead.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //避免重复监听,将全局布局监听删除
                imgHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获取头布局的高度
                headHeight = imgHead.getHeight();
                mRvAuthentication.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // dy is positive when scrolling down and negative when scrolling up, so
                        // the sum tracks the offset from the top.
                        scrollOffset = scrollOffset + dy;
                        if (scrollOffset <= 0) {//滚动到顶部的时候
                            mImgBack.setImageResource(R.mipmap.back_a);
                            mToolBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        } else if (scrollOffset > 0 && scrollOffset <= headHeight / 2) {//滚动距离不超过头布局一半高度的时候
                            // Over the first half of the header, alpha rises linearly with the
                            // offset: with headHeight 400 and offset 100, rate is 0.25 and alpha
                            // is 63 after truncating 63.75; at offset 200 it reaches 127.
                            float rate = (float) scrollOffset / headHeight;//透明的比例
                            float alpha = 255 * rate;//透明的数值
                            mToolBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));//设置toolbar的透明度
                            mImgBack.setImageResource(R.mipmap.back_a);
                        } else {//滚动距离超过头布局一半高度的时候
                            // Past half the header height, for example offset 201 with headHeight
                            // 400, the toolbar switches to the solid white color resource.
                            mImgBack.setImageResource(R.mipmap.back_a);
                            mToolBar.setBackgroundColor(ContextCompat.getColor(Help_Center_List.this, R.color.white));
                        }
                    }
                });
            }
        });
        mRvAuthentication.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(Help_Center_List.this, Help_Center_Html.class);
                // The tapped position indexes directly into results, the same list the adapter
                // displays.
                intent.putExtra("id",results.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the RecyclerView runs the page increment and the request after the
                // current load-more callback has returned.
                mRvAuthentication.post(new Runnable() {
                    @Override
                    public void run() {
                        // page is advanced before the request so loadData sends the next page
                        // number; onError steps it back if the request fails.
                        page++;
                        adapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });
    }

    @OnClick(R.id.img_Back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Shows the loading dialog and posts the token, current page and type; the callback appends
     * rows and updates the adapter's load-more state.
     */
    public void loadData() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(),"");
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.HELP_CENTER_LIST)
                .addParams("token",MyApplication.getInstance().getToken())
                .addParams("pageNumber",String.valueOf(page))
                .addParams("type",type==null?"":type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (adapter.isLoadMoreEnable()){
                            adapter.loadMoreFail();
                        }
                        // Undoing the load-more increment makes the next load-more request the
                        // same page again; page never drops below 1.
                        if (page>1){
                            page--;
                        }
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        ToastUtils.showToast(Help_Center_List.this,"网络数据请求失败，请稍候重试",true);
                    }

                    public void parseResponse(String response, int id) {
                        // Ends the load-more spinner before parsing, whether or not the reply
                        // reports success.
                        if (adapter.isLoading()){
                            adapter.loadMoreComplete();
                        }
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson jsonParser=new Gson();
                        Help_Center_List_Bean bean = jsonParser.fromJson(response, Help_Center_List_Bean.class);
                                   // "0000" is the success code; any other code shows the server
                                   // message rmg as a toast.
                                   if (bean.getRcd().equals("0000")){
                                       // An empty result page adds nothing and leaves the
                                       // load-more state as it is.
                                       if (bean.getData().getResult().size()>0){
                                           for (int i = 0; i <bean.getData().getResult().size() ; i++) {
                                               results.add(bean.getData().getResult().get(i));
                                           }
                                           // The same results list is passed again, so the adapter
                                           // shows every page loaded so far.
                                           adapter.setNewData(results);
                                           // Each page is counted as ten rows: on page 3 with
                                           // totalCount 25, 30 >= 25, so load-more is ended and no
                                           // further pages are requested.
                                           if (page*10>=bean.getData().getTotalCount()){
                                               if (adapter.isLoadMoreEnable()){
                                                   adapter.loadMoreEnd();
                                               }
                                           }
                                       }
                                   }else{
                                       ToastUtils.showToast(Help_Center_List.this,bean.getRmg(),true);
                                   }
                    }
                });
    }
}
