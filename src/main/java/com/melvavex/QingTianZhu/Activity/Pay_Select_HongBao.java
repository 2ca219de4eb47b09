/*
 * Lists the user's hongbao for an investment and lets them either pay with one or merge several
 * into one. onCreate reads the payment id and buy amount from the Intent and calls
 * loadHongbaoList, which fills hongbaoItems, the list the adapter shows. Outside merge mode a tap
 * sends a usable packet to Pay; in merge mode taps toggle selection, and the confirm button passes
 * the joined ids to submitMerge. The first merge reply opens a preview in showMergeDialog, whose
 * confirm resends with subFlag "1"; success resets merge state and reloads the list.
 */
package com.melvavex.QingTianZhu.Activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Bean.Merge_Bean;
import com.melvavex.QingTianZhu.Bean.Pay_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.HongbaoAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 投资时，使用红包支付的activity
 */
public class Pay_Select_HongBao extends BaseActivity {
    @BindView(R.id.bt_hongbao_Rule)
    ImageView mBtHongbaoRule;
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Merge_HongBao)
    TextView mTvMergeHongBao;
    @BindView(R.id.rv_Select_Hongbao)
    RecyclerView mRvSelectHongbao;
    @BindView(R.id.ll_Merge)
    LinearLayout mLlMerge;
    @BindView(R.id.tv_Merge_Money)
    TextView mTvMergeMoney;
    @BindView(R.id.tv_Least_Money)
    TextView mTvLeastMoney;
    @BindView(R.id.bt_Affirm_Merge)
    Button mBtAffirmMerge;
    /**
     * Purchase amount passed in as a string; it is parsed with Double.parseDouble at each
     * comparison, so it must hold a number before the list loads or any item is tapped.
     */
    private String buyMoney;
    private HongbaoAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initRecyclerView, so edits here followed
     * by notifyDataSetChanged change what is shown.
     */
    private List<Pay_Bean.UserHongbaoItemBean> hongbaoItems = new ArrayList<>();
    /**
     * Appended to the list URL as a path segment; it is -1 when the Intent carries no "id" extra.
     */
    private int payId;
    private int mergeHeight;//'合并'布局的高度
    private boolean merging;//是否是合并时的状态
    private int selectedCount;//被选中的数量
    /**
     * Running sum of the money of the selected items, updated on each tap rather than recomputed,
     * so resetMergeState must zero it together with selectedCount.
     */
    private Double selectedTotal = 0.0;
    /**
     * Comma-joined ids built by the confirm-merge click; the dialog's confirm resends this same
     * string, so the preview and the final merge name the same packets.
     */
    private StringBuilder hongbaoIds;
    private List<Integer> selectedIds = new ArrayList<>();
    private Dialog mergeDialog;
    private LinearLayout affirmMergeLayout;
    private ImageView mergeLoading;
    /**
     * Sent as the "sub" parameter: empty for the preview request, and "1" once the user confirms
     * in the merge dialog.
     */
    private String subFlag = "";

    private Pay_Bean payBean;
    private Merge_Bean mergeBean;

    /**
     * Set to false after the first minimum-amount tip and never set back, so that tip shows at
     * most once per activity instance.
     */
    private boolean minHintPending = true;//最小提示，默认为true，只提示一次
    public static final int CLICK_INTERVAL_MS = 1000;//每次点击时间间隔
    private long lastClickTime = 0;//记录上次点击的时间，避免连续多次点击事件导致的页面异常

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_select_hongbao);
        ButterKnife.bind(this);
        payId = getIntent().getIntExtra("id", -1);
        buyMoney = getIntent().getStringExtra("buyMoney");
        // Height is read in a posted Runnable because the panel has no measured height until
        // layout; before that, mergeHeight is 0.
        mLlMerge.post(new Runnable() {
            @Override
            public void run() {
                mergeHeight = mLlMerge.getHeight();
            }
        });
        initRecyclerView();
        loadHongbaoList();
    }

    @OnClick({R.id.img_Back, R.id.tv_Merge_HongBao, R.id.bt_Affirm_Merge, R.id.bt_hongbao_Rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                // Posts the same event as onBackPressed before leaving. It is sticky because Pay
                // listens only while it is started.
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(666));
                //点击返回按钮，返回到上一个activity
                finish();
                break;
            case R.id.tv_Merge_HongBao:
                //合并红包
                if (merging) {//合并时的状态被选中
                    resetMergeState();
                } else {
                    merging = true;
                    mTvMergeHongBao.setText("取消合并");
                    mBtHongbaoRule.setImageResource(R.mipmap.hebingguize);

                    // The panel starts one panel height below its place and slides up over 500 ms;
                    // the list gets matching bottom padding so its last rows are not hidden behind
                    // the panel.
                    mLlMerge.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mLlMerge, View.TRANSLATION_Y,mergeHeight, 0);
                    animator.setDuration(500);
                    mRvSelectHongbao.setPadding(30, 0, 30, mergeHeight);
                    animator.start();
                    // Select mode changes how the adapter draws rows; notifyDataSetChanged redraws
                    // every row with it.
                    adapter.setSelectMode(true);
                    adapter.notifyDataSetChanged();
                    mImgBack.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_Affirm_Merge:
                // Cleared before the debounce check, so a click that is ignored still empties the
                // list; the next accepted click rebuilds it.
                selectedIds.clear();
                //防止快速重复点击
                long currentTimeMillis = System.currentTimeMillis();
                // Example: a click at 5000 ms after one accepted at 4200 ms gives 800, which is
                // not over 1000, so it is ignored and lastClickTime stays 4200.
                if (currentTimeMillis - lastClickTime > CLICK_INTERVAL_MS) {
                    lastClickTime = currentTimeMillis;
                    //确认合并按钮
                    //将所有被选中的id加入到集合中
                    for (int i = 0; i < hongbaoItems.size(); i++) {
                        if (hongbaoItems.get(i).getSelect()) {
                            selectedIds.add(hongbaoItems.get(i).getId());
                        }
                    }
                    Log.i("yq", selectedIds.toString());
                    //组合所有被选中的id信息，并请求接口，执行合并操作

                    hongbaoIds = new StringBuilder();
                    // Ids 7, 12 and 15 give "7,12,15": the first id is appended alone and each
                    // later one with a leading comma.
                    for (int i = 0; i < selectedIds.size(); i++) {
                        if (i == 0) {
                            hongbaoIds.append(selectedIds.get(i)+"");
                        } else {
                            hongbaoIds.append(",").append(selectedIds.get(i) + "");
                        }
                    }
                    // subFlag is empty here unless a preview dialog is still pending, so this
                    // request normally asks for the merge preview rather than the merge itself.
                    submitMerge();
                }
                break;
            case R.id.bt_hongbao_Rule:
                // The rule icon opens the merge rules in merge mode and the usage rules otherwise,
                // matching the icon image the toggle swaps in.
                if (merging) {
                    showCombinationRules();
                } else {
                    showUsageRules();
                }
                break;
        }
    }

    public void loadHongbaoList() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(),"");
        // Tagged with this activity so that onBackPressed's cancelTag can cancel a pending
        // request.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.USER_HONGBAO + "/" + payId)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(Pay_Select_HongBao.this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        if (LoadingDialogFragment.getInstance()!= null)
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        Gson jsonParser = new Gson();
                        payBean = jsonParser.fromJson(response, Pay_Bean.class);
                        switch (payBean.getRcd()) {
                            // For this code the server's message is shown and the user is sent to
                            // MainActivity, closing this screen.
                            case "M0007_12":
                                ToastUtils.showToast(Pay_Select_HongBao.this, payBean.getRmg(), true);
                                Intent intent = new Intent(Pay_Select_HongBao.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                break;
                            case "R0001":
                                if (payBean.getUserHongbaoItem() != null && payBean.getUserHongbaoItem().size() > 0) {
                                    // Items are appended, not replaced, so a caller that reloads
                                    // must clear hongbaoItems first, as the merge-success branch
                                    // does.
                                    for (int i = 0; i < payBean.getUserHongbaoItem().size(); i++) {
                                        hongbaoItems.add(payBean.getUserHongbaoItem().get(i));
                                    }
                                    adapter.setThreshold(Double.parseDouble(buyMoney));
                                    adapter.setNewData(hongbaoItems);
                                } else {
                                    // With no packets, the merge toggle is hidden and the adapter
                                    // shows an empty view with a fixed message instead.
                                    mTvMergeHongBao.setVisibility(View.GONE);
                                    mTvMergeHongBao.setTextColor(ContextCompat.getColor(Pay_Select_HongBao.this, R.color.list_gray));
                                    View emptyView = getLayoutInflater().inflate(R.layout.hongbao_empty_view, null);
                                    TextView promptTV = emptyView.findViewById(R.id.tv_HongBao_Prompt);
                                    promptTV.setText("您目前无任何可使用的红包");
                                    adapter.setEmptyView(emptyView);
                                }
                                break;
                            default:
                                ToastUtils.showToast(Pay_Select_HongBao.this, payBean.getRmg(), true);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {

                    }


                });
    }

    /**
     * Builds and shows the merge preview from the server result: amount, end time, day range and
     * source. Its confirm resubmits with subFlag "1", and its close icon abandons the merge.
     */
    public void showMergeDialog(Merge_Bean bean) {
        AlertDialog.Builder builder;
        //处理成功的时候，弹出对话框
        View view = getLayoutInflater().inflate(R.layout.merge_hongbao_dialog, null);
        TextView moneyTV = view.findViewById(R.id.tv_HongBao_Money);
        TextView endTimeTV = view.findViewById(R.id.tv_Closing_Date);
        TextView timeTV = view.findViewById(R.id.tv_Project_Time);
        TextView sourceTV = view.findViewById(R.id.tv_HongBao_Source);
        // Kept in fields so that submitMerge's error branch can stop the spinner and re-enable
        // confirm once this dialog exists.
        affirmMergeLayout = view.findViewById(R.id.ll_Affirm_Merge);
        TextView affirmMergeTV = view.findViewById(R.id.tv_Affirm_Merge);
        mergeLoading = view.findViewById(R.id.tv_Merge_Loading);
        ImageView imgClose = view.findViewById(R.id.img_Close);

        moneyTV.setText((bean.getData().getResult().getMoney()) + "");
        endTimeTV.setText(bean.getData().getResult().getEndTime());
        // Example: limits of 30 and 90 display as "30天-90天".
        timeTV.setText(bean.getData().getResult().getLimitStart() + "天-" + bean.getData().getResult().getLimitEnd() + "天");
        sourceTV.setText(bean.getData().getResult().getSourceString());

        builder = new AlertDialog.Builder(Pay_Select_HongBao.this);
        builder.setView(view);
        mergeDialog = builder.create();
        // Not cancelable, so back presses and outside taps do not close it; the close icon or the
        // success branch dismisses it.
        mergeDialog.setCancelable(false);
        Window window = mergeDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable(null, ""));
        window.setWindowAnimations(R.style.MyDialog);
        mergeDialog.show();

        affirmMergeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mergeLoading.setVisibility(View.VISIBLE);
                Animation loadAnim = AnimationUtils.loadAnimation(Pay_Select_HongBao.this, R.anim.rotating);
                mergeLoading.startAnimation(loadAnim);
                affirmMergeTV.setText("红包合并中");
                // Disabled until the reply arrives, so a second tap cannot send another merge
                // while one is pending; the error branch re-enables it.
                affirmMergeLayout.setEnabled(false);
                subFlag = "1";
                submitMerge();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing subFlag makes the next confirm-merge click request a fresh preview
                // instead of performing the merge.
                subFlag = "";
                selectedIds.clear();
                mergeDialog.dismiss();
            }
        });
    }

    private void initRecyclerView() {
        adapter = new HongbaoAdapter(R.layout.hongbao_list_item, hongbaoItems);
        mRvSelectHongbao.setLayoutManager(new LinearLayoutManager(this));
        mRvSelectHongbao.setAdapter(adapter);
        mRvSelectHongbao.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (merging) {//合并时被选中
                    // Toggling adjusts selectedCount and selectedTotal by this item's money,
                    // keeping both in step with the select flags without rescanning the list.
                    if (hongbaoItems.get(position).getSelect()) {//合并并且被选中
                        selectedCount--;
                        selectedTotal = selectedTotal - hongbaoItems.get(position).getMoney();
                        hongbaoItems.get(position).setSelect(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        selectedCount++;
                        selectedTotal = selectedTotal + hongbaoItems.get(position).getMoney();
                        hongbaoItems.get(position).setSelect(true);
                        adapter.notifyDataSetChanged();
                    }
                    // A merge needs at least two packets, so confirm is enabled only from two
                    // selections up.
                    if (selectedCount >= 2) {
                        mBtAffirmMerge.setEnabled(true);
                        // A merged packet requires 100 times its total. Example: selecting 10 and
                        // 20 gives 30, needing 3000; with buyMoney "2000" the tip shows, once
                        // only.
                        if ((selectedTotal * 100) > Double.parseDouble(buyMoney) && minHintPending) {
                            minHintPending = false;
                            showTipDialog("合并后红包的最小使用金额为" + CommonUtils.formatMoney(CommonUtils.multiply2(selectedTotal, 100.0)) + "元", true);
                        }
                    } else {
                        mBtAffirmMerge.setEnabled(false);
                    }
                    mTvMergeMoney.setText("合并总面额:" + CommonUtils.formatMoney(selectedTotal) + "元");
                    mTvLeastMoney.setText("最少投资金额:" + CommonUtils.formatMoney(CommonUtils.multiply2(selectedTotal, 100.0)) + "元");
                } else {
                    // Outside merge mode, a packet of money m is usable only if 100 × m does not
                    // exceed the buy amount: a 25 packet needs 2500, so with buyMoney "2000" the
                    // tap does nothing.
                    if ((hongbaoItems.get(position).getMoney() * 100) <= Double.parseDouble(buyMoney)) {
                        Intent intent = new Intent(Pay_Select_HongBao.this, Pay.class);
                        // position indexes payBean's list, which loadHongbaoList copied into
                        // hongbaoItems in the same order.
                        intent.putExtra("bean", (Parcelable) payBean.getUserHongbaoItem().get(position));
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Shows a one-button notice; flag centers the content text, and the button only dismisses the
     * dialog.
     */
    public void showTipDialog(String context, final boolean flag) {
        final CustomDialog dialog = new CustomDialog("提示", context, "我已阅读", "");
        if (flag) {
            dialog.setCenterContent(true);
        }
        dialog.show(getSupportFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In merge mode, back only leaves merge mode. Otherwise it posts the same sticky event as
        // the back icon, cancels this screen's tagged requests and finishes.
        if (merging) {
            resetMergeState();
        } else {
            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(666));
            OkHttpUtils.getInstance().cancelTag(this);
            finish();
        }
    }

    /**
     * 重置合并状态
     */
    public void resetMergeState() {
        // Every select flag is cleared first so that no stale selection carries into the next
        // merge session.
        for (int i = 0; i < hongbaoItems.size(); i++) {
            hongbaoItems.get(i).setSelect(false);
        }
        merging = false;
        mTvMergeHongBao.setText("合并红包");
        mBtHongbaoRule.setImageResource(R.mipmap.hongbaoguize);
        // Slides the panel down by its own height, and the padding reset below lets the list use
        // the freed space.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlMerge, View.TRANSLATION_Y,0, mergeHeight);
        animator.setDuration(500);
        animator.start();
        mRvSelectHongbao.setPadding(30, 0, 30, 0);
        adapter.setSelectMode(false);
        adapter.notifyDataSetChanged();
        mImgBack.setVisibility(View.VISIBLE);

        // Totals, count, ids and subFlag return to their start values, so the next merge session
        // counts from zero and begins with a preview request.
        mTvMergeMoney.setText("合并总面额:0.00元");
        mTvLeastMoney.setText("最少投资金额:0.00元");
        selectedTotal = 0.0;
        selectedCount = 0;
        mBtAffirmMerge.setEnabled(false);
        selectedIds.clear();
        subFlag= "";
    }

    /**
     * Posts hongbaoIds and subFlag to the merge endpoint. handleResponse picks preview, success or
     * error from the reply's code and message.
     */
    public synchronized void submitMerge() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(),"");
        OkHttpUtils.post()
                .url(ApiUrls.MERGE_HONGBAO)
                .tag(this)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("hbIds", hongbaoIds + "")
                .addParams("sub", subFlag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Pay_Select_HongBao.this, "网络数据请求失败，请稍候重试", true);
                        if (LoadingDialogFragment.getInstance()!= null)  LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                    }

                    public void handleResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance()!= null) LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        Gson jsonParser = new Gson();
                        mergeBean = jsonParser.fromJson(response, Merge_Bean.class);
                        // A "0000" reply with the can-merge message opens the preview dialog. A
                        // reply with the merge-succeeded message clears the list, resets merge
                        // state, closes the dialog and reloads the list.
                        if (mergeBean.getRcd().equals("0000") && mergeBean.getRmg().equals("能够合并")) {
                            showMergeDialog(mergeBean);
                        } else if (mergeBean.getRcd().equals("0000") && mergeBean.getRmg().equals("合并成功")) {
                            // Cleared before loadHongbaoList, because that method appends to this
                            // list.
                            hongbaoItems.clear();
                            resetMergeState();
                            ToastUtils.showToast(Pay_Select_HongBao.this, "合并成功", true);
                            mergeDialog.dismiss();
                            loadHongbaoList();
                        } else {
                            // The dialog's loading view exists only once the dialog has been shown.
                            if (mergeLoading != null) {
                                mergeLoading.clearAnimation();
                                mergeLoading.setVisibility(View.GONE);
                            }
                            // Any other reply shows the server's message and re-enables the
                            // dialog's confirm so the user can retry.
                            ToastUtils.showToast(Pay_Select_HongBao.this, mergeBean.getRmg(), true);
                            if (affirmMergeLayout != null)
                                affirmMergeLayout.setEnabled(true);
                        }

                    }
                });
    }

    /**
     * One-button dialog with the usage rules; its worked 25 example is the same 100× rule that the
     * item click enforces.
     */
    public void showUsageRules() {
        final CustomDialog ruleDialog = new CustomDialog("使用红包规则", "1.每个红包都有不同的红包类型和使用有效期，红包只能用于投资抵扣，不能用来兑换提现。\n\n" +
                "2.投资抵扣红包金额是投资金额的1%，将按所使用红包比率投资最低金额进行抵扣，抵扣红包不可拆分使用。\n\n" +
                "例：25元红包，最低投资金额2500元，抵扣完成后25元红包被标记为已使用；", "我已阅读", "");
        ruleDialog.show(getSupportFragmentManager(), "");
        ruleDialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                ruleDialog.dismiss();
            }
        });
    }

    /**
     * Inflates the merge-rules layout into an AlertDialog; outside taps do not close it, and its
     * confirm text dismisses it.
     */
    public void showCombinationRules() {
        AlertDialog.Builder builder;
        View view = getLayoutInflater().inflate(R.layout.combination_rules, null);
        TextView tvConfirm = view.findViewById(R.id.tv_dialog_Button);
        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable(null, ""));
        dialog.show();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
