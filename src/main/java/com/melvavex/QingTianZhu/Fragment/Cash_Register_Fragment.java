/*
 * Lists the user's withdrawal records page by page from CASH_REGISTER_LIST, ten rows per page,
 * optionally narrowed by a status string, and shows the total amount withdrawn above the list.
 * Each loadData call takes a new serial, and only callbacks carrying the newest serial touch the
 * list, so replies to requests made before a filterByStatus call are dropped. filterByStatus sets
 * reloadPending, and the first accepted reply then replaces the list instead of appending to it.
 * Tapping a row expands or collapses its detail section with a height animation.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.Cash_Register_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.CashRegisterAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * description ：现金记录——提现
 */

public class Cash_Register_Fragment extends HttpCancelFragment {

    @BindView(R.id.tv_Aggregate_Anmtmt)
    TextView mTvAggregateAnmtmt;
    @BindView(R.id.rv_Cash_Register)
    RecyclerView mRvCashRegister;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;

    private int pageSize = 10;
    private int pageNumber = 1;

    Unbinder unbinder;
    private CashRegisterAdapter adapter;

    private List<Cash_Register_Bean.DataBean.ResultBean> items = new ArrayList<>();
    /**
     * Sent as the Status parameter, with null sent as an empty string; onCreateView resets it to
     * empty.
     */
    private String status;

    /**
     * Set by filterByStatus and cleared in handleResponse, which then empties items before adding
     * the new page, so the old rows stay visible until that reply arrives.
     */
    private boolean reloadPending;

    /** Serial of the latest request; callbacks of older requests are ignored. */
    private int requestSerial;

    /**
     * Reaches the adapter and fragment manager through loadData, so it must be called after
     * onCreateView.
     */
    public void filterByStatus(String _status) {

        this.reloadPending = true;
        this.pageNumber = 1;

        this.status = _status;

        loadData();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cash_register, null);
        unbinder = ButterKnife.bind(this, view);

        // Resets the list, page and filter each time the view is created, so a new view starts
        // from an unfiltered page 1.
        items.clear();
        pageNumber = 1;
        status = "";

        initRecyclerView();
        loadData();

