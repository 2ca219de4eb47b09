/*
 * Shows a paged list of a user's red packets or interest coupons for one order inside
 * HongBao_select_activity, and lets the user either pick one to pay with or, when the activity is
 * merging, toggle several for merging. onCreateView reads the newInstance arguments, binds views,
 * builds the adapter and sends the first list request; each load-more raises pageIndex and
 * requests again. In merge mode, taps update selectedCount and totalMoney and report them to the
 * activity. collectSelectedIds joins the selected ids into a comma list and calls submitMerge,
 * whose reply either asks the activity to show its confirm dialog or, on success, clears the
 * selection and reloads from page one.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.content.Context;
import android.content.Intent;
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
import com.melvavex.QingTianZhu.Activity.HongBao_select_activity;
import com.melvavex.QingTianZhu.Activity.MainActivity;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Activity.Pay;
import com.melvavex.QingTianZhu.Bean.Merge_Bean;
import com.melvavex.QingTianZhu.Bean.Pay_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.HongbaoAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class HongBao_select_Fragment extends HttpCancelFragment {
    private Unbinder unbinder;
    @BindView(R.id.rv_Available_Hongbao)
    RecyclerView mRvAvailableHongbao;
    private HongbaoAdapter adapter;

    private String buyMoney; //购买分值
    /**
     * Chooses which item types loadHongbaoList keeps: 0 keeps types 0 and 1, and any other value
     * keeps only type 2.
     */
    private int typeIds;        //0红包     1加息券
    private int orderId;
    /**
     * Sum of the money of the selected items, changed by merge-mode taps and set back to 0.0 by
     * clearSelection.
     */
    public Double totalMoney = 0.0;
    private HongBao_select_activity activity;
    public int selectedCount; //选中的红包数量
    /**
     * Sent as the sub parameter by submitMerge and set back to empty by clearSelection.
     */
    public String subIds = "";
    public List<Integer> selectedIds = new ArrayList<>();
    /**
     * Comma-joined form of selectedIds, built by collectSelectedIds just before it calls
     * submitMerge, which sends it as hbIds.
     */
    private StringBuilder selectedIdsText;


    private int pageSize = 10;
    /**
     * Page counter starting at 1. A page-1 reply clears the list before adding items, the
     * load-more listener raises it, and a failed request lowers it again while it is above 1.
     */
    private int pageIndex = 1;
    private Pay_Bean payBean;
    /**
     * The same list instance is handed to the adapter and to setNewData, so changes made here show
     * after notifyDataSetChanged.
     */
    private List<Pay_Bean.UserHongbaoItemBean> hongbaoList = new ArrayList<>();

    /**
     * The arguments go in a Bundle so they survive fragment recreation. id becomes the order id in
     * the list URL, and buyMoney must parse as a double because loads and taps pass it to
     * Double.parseDouble.
     */
    public static HongBao_select_Fragment newInstance(int typeIds, int id, String buyMoney) {
        HongBao_select_Fragment fragment = new HongBao_select_Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIds", typeIds);
        bundle.putInt("id", id);
        bundle.putString("buyMoney", buyMoney);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Casting here makes attaching to any other activity throw ClassCastException. The
        // reference is used for isMerging, updateMergeMoney, showMergeDialog and mergeDialog.
        activity = ((HongBao_select_activity) context);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.available_hongbao, container, false);
        unbinder = ButterKnife.bind(this, view);
        // When an argument is absent, typeIds defaults to 0, orderId to -1 and buyMoney to null.
        typeIds = getArguments().getInt("typeIds", 0);
        orderId = getArguments().getInt("id", -1);
        buyMoney = getArguments().getString("buyMoney");
        // initViews must run first, because loadHongbaoList calls methods on the adapter it
        // creates.
        initViews();
        loadHongbaoList();
        return view;
    }

    private void initViews() {
        adapter = new HongbaoAdapter(R.layout.hongbao_list_item, hongbaoList);
        mRvAvailableHongbao.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAvailableHongbao.setAdapter(adapter);
        // 加载更多时请求下一页
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting moves the page increment and the request out of the adapter's load-more
                // callback and onto the RecyclerView's message queue.
                mRvAvailableHongbao.post(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        adapter.setEnableLoadMore(true);
                        loadHongbaoList();
                    }
                });
            }
        });

        mRvAvailableHongbao.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In merge mode a tap toggles the item's flag and adjusts the count and total by
                // its money. For example, selecting packets of 5 and 10 gives 2 and 15.0, and
                // tapping the 5 again leaves 1 and 10.0.
                if (activity.isMerging) {//处于合并状态

                    if (hongbaoList.get(position).getSelect()) {//已经被选中
                        selectedCount = selectedCount - 1;
                        totalMoney = totalMoney - hongbaoList.get(position).getMoney();
                        hongbaoList.get(position).setSelect(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        selectedCount = selectedCount + 1;
                        totalMoney = totalMoney + hongbaoList.get(position).getMoney();
                        hongbaoList.get(position).setSelect(true);
                        adapter.notifyDataSetChanged();
                    }
                    activity.updateMergeMoney(selectedCount, totalMoney);
                } else { //非合并状态

                    // Outside merge mode a tap acts only if the item's limit amount is at most
                    // buyMoney. A limit of 100 with buyMoney "50" does nothing; with "100" it
                    // opens Pay with the bean and finishes the host activity.
                    Pay_Bean.UserHongbaoItemBean bean = hongbaoList.get(position);
                    if (bean.getLimitAmount() <= Double.parseDouble(buyMoney)) {
                        Intent intent = new Intent(getActivity(), Pay.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }
        });

    }

    /**
     * 设置列表底部内边距
     */
    public void setListBottomPadding(int paddingBottom) {
        // Left and right padding stay fixed at 30 px, so callers choose only the bottom value.
        mRvAvailableHongbao.setPadding(30, 0, 30, paddingBottom);
    }


    /**
     * 设置适配器是否处于选择模式
     */
    public void setLoadMoreEnabled(boolean useSelectMode) {
        // Despite its name, this switches the adapter's select mode, not load-more, and redraws
        // the list.
        adapter.setSelectMode(useSelectMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * 取消所有已选中的项
     */
    public void clearSelection() {
        // Clears the flag on every loaded item and resets the count, total, ids and sub so they
        // all describe an empty selection again.
        for (int i = 0; i < hongbaoList.size(); i++) {
            hongbaoList.get(i).setSelect(false);
        }
        totalMoney = 0.0;
        selectedCount = 0;
        selectedIds.clear();
        subIds = "";
        adapter.notifyDataSetChanged();
    }


    /**
     * 获取红包优惠券列表
     */
    public void loadHongbaoList() {
        // Marks load-more as ended before the request; a successful reply with items calls
        // loadMoreEnd again after filling the list.
        adapter.loadMoreEnd(false);
        // The order id goes in the URL path and only the token is sent as a parameter, so every
        // page request posts the same URL and parameters.
        OkHttpUtils
                .post()
                .tag(HongBao_select_Fragment.this)
                .url(ApiUrls.HONGBAO_LIST + "/" + orderId)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(getActivity()) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        Log.e("选择红包", response);
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        // Only the first page replaces the list; later pages add to it.
                        if (pageIndex == 1) {
                            hongbaoList.clear();
                        }

                        Gson jsonParser = new Gson();
                        payBean = jsonParser.fromJson(response, Pay_Bean.class);
                        // R0001 filters and shows the items, M0007_12 shows the message and
                        // returns to MainActivity, and any other code only shows the message.
                        switch (payBean.getRcd()) {
                            case "R0001":
                                if (payBean.getUserHongbaoItem() != null &&
                                        payBean.getUserHongbaoItem().size() > 0) {
                                    for (int i = 0; i < payBean.getUserHongbaoItem().size(); i++) {
                                        int type = payBean.getUserHongbaoItem().get(i).getType();
                                        // For example, items of types 0, 2 and 1 keep the first
                                        // and third when typeIds is 0, and only the second
                                        // otherwise.
                                        if (typeIds == 0) { //获取的是红包
                                            if (type == 0 || type == 1) {
                                                hongbaoList.add(payBean.getUserHongbaoItem().get(i));
                                            }
                                        } else {
                                            if (type == 2) {
                                                hongbaoList.add(payBean.getUserHongbaoItem().get(i));
                                            }
                                        }
                                    }

                                    // Passes the purchase amount to the adapter as its threshold.
                                    adapter.setThreshold(Double.parseDouble(buyMoney));
                                    adapter.setNewData(hongbaoList);
                                    adapter.loadMoreEnd();
                                } else {//没有可用的红包优惠券 显示空
                                    // This empty view is used only when the reply holds no items
                                    // at all. If items arrive but none match the type, the list is
                                    // left empty without it.
                                    View view = getActivity().getLayoutInflater().inflate(R.layout.hongbao_empty_view, null);
                                    TextView tvHongBaoPrompt = (TextView) view.findViewById(R.id.tv_HongBao_Prompt);
                                    tvHongBaoPrompt.setText("您目前无任何可使用的红包");
                                    if (typeIds == 0) {
                                        tvHongBaoPrompt.setText("您目前无任何可使用的红包");
                                    } else {
                                        tvHongBaoPrompt.setText("您目前无任何可使用的加息券");
                                    }
                                    adapter.setEmptyView(view);
                                }
                                adapter.notifyDataSetChanged();
                                break;
                            case "M0007_12":
                                ToastUtils.showToast(getActivity(), payBean.getRmg(), true);
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                                break;
                            default:
                                ToastUtils.showToast(getActivity(), payBean.getRmg(), true);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                        // Undoing the increment makes the next load-more ask for the same page
                        // again.
                        if (pageIndex > 1) {
                            pageIndex--;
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
        // Clears the list the adapter also holds.
        hongbaoList.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, mRvAvailableHongbao is null, so methods that touch it, such as
        // setListBottomPadding, must not run until onCreateView binds it again.
        unbinder.unbind();
    }

    /**
     * 收集被选中的项
     */
    public void collectSelectedIds() {
        // Rebuilds the ids from the item flags, so repeated calls add no duplicates. For example,
        // selected ids 3, 8 and 12 become "3,8,12", which is then submitted at once.
        selectedIds.clear();
        for (int i = 0; i < hongbaoList.size(); i++) {
            if (hongbaoList.get(i).getSelect()) {
                selectedIds.add(hongbaoList.get(i).getId());
            }
        }
        Log.i("yq", selectedIds.toString());
        selectedIdsText = new StringBuilder();
        for (int i = 0; i < selectedIds.size(); i++) {
            if (i == 0) {
                selectedIdsText.append(String.valueOf(selectedIds.get(i)));
            } else {
                selectedIdsText.append(",").append(String.valueOf(selectedIds.get(i)));
            }
        }
        submitMerge();
    }

    /**
     * 指定被合并的红包IDs
     */
    public synchronized void submitMerge() {
        // The loading dialog shown here is dismissed in both the response and the error paths.
        LoadingDialogFragment.getInstance().show(getFragmentManager(),"");
        OkHttpUtils.post()
                .url(ApiUrls.MERGE_HONGBAO)
                .tag(HongBao_select_Fragment.this)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("hbIds", String.valueOf(selectedIdsText))
                .addParams("sub", subIds)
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
                    public void handleResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson parser = new Gson();
                        // Both success replies carry code 0000 and differ only in their message
                        // text.
                        Merge_Bean bean = parser.fromJson(response, Merge_Bean.class);
                        // A "能够合并" reply with code 0000 shows the merged packet for confirmation.
                        if (bean.getRcd().equals("0000") && bean.getRmg().equals("能够合并")) {
                            activity.showMergeDialog(bean);
                        } else if (bean.getRcd().equals("0000") && bean.getRmg().equals("合并成功")) {
                            // After a completed merge, returns to page one, clears items and
                            // selection, closes the activity's merge dialog and reloads the list.
                            pageIndex = 1;
                            hongbaoList.clear();
                            clearSelection();
                            ToastUtils.showToast(getActivity(), "合并成功", true);
                            activity.mergeDialog.dismiss();
                            loadHongbaoList();
                        } else {
                            ToastUtils.showToast(getActivity(), bean.getRmg(), true);
                        }
                    }
                });
    }

    /**
     * 提示框
     */
    public void showDialog(String str) {
        // Only the left button gets a listener, and it closes the dialog.
        final CustomDialog dialog = new CustomDialog("提示", str, "我已阅读", "");
        dialog.show(getFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }
}
