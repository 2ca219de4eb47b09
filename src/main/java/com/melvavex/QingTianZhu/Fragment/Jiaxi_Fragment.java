/*
 * Shows one type of the user's red packets or interest coupons as a paged list fetched from the
 * server, and lets the host HongBao activity merge the items the user selects. onAttach must run
 * first, because the click handler and the merge code call the cast activity; onCreateView then
 * reads the type id, registers the status receiver, builds the adapter and loads page one.
 * Broadcasts change the status filter and load-more requests fetch further pages. In the
 * activity's merge mode, taps keep selectedCount and totalMoney in step with each item's select
 * flag, and prepareMerge sends the selected ids to requestMerge, whose success clears the
 * selection and reloads.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.HongBao_Bean;
import com.melvavex.QingTianZhu.Bean.Merge_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.SelectableHongBaoAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class Jiaxi_Fragment extends HttpCancelFragment {
    @BindView(R.id.rv_Available_Hongbao)
    RecyclerView mRvAvailableHongbao;
    private Unbinder unbinder;
    private static HongBao_Fragment fragment;
    private HongBao hongBaoActivity;
    private int typeId;
    private SelectableHongBaoAdapter adapter; //可选红包列表适配器
    /**
     * Starts at 0, so the first load asks for usable items; only the broadcast receiver changes
     * it.
     */
    private int status;   //红包状态 ：可使用 0、 已使用 1、 过期 2
    private int pageSize = 10;        //一页条数
    /**
     * One-based page index: load-more increments it, a failed load steps it back, and a status
     * change or successful merge resets it to 1.
     */
    private int pageNumber = 1;       //当前页
    private HongBao_Bean hongBaoBean;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private List<HongBao_Bean.UserHongbaoItemBean> hongBaoList = new ArrayList<>();
    /**
     * Running sum of getMoney over items toggled on in merge mode; it is adjusted per tap rather
     * than recomputed, so it only stays right if every select flag change goes through the click
     * handler or clearSelection.
     */
    public Double totalMoney = 0.0; //所选红包金额总和
    /**
     * Sent as the sub parameter of the merge request; clearSelection resets it to empty.
     */
    public String sub = "";
    public int selectedCount;

    /**
     * Filled by prepareMerge as a comma-separated id list and read by requestMerge, so
     * prepareMerge has to run before requestMerge.
     */
    private StringBuilder selectedIds; //已选拼接
    public List<Integer> selectedIdList = new ArrayList<>();


    /**
     * The type id is stored under the key "typeIds"; onCreateView reads it back with 0 as the
     * default.
     */
    public static Jiaxi_Fragment newInstance(int typeId) {
        Jiaxi_Fragment fragment = new Jiaxi_Fragment();
        Bundle args = new Bundle();
        args.putInt("typeIds", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must be a HongBao, otherwise this cast throws ClassCastException.
        hongBaoActivity = (HongBao) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.available_hongbao, container, false);
        unbinder = ButterKnife.bind(this, view);
        typeId = getArguments().getInt("typeIds", 0);

        IntentFilter filter = new IntentFilter();
        filter.addAction("HONGBAO_STATE_ACTION");
        // Registered on the activity here and unregistered in onDestroy; the two calls must stay
        // paired, or the receiver leaks or unregistering throws.
        getActivity().registerReceiver(stateReceiver, filter);

        // The adapter has to exist before loadData, which calls adapter methods at its start and
        // in its callbacks.
        setupRecyclerView();
        loadData();
        return view;
    }

    //状态切换接收器
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("HONGBAO_STATE_ACTION".equals(intent.getAction())) {
                int type = intent.getIntExtra("type", 0);
                int position = intent.getIntExtra("position", 0);
                // Several fragments can receive the same broadcast, and only the one whose typeId
                // equals the position extra reacts. For example, type 2 with position 1 sent to
                // the fragment with typeId 1 and status 0 switches it to status 2 and reloads from
                // page 1.
                if (typeId == position) {
                    if (type != status) {
                        status = type;
                        pageNumber = 1;
                        loadData();
                    }
                }
            }
        }
    };

    private void setupRecyclerView() {
        adapter = new SelectableHongBaoAdapter(R.layout.jiaxi_list_item, hongBaoList);
        mRvAvailableHongbao.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAvailableHongbao.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the RecyclerView defers the page increment and request until the
                // adapter finishes its current layout pass.
                mRvAvailableHongbao.post(new Runnable() {  //加载下一页
                    @Override
                    public void run() {
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });

        mRvAvailableHongbao.addOnItemTouchListener(new OnItemClickListener() {  //列表项点击，合并状态下切换选中
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside merge mode, taps do nothing.
                if (hongBaoActivity.merging) {  //合并状态
                    if (hongBaoList.get(position).isSelect()) {
                        selectedCount--;
                        // For example, with two selected items worth 5.0 and 3.0, totalMoney is
                        // 8.0, and deselecting the first leaves 3.0 with selectedCount 1.
                        totalMoney = totalMoney - hongBaoList.get(position).getMoney();
                        hongBaoList.get(position).setSelect(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        selectedCount++;
                        totalMoney = totalMoney + hongBaoList.get(position).getMoney();
                        hongBaoList.get(position).setSelect(true);
                        adapter.notifyDataSetChanged();
                    }
                    // The activity's bottom bar shows the new count and total after every toggle.
                    hongBaoActivity.updateMergeSummary(selectedCount, totalMoney);//更新底部合计数据

                }
            }
        });
    }

    public void setBottomPadding(int bottom) {
        // Horizontal padding is fixed at 30 pixels; only the bottom inset comes from the caller.
        mRvAvailableHongbao.setPadding(30, 0, 30, bottom);
    }

    /**
     * 动态切换列表项是否可选
     *
     * @param enabled boolean
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // Despite its name, this switches the adapter's selectable mode for list items and redraws
        // them; it does not touch load-more.
        adapter.setSelectable(enabled);
        adapter.notifyDataSetChanged();
    }

    /**
     * 合并完成后清除之前合并的
     */
    public void clearSelection() {
        // Resets every loaded item's flag as well as the counters and the id list, so the next
        // merge starts from nothing selected.
        for (int i = 0; i < hongBaoList.size(); i++) {
            hongBaoList.get(i).setSelect(false);
        }
        totalMoney = 0.0;
        selectedCount = 0;
        selectedIdList.clear();
        sub = "";
        adapter.notifyDataSetChanged();
    }

    //请求数据
    public void loadData() {
        adapter.loadMoreEnd(false);
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.HONGBAO_LIST_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("typeIds", String.valueOf(typeId))
                .addParams("status", "" + status) //状态：可使用 0、 已使用 1、 过期 2
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNumber", String.valueOf(pageNumber))
                .build()
                .execute(new BaseStringCallback(getActivity()) {
                    @Override
                    protected void onSuccess(String s) throws JSONException {
                        // Ends the load-more footer's loading state before the response is parsed.
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        Gson jsonParser = new Gson();
                        hongBaoBean = jsonParser.fromJson(s, HongBao_Bean.class);
                        Log.e("加息：",s);
                        switch (hongBaoBean.getRcd()) {
                            case "R0001":
                                // Page 1 replaces the list, later pages append to it.
                                if (pageNumber == 1) {
                                    hongBaoList.clear();
                                }
                                if (hongBaoBean.getUserHongbaoItem() != null && hongBaoBean.getUserHongbaoItem().size() > 0) {
                                    hongBaoList.addAll(hongBaoBean.getUserHongbaoItem());
                                    adapter.setNewData(hongBaoList);
                                    // For example, with pageNumber 2, pageSize 10 and totalCount
                                    // 17, 20 is at least 17, so load-more is ended and no third
                                    // page is requested.
                                    if (pageNumber * pageSize >= hongBaoBean.getPageBean().getTotalCount()) {
                                        if (adapter.isLoadMoreEnable()) {
                                            adapter.loadMoreEnd();
                                        }
                                    }
                                }
                                // The empty view is only set when nothing is loaded at all,
                                // including after a page-1 response with no items.
                                if (hongBaoList.size() == 0) {
                                    View view = getActivity().getLayoutInflater().inflate(R.layout.hongbao_empty_view, null);
                                    TextView mTvPrompt = (TextView) view.findViewById(R.id.tv_HongBao_Prompt);
                                    // typeId 0 selects the red-packet wording and any other value
                                    // the coupon wording; status 0, 1 and 2 choose between usable,
                                    // used and expired.
                                    if (typeId == 0) {
                                        if (status == 0) {  //可使用
                                            mTvPrompt.setText("您目前无任何可使用的红包");
                                        } else if (status == 1) {
                                            mTvPrompt.setText("您目前无任何已用红包，快去使用红包投资吧");
                                        } else if (status == 2) {
                                            mTvPrompt.setText("您目前无任何过期红包");
                                        }
                                    } else {
                                        if (status == 0) {  //可使用
                                            mTvPrompt.setText("您目前无任何可使用的加息券");
                                        } else if (status == 1) {
                                            mTvPrompt.setText("您目前无任何已用加息券，快去使用加息券投资吧");
                                        } else if (status == 2) {
                                            mTvPrompt.setText("您目前无任何过期加息券");
                                        }
                                    }
                                    adapter.setEmptyView(view);
                                }
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                // Any result code other than R0001 shows the server's message and
                                // leaves the list unchanged.
                                ToastUtils.showToast(getActivity(), hongBaoBean.getRmg(), true);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                        // The page number is rolled back so the next load-more retries the same
                        // page; for example, a failure while fetching page 3 leaves pageNumber at
                        // 2.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hongBaoList.clear();
        fragment = null;
        // Unregisters the receiver that onCreateView registered.
        getActivity().unregisterReceiver(stateReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding when the view is destroyed, while the list data lasts until
        // onDestroy.
        unbinder.unbind();
    }

    /**
     * 预合并
     */
    public void prepareMerge() {
        selectedIdList.clear();
        // Collects the ids in list order from whatever is currently flagged, replacing any earlier
        // collection.
        for (int i = 0; i < hongBaoList.size(); i++) {
            if (hongBaoList.get(i).isSelect()) {
                selectedIdList.add(hongBaoList.get(i).getId());
            }
        }
        Log.i("yq", selectedIdList.toString());
        selectedIds = new StringBuilder();
        // For example, ids 5, 8 and 13 become "5,8,13"; an empty selection gives an empty string.
        for (int i = 0; i < selectedIdList.size(); i++) {
            if (i == 0) {
                selectedIds.append(String.valueOf(selectedIdList.get(i)));
            } else {
                selectedIds.append(",").append(String.valueOf(selectedIdList.get(i)));
            }
        }
        requestMerge();
    }

    //合并所选红包/加息券
    public synchronized void requestMerge() {
        // The loading dialog is dismissed by both the error and the response paths.
        LoadingDialogFragment.getInstance().show(getFragmentManager(),"");

        OkHttpUtils.post()
                .url(ApiUrls.MERGE_HONGBAO_URL)
                .tag(this)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("hbIds", String.valueOf(selectedIds))
                .addParams("sub", sub)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null ){
                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                  }
                    }

                    public void handleResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null ){
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson jsonParser = new Gson();
                        Merge_Bean merge_bean = jsonParser.fromJson(response, Merge_Bean.class);
                        // With result code 0000, the message "能够合并" (merge possible) only
                        // dismisses the dialog, and "合并成功" (merge succeeded) resets the paging and
                        // selection, closes the activity's merge dialog and reloads page one; any
                        // other response shows the server message.
                        if (merge_bean.getRcd().equals("0000") && merge_bean.getRmg().equals("能够合并")) {
                            // 能够合并时不做处理
                        } else if (merge_bean.getRcd().equals("0000") && merge_bean.getRmg().equals("合并成功")) {
                            pageNumber = 1;
                            hongBaoList.clear();
                            clearSelection();
                            ToastUtils.showToast(getActivity(), "合并成功", true);
                            hongBaoActivity.mergeDialog.dismiss();
                            loadData();
                        } else {
                            ToastUtils.showToast(getActivity(), merge_bean.getRmg(), true);
                        }
                    }
                });
    }

    /**
     * 弹出提示信息
     * @param msg
     */
    public void showReadDialog(String msg) {
        final CustomDialog dialog = new CustomDialog("提示", msg, "我已阅读", "");
        dialog.show(getFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }
}
