/*
 * Shows the user's coupon list in a RecyclerView, loading it page by page from USER_HONGBAO_LIST,
 * and lets the hosting HongBao activity merge selected coupons. Every request is tagged with this
 * fragment so the base class can cancel it on destroy. While the activity's merging flag is set,
 * item taps toggle selection and keep selectedCount and totalMoney in step, reporting both through
 * updateMergeSummary. prepareMerge has to run before mergeHongBao, because it builds the
 * comma-separated id string that mergeHongBao sends. A successful merge resets paging and
 * selection and then reloads page one.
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
import com.melvavex.QingTianZhu.Activity.HongBao;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.HongBao_Bean;
import com.melvavex.QingTianZhu.Bean.Merge_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.adapter.HongBaoCardAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Reached through getInstance as one shared instance, which onDestroy releases; onAttach requires
 * a HongBao host.
 */
public class Youhui_Fragment extends HttpCancelFragment {
    @BindView(R.id.rv_Available_Hongbao)//优惠券列表
            RecyclerView mRvAvailableHongbao;
    /**
     * Item taps move it up or down by one, and clearSelection sets it back to zero.
     */
    public int selectedCount;//当前选中优惠券的数量
    /**
     * Running sum kept in step with the taps: selecting a 5.0 coupon and then a 3.0 one gives 8.0,
     * and deselecting the 5.0 one leaves 3.0.
     */
    public Double totalMoney = 0.0;//选中优惠券的总价值
    /**
     * Sent as the sub parameter of the merge request; clearSelection resets it to empty.
     */
    public String sub = "";//自定义提示的值
    public List<Integer> selectedIdList = new ArrayList<>();//选中优惠券的id列表
    /**
     * Built by prepareMerge and read by mergeHongBao, which is why prepareMerge must be called
     * first.
     */
    private StringBuilder selectedIdsBuilder;//选中优惠券id列表拼接的字符串
    private HongBaoCardAdapter adapter;
    /**
     * Backing list shared with the adapter; pages are appended to it, so a tapped position indexes
     * straight into it.
     */
    private List<HongBao_Bean.UserHongbaoItemBean> hongBaoItems = new ArrayList<>();//优惠券列表
    private HongBao_Bean response;//优惠券接口返回的实体类对象
    private int pageSize = 10;//每页展示多少
    private Unbinder unbinder;//解开绑定
    /**
     * One-based page counter: load-more increments it before requesting, a failed request steps it
     * back, and a successful merge resets it to 1.
     */
    private int pageNumber = 1;//请求那一页的优惠券,默认第一页
    private static Youhui_Fragment instance;//当前优惠券fragment对象
    private HongBao hongBaoActivity;//优惠券activity

