/*
 * Shows a paged list of used red packets, fetched by GET with status fixed at 1. One instance is
 * shared through getInstance until onDestroy clears it. onCreateView loads the first page,
 * becoming visible to the user again reloads page 1 with refreshing set, and the adapter's
 * load-more callback fetches later pages. The records list is shared with the adapter and changed
 * in place, and pageNumber is moved back when a request fails.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.HongBao_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.adapter.HongBaoAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class Used_HongBao_Fragment extends HttpCancelFragment {
    /**
     * Holds the one shared fragment; onDestroy sets it to null so the next getInstance call builds
     * a new one.
     */
    private static Used_HongBao_Fragment instance;

    @BindView(R.id.rv_Available_Hongbao)
    RecyclerView mRvAvailableHongbao;
    private Unbinder unbinder;
    private List<HongBao_Bean.UserHongbaoItemBean> records = new ArrayList<>();
    private int pageSize = 10;
    private int pageNumber = 1;
    private boolean refreshing;
    private HongBaoAdapter adapter;
    private HongBao_Bean hongBao;

    public static Used_HongBao_Fragment getInstance() {
        if (instance == null) {
            instance = new Used_HongBao_Fragment();
        }
        return instance;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached and shown, so a visibility hint that
        // comes before onCreateView loads nothing and leaves the first load to onCreateView.
        if (isVisibleToUser && isVisible()) {
            pageNumber = 1;
            refreshing = true;
            loadHongBao();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.available_hongbao, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupList();
        loadHongBao();
        return view;
    }

    private void setupList() {
        adapter = new HongBaoAdapter(R.layout.hongbao_list_item_gray, records);
        mRvAvailableHongbao.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAvailableHongbao.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRvAvailableHongbao.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        loadHongBao();
                    }
                });
            }
        });
    }

    /**
     * Synchronized on the fragment, so only the call that builds and sends a request is
     * serialized, not the response that comes later.
     */
    public synchronized void loadHongBao() {
        OkHttpUtils.get().tag(this).url(ApiUrls.hongBaoListUrl)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("status", String.valueOf(1))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNumber", String.valueOf(pageNumber))
                .build().execute(new BaseStringCallback(getActivity()) {
            @Override
            protected void onSuccess(String response) throws JSONException {
                if (adapter.isLoading())
                    adapter.loadMoreComplete();
                Gson gson = new Gson();
                hongBao = gson.fromJson(response, HongBao_Bean.class);
                // The list is updated only when rcd equals "R0001"; any other code leaves the list
                // as it was.
                if (hongBao.getRcd().equals("R0001")) {
                    if (refreshing) {
                        refreshing = false;
                        records.clear();
                    }
                    if (hongBao.getUserHongbaoItem().size()>0){
                        for (int i = 0; i < hongBao.getUserHongbaoItem().size(); i++) {
                            records.add(hongBao.getUserHongbaoItem().get(i));
                        }
                        adapter.setNewData(records);
                        // With pageSize 10, pageNumber 2 and totalCount 20, 20 >= 20, so load-more
                        // ends; with totalCount 21, another page can load.
                        if (pageNumber*pageSize>=hongBao.getPageBean().getTotalCount()&&adapter.isLoadMoreEnable())adapter.loadMoreEnd();
                    } else {
                        // An empty page leaves records unchanged here, apart from the clear
                        // already done when refreshing, and sets an empty view with its own prompt
                        // text.
                        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.hongbao_empty_view, null);
                        TextView tv_HongBao_Prompt = (TextView) emptyView.findViewById(R.id.tv_HongBao_Prompt);
                        tv_HongBao_Prompt.setText("您目前无任何已用红包，快去使用红包投资吧");
                        adapter.setEmptyView(emptyView);
                    }
                }
            }

            @Override
            protected void onFailure(Call call, Exception e) {
                // If loading page 2 fails, pageNumber goes back to 1, so the next load-more asks
                // for page 2 again; page 1 is never lowered.
                if (pageNumber > 1)
                    pageNumber--;
                if (adapter.isLoadMoreEnable())
                    adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the rows and the shared instance, so a later getInstance call starts with an
        // empty list.
        records.clear();
        instance = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
