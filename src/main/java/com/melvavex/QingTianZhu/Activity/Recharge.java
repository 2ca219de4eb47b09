/*
 * Lets the user top up an account from their bound bank card: they enter an amount, it is checked
 * against the card's limits, and the request hands off to a web payment page. onCreate reads the
 * intent extras, then loadBankInfo fetches the card. Its callback always goes on to loadLimits,
 * which fills limitInfo and may prefill the amount. The Next button validates the amount and calls
 * submitRecharge. A separate SMS-code dialog shares codeSent, rechargeResult, tvSendCode and
 * countDownTimer with sendAuthCode and startCountDown, and onDestroy stops that timer.
 */
package com.melvavex.QingTianZhu.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.Bean.LimitBean;
import com.melvavex.QingTianZhu.Bean.Project_Details_Bean;
import com.melvavex.QingTianZhu.Bean.RechargeBean;
import com.melvavex.QingTianZhu.Bean.Recharge_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment2;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.pay.PayVO;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Screen state lives in fields that the network callbacks fill in; views are bound by ButterKnife
 * in onCreate.
 */
public class Recharge extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Record)
    TextView mTvRecord;
    @BindView(R.id.et_Recharge_Money)
    EditText mEtRechargeMoney;
    @BindView(R.id.img_Close)
    ImageView mImgClose;
    @BindView(R.id.bt_Next)
    Button mBtNext;
    @BindView(R.id.tv_Bank_Name)
    TextView mTvBankName;
    @BindView(R.id.tv_Bank_Card)
    TextView mTvBankCard;
    @BindView(R.id.img_Bank_Logo)
    ImageView mImgBankLogo;
    @BindView(R.id.tv_Single_Money)
    TextView mTvSingleMoney;
    @BindView(R.id.tv_One_Day_Money)
    TextView mTvOneDayMoney;
    @BindView(R.id.tv_Not_Code)
    TextView mTvNotCode;
    @BindView(R.id.ll_Recharge)
    LinearLayout mLlRecharge;

    /**
     * Filled by loadBankInfo's response. loadLimits reads its bank id and sendAuthCode reads its
     * card number, so both need the card response to have arrived first.
     */
    private Recharge_Bean bankInfo;
    /**
     * Never null after onCreate. The value "支付" (pay) selects the return-to-Pay exit path and the
     * amount prefill in loadLimits.
     */
    private String payFrom;
    /**
     * Stays null until loadLimits gets a response; the Next button refuses to submit while it is
     * null.
     */
    private LimitBean limitInfo;
    private Dialog confirmDialog;
    private EditText etCode;
    /**
     * Set together with codeSent from the send-code response; the confirm button in the code
     * dialog chooses its action from both.
     */
    private RechargeBean rechargeResult;
    private boolean codeSent;
    private TextView tvSendCode;
    /**
     * Created lazily on the first startCountDown and reused afterwards; cancelled in the cancel
     * button handler and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private int projectId;

    private Project_Details_Bean detailsBean;
    /**
     * -1 when the "money" extra is absent; loadLimits uses it to prefill the amount.
     */
    private int presetMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge);

        ButterKnife.bind(this);
        // The watcher is attached before any network call can set the amount, so a prefill from
        // loadLimits also enables the Next button.
        CommonUtils.hideKeyboardOnTouch(this, mLlRecharge);
        setupMoneyWatcher();
        Intent intent = getIntent();
        payFrom = intent.getStringExtra("Mark");
        // Defaulting to an empty string lets exitPage and loadLimits call equals on payFrom
        // without a null check.
        if (payFrom == null) {
            payFrom = "";
        }
        projectId = intent.getIntExtra("project_Id", -1);
        detailsBean = intent.getParcelableExtra("detailsBean");
        presetMoney = intent.getIntExtra("money", -1);
        // Starts the chain: the card request, whose callback then requests the limits.
        loadBankInfo();
        // Next starts disabled with the grey style; only the amount watcher switches it on.
        mBtNext.setEnabled(false);
        mBtNext.setTextColor(ContextCompat.getColor(this, R.color.white));
        mBtNext.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_false_style));
    }

    private void setupMoneyWatcher() {
        mEtRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here; whether the number is valid is decided when Next
                // is pressed.
                if (s != null && s.length() > 0) {
                    MobclickAgent.onEvent(Recharge.this, "input_prepaid_amount_57");
                    mImgClose.setVisibility(View.VISIBLE);
                    mBtNext.setEnabled(true);
                    mBtNext.setBackgroundDrawable(ContextCompat
                            .getDrawable(Recharge.this, R.drawable.button_home_select_style));
                    mBtNext.setTextColor(ContextCompat.getColorStateList(Recharge.this,R.color.button_home_select_textcolor));

                } else {
                    mImgClose.setVisibility(View.GONE);
                    mBtNext.setEnabled(false);
                    mBtNext.setTextColor(ContextCompat.getColor(Recharge.this, R.color.white));
                    mBtNext.setBackgroundDrawable(ContextCompat.getDrawable(Recharge.this, R.drawable.button_false_style));


                }
            }
        });
    }

    @OnClick({R.id.img_Back, R.id.tv_Not_Code, R.id.img_Close, R.id.tv_Record,R.id.bt_Next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                exitPage();
                break;
            case R.id.tv_Not_Code:
                MobclickAgent.onEvent(this, "can't_get_auth_code_59");
                showNoCodeHelp();
                break;
            case R.id.img_Close:
                mEtRechargeMoney.setText("");
                break;
            case R.id.tv_Record:
                Intent intent = new Intent(this, Record.class);
                intent.putExtra("type", "充值");
                startActivity(intent);
                break;
            case R.id.bt_Next:
                MobclickAgent.onEvent(this, "next_step_58");
                // limitInfo is null when the limits request failed or hasn't answered yet, so the
                // limit comparison below can't run.
                if (limitInfo == null) {
                    ToastUtils.showToast(this, "网络数据请求失败，请稍候重试", true);
                    break;
                }
                try {
                // Checks run in order. With a single limit of 5000: "6000" shows the limit toast,
                // "0" the zero toast, "5" the minimum toast (anything up to 5 is rejected, so 6 is
                // the lowest accepted), and "100" submits. Text that doesn't parse as an int, such
                // as a value beyond the int range, falls into the catch and shows the limit toast.
                if(Integer.parseInt(mEtRechargeMoney.getText().toString())>limitInfo.getSingleLimit()){
                    ToastUtils.showToast(this,"充值金额不能大于单笔限额",true);
                }else if(Integer.parseInt(mEtRechargeMoney.getText().toString())<=0){
                    ToastUtils.showToast(this,"充值金额不能为0",true);
                }else if(Integer.parseInt(mEtRechargeMoney.getText().toString())<=5){
                    ToastUtils.showToast(this,"充值最小金额必须大于5元",true);
                }else {
                    submitRecharge();
                }
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(this,"充值金额不能大于单笔限额",true);
                }

                break;
        }
    }

    /**
     * Both paths post a sticky EventBus event, so a MainActivity subscriber that registers later
     * still receives it. Code 888 goes with reopening Pay when the page was entered from payment;
     * code 5 is used otherwise.
     */
    private void exitPage() {
        MobclickAgent.onEvent(this, "return1_67");
        if (payFrom.equals("支付")) {
            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(888));
            startActivity(new Intent(Recharge.this, Pay.class));
            finish();
        } else {
            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
            finish();
        }
    }

    public void showNoCodeHelp() {
        final CustomDialog dialog = new CustomDialog("", "1.请检查手机是否已经欠费\n\n2.请检查手机是否有信号\n\n3.多次无法获取验证码请联系客服400-000-0000", "我知道了", "");
        dialog.show(getSupportFragmentManager(), "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();

            }
        });
    }

    /**
     * The system back key behaves exactly like the back icon.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * 加载银行卡信息
     */
    public void loadBankInfo() {
        // This callback doesn't dismiss the loading dialog; loadLimits' callbacks do, so it stays
        // up across both requests.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(),"");
        OkHttpUtils.get().tag(this).url(ApiUrls.BANK_CARD_INFO).addParams("token", MyApplication.getInstance().getToken()).build().execute(new BaseStringCallback(this) {
            @Override
            protected void onSuccess(String result) throws JSONException {

                Gson jsonParser = new Gson();
                bankInfo = jsonParser.fromJson(result, Recharge_Bean.class);

                // The keyboard is opened 200 ms after the response rather than immediately.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showKeyboard(mEtRechargeMoney);
                    }
                }, 200);

                // Only "R0001" fills the card views; any other code shows the server's rmg text.
                // Either way, loadLimits runs afterwards.
                switch (bankInfo.getRcd()) {
                    case "R0001":
                        mTvBankName.setText(bankInfo.getBankName());
                        String cardNo = bankInfo.getCardNo();
                        // Shows the last four digits, e.g. a card number ending "5678" becomes
                        // "储蓄卡(5678)". A card number shorter than four characters would make
                        // substring throw.
                        mTvBankCard.setText("储蓄卡(" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")");
                        // Maps the bank id to a logo; an id not listed leaves the image as it was.
                        switch (bankInfo.getBankId()) {
                            case "ABC":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_nongye);
                                break;
                            case "CCB":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_jianshe);
                                break;
                            case "GDB":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_guangfa);
                                break;
                            case "CIB":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_xingye);
                                break;
                            case "CITIC":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_zhongxing);
                                break;
                            case "CMBC":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_mingsheng);
                                break;
                            case "CMB":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_zhaoshang);
                                break;
                            case "CEB":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_guangda);
                                break;
                            case "HXB":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_huaxia);
                                break;
                            case "ICBC":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_gongshang);
                                break;
                            case "PAB":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_pingan);
                                break;
                            case "PSBC":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_youzheng);
                                break;
                            case "SPDB":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_pufa);
                                break;
                            case "BOC":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_zhongguo);
                                break;
                            case "BCOM":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_jiaotong);
                                break;
                            case "CZB":
                                mImgBankLogo.setImageResource(R.mipmap.zheshang_bank_big);
                                break;
                            case "EGB":
                                mImgBankLogo.setImageResource(R.mipmap.bank_icon_hengfeng);
                                break;
                        }
                        break;
                    default:
                        ToastUtils.showToast(Recharge.this, bankInfo.getRmg(), true);
                        break;
                }
                // Runs even when rcd wasn't "R0001". It reads bankInfo.getBankId(), so it depends
                // on this response having been parsed.
                loadLimits();
            }

            // Nothing happens on failure: loadLimits isn't called, limitInfo stays null, and Next
            // shows the retry toast.
            @Override
            protected void onFailure(Call call, Exception e) {

            }
        });
    }

    /**
     *发送验证码
     */
    public void sendAuthCode() {
        // Sends the typed amount, the card number from bankInfo and the token; bankInfo must
        // already be loaded.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(),"");
        OkHttpUtils.post().tag(this).url(ApiUrls.SEND_RECHARGE_CODE).addParams("amt", mEtRechargeMoney.getText().toString()).addParams("bankNo", bankInfo.getCardNo()).addParams("token", MyApplication.getInstance().getToken()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if(LoadingDialogFragment.getInstance()!=null){
                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                }
                ToastUtils.showToast(Recharge.this,"验证码发送失败，请重新获取",true);

            }

            public void handleResponse(String response, int id) {
                if(LoadingDialogFragment.getInstance()!=null){
                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                }
                Gson jsonParser = new Gson();
                rechargeResult = jsonParser.fromJson(response, RechargeBean.class);
                // Only response code "0000" marks the code as sent and starts the countdown. Any
                // other code leaves codeSent unchanged with no message.
                if (rechargeResult.getRespCode().equals("0000")) {
                    codeSent = true;
                    startCountDown();
                }

            }
        });
    }

    public void loadLimits() {
        OkHttpUtils.get().url(ApiUrls.BANK_LIMIT).tag(this).addParams("token", MyApplication.getInstance().getToken()).addParams("bankId", bankInfo.getBankId()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Dismisses the loading dialog that loadBankInfo opened.
                if(LoadingDialogFragment.getInstance()!=null){
                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                }
                ToastUtils.showToast(Recharge.this, "网络数据请求失败，请稍候重试", true);

            }

            public void handleResponse(String response, int id) {
                if(LoadingDialogFragment.getInstance()!=null){
                    LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                }
                Gson jsonParser = new Gson();
                limitInfo = jsonParser.fromJson(response, LimitBean.class);

                // Both limits are shown formatted by CommonUtils.formatMoney.
                mTvSingleMoney.setText(CommonUtils.formatMoney(limitInfo.getSingleLimit()));
                mTvOneDayMoney.setText(CommonUtils.formatMoney(limitInfo.getDailyLimit()));
                // Prefill applies only when coming from payment. With a single limit of 5000:
                // preset 3000 gives "3000", a missing preset (-1) gives empty text, and preset
                // 8000 is capped to "5000" by truncating the limit to int. setText triggers the
                // amount watcher, which enables Next for non-empty text.
                if (payFrom.equals("支付")) {
                    if (presetMoney != -1 && presetMoney <= limitInfo.getSingleLimit()) {
                        mEtRechargeMoney.setText(String.valueOf(presetMoney));
                    } else if (presetMoney == -1) {
                        mEtRechargeMoney.setText("");
                    } else {
                        mEtRechargeMoney.setText(String.valueOf((int) limitInfo.getSingleLimit()));
                    }
                }

                // Puts the cursor after any prefilled text.
                mEtRechargeMoney.setSelection(mEtRechargeMoney.getText().length());
            }
        });
    }

    /**
     * Posts the amount with fixed fromTo and label values of "0". It uses LoadingDialogFragment2,
     * a separate loading dialog from the one used by the other requests.
     */
    public void submitRecharge() {
        LoadingDialogFragment2.getInstance().show(getSupportFragmentManager(),"");
        OkHttpUtils.post().tag(this).url(ApiUrls.RECHARGE).addParams("fromTo", "0").addParams("userAccountRecharge.money", mEtRechargeMoney.getText().toString()).addParams("label", "0").addParams("token", MyApplication.getInstance().getToken()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingDialogFragment2.getInstance().dismissAllowingStateLoss();
                ToastUtils.showToast(Recharge.this, "网络数据请求失败，请稍候重试", true);
            }

            public void handleResponse(String response, int id) {
                Log.e("11", response);
                LoadingDialogFragment2.getInstance().dismissAllowingStateLoss();
                Gson jsonParser = new Gson();
                // On "R0001", opens WapPayActivity with the fixed page url and the server's
                // reqData, and finishes this screen so back doesn't return here. Any other code
                // shows rmg. A null parse result does nothing, and any exception is only printed.
                try {
                    PayVO result = jsonParser.fromJson(response, PayVO.class);
                    if (result != null) {
                        if ("R0001".equals(result.getRcd())) {
                            Intent intent = new Intent(
                                    Recharge.this,
                                    WapPayActivity.class);
                            intent.putExtra("url", "https://www.payment-host.example/h5/pay.html");
                            intent.putExtra("data", result.getReqData());
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showToast(Recharge.this, result.getRmg(), true);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the SMS-code dialog and keeps etCode and tvSendCode in fields, so startCountDown can
     * update the send label. That label must exist before a code response arrives, or onTick would
     * dereference a null view.
     */
    public void showConfirmDialog() {
        View popView = getLayoutInflater().inflate(R.layout.confirm_payment_dialog, null);
        final ImageView closeCodeButton = (ImageView) popView.findViewById(R.id.img_Close_Code);
        etCode = (EditText) popView.findViewById(R.id.et_Code);
        tvSendCode = (TextView) popView.findViewById(R.id.tv_Send_Code);
        TextView cancelText = (TextView) popView.findViewById(R.id.tv_Cancel);
        TextView confirmText = (TextView) popView.findViewById(R.id.tv_Confirm);
        TextView contentText = (TextView) popView.findViewById(R.id.tv_Content);
        final LinearLayout llLinearlayout = (LinearLayout) popView.findViewById(R.id.ll_linearlayout);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(popView);
        confirmDialog = builder.create();
        // Not cancelable, so it only closes through the cancel button.
        confirmDialog.setCancelable(false);
        // An empty BitmapDrawable replaces the default dialog window background, so only the
        // inflated layout's own drawing shows.
        confirmDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        confirmDialog.show();

        // Masks the stored phone number, e.g. "13812345678" becomes "138****5678"; the value needs
        // at least four characters for both substrings to work.
        String phone = CommonUtils.getStringEntry("Phone", this);
        contentText.setText("本次交易需要短信确认，验证码\n已发送至您手机" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));


        closeCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCode.setText("");
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(Recharge.this, "assure_62");
                // Confirm needs a code to have been sent and at least 4 typed characters. It then
                // sends the code when rechargeResult is null, or otherwise calls submitRecharge.
                if (codeSent) {
                    if (etCode.getText().length() <= 3) {
                        ToastUtils.showToast(Recharge.this, "请输入4到6位验证码", true);
                    } else {
                        if (rechargeResult == null) {
                            sendAuthCode();
                        } else {
                            submitRecharge();
                        }
                    }
                } else {
                    ToastUtils.showToast(Recharge.this, "请先获取验证码", true);
                }

            }
        });

        // Cancel stops any running countdown, resets the send label to "获取验证码" in blue, and closes
        // the dialog.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(Recharge.this, "cancel_63");
                if (!tvSendCode.getText().toString().equals("获取验证码") || !tvSendCode.getText().toString().equals("重新获取")) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    tvSendCode.setEnabled(true);
                    tvSendCode.setTextColor(ContextCompat.getColor(Recharge.this, R.color.blue));
                    tvSendCode.setText("获取验证码");
                }
                confirmDialog.dismiss();
            }
        });

        // Each tap requests a new code; during a countdown onTick keeps the label disabled, so
        // taps are ignored.
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(Recharge.this, "get_auth_code_60");
                sendAuthCode();
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The input border turns blue and the clear icon appears while text is present;
                // both revert to grey and hidden when the field is empty.
                if (s != null && s.length() > 0) {
                    MobclickAgent.onEvent(Recharge.this, "input_auth_code_61");
                    closeCodeButton.setVisibility(View.VISIBLE);
                    llLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(Recharge.this, R.drawable.square_blue));

                } else {
                    closeCodeButton.setVisibility(View.GONE);
                    llLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(Recharge.this, R.drawable.square_gray));
                }
                // Keeps the cursor at the end after each edit.
                if (s!=null) {
                    etCode.setSelection(s.length());
                }
            }
        });

    }

    /**
     * Counts down 60 s in 1 s ticks. The label shows whole seconds left, e.g. 59999 ms shows
     * "59s", and it ends as "重新获取" (retry) once more enabled. Later calls restart the same timer
     * instance rather than creating a new one.
     */
    public void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvSendCode.setEnabled(false);
                    tvSendCode.setTextColor(ContextCompat.getColor(Recharge.this, R.color.listGray));
                    tvSendCode.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    tvSendCode.setEnabled(true);
                    tvSendCode.setTextColor(ContextCompat.getColor(Recharge.this, R.color.blue));
                    tvSendCode.setText("重新获取");
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Shows the bean's rmg as the dialog's first text with a single "确定" (OK) button that only
     * dismisses it.
     */
    public void showMessage(BaseBean baseBean) {
        final CustomDialog dialog = new CustomDialog(baseBean.getRmg(), "", "确定", "");
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the dialog's label after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