    /**
     * 获取实例
     *
     * @return 返回fragment
     */
    public static Youhui_Fragment getInstance() {
        // Created lazily on first use; after onDestroy nulls it, the next call builds a fresh
        // fragment.
        if (instance == null) {
            instance = new Youhui_Fragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        // The host must be a HongBao activity, or this cast throws; its merging flag,
        // updateMergeSummary and mergeDialog are used later.
        hongBaoActivity = ((HongBao) context);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.available_hongbao, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        // The adapter must exist before the first request, because onSuccess and onFailure both
        // use it.
        initRecyclerView();
        requestHongBaoList();
        return view;
    }

    /**
     * 初始化可领取优惠券列表
     */
    private void initRecyclerView() {
        // The adapter is given hongBaoItems itself, so appending to that list and notifying
        // refreshes what is shown.
        adapter = new HongBaoCardAdapter(R.layout.hongbao_list_item, hongBaoItems);
        mRvAvailableHongbao.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAvailableHongbao.setAdapter(adapter);
        //handle pull to load more function
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Defers the page increment and request to a later main-thread message instead of
                // running them inside the adapter's load-more callback.
                mRvAvailableHongbao.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request goes out; onFailure steps it back
                        // so a retry asks for the same page.
                        pageNumber++;
                        adapter.setEnableLoadMore(true);
                        requestHongBaoList();
                    }
                });
            }
        });
        mRvAvailableHongbao.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps do nothing unless the activity is in merging mode.
                if (hongBaoActivity.merging) {
                    // The selection flag on the item decides the branch, so repeated taps
                    // alternate between adding and removing that coupon's amount.
                    if (hongBaoItems.get(position).isSelect()) {//取消选中
                        selectedCount--;//当前选中优惠券数量减1
                        totalMoney = totalMoney - hongBaoItems.get(position).getMoney();//移除当前优惠券的金额
                        hongBaoItems.get(position).setSelect(false);//如果当前已选中,则设置为取消选中
                        adapter.notifyDataSetChanged();
                    } else {//选中当前优惠券
                        selectedCount++;//当前选中优惠券数量+1
                        totalMoney = totalMoney + hongBaoItems.get(position).getMoney();//加上当前优惠券金额
                        hongBaoItems.get(position).setSelect(true);//如未选中,则设置为选中
                        adapter.notifyDataSetChanged();
                    }
                    // Reports the new totals after every toggle so the activity's summary matches
                    // the item flags.
                    hongBaoActivity.updateMergeSummary(selectedCount, totalMoney);
                }
            }
        });
    }

    /**
     * 合并状态开始的时候,设置recyclerView的bottom padding
     *
     * @param paddingLenght
     */
    public void setBottomPadding(int paddingLenght) {
        // Left and right padding are fixed at 30 and the top at 0; only the bottom changes, so the
        // list can scroll clear of the merge bar.
        mRvAvailableHongbao.setPadding(30, 0, 30, paddingLenght);
    }

    /**
     * 设置编辑状态,用于显示选择框
     *
     * @param isEditMode
     */
    public void setEditMode(boolean isEditMode) {
        // Only toggles whether selection boxes are shown; existing selection flags and totals stay
        // as they are until clearSelection runs.
        adapter.setSelectMode(isEditMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * 清空被选中的优惠券id列表
     */
    public void clearSelection() {
        // Clears the flag on every loaded item as well as the totals, so the summary and the item
        // flags start from the same empty state.
        for (int i = 0; i < hongBaoItems.size(); i++) {
            hongBaoItems.get(i).setSelect(false);
        }
        totalMoney = 0.0;//清空当前选中优惠券的总金额
        selectedCount = 0;//清空当前选中优惠券总数量
        selectedIdList.clear();//清空当前选中优惠券id列表
        sub = "";//清空自定义提示
        adapter.notifyDataSetChanged();//通知数据改变了
    }

    /**
     * 向接口请求优惠券列表
     */
    public void requestHongBaoList() {
        // Tagged with this fragment so the base class cancels it on destroy; typeIds and status
        // are fixed, while pageSize and pageNumber pick the page.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.USER_HONGBAO_LIST)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("typeIds", String.valueOf(1))
                .addParams("status", String.valueOf(0))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNumber", String.valueOf(pageNumber))
                .build()
                .execute(new BaseStringCallback(getActivity()) {
                    @Override
                    protected void onSuccess(String content) throws JSONException {
                        // Ends the load-more spinner before parsing, whichever branch the response
                        // takes.
                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                        Gson gson = new Gson();
                        response = gson.fromJson(content, HongBao_Bean.class);
                        Log.e("优惠：", content);
                        // Only the R0001 code fills the list; any other code shows the server's
                        // message as a toast.
                        switch (response.getRcd()) {
                            case "R0001":
                                if (response.getUserHongbaoItem().size() > 0) { //如果还有数据,添加到已有列表
                                    for (int i = 0; i < response.getUserHongbaoItem().size(); i++) {
                                        // Items are appended rather than replacing the list, so
                                        // earlier pages stay visible.
                                        hongBaoItems.add(response.getUserHongbaoItem().get(i));
                                    }
                                    adapter.setNewData(hongBaoItems);
                                    // Stops further paging once the pages requested so far cover
                                    // the total: with pageNumber 2, pageSize 10 and totalCount 17,
                                    // 20 >= 17 ends loading.
                                    if (pageNumber * pageSize >= response.getPageBean().getTotalCount()) {
                                        if (adapter.isLoadMoreEnable()) {
                                            adapter.loadMoreEnd();
                                        }
                                    }
                                } else {
                                    // An empty page installs a prompt view in place of list items.
                                    View emptyView = getActivity().getLayoutInflater().inflate(R.layout.hongbao_empty_view, null);
                                    TextView tvPrompt = emptyView.findViewById(R.id.tv_HongBao_Prompt);
                                    tvPrompt.setText("您目前无任何可使用的红包");
                                    adapter.setEmptyView(emptyView);
                                }
                                break;

                            default:
                                ToastUtils.showToast(getActivity(), response.getRmg(), true);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                        // Rolls back the increment made by load-more so the retry asks for the
                        // same page; page 1 never drops below 1.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        // Marks the load-more footer as failed so the user can retry.
                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 准备合并优惠券
     */
    public void prepareMerge() {
        // The id list is rebuilt from the item flags each time, so calling this twice does not
        // duplicate ids.
        selectedIdList.clear();
        for (int i = 0; i < hongBaoItems.size(); i++) {
            if (hongBaoItems.get(i).isSelect()) {//把当前页面已经选中的优惠券被选id添加到数组
                selectedIdList.add(hongBaoItems.get(i).getId());
            }
        }
        Log.i("yq", selectedIdList.toString());
        selectedIdsBuilder = new StringBuilder();

        // Joins the ids with commas and no trailing separator: ids 12 and 7 give "12,7", and no
        // selection gives an empty string.
        for (int i = 0; i < selectedIdList.size(); i++) {
            if (i == 0) {
                selectedIdsBuilder.append(String.valueOf(selectedIdList.get(i)));
            } else {
                selectedIdsBuilder.append(",").append(String.valueOf(selectedIdList.get(i)));
            }
        }
        mergeHongBao();

    }

    /**
     * 合并选中的优惠券
     */
    synchronized public void mergeHongBao() {
        // The shared loading dialog is shown before sending; both the response path and the error
        // path dismiss it.
        LoadingDialogFragment.getInstance().show(getFragmentManager(), "");
        OkHttpUtils.post()
                .url(ApiUrls.MERGE_HONGBAO)
                .tag(this)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("hbIds", String.valueOf(selectedIdsBuilder))
                .addParams("sub", sub)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleMergeResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Guards against the shared dialog instance being gone before it is
                        // dismissed.
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                    }

                    /**
                     * 处理合并返回的数据
                     *
                     * @param content
                     * @param id
                     */
                    public void handleMergeResponse(String content, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Merge_Bean merge_bean = new Gson().fromJson(content, Merge_Bean.class);
                        // A 0000 code with "能够合并" (can merge) changes nothing; with "合并成功" (merge
                        // succeeded) the list is reset and reloaded; anything else is shown as a
                        // toast.
                        if (merge_bean.getRcd().equals("0000") && merge_bean.getRmg().equals("能够合并")) {
                            // 能够合并时不做处理
                        } else if (merge_bean.getRcd().equals("0000") && merge_bean.getRmg().equals("合并成功")) {
                            // Paging and the item list are reset before reloading, so the new page
                            // 1 replaces the old pages instead of being appended to them.
                            pageNumber = 1;
                            hongBaoItems.clear();
                            clearSelection();
                            ToastUtils.showToast(getActivity(), "合并成功", true);
                            // Closes the activity's merge dialog once the merge has gone through.
                            hongBaoActivity.mergeDialog.dismiss();
                            requestHongBaoList();
                        } else {
                            ToastUtils.showToast(getActivity(), merge_bean.getRmg(), true);
                        }
                    }
                });

    }

    /**
     * 显示提示对话框
     *
     * @param prompt
     */
    public void showPrompt(String prompt) {
        final CustomDialog dialog = new CustomDialog("提示", prompt, "我已阅读", "");
        dialog.show(getFragmentManager(), "");
        // Only the left button gets a listener, and it just closes the dialog.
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
        // Clearing the list and the static instance means the next getInstance starts with an
        // empty fragment.
        hongBaoItems.clear();
        instance = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound RecyclerView reference once the view is gone; the fragment itself may
        // live on until onDestroy.
        unbinder.unbind();
    }
}
