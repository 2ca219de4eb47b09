/*
 * Shows one type's list of HongBao items, paged from the server and filtered by a status value,
 * and lets the user either pick items to merge or act on a single item. loadData posts the page
 * request, and its callback appends to the shared items list, reports the page's ids back to the
 * server and sets an empty-state prompt when nothing is listed. The host HongBao activity sets the
 * mode: while its merging flag is on, taps toggle selection and push the running count and total
 * to it. collectSelectedIds then builds the id string that mergeHongBao sends. A broadcast
 * carrying this list's position and a new status resets to page 1 and reloads.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.melvavex.QingTianZhu.Activity.HongBao;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.Bean.HongBao_Bean;
import com.melvavex.QingTianZhu.Bean.Merge_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.adapter.HongBaoCardAdapter;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.DialogUtils;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Paging state (pageNumber, pageSize, status) and selection state (totalMoney, selectedCount,
 * selectedIdList, subValue) live in fields that the request callbacks, the tap handler and the
 * broadcast receiver all read and change.
 */
public class HongBao_Fragment extends HttpCancelFragment {
    @BindView(R.id.rv_Available_Hongbao)
    RecyclerView mRvAvailableHongbao;
    private HongBao_Bean hongBaoBean;
    private HongBaoCardAdapter adapter;
    private List<HongBao_Bean.UserHongbaoItemBean> items = new ArrayList<>();
    /**
     * pageNumber counts from 1. Load-more raises it by one, a failed load lowers it back (never
     * below 1), and a status change, merge success or recharge success sets it to 1 again.
     */
    private int pageSize = 10;
    private int pageNumber = 1;
    private Unbinder unbinder;
    private int typeId;
    private HongBao hongBaoActivity;
    /**
     * Starts at 0 and is changed only by stateReceiver. It is sent as the status parameter and
     * picks the empty-list prompt, which has texts for 0, 1 and 2.
     */
    private int status;
    /**
     * Filled by collectSelectedIds; mergeHongBao reads it and depends on that call having run
     * first.
     */
    private StringBuilder selectedIds;

    /**
     * Changed step by step on each tap in merge mode rather than recomputed from the list.
     * clearSelection sets it back to 0.0.
     */
    public Double totalMoney = 0.0;
    public int selectedCount;
    /**
     * Sent unchanged as the sub parameter of the merge request and reset to an empty string by
     * clearSelection.
     */
    public String subValue = "";
    /**
     * Rebuilt from the items' select flags on every collectSelectedIds call, so it can differ from
     * selectedCount between calls.
     */
    public List<Integer> selectedIdList = new ArrayList<>();

    /**
     * The type id goes into the arguments bundle, and onCreateView reads it back with a default of
     * 0.
     */
    public static HongBao_Fragment newInstance(int typeIds) {
        HongBao_Fragment videoFragment = new HongBao_Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIds", typeIds);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException unless the host is a HongBao activity. The tap
        // handler and merge success both rely on this reference.
        hongBaoActivity = (HongBao) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.available_hongbao, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The receiver is registered on the activity here and unregistered in onDestroy. initList
        // must run before loadData, because loadData and its callback use the adapter.
        typeId = getArguments().getInt("typeIds", 0);
        IntentFilter stateFilter = new IntentFilter("HONGBAO_STATE_ACTION");
        getActivity().registerReceiver(stateReceiver, stateFilter);
        initList();
        loadData();
        return view;
    }

