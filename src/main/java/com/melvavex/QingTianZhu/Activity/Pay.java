/*
 * Runs the purchase screen for one investment project. The user enters an amount in a text field
 * or picks it on a ruler. The amount is checked against a minimum multiple and the project's
 * maximum, a recommended or hand-picked red packet is applied to the sum due, and the tender is
 * sent with a payment password. onCreate reads the project bean from the launching intent and
 * calls loadPayInfo; its success reply chains loadUserInfo into loadAccountSettings and also calls
 * loadRecommendHongbao. The go-pay button opens a password bottom sheet whose next step calls
 * submitPayment, which swaps in a loading sheet that ends in a success hand-off or a failure view
 * with a return countdown. The hongbao fields, payBean, userInfo and accountSettings are shared
 * state: network callbacks write them and click handlers read them.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.Bean.Pay_Bean;
import com.melvavex.QingTianZhu.Bean.Project_Details_Bean;
import com.melvavex.QingTianZhu.Bean.Recommend_HongBao_Bean;
import com.melvavex.QingTianZhu.Bean.UserInfoBean;
import com.melvavex.QingTianZhu.CustomView.RulerView;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.BottomSheetHelper;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class Pay extends BaseActivity {
    @BindView(R.id.tv_Kindly_Reminder)
    TextView mTvKindlyReminder;
    @BindView(R.id.tv_Retry)
    TextView mTvRetry;
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Date)
    TextView mTvDate;
    @BindView(R.id.tv_Explain)
    TextView mTvExplain;
    @BindView(R.id.tv_HongBao_Money)
    TextView mTvHongBaoMoney;
    @BindView(R.id.tv_All_Put)
    TextView mTvAllPut;
    /**
     * Holds the purchase amount for the whole screen: the ruler, the all-in button and the clamp
     * logic write to it, and the pay, recharge, tender and recommendation code parse it back as a
     * number.
     */
    @BindView(R.id.et_Buy_Money)
    EditText mEtBuyMoney;
    @BindView(R.id.tv_Size_Money)
    TextView mTvSizeMoney;
    @BindView(R.id.tv_Available_Amount)
    TextView mTvAvailableAmount;
    @BindView(R.id.tv_Start_Money)
    TextView mTvStartMoney;
    @BindView(R.id.rulerview)
    RulerView mRulerview;
    @BindView(R.id.tv_Residual_Amount)
    TextView mTvResidualAmount;
    @BindView(R.id.tv_Apr)
    TextView mTvApr;
    @BindView(R.id.tv_Project_Time)
    TextView mTvProjectTime;
    @BindView(R.id.tv_Profit)
    TextView mTvProfit;
    @BindView(R.id.ll_Explain)
    LinearLayout mLlExplain;
    @BindView(R.id.ll_More)
    LinearLayout mLlMore;
    @BindView(R.id.tv_Pay)
    TextView mTvPay;
    @BindView(R.id.bt_Go_Pay)
    Button mBtGoPay;
    @BindView(R.id.img_CheckBox)
    ImageView mImgCheckBox;
    @BindView(R.id.ll_Select)
    LinearLayout mLlSelect;
    /**
     * Spinner shown in place of the red packet row while a recommendation request is pending.
     */
    @BindView(R.id.pb_Loding)
    ProgressBar mPbLoding;
    @BindView(R.id.ll_Go_Pay)
    LinearLayout mLlGoPay;
    @BindView(R.id.ll_Pay)
    LinearLayout mLlPay;
    @BindView(R.id.hongbao_type_textview)
    TextView mHongbaoType;
    @BindView(R.id.hongbao_unit_textview)
    TextView mUnitTextView;
    @BindView(R.id.ll_Money)
    LinearLayout mLlMoney;

    /**
     * Inflated once in initPasswordView and reused by passwordPopup, so its listeners and typed
     * text carry over from one showing to the next.
     */
    private View passwordView;
    private TextView nextStepText;
    private ImageView deleteImage;
    private EditText passwordEdit;
    private ImageView displayToggle;
    /**
     * Tracks the display toggle; false means the password is masked.
     */
    private boolean passwordVisible = false;
    /**
     * Created on the first go-pay click that passes the amount checks. The password sheet's
     * buttons and the loading sheet only appear after that, which is when they call it.
     */
    private BottomSheetHelper passwordPopup;
    /**
     * Rebuilt with a freshly inflated view on each showPayLoading call.
     */
    private BottomSheetHelper loadingPopup;
    private ImageView payStateImage;
    private TextView payTypeText;
    private ImageView payTypeImage;
    private Button returnPayButton;
    private TextView payErrorText;
    private TextView countDownText;
    /**
     * Posted on delayedRunner after amount edits. Removing any pending copy before each post means
     * only the last edit in a burst triggers a request.
     */
    private Runnable refreshRunnable;
    private Project_Details_Bean projectDetailsBean;
    /**
     * Parsed from the project's string fields in onCreate. lowestAmount is the required multiple
     * for the amount and maxAmount is the clamp ceiling.
     */
    private Float lowestAmount, maxAmount;
    /**
     * Created once in startCountDown and restarted on later failures; cancelled by the return
     * button and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Reply of the last tender request. It is set to null on network failure, so showPayFailure
     * falls back to its generic message.
     */
    private BaseBean payResultBean;
    /**
     * Null until the pay info reply arrives; onClick uses that to reload instead of acting on a
     * click.
     */
    private Pay_Bean payBean;
    private Recommend_HongBao_Bean recommendHongbao;
    /**
     * Amount subtracted from the purchase amount for the payable display. It is written by the
     * recommendation reply and by onNewIntent.
     */
    private double hongbaoMoney;
    /**
     * Sent as hongbaoArray on submit, but only while hongbaoSelected is true and the id is
     * nonzero.
     */
    private int hongbaoId;
    /**
     * Gates both the subtraction in the payable text and the id sent on submit; ll_Select toggles
     * it.
     */
    private boolean hongbaoSelected;
    /**
     * True while the ruler is being dragged. The amount watcher then leaves the ruler alone, so
     * the ruler's own change callback is not echoed back to it.
     */
    private boolean rulerMoving;
    /**
     * userInfo and accountSettings stay null until their requests succeed; the go-pay click
     * reloads pay info while either is missing.
     */
    private UserInfoBean userInfo;
    private Account_Settings_Bean accountSettings;
    /**
     * Created with the activity on the main thread, so posted runnables run there. onDestroy
     * clears it.
     */
    private Handler delayedRunner=new Handler();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);
        ButterKnife.bind(this);
        //添加红包刷新线程
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                loadRecommendHongbao();
            }
        };
        // post runs after layout, so getHeight returns the measured height of the pay bar. The
        // bottom padding becomes that height plus 20, e.g. 150 gives 170, so the scrolling content
        // is not hidden under the bar.
        mLlGoPay.post(new Runnable() {
            @Override
            public void run() {
                int height = mLlGoPay.getHeight();
                mLlPay.setPadding(30, 0, 30, height + 20);
            }
        });
        // The launching intent must carry "detailsBean". getLowestAccount and getAccount must be
        // numeric strings, because Float.parseFloat throws on anything else.
        projectDetailsBean = getIntent().getParcelableExtra("detailsBean");
        lowestAmount = Float.parseFloat(projectDetailsBean.getLowestAccount());
        maxAmount = Float.parseFloat(projectDetailsBean.getAccount());
        // The displayed rate is the sum of the award and base rates, followed by a percent sign.
        double rate = (projectDetailsBean.getAwardApr() + projectDetailsBean.getBaseApr());
        mTvApr.setText(CommonUtils.formatTwoDecimals(rate) + "%");
        mTvProjectTime.setText(projectDetailsBean.getTimeLimit() + "天");
        mTvStartMoney.setText(projectDetailsBean.getLowestAccount());
        mTvSizeMoney.setText(projectDetailsBean.getLowestAccount());
        mTvResidualAmount.setText(CommonUtils.formatMoney(Double.parseDouble(projectDetailsBean.getBalance())));
        mTvAvailableAmount.setText(CommonUtils.formatMoney(projectDetailsBean.getUserAbleMoney()));
        // Order matters here. setupRuler writes "0" before setupMoneyWatcher attaches, so that
        // first write does not run the watcher. The password views exist before any popup can
        // show, and loadPayInfo comes last.
        setupRuler();
        initPasswordView();
        setupMoneyWatcher();
        loadPayInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscriber is sticky, so registering here immediately delivers the latest sticky
        // MessageEvent posted earlier.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears every sticky event on the default bus, not only this screen's, so none of them is
        // redelivered on the next onStart.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Drops a pending recommendation refresh so it cannot run after the screen is gone.
        delayedRunner.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MainActivity.MessageEvent event) {
        // Event type 888 reloads pay info, which in turn reloads user data and the recommendation;
        // 666 reloads only the recommendation; other types are ignored.
        if (event.getEventType() == 888) {
            loadPayInfo();
        } else if (event.getEventType() == 666) {
            loadRecommendHongbao();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An intent with a "bean" extra replaces the current red packet and forces it selected,
        // using getMsg as the condition text. An intent without the extra changes nothing.
        Pay_Bean.UserHongbaoItemBean userHongbaoItemBean = intent.getParcelableExtra("bean");
        if (userHongbaoItemBean != null) {
            hongbaoMoney = userHongbaoItemBean.getMoney();
            hongbaoId = userHongbaoItemBean.getId();
            mLlSelect.setEnabled(true);
            hongbaoSelected = true;
            mImgCheckBox.setImageResource(R.mipmap.hebing_xuanzhong);
            mTvDate.setVisibility(View.VISIBLE);
            mTvExplain.setVisibility(View.VISIBLE);
            mTvHongBaoMoney.setVisibility(View.VISIBLE);
            // Type 2 shows getAddApr with a percent unit, other types show the money with the
            // currency unit. In both cases hongbaoMoney is taken from getMoney and subtracted in
            // the payable text.
            if (userHongbaoItemBean.getType()==2){
                mTvHongBaoMoney.setText(CommonUtils.formatTwoDecimals(userHongbaoItemBean.getAddApr()));
                mHongbaoType.setText("加息券");
                mUnitTextView.setText("%");
            }else {
                mTvHongBaoMoney.setText(String.valueOf(userHongbaoItemBean.getMoney()));
                mHongbaoType.setText("抵扣红包");
                mUnitTextView.setText("元");
            }
            mTvExplain.setText("使用条件:" + userHongbaoItemBean.getMsg());
            mTvDate.setText("截止日期:" + CommonUtils.formatDate(userHongbaoItemBean.getEndTime()));
            mLlMoney.setVisibility(View.VISIBLE);
            mTvKindlyReminder.setVisibility(View.GONE);
            // Payable is the amount minus the packet money, e.g. 1000 and 50 give 950.
            mTvPay.setText(CommonUtils.formatMoney(CommonUtils.subtract2(Double.parseDouble(mEtBuyMoney.getText().toString()), hongbaoMoney)) + "元");
        }
        super.onNewIntent(intent);
    }

    public void loadPayInfo() {
        // The loading dialog shown here is dismissed at the end of the chain in
        // loadAccountSettings, or by loadUserInfo's error callback.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils.post().tag(this)
                .url(ApiUrls.PAY_INFO + "/" + projectDetailsBean.getId())
                .addParams("token", MyApplication.getInstance().getToken())
                .build().execute(new BaseStringCallback(this) {
            @Override
            protected void onFailure(Call call, Exception e) {
            }

            @Override
            protected void onSuccess(String response) throws JSONException {
                Gson jsonParser = new Gson();
                payBean = jsonParser.fromJson(response, Pay_Bean.class);
                // The reply code picks the branch. R0001 refreshes the available balance. M0007_12
                // leaves for MainActivity. Any other code only shows the reply message.
                switch (payBean.getRcd()) {
                    case "R0001":
                        mTvAvailableAmount.setText(CommonUtils.formatMoney(Double.parseDouble(payBean.getAbleMoney())));
                        break;
                    // Posts a sticky event with type 1 for MainActivity, opens it and finishes.
                    // The return skips the user info and recommendation loads below.
                    case "M0007_12":
                        ToastUtils.showToast(Pay.this, payBean.getRmg(), true);
                        EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
                        Intent intent = new Intent(Pay.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    default:
                        ToastUtils.showToast(Pay.this, payBean.getRmg(), true);
                        break;
                }
                // Reached for R0001 and for any unlisted code, so the remaining data still loads
                // after a warning toast.
                loadUserInfo();
                loadRecommendHongbao();
            }
        });
    }

    public void setupRuler() {
        // Written before the watcher is attached, so the field starts at "0" without running the
        // amount logic.
        mEtBuyMoney.setText("0");
        mRulerview.setValue(0.00f, 0.00f, maxAmount, lowestAmount);
        mRulerview.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                MobclickAgent.onEvent(Pay.this, "invest_amount_90");
                mEtBuyMoney.setText(String.valueOf(value));
            }
        });
        mRulerview.setOnMoveListener(new RulerView.OnMoveListener() {
            @Override
            public void onMove(boolean isStart) {
                // Receives true when a drag starts and false when it ends.
                rulerMoving = isStart;
            }
        });
        // The touch handler acts only while some view has focus. It then warns when the amount is
        // not a multiple, e.g. lowest 100 and amount 250 leave 50, and hides the keyboard. It
        // returns whether the hide request took effect, so the touch is consumed only then.
        mLlPay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean b = false;
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (Pay.this.getCurrentFocus() != null) {
                    if (Integer.parseInt(mEtBuyMoney.getText().toString()) % lowestAmount != 0) {
                        ToastUtils.showToast(Pay.this, "购买金额必须是" + String.valueOf(lowestAmount) + "的倍数", true);
                    }
                    b = imm.hideSoftInputFromWindow(Pay.this.getCurrentFocus().getWindowToken(), 0);
                }
                return b;
            }
        });
    }

    private void setupMoneyWatcher() {
        mEtBuyMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The spinner replaces the red packet row on every change. It stays until the
                // recommendation reply, or its error callback, swaps it out.
                mPbLoding.setVisibility(View.VISIBLE);
                mLlSelect.setVisibility(View.INVISIBLE);
                if (s != null && s.length() > 0) {
                    String str = s.toString();
                    // Strips one leading zero. Typing after the initial "0" gives e.g. "05", which
                    // is rewritten to "5"; that write re-enters this watcher, and the current pass
                    // carries on with "5".
                    if (str.length() >= 2) {
                        String substring = str.substring(0, 1);
                        if (substring.equals("0")) {
                            str = str.substring(1, str.length());
                            mEtBuyMoney.setText(str);
                        }
                    }
                    // Amounts above maxAmount are cut back before any int parsing, and the
                    // re-entered pass carries on with the clamped value.
                    if (Float.parseFloat(str) > maxAmount) {
                        mRulerview.setSelectorValue(maxAmount);
                        mEtBuyMoney.setText(String.valueOf(maxAmount.intValue()));
                        return;
                    }
                    // The go-pay button is enabled only for a nonzero multiple of lowestAmount.
                    // With 100, "300" enables it, while "250" or "0" disable it and reset the
                    // ruler to 0.
                    if (Integer.parseInt(str) != 0 && Integer.parseInt(str) % lowestAmount == 0) {
                        mBtGoPay.setEnabled(true);
                        // Skipped during a drag, because the ruler is already showing the value
                        // that produced this text.
                        if (!rulerMoving) {
                            mRulerview.setSelectorValue(Integer.parseInt(str));
                        }
                    } else {
                        mBtGoPay.setEnabled(false);
                        mRulerview.setSelectorValue(0);
                    }
                    // The payable text follows the same rule as the recommendation reply and the
                    // checkbox toggle: subtract the packet only while it is selected.
                    if (hongbaoSelected) {
                        mTvPay.setText(CommonUtils.formatMoney(CommonUtils.subtract2(Double.parseDouble(str), hongbaoMoney)) + "元");
                    } else {
                        mTvPay.setText(CommonUtils.formatMoney(Double.parseDouble(str)) + "元");
                    }
                    // Expected profit is apr × amount × timeLimit / 1000. For example, apr 12,
                    // amount 1000 and 30 days give 12 × 1000 × 30 / 1000 = 360.
                    double divide2 = CommonUtils.divide2(CommonUtils.multiply2((CommonUtils.multiply2(projectDetailsBean.getApr(), Double.parseDouble(str))), Double.parseDouble(projectDetailsBean.getTimeLimit())), 1000.00);
                    mTvProfit.setText(CommonUtils.formatMoney(divide2));
                    if (Float.parseFloat(s.toString()) > maxAmount) {
                        mRulerview.setSelectorValue(maxAmount);
                        mEtBuyMoney.setText(String.valueOf(maxAmount.intValue()));
                    }
                } else {
                    // An emptied field is rewritten to "0", which runs this watcher again with
                    // "0".
                    mEtBuyMoney.setText("0");
                    mTvProfit.setText("0.00");
                    mRulerview.setSelectorValue(0);
                }
                // Keeps the cursor at the end after the programmatic rewrites above.
                if (s != null) mEtBuyMoney.setSelection(mEtBuyMoney.getText().length());
                // Debounce: each edit cancels the pending refresh and posts a new one, so the
                // request goes out 800 ms after the last change.
                if (refreshRunnable != null) {
                    delayedRunner.removeCallbacks(refreshRunnable);
                }
                //用户停止输入800毫秒后再刷新红包
                if (refreshRunnable != null) {
                    delayedRunner.postDelayed(refreshRunnable, 800);
                }
            }
        });
    }

    private void initPasswordView() {
        // Inflated without a parent, because BottomSheetHelper.setup attaches it later.
        passwordView = getLayoutInflater().inflate(R.layout.pay_password, null);
        nextStepText = (TextView) passwordView.findViewById(R.id.tv_Next_Step);
        deleteImage = (ImageView) passwordView.findViewById(R.id.img_Delete);
        passwordEdit = (EditText) passwordView.findViewById(R.id.et_Pay_Password);
        displayToggle = (ImageView) passwordView.findViewById(R.id.img_Display);
        TextView forgetPasswordView = (TextView) passwordView.findViewById(R.id.tv_Forget_Password);
        ImageView closePayView = (ImageView) passwordView.findViewById(R.id.img_Close_Pay);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon appears only while the password has text.
                if (s != null && s.length() > 0) {
                    MobclickAgent.onEvent(Pay.this, "input_pay_password_95");
                    deleteImage.setVisibility(View.VISIBLE);
                } else {
                    deleteImage.setVisibility(View.GONE);
                }
                // The next step is enabled at six or more characters, with the colour switched to
                // match.
                if (s != null && s.length() > 5) {
                    nextStepText.setEnabled(true);
                    nextStepText.setTextColor(ContextCompat.getColor(Pay.this, R.color.blue));
                } else {
                    nextStepText.setEnabled(false);
                    nextStepText.setTextColor(ContextCompat.getColor(Pay.this, R.color.gray));
                }
                if (s != null) passwordEdit.setSelection(s.length());
            }
        });

        // Clearing the text runs the watcher, which hides the delete icon and disables the next
        // step.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEdit.setText("");
            }
        });

        // Closing clears the password and dismisses the sheet. The keyboard is hidden 100 ms
        // later, after the sheet has started to close.
        closePayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(Pay.this, "close_98");
                passwordEdit.setText("");
                passwordPopup.dismiss();
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(mEtBuyMoney.getWindowToken(), 0);
                    }
                };
                handler.postDelayed(runnable, 100);
            }
        });

        // Toggles between the masked and plain transformation; passwordVisible records the current
        // state.
        displayToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(Pay.this, "hidden_password_99");
                if (passwordVisible) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    displayToggle.setImageResource(R.mipmap.mima_jiami);
                    passwordVisible = false;
                } else {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    displayToggle.setImageResource(R.mipmap.mima_mingwen);
                    passwordVisible = true;
                }
                // Both states limit input to ASCII letters and digits and keep the
                // visible-password input type, so only the masking changes, not the keyboard.
                passwordEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                passwordEdit.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        });

        // Submits with whatever password is in the field; the watcher above gates this on length.
        nextStepText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(Pay.this, "next_step_97");
                // An unchecked red packet keeps its id, and submitPayment sends an empty
                // hongbaoArray for it.
                Log.i("yq", "红包:" + hongbaoMoney + "id:" + (hongbaoSelected ? hongbaoId : 0));
                submitPayment();
            }
        });

        // Opens Verification with the stored phone number, then dismisses the sheet and finishes
        // this screen.
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(Pay.this, "forget_password_96");
                Intent intent = new Intent(Pay.this, Verification.class);
                intent.putExtra("Phone", CommonUtils.getStringEntry("Phone", Pay.this));
                startActivity(intent);
                passwordPopup.dismiss();
                finish();
            }
        });
    }

    private void showPaySuccess() {
        // Runs 2000 ms after a success reply and stops the spinner. After another 2000 ms it opens
        // Pay_Result and finishes, so the hand-off comes about 4 s after the reply.
        payTypeImage.setImageResource(R.mipmap.mima_pay_success);
        payStateImage.clearAnimation();
        payStateImage.setVisibility(View.GONE);
        payTypeText.setText("支付成功");
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(Pay.this, Pay_Result.class);
                startActivity(intent);
                loadingPopup.dismiss();
                finish();
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    public void showPayFailure() {
        // Shows the return button, the countdown text and the error message. The password is
        // cleared so a retry needs it typed again.
        returnPayButton.setVisibility(View.VISIBLE);
        countDownText.setVisibility(View.VISIBLE);
        payErrorText.setVisibility(View.VISIBLE);
        // Uses the server message when a reply was parsed, otherwise a generic network error text.
        payErrorText.setText(payResultBean != null ? payResultBean.getRmg() : "网络数据请求失败，请稍候重试");
        payTypeImage.setImageResource(R.mipmap.yjx_zfsb);
        payStateImage.clearAnimation();
        payStateImage.setVisibility(View.GONE);
        payTypeText.setText("支付失败");
        passwordEdit.setText("");
    }

    @OnClick({R.id.img_Back, R.id.tv_All_Put, R.id.ll_More, R.id.ll_Select, R.id.tv_Retry, R.id.bt_Go_Pay})
    public void onClick(View view) {
        // Any bound click, including back, only reloads pay info while payBean is still null.
        if (payBean == null) {
            loadPayInfo();
        } else {
            switch (view.getId()) {
                case R.id.img_Back:
                    MobclickAgent.onEvent(this, "return2_102");
                    finish();
                    break;
                case R.id.tv_All_Put:
                    MobclickAgent.onEvent(this, "all_in_91");
                    // All-in takes the smaller of the available money and the project balance,
                    // floored to a multiple. For example, 2345.67 available, balance 5000 and
                    // lowest 100 give 2345 / 100 × 100 = 2300.
                    int userMoney = (int) Math.floor(Double.parseDouble(payBean.getAbleMoney()));
                    int multiple = Integer.parseInt(projectDetailsBean.getLowestAccount());
                    if (Double.parseDouble(payBean.getAbleMoney()) >= Double.parseDouble(projectDetailsBean.getBalance())) {
                        int account = (int) Math.floor(Double.parseDouble(projectDetailsBean.getBalance()));
                        mEtBuyMoney.setText(String.valueOf(account / multiple * multiple));
                    } else {
                        mEtBuyMoney.setText(String.valueOf(userMoney / multiple * multiple));
                    }
                    mEtBuyMoney.setSelection(mEtBuyMoney.getText().length());
                    break;
                case R.id.ll_More:
                    MobclickAgent.onEvent(this, "choose_92");
                    // Passes the project id and current amount to the selection screen.
                    Intent intent = new Intent(Pay.this, HongBao_select_activity.class);
                    intent.putExtra("id", projectDetailsBean.getId());
                    intent.putExtra("buyMoney", mEtBuyMoney.getText().toString());
                    startActivity(intent);
                    break;
                case R.id.ll_Select:
                    // Toggles the packet and recomputes the payable text; an enabled row is needed
                    // for the click to arrive.
                    if (hongbaoSelected) {
                        hongbaoSelected = false;
                        mImgCheckBox.setImageResource(R.mipmap.hebing_huise);
                        mTvPay.setText(CommonUtils.formatMoney(Double.parseDouble(mEtBuyMoney.getText().toString())) + "元");
                    } else {
                        hongbaoSelected = true;
                        mImgCheckBox.setImageResource(R.mipmap.hebing_xuanzhong);
                        mTvPay.setText(CommonUtils.formatMoney(CommonUtils.subtract2(Double.parseDouble(mEtBuyMoney.getText().toString()), hongbaoMoney)) + "元");
                    }
                    break;
                case R.id.tv_Retry:
                    // Retry swaps the link for the spinner and asks for a new recommendation.
                    mPbLoding.setVisibility(View.VISIBLE);
                    mTvRetry.setVisibility(View.GONE);
                    loadRecommendHongbao();
                    break;
                case R.id.bt_Go_Pay:
                    MobclickAgent.onEvent(this, "go_paying_93");
                    // Real-name status is checked before the payment password. Either missing step
                    // sends the user away and breaks out before any amount check.
                    if (userInfo != null && accountSettings != null) {
                        if (userInfo.getRealStatus() == 0) {//未实名制
                            ToastUtils.showToast(this, "请先实名绑定银行卡", true);
                            Intent bindingIntent = new Intent(this, Binding_Bank.class);
                            bindingIntent.putExtra("bankList", accountSettings);
                            bindingIntent.putExtra("Mark", "支付");
                            bindingIntent.putExtra("IsPayPassword", accountSettings.getIsPayPassword());
                            bindingIntent.putExtra("project_Id", projectDetailsBean.getId());
                            bindingIntent.putExtra("detailsBean", projectDetailsBean);
                            startActivity(bindingIntent);
                            break;
                        } else if (userInfo.getSafePwdStatus() == 0) {//未设置支付密码
                            ToastUtils.showToast(this, "请先设置支付密码", true);
                            Intent intent2 = new Intent(this, Set_Pay_Password.class);
                            intent2.putExtra("Mark", "支付");
                            // When the project's usable money is below the amount, the shortfall
                            // is passed as "money", e.g. 1200 − 500 = 700.
                            if (projectDetailsBean.getUserAbleMoney() < Integer.parseInt(mEtBuyMoney.getText().toString())) {
                                int needRecharge = Integer.parseInt(Pay.this.mEtBuyMoney.getText().toString()) - (int) projectDetailsBean.getUserAbleMoney();
                                intent2.putExtra("money", needRecharge);
                            }
                            intent2.putExtra("project_Id", projectDetailsBean.getId());
                            startActivity(intent2);
                            break;
                        }
                    } else {
                        // The amount checks below still run after this reload.
                        loadPayInfo();
                    }
                    // Checks run in order: above the project balance gives a toast, above the
                    // available money gives the recharge dialog, or a reload if userInfo is
                    // missing. Otherwise the password sheet opens.
                    if (Integer.parseInt(mEtBuyMoney.getText().toString()) > Double.parseDouble(projectDetailsBean.getBalance())) {
                        ToastUtils.showToast(Pay.this, "购买金额不能大于" + projectDetailsBean.getBalance() + "元", true);
                    } else if (Integer.parseInt(mEtBuyMoney.getText().toString()) > Double.parseDouble(payBean.getAbleMoney())) {
                        if (userInfo == null) {
                            loadPayInfo();
                        } else {
                            showRechargeDialog();
                        }
                    } else {
                        if (passwordPopup == null) {
                            passwordPopup = new BottomSheetHelper();
                            passwordPopup.setup(this, passwordView);
                        }
                        passwordPopup.show();
                        // The keyboard is raised 250 ms later so the sheet is showing when it
                        // takes focus.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.showKeyboard(passwordEdit);
                            }
                        };
                        handler.postDelayed(runnable, 250);
                    }
                    break;
            }
        }
    }

    public void showRechargeDialog() {
        // Two-button dialog: the left button only closes it, the right opens Recharge.
        final CustomDialog dialog = new CustomDialog("您当前的账户余额不足\n是否现在去充值", "", "再看看", "去充值");
        dialog.setLeftButtonTextColor(ContextCompat.getColor(this, R.color.listGray));
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });

        dialog.setRightListener(new CustomDialog.OnRightClickListener() {
            @Override
            public void onRightClick() {
                MobclickAgent.onEvent(Pay.this, "prepaid_94");
                dialog.dismiss();
                Intent intent = new Intent(Pay.this, Recharge.class);
                intent.putExtra("Mark", "支付");
                intent.putExtra("project_Id", projectDetailsBean.getId());
                intent.putExtra("detailsBean", projectDetailsBean);
                // The recharge amount is the integer amount minus the floored available money,
                // e.g. 3000 − floor(2345.67) = 655.
                int needRecharge = (int) (Integer.parseInt(Pay.this.mEtBuyMoney.getText().toString()) - Math.floor(Double.parseDouble(payBean.getAbleMoney())));
                intent.putExtra("money", needRecharge);
                startActivity(intent);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    public void showPayLoading() {
        // Replaces the password sheet with a new loading sheet and binds its views into the fields
        // that showPaySuccess, showPayFailure and startCountDown use.
        passwordPopup.dismiss();
        View view = getLayoutInflater().inflate(R.layout.pay_loding, null);
        loadingPopup = new BottomSheetHelper();
        loadingPopup.setup(this, view);
        payStateImage = (ImageView) loadingPopup.getContentView().findViewById(R.id.img_Pay_State);
        payTypeText = (TextView) loadingPopup.getContentView().findViewById(R.id.tv_Pay_Type);
        payTypeImage = (ImageView) loadingPopup.getContentView().findViewById(R.id.img_Pay_Type);
        returnPayButton = (Button) loadingPopup.getContentView().findViewById(R.id.tv_Return_Pay);
        payErrorText = (TextView) loadingPopup.getContentView().findViewById(R.id.tv_Pay_Error);
        countDownText = (TextView) loadingPopup.getContentView().findViewById(R.id.tv_Count_Down);

        // Resets the sheet to the in-progress state: loading image, no error text.
        payTypeImage.setImageResource(R.mipmap.background_loading);
        payErrorText.setVisibility(View.GONE);
        payTypeText.setText("正在支付中...");
        // Returning early cancels the countdown, so its onFinish cannot reopen the password sheet
        // a second time.
        returnPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                loadingPopup.dismiss();
                passwordPopup.show();
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.showKeyboard(passwordEdit);
                    }
                };
                handler.postDelayed(runnable, 250);
                passwordEdit.setText("");
            }
        });
        // Hides the keyboard 100 ms after the switch, once the password sheet is gone.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(mEtBuyMoney.getWindowToken(), 0);
            }
        };
        handler.postDelayed(runnable, 100);
        // Spins indefinitely with one linear turn per 1000 ms until the success or failure view
        // calls clearAnimation.
        Animation rotatingAnimation = AnimationUtils.loadAnimation(Pay.this, R.anim.rotating);
        rotatingAnimation.setDuration(1000);
        rotatingAnimation.setInterpolator(Pay.this, android.R.anim.linear_interpolator);
        rotatingAnimation.setFillAfter(true);
        rotatingAnimation.setRepeatCount(Animation.INFINITE);
        payStateImage.startAnimation(rotatingAnimation);
        loadingPopup.show();
    }

    public void submitPayment() {
        showPayLoading();
        // tenderMoney has leading zeros removed, e.g. "0100" becomes "100". dxpwd is empty when
        // the project has no password. hongbaoArray is empty unless a packet with a nonzero id is
        // selected.
        OkHttpUtils.post().tag(this).url(ApiUrls.TENDER + "/" + projectDetailsBean.getId())
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("tenderMoney", mEtBuyMoney.getText().toString().replaceFirst("^0*", ""))
                .addParams("safepwd", passwordEdit.getText().toString())
                .addParams("clientType", "1")
                .addParams("dxpwd", projectDetailsBean.getPwd() == null ? "" : projectDetailsBean.getPwd())
                .addParams("hongbaoArray", !hongbaoSelected || hongbaoId == 0 ? "" : String.valueOf(hongbaoId))
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onFailure(Call call, Exception e) {
                        // On network failure the generic message is shown and the loading sheet is
                        // dismissed at once, so no countdown starts.
                        payResultBean = null;
                        showPayFailure();
                        loadingPopup.dismiss();
                    }

                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        Gson jsonParser = new Gson();
                        payResultBean = jsonParser.fromJson(response, BaseBean.class);
                        // R0001 waits 2000 ms before showing success. Any other code shows the
                        // server message and starts the return countdown.
                        switch (payResultBean.getRcd()) {
                            case "R0001":
                                Handler handler = new Handler();
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        showPaySuccess();
                                    }
                                };
                                handler.postDelayed(runnable, 2000);
                                break;
                            default:
                                showPayFailure();
                                startCountDown();
                                break;
                        }
                    }
                });
    }

    public void startCountDown() {
        // Built once and restarted on later failures. Each tick shows whole seconds by integer
        // division, e.g. 2000 ms remaining shows "2s".
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countDownText.setText(millisUntilFinished / 1000 + "s后返回支付页面");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the user is taken back to the password sheet with
                    // an empty field and the keyboard raised.
                    loadingPopup.dismiss();
                    passwordPopup.show();
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showKeyboard(passwordEdit);
                        }
                    };
                    handler.postDelayed(runnable, 250);
                    passwordEdit.setText("");
                }
            };
        }
        countDownTimer.start();
    }

    public void loadUserInfo() {
        // Second step of the chain started by loadPayInfo. On success it starts
        // loadAccountSettings, so the loading dialog stays up until that reply.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.USER_INFO)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The callback passes a String response, and it is cast to String before
                        // parsing.
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        Gson jsonParser = new Gson();
                        // Gson leaves the fields at their defaults when the reply lacks them, so
                        // the status checks in onClick see 0 for absent values.
                        userInfo = jsonParser.fromJson(response, UserInfoBean.class);
                        loadAccountSettings();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the chain stops here, so accountSettings stays null and the
                        // go-pay click keeps reloading.
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        ToastUtils.showToast(Pay.this, "网络数据请求失败，请稍候重试", true);
                    }
                });
    }

    public void loadAccountSettings() {
        // Last step of the chain. Both outcomes dismiss the loading dialog opened by loadPayInfo.
        OkHttpUtils.get()
                .tag(this)
                .url(ApiUrls.ACCOUNT_SETTINGS)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson jsonParser = new Gson();
                        // Passed whole to Binding_Bank and read for its pay-password flag when the
                        // user must bind a card.
                        accountSettings = jsonParser.fromJson(response, Account_Settings_Bean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }
                });
    }

    public synchronized void loadRecommendHongbao() {
        // Sends the amount field's text as it stands when the request is built, together with the
        // project id.
        OkHttpUtils.post().tag(this).url(ApiUrls.RECOMMEND_HONGBAO)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("money", mEtBuyMoney.getText().toString())
                .addParams("channel", "1")
                .addParams("borrowId", String.valueOf(projectDetailsBean.getId()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        Gson jsonParser = new Gson();
                        recommendHongbao = jsonParser.fromJson(response, Recommend_HongBao_Bean.class);
                        // Only "0000" updates the row. Any other code hides it behind a retry
                        // link.
                        if (recommendHongbao.getRcd().equals("0000")) {
                            mLlSelect.setVisibility(View.VISIBLE);
                            mPbLoding.setVisibility(View.GONE);
                            mTvRetry.setVisibility(View.GONE);
                            // When data is present, the packet is selected and shown. If the
                            // amount is still "0", it is then deselected and the row disabled.
                            if (recommendHongbao.getData() != null) {
                                hongbaoMoney = recommendHongbao.getData().getMoney();
                                hongbaoId = recommendHongbao.getData().getId();
                                hongbaoSelected = true;
                                mImgCheckBox.setImageResource(R.mipmap.hebing_xuanzhong);
                                mTvDate.setVisibility(View.VISIBLE);
                                mTvExplain.setVisibility(View.VISIBLE);
                                mTvHongBaoMoney.setVisibility(View.VISIBLE);
                                if (recommendHongbao.getData().getType()==2){
                                    mTvHongBaoMoney.setText(CommonUtils.formatTwoDecimals(recommendHongbao.getData().getAddApr()));
                                    mHongbaoType.setText("加息券");
                                    mUnitTextView.setText("%");
                                }else {
                                    mTvHongBaoMoney.setText(String.valueOf(recommendHongbao.getData().getMoney()));
                                    mHongbaoType.setText("抵扣红包");
                                    mUnitTextView.setText("元");
                                }
                                mTvExplain.setText("使用条件:" + recommendHongbao.getTitle());
                                mTvDate.setText("截止日期:" + CommonUtils.formatDate(recommendHongbao.getData().getEndTime()));
                                mLlMoney.setVisibility(View.VISIBLE);
                                mLlSelect.setEnabled(true);
                                mTvKindlyReminder.setVisibility(View.GONE);
                                // With a zero amount the packet details stay visible but nothing
                                // is applied or sent.
                                if (mEtBuyMoney.getText().toString().equals("0")) {
                                    hongbaoMoney = 0;
                                    hongbaoId = 0;
                                    hongbaoSelected = false;
                                    mLlSelect.setEnabled(false);
                                    mImgCheckBox.setImageResource(R.mipmap.hebing_huise);
                                }
                            } else {
                                // No recommendation: the state is cleared, the details are hidden,
                                // and the reply title is shown as the reminder text.
                                hongbaoSelected = false;
                                hongbaoMoney = 0;
                                hongbaoId = 0;
                                mLlMoney.setVisibility(View.GONE);
                                mLlSelect.setEnabled(false);
                                mTvHongBaoMoney.setVisibility(View.GONE);
                                mTvExplain.setVisibility(View.GONE);
                                mTvDate.setVisibility(View.GONE);
                                mTvKindlyReminder.setVisibility(View.VISIBLE);
                                mTvKindlyReminder.setText(recommendHongbao.getTitle());
                            }
                            // The payable text uses whatever selection state the branches above
                            // left.
                            if (hongbaoSelected) {
                                mTvPay.setText(CommonUtils.formatMoney(CommonUtils.subtract2(Double.parseDouble(mEtBuyMoney.getText().toString()), hongbaoMoney)) + "元");
                            } else {
                                mTvPay.setText(CommonUtils.formatMoney(Double.parseDouble(mEtBuyMoney.getText().toString())) + "元");
                            }
                        } else {
                            mLlSelect.setVisibility(View.INVISIBLE);
                            mPbLoding.setVisibility(View.GONE);
                            mTvRetry.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error leaves the row hidden and the retry link showing, the
                        // same as a reply with an unexpected code.
                        mLlSelect.setVisibility(View.INVISIBLE);
                        mPbLoding.setVisibility(View.GONE);
                        mTvRetry.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(Pay.this, "网络数据请求失败，请稍候重试", true);
                    }
                });
    }
}