        return view;
    }

    private void initRecyclerView() {
        adapter = new CashRegisterAdapter(R.layout.cash_register_list_item, items);

        mRvCashRegister.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCashRegister.setAdapter(adapter);

        // 设置加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRvCashRegister.post(new Runnable() {
                    @Override
                    public void run() {

                        pageNumber += 1;
                        adapter.setEnableLoadMore(true);
                        loadData();
                    }
                });
            }
        });

        mRvCashRegister.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, int position) {

                // The second entry of measureView's result for the detail section sets how far the
                // animation runs.
                int height = CommonUtils.measureView(view.findViewById(R.id.ll_linearlayout))[1];

                // A GONE section expands: it is made visible at once and grows from 0 to the
                // measured height, say 0 to 120. A shown section shrinks from 120 to 0 and is
                // hidden only on the last frame.
                if (view.findViewById(R.id.ll_linearlayout).getVisibility() == View.GONE) {

                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, height);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Each frame writes the animated value into the section's layout
                            // height and reapplies the params so the row lays out again.
                            ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.ll_linearlayout).getLayoutParams();
                            layoutParams.height = (Integer) animation.getAnimatedValue();
                            view.findViewById(R.id.ll_linearlayout).setLayoutParams(layoutParams);
                        }
                    });
                    valueAnimator.start();

                    ((LinearLayout) view.findViewById(R.id.ll_linearlayout)).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.img_High_Or_Low)).setImageResource(R.mipmap.zijin_xuanze_shang);

                } else {

                    ValueAnimator valueAnimator = ValueAnimator.ofInt(height, 0);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.ll_linearlayout).getLayoutParams();
                            layoutParams.height = (Integer) animation.getAnimatedValue();
                            view.findViewById(R.id.ll_linearlayout).setLayoutParams(layoutParams);
                            // ofInt(height, 0) ends on 0, so the last frame hides the section.
                            if ((Integer) animation.getAnimatedValue() == 0) {

                                ((LinearLayout) view.findViewById(R.id.ll_linearlayout)).setVisibility(View.GONE);
                            }
                        }
                    });

                    valueAnimator.start();
                    ((ImageView) view.findViewById(R.id.img_High_Or_Low)).setImageResource(R.mipmap.zijin_xuanze_xia);
                }
            }
        });
    }

    public void loadData() {

        // Shown for every load, including load-more pages.
        LoadingDialogFragment.getInstance().show(getFragmentManager(), "");

        // If filters are chosen twice quickly, the requests get serials 5 and 6; a reply to 5 that
        // arrives after 6 was sent fails the check below and is dropped.
        final int serial = ++requestSerial;

        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.CASH_REGISTER_LIST)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNumber", String.valueOf(pageNumber))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("Status", status == null ? "" : status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // A dropped reply leaves the loading dialog for the newest request's
                        // callback to dismiss.
                        if (serial != requestSerial) {
                            return;
                        }
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (serial != requestSerial) {
                            return;
                        }

                        // A failed later page is requested again on retry.
                        if (pageNumber > 1) {
                            pageNumber -= 1;
                        }

                        if (adapter.isLoadMoreEnable()) {
                            adapter.loadMoreFail();
                        }

                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                    }

                    public void handleResponse(String json, int id) {

                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }

                        if (adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }

                        // 如果状态改变则重新加载
                        if (reloadPending) {
                            reloadPending = false;
                            items.clear();
                        }

                        Gson jsonParser = new Gson();
                        Cash_Register_Bean bean = jsonParser.fromJson(json, Cash_Register_Bean.class);

                        // 0000 is the success code for this list.
                        if (bean.getRcd().equals("0000")) {

                            // The fragment-level section bound from the fragment layout is shown
                            // only after a successful reply.
                            mLlLinearlayout.setVisibility(View.VISIBLE);

                            if (bean.getData().getResult().size() > 0) {

                                for (int i = 0; i < bean.getData().getResult().size(); i++) {
                                    items.add(bean.getData().getResult().get(i));
                                }

                                adapter.setNewData(items);

                                // 如果获取的条目等于全部
                                if (pageSize * pageNumber >= bean.getData().getTotalCount()) {
                                    // 加载全部完成
                                    // 如果当前为上拉加载
                                    if (adapter.isLoadMoreEnable()) {
                                        adapter.loadMoreEnd();
                                    }
                                }

                            } else if (items.isEmpty()) {
                                // An empty page with no earlier items shows the empty view with the
                                // invest button hidden.
                                items.clear();
                                adapter.setNewData(items);
                                View view = getActivity().getLayoutInflater().inflate(R.layout.investment_record_empty_view, null);
                                TextView tvPrompt = (TextView) view.findViewById(R.id.tv_Prompt);
                                Button mBtExperience = (Button) view.findViewById(R.id.bt_Investment);
                                mBtExperience.setVisibility(View.GONE);
                                tvPrompt.setText("您目前还没有任何提现记录哦");
                                adapter.setEmptyView(view);
                            } else if (adapter.isLoadMoreEnable()) {
                                adapter.loadMoreEnd();
                            }

                            // Refreshed on every successful page; getTopUpAccount is parsed with
                            // Double.valueOf, so it must be a numeric string or this throws
                            // NumberFormatException.
                            mTvAggregateAnmtmt.setText("累计提现金额" + CommonUtils.formatMoney(Double.valueOf(bean.getData().getTopUpAccount())) + "元");

                        } else {
                            // Unlike onError, a non-0000 reply leaves pageNumber unchanged.
                            ToastUtils.showToast(getActivity(), bean.getRmg(), true);
                        }

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views; the adapter and items stay on the fragment.
        unbinder.unbind();
    }
}
