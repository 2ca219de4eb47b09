/*
 * Builds a list of help questions under a header of category shortcuts. It loads page 1 in
 * onCreate and each later page when the adapter asks for more. loadData posts the current page
 * number and appends each successful page to the shared questions list that the adapter shows.
 * page moves up before a load-more request and back down when that request fails. The loading
 * dialog is shown for every request and dismissed in both callbacks.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.Help_Center_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.HelpCenterAdapter;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Help centre: a header with the user's avatar ("header_url") and the four categories, each opening
 * Help_Center_List with its "flag", above the paged questions of all categories, each opening
 * Help_Center_Html. "tv_Feedback" opens the customer-service chat with the same avatar.
 */
public class Help_Center extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Feedback)
    TextView mTvFeedback;
    @BindView(R.id.toolbar3)
    Toolbar mToolbar3;
    @BindView(R.id.rv_Question)
    RecyclerView mRvQuestion;
    private HelpCenterAdapter adapter;
    /**
     * The list the adapter displays and the item clicks read. It only grows, by one page of
     * results per successful response.
     */
    private ArrayList<Help_Center_Bean.DataBean.ResultBean> questions = new ArrayList<>();
    /**
     * One-based page number sent as "pageNumber". It is raised before each load-more and lowered
     * again on a failed request above page 1.
     */
    private int page = 1;
    private String headerUrl;
    /**
     * Consult source handed to Unicorn.openServiceActivity when the feedback chat is opened.
     */
    public ConsultSource serviceSource = new ConsultSource("Android", "帮助中心", "");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center);
        ButterKnife.bind(this);
        // Read before initList, because the header avatar is loaded there and the feedback chat
        // sends the same URL.
        headerUrl = getIntent().getStringExtra("header_url");
        initList();
        loadData();
    }

    private void initList() {
        adapter = new HelpCenterAdapter(R.layout.help_center_list_item, questions);
        mRvQuestion.setLayoutManager(new LinearLayoutManager(this));
        mRvQuestion.setAdapter(adapter);
        View header = getLayoutInflater().inflate(R.layout.help_center_head, null);
        Glide.with(this).load(headerUrl).placeholder(R.mipmap.headdefault).error(R.mipmap.headdefault).into((ImageView) header.findViewById(R.id.img_Header));
        // ids and flags are paired by index (tv_Register with "zcrz", tv_Recharge with "cztx", and
        // so on), so both arrays must keep the same order and length.
        int[] ids = {R.id.tv_Register, R.id.tv_Recharge, R.id.tv_Investment, R.id.tv_Security};
        final String[] flags = {"zcrz", "cztx", "tzlc", "aqbz"};
        for (int i = 0; i < ids.length; i++) {
            // A final copy for each pass, so each listener keeps its own flag rather than the
            // loop's last one.
            final String flag = flags[i];
            header.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Help_Center.this, Help_Center_List.class);
                    intent.putExtra("flag", flag);
                    startActivity(intent);
                }
            });
        }
        adapter.addHeaderView(header);
        mRvQuestion.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(Help_Center.this, Help_Center_Html.class);
                // The adapter's click position is used directly as an index into questions.
                intent.putExtra("id", questions.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted so the page change and request run after the adapter has finished
                // handling the load-more callback.
                mRvQuestion.post(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before loadData so the request asks for the next page; onError
                        // steps it back so a retry asks for the same page again.
                        page++;
                        adapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });
    }

    @OnClick({R.id.img_Back, R.id.tv_Feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.tv_Feedback:
                // When the chat service is unavailable, the tap does nothing.
                if (Unicorn.isServiceAvailable()) {
                    YSFUserInfo userInfo = new YSFUserInfo();
                    userInfo.userId = CommonUtils.getStringEntry("Phone", this);
                    userInfo.authToken = MyApplication.getInstance().getToken();
                    // The user data is a JSON array built by string concatenation: the stored
                    // phone number as real_name, a hidden mobile_phone entry, and headerUrl as the
                    // avatar.
                    userInfo.data = "[{\"key\":\"real_name\", \"value\":\"" + userInfo.userId + "\"},"
                            + "{\"key\":\"mobile_phone\", \"hidden\":true},"
                            + "{\"key\":\"avatar\", \"value\": \"" + headerUrl + "\"}]";
                    Unicorn.setUserInfo(userInfo);
                    Unicorn.openServiceActivity(this, "示例财富在线客服", serviceSource);
                }
                break;
        }
    }

    /** One page of the questions of every category (an empty "type"). */
    public void loadData() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils.post().tag(this).url(ApiUrls.HELP_CENTER_LIST)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("pageNumber", String.valueOf(page))
                .addParams("type", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Ends the load-more spinner only when this response answers a load-more.
                        // The first page arrives with no load in progress.
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        Help_Center_Bean bean = new Gson().fromJson(response, Help_Center_Bean.class);
                        // "0000" marks success; any other code shows the server's message and adds
                        // nothing.
                        if (bean.getRcd().equals("0000")) {
                            questions.addAll(bean.getData().getResult());
                            adapter.setNewData(questions);
                            // Ten questions per page are assumed. With a totalCount of 25, page 2
                            // gives 20 < 25 and loading stays on, while page 3 gives 30 ≥ 25 and
                            // the list is marked as ended.
                            if (page * 10 >= bean.getData().getTotalCount() && adapter.isLoadMoreEnable()) {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            ToastUtils.showToast(Help_Center.this, bean.getRmg(), true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Page 1 is never lowered, so a failed first load stays on page 1.
                        if (page > 1) {
                            page--;
                        }
                        // Marks the load-more as failed, which lets the user retry it from the
                        // list footer.
                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreFail();
                        }
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        ToastUtils.showToast(Help_Center.this, "网络数据请求失败，请稍候重试", true);
                    }
                });
    }
}
