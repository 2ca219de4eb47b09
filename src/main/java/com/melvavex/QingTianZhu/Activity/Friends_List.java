/*
 * Shows a paged list of invited friends in a RecyclerView, requesting ten entries per page and
 * appending more when the adapter asks. onCreate binds the views and calls setupRecyclerView. That
 * method attaches the adapter to the shared friendList, fetches the first page and registers the
 * load-more listener. loadFriends sends a GET with the token and the current page. Its callback
 * appends the results, ends load-more once pageNumber times pageSize reaches the server total, and
 * steps pageNumber back on failure. An E0001 response code cancels this screen's requests and
 * opens Sign_In instead.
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
import com.melvavex.QingTianZhu.Bean.Friends_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.FriendListAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Friends_List extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.rv_Friends_List)
    RecyclerView mRvFriendsList;
    /**
     * 好友列表适配器
     */
    private FriendListAdapter adapter;
    /**
     * 好友数组集合
     */
    private List<Friends_Bean.FriendListBean> friendList = new ArrayList<>();
    /**
     * 当前页
     */
    private int pageNumber = 1;
    /**
     * 每页条目
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_list);
        //初始化ButterKnife
        ButterKnife.bind(this);
        // setContentView and ButterKnife.bind must come first, because setupRecyclerView uses the
        // bound mRvFriendsList.
        setupRecyclerView();
    }

    /**
     * 初始化RecycleView
     */
    private void setupRecyclerView() {
        //创建适配器对象
        adapter = new FriendListAdapter(R.layout.friends_list_item, friendList);
        //创建布局管理器
        mRvFriendsList.setLayoutManager(new LinearLayoutManager(this));
        //给RecycleView设置适配器
        mRvFriendsList.setAdapter(adapter);
        // The first page is requested before the load-more listener is registered, while
        // pageNumber is still 1.
        loadFriends();
        //设置上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the RecyclerView defers the page increment and the request to a later
                // main-thread message instead of running them inside the adapter's callback.
                mRvFriendsList.post(new Runnable() {
                    @Override
                    public void run() {
                        //页数增加
                        pageNumber++;
                        //从新设置能加载更多模式
                        adapter.setEnableLoadMore(true);
                        //再次加载数据
                        loadFriends();
                    }
                });
            }
        });
    }

    /**
     * 加载邀请的好友列表
     */
    public synchronized void loadFriends() {
        // The request is tagged with this activity so cancelTag can drop it. Page values are sent
        // as strings, so page 3 sends pager.pageNumber=3 and pager.pageSize=10.
        OkHttpUtils.get().tag(this).url(ApiUrls.FRIEND_LIST).addParams("token", MyApplication.getInstance().getToken()).addParams("pager.pageSize", String.valueOf(pageSize)).addParams("pager.pageNumber", String.valueOf(pageNumber)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                //当前是上拉加载模式
                if (adapter.isLoadMoreEnable()) {
                    //设置为加载失败
                    adapter.loadMoreFail();
                }
                //加载失败时页数回退，重试时重新请求该页
                if (pageNumber > 1) {
                    // Example: if the request for page 3 fails, pageNumber goes back to 2, and the
                    // next load-more increments it to 3 and asks for the same page again. Page 1
                    // is never decremented.
                    pageNumber--;
                }
                ToastUtils.showToast(Friends_List.this, "网络数据请求失败，请稍候重试", true);
            }

            @Override
            public void onResponse(String body, int i) {
                //当前在上拉加载中
                if (adapter.isLoading()) {
                    //加载完成
                    adapter.loadMoreComplete();
                }
                Friends_Bean bean = new Gson().fromJson(body, Friends_Bean.class);
                // Response codes other than E0001 and R0001 add no items.
                if (bean.getRcd().equals("E0001")) {
                    //关闭网络请求
                    OkHttpUtils.getInstance().cancelTag(Friends_List.this);
                    ToastUtils.showToast(Friends_List.this, bean.getRmg(), true);
                    //跳转到登录界面
                    Intent intent = new Intent(Friends_List.this, Sign_In.class);
                    startActivity(intent);
                    finish();
                } else if (bean.getRcd().equals("R0001")) {
                    // Items are appended to friendList instead of replacing it, so each page
                    // accumulates after the earlier ones. A page with no items installs the empty
                    // view with the no-friends prompt.
                    if (bean.getFriendList().size() > 0) {
                        for (int i1 = 0; i1 < bean.getFriendList().size(); i1++) {
                            //取出一个邀请的好友对象
                            Friends_Bean.FriendListBean friends = bean.getFriendList().get(i1);
                            //给好友集合添加数据
                            friendList.add(friends);
                        }
                        //给RecycleView设置好友集合
                        adapter.setNewData(friendList);
                        // Example: with pageSize 10 and a total of 23, page 3 gives 30, which is
                        // at least 23, so load-more is ended. Page 2 gives 20 and keeps load-more
                        // enabled.
                        if ((pageNumber * pageSize) >= bean.getPageBean().getTotalCount()) {
                            //当前是上拉加载模式
                            if (adapter.isLoadMoreEnable()) {
                                //设置为加载结束模式
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        //创建空数据布局
                        View emptyView = getLayoutInflater().inflate(R.layout.hongbao_empty_view, null);
                        ((TextView) emptyView.findViewById(R.id.tv_HongBao_Prompt)).setText("暂无任何邀请好友记录");
                        //RecycleView内容为空
                        adapter.setEmptyView(emptyView);
                    }
                }
            }
        });
    }

    @OnClick(R.id.img_Back)
    public void onClick() {
        finish();
    }
}
