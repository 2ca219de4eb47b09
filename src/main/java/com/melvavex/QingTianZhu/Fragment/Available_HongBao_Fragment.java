/*
 * Shows the user's usable red packets in a RecyclerView, fetching them ten per page from
 * HONGBAO_LIST with status 0 and appending each page to one list that the adapter shares. While
 * the host HongBaobf is in merging mode, a tap toggles an item's select flag and keeps
 * selectedCount and totalMoney in step, passing both to the host. mergeSelected turns the flagged
 * items into a comma-joined id string that submitMerge posts to MERGE_HONGBAO. The reply either
 * asks the host to show a confirm dialog or, on success, resets paging and selection and reloads
 * from page 1. getInstance hands out one shared fragment until onDestroy clears it.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.melvavex.QingTianZhu.Activity.HongBaobf;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.HongBao_Bean;
import com.melvavex.QingTianZhu.Bean.Merge_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.HongBaoCardAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class Available_HongBao_Fragment extends HttpCancelFragment {

    /**
     * Sum of getMoney over the selected items, kept by the tap handler and reset to 0.0 by
     * clearSelection.
     */
    public Double totalMoney = 0.0;
    /**
     * Sent as the sub parameter of the merge request; clearSelection resets it to an empty string.
     */
    public String subFilter = "";
    /**
     * Rebuilt by mergeSelected from the items' select flags, and emptied by clearSelection.
     */
    public List<Integer> selectedIds = new ArrayList<>();
    /**
     * Created lazily by getInstance and set back to null in onDestroy, so the next getInstance
     * call builds a fresh fragment.
     */
    private static Available_HongBao_Fragment instance;
    @BindView(R.id.rv_Available_Hongbao)
    RecyclerView mRvAvailableHongbao;
    private HongBaoCardAdapter adapter;
    private Unbinder unbinder;
    /**
     * The same list object is handed to the adapter and to setNewData, and tap positions index
     * into it, so it must stay in step with what the list shows.
     */
    private List<HongBao_Bean.UserHongbaoItemBean> hongBaoItems = new ArrayList<>();
    private int pageSize = 10;
    /**
     * One-based page to request next; load-more raises it and a failed later page lowers it again.
     */
    private int pageNumber = 1;
    private HongBao_Bean hongBaoBean;
    public int selectedCount;
    /**
     * Built by mergeSelected and read by submitMerge, so it holds the ids from the latest
     * mergeSelected call.
     */
    private StringBuilder selectedIdsText;

    private HongBaobf activity;

    public static Available_HongBao_Fragment getInstance() {
        if (instance == null) {
            instance = new Available_HongBao_Fragment();
        }

        return instance;
    }

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException unless the host is a HongBaobf activity. Its merging flag,
        // updateMergeMoney, showMergeDialog and mergeDialog are used below.
        activity = (HongBaobf) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.available_hongbao, container, false);
        unbinder = ButterKnife.bind(this, view);

        initRecyclerView();
        // Skips the request when items already exist, so re-creating the view of the kept instance
        // shows the pages already loaded instead of fetching page 1 again.
        if (hongBaoItems.isEmpty()) {
            loadData();
        }

        return view;
    }

    private void initRecyclerView() {
        adapter = new HongBaoCardAdapter(R.layout.hongbao_list_item, hongBaoItems);

        mRvAvailableHongbao.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAvailableHongbao.setAdapter(adapter);

        // 设置加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page bump and request run later on the UI thread through the view's queue,
                // not inside the adapter's load-more callback.
                mRvAvailableHongbao.post(new Runnable() {
                    @Override
                    public void run() {

                        // After page 1 this becomes 2, and with pageSize 10 the request asks for
                        // items 11 to 20.
                        pageNumber += 1;
                        adapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });

        // 设置Item点击监听
        mRvAvailableHongbao.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 只有在合并模式下才可选择红包
                if (activity.merging) {
                    // Toggles the tapped item. Selecting packets worth 5 and 3 gives count 2 and
                    // total 8; deselecting the 5 then gives count 1 and total 3, and the host gets
                    // the new pair each time.
                    if (hongBaoItems.get(position).isSelect()) {
                        selectedCount--;
                        totalMoney -= hongBaoItems.get(position).getMoney();
                        hongBaoItems.get(position).setSelect(false);

                        adapter.notifyDataSetChanged();
                    } else {
                        selectedCount++;
                        totalMoney += hongBaoItems.get(position).getMoney();
                        hongBaoItems.get(position).setSelect(true);

                        adapter.notifyDataSetChanged();
                    }

                    activity.updateMergeMoney(selectedCount, totalMoney);
                }

            }
        });


    }

    public void onSelectionChanged(int selectedCount) {
    }

    public void setEditMode(boolean mode) {
        // Needs the adapter built in onCreateView, so it only works once the view exists.
        adapter.setSelectMode(mode);
        adapter.notifyDataSetChanged();
    }

    // 清空选择
    public void clearSelection() {
        // Resets only the select flags, totals, ids and sub filter; the loaded items and the
        // current page stay.
        for (int i = 0; i < hongBaoItems.size(); i++) {
            hongBaoItems.get(i).setSelect(false);
        }
        totalMoney = 0.0;
        selectedCount = 0;
        selectedIds.clear();

        subFilter = "";

        adapter.notifyDataSetChanged();
    }

    public void loadData() {

        // Status 0 asks for usable packets, and the token comes from the application singleton.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.HONGBAO_LIST)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("status", String.valueOf(0))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNumber", String.valueOf(pageNumber))
                .build()
                .execute(new BaseStringCallback(getActivity()) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {

                        // Ends the load-more spinner first, whatever the reply says.
                        if (adapter.isLoading())
                            adapter.loadMoreComplete();

                        Gson jsonParser = new Gson();
                        hongBaoBean = jsonParser.fromJson(response, HongBao_Bean.class);

                        // Only R0001 counts as success for the list; any other code is handled as
                        // an error and shows the server's message.
                        switch (hongBaoBean.getRcd()) {
                            case "R0001":
                                if (hongBaoBean.getUserHongbaoItem().size() > 0) {
                                    for (int i = 0; i < hongBaoBean.getUserHongbaoItem().size(); i++) {
                                        // Each page is appended, so after page 2 the list holds
                                        // both pages, and setNewData gets the same list back.
                                        hongBaoItems.add(hongBaoBean.getUserHongbaoItem().get(i));
                                    }

                                    adapter.setNewData(hongBaoItems);

                                    // 如果获取的条目等于全部
                                    if (pageNumber * pageSize >= hongBaoBean.getPageBean().getTotalCount()) {
                                        // 加载全部完成
                                        // 如果当前为上拉加载
                                        if (adapter.isLoadMoreEnable()) {
                                            adapter.loadMoreEnd();
                                        }
                                    }

                                } else {
                                    // A page with no items shows an empty view with a fixed prompt
                                    // instead of adding rows.
                                    View view = getActivity().getLayoutInflater().inflate(R.layout.hongbao_empty_view, null);
                                    TextView mTvHongBaoPrompt = (TextView) view.findViewById(R.id.tv_HongBao_Prompt);
                                    mTvHongBaoPrompt.setText("您目前无任何可使用的红包");
                                    adapter.setEmptyView(view);
                                }
                                break;
                            default:
                                // Lowering the page number makes a retry ask for the same page
                                // again; page 1 is never lowered.
                                if (pageNumber > 1) {
                                    pageNumber -= 1;
                                }
                                if (adapter.isLoadMoreEnable()) {
                                    adapter.loadMoreFail();
                                }
                                ToastUtils.showToast(getActivity(), hongBaoBean.getRmg(), true);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                        // Same rollback as a non-R0001 reply, but without a toast.
                        if (pageNumber > 1) {
                            pageNumber -= 1;
                        }
                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreFail();
                        }
                    }
                });

    }

    public void mergeSelected() {

        // Cleared first so that ids from an earlier call don't carry over.
        selectedIds.clear();

        for (int i = 0; i < hongBaoItems.size(); i++) {

            // Reads the flags rather than the tap history, so every item currently selected is
            // included.
            if (hongBaoItems.get(i).isSelect()) {
                selectedIds.add(hongBaoItems.get(i).getId());
            }
        }

        Log.i("yq", selectedIds.toString());

        selectedIdsText = new StringBuilder();

        for (int i = 0; i < selectedIds.size(); i++) {

            // Ids 4, 9 and 12 become "4,9,12": the first is appended bare and each later one with
            // a leading comma.
            if (i == 0) {
                selectedIdsText.append(String.valueOf(selectedIds.get(i)));
            } else {
                selectedIdsText.append(",").append(String.valueOf(selectedIds.get(i)));
            }
        }

        submitMerge();
    }

    public synchronized void submitMerge() {

        // The loading dialog is dismissed again in both onError and handleResponse.
        LoadingDialogFragment.getInstance().show(getFragmentManager(), "");

        OkHttpUtils.post()
                .url(ApiUrls.MERGE_HONGBAO)
                .tag(this)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("hbIds", String.valueOf(selectedIdsText))
                .addParams("sub", subFilter)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                    }

                    public void handleResponse(String json, int id) {

                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }

                        Gson jsonParser = new Gson();
                        Merge_Bean mergeBean = jsonParser.fromJson(json, Merge_Bean.class);

                        // Code 0000 counts as success only with one of two messages. "能够合并" shows
                        // the merged packet for confirmation.
                        if (mergeBean.getRcd().equals("0000") && mergeBean.getRmg().equals("能够合并")) {
                            activity.showMergeDialog(mergeBean);

                        } else if (mergeBean.getRcd().equals("0000") && mergeBean.getRmg().equals("合并成功")) {

                            pageNumber = 1;
                            hongBaoItems.clear();
                            clearSelection();
                            ToastUtils.showToast(getActivity(), "合并成功", true);
                            activity.mergeDialog.dismiss();
                            loadData();

                        } else {

                            // Any other code or message shows the server's message and leaves the
                            // selection as it is.
                            ToastUtils.showToast(getActivity(), mergeBean.getRmg(), true);
                        }
                    }
                });
    }


    public void showTip(String tip) {

        // Only the left button has a label, and its listener closes the dialog.
        final CustomDialog dialog = new CustomDialog("提示", tip, "我已阅读", "");
        dialog.show(getFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the items and the shared instance together, so a later getInstance gets a new
        // fragment that loads from page 1.
        hongBaoItems.clear();
        instance = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound RecyclerView; the adapter and items stay on the instance.
        unbinder.unbind();
    }
}
