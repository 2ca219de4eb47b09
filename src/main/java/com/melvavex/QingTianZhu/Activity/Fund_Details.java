/*
 * Shows one fund record, fetched by the id passed in the launching Intent under the key "id".
 * onCreate binds the views, reads that id and calls loadDetails. loadDetails shows the shared
 * loading dialog and POSTs the token and id. Both callbacks dismiss the dialog. Only a response
 * code of 0000 fills the date, type, serial number, remark, balance and amount texts, and the sign
 * field decides whether the amount is shown as income or as expense.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.Financing_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * 资金明细
 */

public class Fund_Details extends BaseActivity {
    /**
     * 返回按钮
     */
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    /**
     * 资金详情唯一Id
     */
    private String recordId;
    /**
     * 支付金额
     */
    @BindView(R.id.tv_Payment_Account)
    TextView mTvPaymentAccount;
    /**
     * 交易时间
     */
    @BindView(R.id.tv_Date)
    TextView mTvDate;
    /**
     * 资金类型
     */
    @BindView(R.id.tv_Type)
    TextView mTvType;
    /**
     * 流水号
     */
    @BindView(R.id.tv_Serial_Number)
    TextView mTvSerialNumber;
    /**
     * 描述
     */
    @BindView(R.id.tv_Remark)
    TextView mTvRemark;
    /**
     * 可用余额
     */
    @BindView(R.id.tv_Balance)
    TextView mTvBalance;
    /**
     * Holds the income or expense label chosen in loadDetails.
     */
    @BindView(R.id.tv_Sign)
    TextView mTvSign;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_details);
        //初始化ButterKnife
        ButterKnife.bind(this);
        //获取资金详情Id
        recordId = getIntent().getStringExtra("id");
        //加载详情数据
        loadDetails();
    }

    @OnClick(R.id.img_Back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 加载资金详情数据
     */
    public void loadDetails() {
        //显示正在加载框
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // Tagged with this activity so it can be cancelled by tag; the id sent is whatever the
        // Intent supplied.
        OkHttpUtils.post().tag(this).url(ApiUrls.FUND_DETAILS).addParams("token", MyApplication.getInstance().getToken()).addParams("id", recordId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // The allowing-state-loss variant is used because the callback can arrive after
                // the activity has saved its state, where a plain dismiss would throw.
                if (LoadingDialogFragment.getInstance() != null) {
                    //退出正在加载框
                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                }
                ToastUtils.showToast(Fund_Details.this, "网络数据请求失败，请稍候重试", true);
            }

            @Override
            public void onResponse(String body, int i) {
                if (LoadingDialogFragment.getInstance() != null) {
                    //退出正在加载框
                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                }
                // Balance and payment amount are strings parsed with Double.valueOf before
                // CommonUtils.formatMoney, so a non-numeric value throws NumberFormatException
                // inside this callback.
                Financing_Bean financingBean = new Gson().fromJson(body, Financing_Bean.class);
                // Other codes leave every text view as laid out and show no message. getTime is
                // passed to Date, so it is read as milliseconds since the epoch and printed as
                // yyyy-MM-dd HH:mm:ss in the device's default time zone. A sign of "1" gives the
                // income label and a plus prefix; any other value gives the expense label and a
                // minus. The prefix comes only from sign, not from the amount.
                if (financingBean.getRcd().equals("0000")) {
                    //创建一个时间显示格式
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    //创建一个时间对象
                    Date date = new Date(financingBean.getData().getTime());
                    //将交易时间显示
                    mTvDate.setText(simpleDateFormat.format(date));
                    //资金类型
                    mTvType.setText(financingBean.getData().getType());
                    //流水号
                    mTvSerialNumber.setText(financingBean.getData().getSwiftNumber());
                    //描述（资金说明）
                    mTvRemark.setText(financingBean.getData().getRemark());
                    //可用余额
                    mTvBalance.setText(CommonUtils.formatMoney(Double.valueOf(financingBean.getData().getBalance())) + "元");
                    //正负符号
                    if (financingBean.getData().getSign().equals("1")) {
                        //收入
                        mTvSign.setText("收入(元)");
                        //交易金额
                        mTvPaymentAccount.setText("+" + CommonUtils.formatMoney(Double.valueOf(financingBean.getData().getPaymentAccount())));
                    } else {
                        //支出
                        mTvSign.setText("支出(元)");
                        //交易金额
                        mTvPaymentAccount.setText("-" + CommonUtils.formatMoney(Double.valueOf(financingBean.getData().getPaymentAccount())));
                    }
                }
            }
        });
    }
}