    private void initList() {
        adapter = new HongBaoCardAdapter(R.layout.hongbao_list_item, items);
        mRvAvailableHongbao.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAvailableHongbao.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the RecyclerView runs the page increment and the load on a later
                // message-loop turn, not inside the adapter's own callback.
                mRvAvailableHongbao.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });
        //点击事件
        mRvAvailableHongbao.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Example: selecting items worth 5.0 and 10.0 gives count 2 and total 15.0.
                // Deselecting the 5.0 one leaves count 1 and total 10.0. notifyDataSetChanged
                // redraws the whole list so each card shows its new flag.
                if (hongBaoActivity.merging) {
                    if (items.get(position).isSelect()) {
                        //选中变未选，选中总金额与数量减去本项金额与数量
                        selectedCount = selectedCount - 1;
                        totalMoney = totalMoney - items.get(position).getMoney();
                        items.get(position).setSelect(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        //未选变选中，选中总金额与数量加上本项金额与数量
                        selectedCount = selectedCount + 1;
                        totalMoney = totalMoney + items.get(position).getMoney();
                        items.get(position).setSelect(true);
                        adapter.notifyDataSetChanged();
                    }
                    hongBaoActivity.updateMergeSummary(selectedCount, totalMoney);
                } else {
                    // Outside merge mode, types 0 and 2 open the main screen and type 1 asks
                    // before recharging. Any other type does nothing.
                    final HongBao_Bean.UserHongbaoItemBean item = items.get(position);
                    if (item.getType() == 0 || item.getType() == 2) {
                        //类型为0或2：发送事件并跳转到主页
                        MainActivity.MessageEvent event = new MainActivity.MessageEvent(2);
                        // Posted as a sticky event before MainActivity starts, so subscribers that
                        // register after the launch still receive it.
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                    } else if (item.getType() == 1) {
                        //类型为1：确认后将红包充值到账户余额
                        DialogUtils.showSimpleDialog(getActivity(), "将红包充值到账户余额", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                convertToCash(item.getId() + "");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The left and right padding is fixed at 30 pixels and the top at 0; only the bottom is set by
     * the caller.
     */
    public void setListPadding(int padding) {
        mRvAvailableHongbao.setPadding(30, 0, 30, padding);
    }

    /**
     * Changes only how the adapter draws items. The items' select flags and the running totals
     * stay as they are until clearSelection runs.
     */
    public void setSelectMode(boolean isSelectable) {
        adapter.setSelectMode(isSelectable);
        adapter.notifyDataSetChanged();
    }

    public void clearSelection() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(false);
        }
        totalMoney = 0.0;
        selectedCount = 0;
        selectedIdList.clear();
        subValue = "";
        adapter.notifyDataSetChanged();
    }

    //红包点击
    public void reportHongBaoClick(String hongbaoIds) {
        // Only logs the reply. Success or failure changes neither the list nor the user interface.
        OkHttpUtils.post()
                .url(ApiUrls.HONGBAO_CLICK)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("hbIds", hongbaoIds)
                .build()
                .execute(new BaseStringCallback(getActivity()) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        Log.e("1", "红包点击：" + response);
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                        Log.e("1", "红包点击：" + e.getMessage());
                    }
                });
    }

    public void loadData() {
        adapter.loadMoreEnd(false);
        Log.e("红包：" + typeId, MyApplication.getInstance().getToken());
        // The request is tagged with this fragment so it can be cancelled by that tag.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.HONGBAO_LIST)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("typeIds", String.valueOf(typeId))
                .addParams("status", status + "")
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNumber", String.valueOf(pageNumber))
                .build()
                .execute(new BaseStringCallback(getActivity()) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        // The load-more footer is finished before the reply is parsed, whether or
                        // not the page brings new items.
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        Gson json = new Gson();
                        hongBaoBean = json.fromJson(response, HongBao_Bean.class);
                        Log.e("红包：", response);
                        // Only R0001 counts as success. Any other code shows the server message in
                        // a toast and leaves the list unchanged.
                        switch (hongBaoBean.getRcd()) {
                            case "R0001":
                                // Page 1 replaces the list and later pages append to it.
                                if (pageNumber == 1) {
                                    items.clear();
                                }
                                if (hongBaoBean.getUserHongbaoItem() != null && hongBaoBean.getUserHongbaoItem().size() > 0) {
                                    //拼接本页红包id
                                    String hongbaoIds = "";
                                    // Example: ids 4, 7 and 9 build "4,7,9," and the trim leaves
                                    // "4,7,9". The size check above ensures at least one id, so
                                    // the trailing comma is always there.
                                    for (HongBao_Bean.UserHongbaoItemBean bean : hongBaoBean.getUserHongbaoItem()) {
                                        hongbaoIds = hongbaoIds + bean.getId() + ",";
                                    }
                                    if (hongbaoIds.endsWith(",")) {
                                        hongbaoIds = hongbaoIds.substring(0, hongbaoIds.length() - 1);
                                    }
                                    reportHongBaoClick(hongbaoIds);
                                    items.addAll(hongBaoBean.getUserHongbaoItem());
                                    adapter.setNewData(items);
                                    // Example: page 2 with size 10 against totalCount 18 gives 20
                                    // >= 18, so load-more ends and no further page is asked for.
                                    if (pageNumber * pageSize >= hongBaoBean.getPageBean().getTotalCount()) {
                                        if (adapter.isLoadMoreEnable()) {
                                            adapter.loadMoreEnd();
                                        }
                                    }
                                }
                                // Runs for every success reply, so an empty first page, or an
                                // empty list after a reset, shows the prompt. typeId 0 uses one
                                // set of texts and any other type the other. A status other than
                                // 0, 1 or 2 keeps the layout's default text.
                                if (items.size() == 0) {
                                    View emptyView = getActivity().getLayoutInflater().inflate(R.layout.hongbao_empty_view, null);
                                    TextView tvPrompt = (TextView) emptyView.findViewById(R.id.tv_HongBao_Prompt);
                                    if (typeId == 0) {//红包
                                        if (status == 0) {
                                            tvPrompt.setText("您目前无任何可使用的红包");
                                        } else if (status == 1) {
                                            tvPrompt.setText("您目前无任何已用红包，快去使用红包投资吧");
                                        } else if (status == 2) {
                                            tvPrompt.setText("您目前无任何过期红包");
                                        }
                                    } else {//加息券
                                        if (status == 0) {
                                            tvPrompt.setText("您目前无任何可使用的加息券");
                                        } else if (status == 1) {
                                            tvPrompt.setText("您目前无任何已用加息券，快去使用加息券投资吧");
                                        } else if (status == 2) {
                                            tvPrompt.setText("您目前无任何过期加息券");
                                        }
                                    }
                                    adapter.setEmptyView(emptyView);
                                }
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                ToastUtils.showToast(getActivity(), hongBaoBean.getRmg(), true);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                        // Rolling pageNumber back makes the next load-more ask for the same page
                        // again. Example: load-more raised it to 3 and the request failed, so it
                        // returns to 2 and the retry asks for 3.
                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreFail();
                        }
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list and removes the receiver registered in onCreateView.
        items.clear();
        getActivity().unregisterReceiver(stateReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view reference bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * Reads the ids from the items' flags, not from the counters. Example: selected ids 3 and 8
     * give "3,8" with no trailing comma. The merge request starts right away.
     */
    public void collectSelectedIds() {
        selectedIdList.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect()) {
                selectedIdList.add(items.get(i).getId());
            }
        }
        Log.i("yq", selectedIdList.toString());
        selectedIds = new StringBuilder();
        for (int i = 0; i < selectedIdList.size(); i++) {
            if (i == 0) {
                selectedIds.append(String.valueOf(selectedIdList.get(i)));
            } else {
                selectedIds.append(",").append(String.valueOf(selectedIdList.get(i)));
            }
        }
        mergeHongBao();
    }

    /**
     * The loading dialog is dismissed on both outcomes. A network error only dismisses it and
     * shows no message.
     */
    public synchronized void mergeHongBao() {
        LoadingDialogFragment.getInstance().show(getFragmentManager(), "");
        OkHttpUtils.post()
                .url(ApiUrls.HONGBAO_MERGE)
                .tag(this)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("hbIds", String.valueOf(selectedIds))
                .addParams("sub", subValue)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson json = new Gson();
                        Merge_Bean mergeBean = json.fromJson(response, Merge_Bean.class);
                        // Code 0000 can carry two messages. The "can merge" reply leaves all state
                        // as it is.
                        if (mergeBean.getRcd().equals("0000") && mergeBean.getRmg().equals("能够合并")) {// 能够合并，不做处理

                        } else if (mergeBean.getRcd().equals("0000") && mergeBean.getRmg().equals("合并成功")) {
                            //合并成功
                            pageNumber = 1;
                            items.clear();
                            clearSelection();
                            ToastUtils.showToast(getActivity(), "合并成功", true);
                            hongBaoActivity.mergeDialog.dismiss();
                            loadData();
                        } else {
                            ToastUtils.showToast(getActivity(), mergeBean.getRmg(), true);
                        }
                    }
                });
    }

    /**
     * Success here needs code 000 and the success message. It resets to page 1 and reloads, and
     * that reload's callback clears the old items. A network error shows a failure toast.
     */
    public synchronized void convertToCash(String hongbaoId) {
        LoadingDialogFragment.getInstance().show(getFragmentManager(), "");
        OkHttpUtils.post()
                .url(ApiUrls.HONGBAO_RECHARGE)
                .tag(this)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("hongbaoId", hongbaoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        ToastUtils.showToast(getActivity(), "红包转化现金失败", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Log.e("111", response);
                        Gson json = new Gson();
                        BaseBean mergeBean = json.fromJson(response, BaseBean.class);
                        if (mergeBean.getRcd().equals("000") && mergeBean.getRmg().equals("成功")) {
                            pageNumber = 1;
                            ToastUtils.showToast(getActivity(), "红包充值成功", true);
                            loadData();
                        } else {
                            ToastUtils.showToast(getActivity(), mergeBean.getRmg(), true);
                        }
                    }
                });
    }

    /**
     * Shows a one-button notice; the left button only closes it.
     */
    public void showReadDialog(String text) {
        CustomDialog dialog = new CustomDialog("提示", text, "我已阅读", "");
        dialog.show(getFragmentManager(), "");
        dialog.setOnLeftClickListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * The local status shadows the field, so the field is reached through HongBao_Fragment.this.
     * Missing extras default to 0. Example: with typeId 1 and status 0, a broadcast with position
     * 1 and type 2 sets status to 2 and reloads page 1. The same broadcast sent again is ignored.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("HONGBAO_STATE_ACTION".equals(intent.getAction())) {
                int status = intent.getIntExtra("type", 0);
                int position = intent.getIntExtra("position", 0);
                if (typeId == position && status != HongBao_Fragment.this.status) {
                    HongBao_Fragment.this.status = status;
                    pageNumber = 1;
                    loadData();
                }
            }
        }
    };
}
