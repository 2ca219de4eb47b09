/*
 * Lists the user's messages page by page and lets the user open one or mark all of them as read.
 * loadMessages sends the token and pageNumber, appends the parsed page to messages, and enables
 * the all-read button only while an unread message is shown. When markAllRead succeeds, it
 * restarts from page 1 and reloads. A sticky MainActivity.MessageEvent of type 15, delivered when
 * the screen registers in onStart, also reloads page 1, and onCreate skips its own first load when
 * such an event is waiting. The two reset flags delay clearing the list until the reload's
 * response is parsed, so the old rows stay visible in the meantime.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.Bean.My_Message_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.MyMessageAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的消息界面
 */

public class My_Message extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_All_Read)
    TextView mTvAllRead;
    @BindView(R.id.rv_Msg)
    RecyclerView mRvMsg;
    private com.melvavex.QingTianZhu.adapter.MyMessageAdapter adapter;
    /**
     * Shared with the adapter and grown one page at a time; the click listener reads from it by
     * position.
     */
    ArrayList<My_Message_Bean.DataBean.ResultBean> messages = new ArrayList<>();
    private int pageNumber = 1;
    /**
     * Set by a type-15 event and cleared by the next parsed response, which empties the list
     * first.
     */
    private boolean resetOnEvent;
    /**
     * Set when mark-all-read succeeds; it works like resetOnEvent, so the reloaded page replaces
     * the rows instead of being added after them.
     */
    private boolean resetAfterRead;

    @Override
    protected void onStart() {
        super.onStart();
        // Because the subscriber is sticky, any waiting MessageEvent is delivered as soon as this
        // registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the sticky events stops a type-15 event that was already handled from being
        // delivered again on the next onStart. This removes every sticky event, not only type 15.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MainActivity.MessageEvent event) {
        // All other event types are ignored.
        if (event.getEventType() == 15) {
            //收到刷新事件后，重新加载数据
            pageNumber = 1;
            resetOnEvent = true;
            loadMessages();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_message);
        ButterKnife.bind(this);
        initViews();
        // A pending type-15 event already reloads page 1 once it is delivered in onStart.
        MainActivity.MessageEvent pending = EventBus.getDefault().getStickyEvent(MainActivity.MessageEvent.class);
        if (pending == null || pending.getEventType() != 15) {
            loadMessages();
        }
    }

    private void initViews() {
        adapter = new MyMessageAdapter(R.layout.my_message_list_item, messages);
        mRvMsg.setLayoutManager(new LinearLayoutManager(this));
        mRvMsg.setAdapter(adapter);
        mRvMsg.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(My_Message.this, My_Message_Content.class);
                // The id is sent as a String because My_Message_Content reads it with
                // getStringExtra. The status tells that screen whether to ask this list to
                // refresh.
                intent.putExtra("id", String.valueOf(messages.get(position).getId()));
                intent.putExtra("status", messages.get(position).getStatus());
                startActivity(intent);
            }
        });

        //加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRvMsg.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after page 1, reaching the end of the list requests page 2.
                        pageNumber = pageNumber + 1;
                        adapter.setEnableLoadMore(true);
                        loadMessages();
                    }
                });
            }
        });
    }

    @OnClick({R.id.img_Back, R.id.tv_All_Read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                backToMessageBox();
                break;
            case R.id.tv_All_Read:
                markAllRead();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through backToMessageBox instead of super.onBackPressed.
        backToMessageBox();
    }


    private void backToMessageBox() {
        // Posts a sticky type-15 event, opens Message_Box and closes this screen.
        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(15));
        startActivity(new Intent(My_Message.this, Message_Box.class));
        finish();
    }


    /**
     * 加载(查看)消息列表
     */
    public void loadMessages() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");//加载Dialog
        OkHttpUtils.post().tag(this).url(ApiUrls.MESSAGE_LIST_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("pageNumber", String.valueOf(pageNumber))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // pageNumber is lowered only while a load-more is in progress, so a failed
                        // first load or reload keeps its page. For example, a failed page 3 goes
                        // back to 2.
                        if (adapter.isLoadMoreEnable()) {
                            if (adapter.isLoading()) {
                                pageNumber = pageNumber - 1;
                            }
                            adapter.loadMoreFail();
                        }
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();//关闭Dialog
                        }
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    public void parseResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();//关闭Dialog
                        }
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        //onEvent类型操作导致刷新
                        if (resetOnEvent) {
                            resetOnEvent = false;
                            messages.clear();
                        }
                        //标记已读操作导致刷新
                        if (resetAfterRead) {
                            resetAfterRead = false;
                            messages.clear();
                        }
                        Gson jsonParser = new Gson();
                        My_Message_Bean bean = jsonParser.fromJson(response, My_Message_Bean.class);
                        if (bean.getRcd().equals("0000")) {
                            if (bean.getData().getResult().size() > 0) {
                                for (int i = 0; i < bean.getData().getResult().size(); i++) {
                                    messages.add(bean.getData().getResult().get(i));
                                }
                                adapter.setNewData(messages);
                                // The loop enables the button and stops at the first "NO" status;
                                // read messages disable it as it goes. With YES, YES, NO the
                                // button ends up enabled, and with all YES it ends up disabled.
                                for (int i = 0; i < messages.size(); i++) {
                                    //标记是否存在未读的消息
                                    if (messages.get(i).getStatus().equals("NO")) {
                                        mTvAllRead.setEnabled(true);
                                        mTvAllRead.setTextColor(ContextCompat.getColor(My_Message.this, R.color.blue));
                                        break;
                                    }else {
                                        mTvAllRead.setEnabled(false);
                                        mTvAllRead.setTextColor(ContextCompat.getColor(My_Message.this, R.color.listGray));
                                    }
                                }
                                // With a total of 23, page 2 gives 20 < 23 and loading continues;
                                // page 3 gives 30 >= 23 and load-more ends.
                                if (pageNumber * 10 >= bean.getData().getTotalCount()) {
                                    //数据全部加载完毕
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                // A response with no results, on any page, disables the all-read
                                // button and shows the shared empty layout with its button hidden.
                                mTvAllRead.setEnabled(false);
                                mTvAllRead.setTextColor(ContextCompat.getColor(My_Message.this, R.color.listGray));
                                View emptyView = getLayoutInflater().inflate(R.layout.investment_record_empty_view, null);
                                TextView tv_Prompt = (TextView) emptyView.findViewById(R.id.tv_Prompt);
                                Button bt_Investment = (Button) emptyView.findViewById(R.id.bt_Investment);
                                bt_Investment.setVisibility(View.GONE);
                                tv_Prompt.setText("您目前没有任何消息");
                                adapter.setEmptyView(emptyView);
                            }
                        }
                    }
                });
    }

    /**
     * 标记全部已读
     */
    public void markAllRead(){
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");//加载Dialog
        OkHttpUtils.post().tag(this).url(ApiUrls.MESSAGE_READ_ALL_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse(response,id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();//关闭Dialog
                        }
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    public void parseResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();//关闭Dialog
                        }
                        Gson jsonParser = new Gson();
                        BaseBean bean = jsonParser.fromJson(response, BaseBean.class);
                        if (bean.getRcd().equals("0000")) {
                            // Resets to page 1 and sets the flag, so that loadMessages replaces
                            // the list with fresh statuses instead of appending to it.
                            pageNumber = 1;
                            resetAfterRead = true;
                            loadMessages();
                        }
                    }
                });
    }
}
