/*
 * Lets the user withdraw their cash balance to a bank card. On creation it fetches the account
 * info (bank, card, balance, pay-password and branch flags) into withdrawalsBean, and the Next
 * button checks the amount against that bean before opening a confirm dialog. Confirming opens a
 * bottom sheet for the pay password. Its next step calls submitWithdrawal, which first calls
 * showLoading to build the loading sheet and cache its child views, then posts the request. The
 * response leads to showWithdrawSuccess or showWithdrawFailure, which depend on the views
 * showLoading cached, so showLoading must run first.
 */
package com.melvavex.QingTianZhu.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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
import com.melvavex.QingTianZhu.Bean.Withdrawals_Bean;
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

import okhttp3.Call;

import org.json.JSONException;

/**
 * 提现界面
 */

public class Withdrawals extends BaseActivity {


    //布局视图
    private   BottomSheetHelper payDialog;
    /**
     * Created on the first showLoading call and reused after that; its child views are cached in
     * the fields below.
     */
    private   BottomSheetHelper loadingDialog;
    /**
     * Created on the first startCountDown call and cancelled in onDestroy.
     */
    private  CountDownTimer countDownTimer;
    /**
     * Inflated once in initPayPasswordDialog; the pay-password sheet is built around this same
     * view on first confirm.
     */
    private  View payPasswordView;
    private ImageView payStateImage;
    private ImageView payTypeImage;
    private TextView payTypeText;
    private Button returnPayButton;
    private TextView payErrorText;
    private TextView countDownText;
    private ImageView payCloseImage;
    /**
     * Starts false, so the password begins masked; each tap on displayImage flips it.
     */
    private boolean passwordVisible;//是否显示密码显示
    private TextView nextStepText;//下一步
    private ImageView deleteImage;//删除密码
    private EditText payPasswordEdit;//密码
    private ImageView displayImage;//显示密码
    
    //业务视图
    @BindView(R.id.img_Back) ImageView mImgBack;//返回按钮
    @BindView(R.id.tv_Record) TextView mTvRecord;//交易记录
    @BindView(R.id.img_Bank_Logo) ImageView mImgBankLogo;//银行Logo
    @BindView(R.id.tv_Bank_Name) TextView mTvBankName;//银行名称
    @BindView(R.id.tv_Bank_Card) TextView mTvBankCard;//银行尾号
    @BindView(R.id.tv_Account_Money) TextView mTvAccountMoney;//账户余额
    @BindView(R.id.et_Withdrawals_Money) EditText mEtWithdrawalsMoney;//提现金额
    @BindView(R.id.ll_Withdrawals) LinearLayout mLlWithdrawals;//整体布局
    @BindView(R.id.ll_linearlayout) LinearLayout mLlLinearlayout;//提示提现布局
    @BindView(R.id.bt_All_Withdrawals) Button mBtAllWithdrawals;//全部提现
    @BindView(R.id.bt_Next) Button mBtNext;//下一步
    @BindView(R.id.tv_Rule) TextView mTvRule;//提现规则
    @BindView(R.id.img_Close_Explain) ImageView mImgCloseExplain;//关闭提现说明
    
    
    /**
     * Null until the first info response is parsed; each later load replaces it, and the Next and
     * All buttons read it.
     */
    private Withdrawals_Bean withdrawalsBean;//提现账户信息实体类
    /**
     * Set by each submit response and set to null on a network failure, so showWithdrawFailure
     * knows which message to show.
     */
    private BaseBean baseBean;//提现结果实体类

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The views are bound before the listeners and the request below use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawals);
        ButterKnife.bind(this);
        // The pay-password view and its listeners are prepared up front, but the sheet that shows
        // it is created only when the user confirms.
        initPayPasswordDialog();
        CommonUtils.hideKeyboardOnTouch(this, mLlWithdrawals);
        
        // The request is asynchronous, so the lines below run first and the response handler may
        // relabel or re-enable Next later.
        loadWithdrawalsInfo();
        // Next stays disabled until an amount is typed; afterTextChanged below toggles it with
        // each change in the field.
        mBtNext.setEnabled(false);
        mBtNext.setTextColor(ContextCompat.getColor(Withdrawals.this, R.color.white));
        mBtNext.setBackgroundDrawable(ContextCompat.getDrawable(Withdrawals.this, R.drawable.button_false_style));
        mEtWithdrawalsMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables Next here; the numeric checks happen only on click.
                if (null!=s && s.length()>0){
                    MobclickAgent.onEvent(Withdrawals.this, "input_prepaid_amount_70");
                    mBtNext.setEnabled(true);
                    mBtNext.setBackgroundDrawable(ContextCompat.getDrawable(Withdrawals.this, R.drawable.button_home_select_style));
                    mBtNext.setTextColor(ContextCompat.getColorStateList(Withdrawals.this, R.color.button_home_select_textcolor));
                }else{
                    mBtNext.setEnabled(false);
                    mBtNext.setTextColor(ContextCompat.getColor(Withdrawals.this, R.color.white));
                    mBtNext.setBackgroundDrawable(ContextCompat.getDrawable(Withdrawals.this, R.drawable.button_false_style));
                }
                // Keeps the cursor at the end, including after setText from the All button.
                if (null!=s)
                    mEtWithdrawalsMoney.setSelection(s.length());
                
            }
        });

    }
    
    //初始化支付密码
    private void initPayPasswordDialog() {
        // Inflated with a null parent; BottomSheetHelper attaches it when the sheet is set up.
        payPasswordView = getLayoutInflater().inflate(R.layout.pay_password, null);
        nextStepText = (TextView) payPasswordView.findViewById(R.id.tv_Next_Step);
        deleteImage = (ImageView) payPasswordView.findViewById(R.id.img_Delete);
        payPasswordEdit = (EditText) payPasswordView.findViewById(R.id.et_Pay_Password);
        displayImage = (ImageView) payPasswordView.findViewById(R.id.img_Display);
        TextView forgetPasswordText = (TextView) payPasswordView.findViewById(R.id.tv_Forget_Password);
        ImageView closePayImage = (ImageView) payPasswordView.findViewById(R.id.img_Close_Pay);
        //给支付密码编辑框添加文本监听器
        payPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null!=s && s.length()>0) {
                    MobclickAgent.onEvent(Withdrawals.this, "input_payment_password_76");
                    deleteImage.setVisibility(View.VISIBLE);
                }else {
                    deleteImage.setVisibility(View.GONE);
                }
                //当输入密码长度大于等于6时可以点击下一步
                if (null!=s && s.length()>5){
                    nextStepText.setEnabled(true);
                    nextStepText.setTextColor(ContextCompat.getColor(Withdrawals.this, R.color.blue));
                }else {
                    nextStepText.setEnabled(false);
                    nextStepText.setTextColor(ContextCompat.getColor(Withdrawals.this, R.color.gray));
                }
                if (null!=s)
                    payPasswordEdit.setSelection(s.length());
            }
        });
        //点击删除键清空编辑框
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text runs afterTextChanged again, which hides this delete icon and
                // disables next.
                payPasswordEdit.setText("");
            }
        });
       //点击关闭弹出框
        closePayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(Withdrawals.this, "close_79");
                // The typed password is cleared so that a reopened sheet starts empty.
                payPasswordEdit.setText("");
                payDialog.dismiss();
                // The keyboard is hidden 100 ms later, through the amount field's window token,
                // rather than in the same call as the dismiss.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(mEtWithdrawalsMoney.getWindowToken(), 0);
                    }

                }, 100);
            }
        });
        displayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(Withdrawals.this, "hidden_password_77");
                // The transformation alone decides whether characters are masked; passwordVisible
                // tracks which one is in place.
                if (passwordVisible) {
                    payPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    displayImage.setImageResource(R.mipmap.mima_jiami);
                    passwordVisible = false;
                } else {
                    payPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    displayImage.setImageResource(R.mipmap.mima_mingwen);
                    passwordVisible = true;
                }
                // Limits input to ASCII digits and letters, so other characters can't be typed
                // into the password.
                payPasswordEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                // setRawInputType changes only the keyboard type, unlike setInputType, so the
                // transformation chosen above is left in place.
                payPasswordEdit.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        });
        //下一步
        nextStepText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(Withdrawals.this, "next_step_78");
                // Only reachable while the sheet is shown, so payDialog already exists when
                // showLoading dismisses it.
                submitWithdrawal();
            }
        });
        //忘记密码
        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(Withdrawals.this, "forget_password_80");
                payDialog.dismiss();
                Intent intent = new Intent(Withdrawals.this, Verification.class);
                // The stored phone number goes to the verification screen, and this screen closes.
                intent.putExtra("Phone", CommonUtils.getStringEntry("Phone", Withdrawals.this));
                startActivity(intent);
                finish();
            }
        });
    }

    //显示提现成功操作结果
    private void showWithdrawSuccess() {
        // Uses the views that showLoading cached; it stops the spinner and swaps in the success
        // image.
        payTypeImage.setImageResource(R.mipmap.yjx_txsqcg);
        payStateImage.clearAnimation();
        payStateImage.setVisibility(View.GONE);
        payTypeText.setText("提现申请成功");

    }

    //显示提现失败界面操作结果
    public void showWithdrawFailure() {
        // Leaves the sheet open in a failure state: spinner hidden, error text and return button
        // shown.
        payTypeImage.setImageResource(R.mipmap.yjx_txsb);
        payStateImage.clearAnimation();
        payStateImage.setVisibility(View.GONE);
        payTypeText.setVisibility(View.GONE);
        payErrorText.setVisibility(View.VISIBLE);
        // A null baseBean means the request itself failed, so a fixed network message is shown
        // instead of the server's message.
        payErrorText.setText(null != baseBean ? baseBean.getRmg() : "网络异常，请在交易记录中确认提现结果");
        // The password is cleared so a retry must enter it again.
        payPasswordEdit.setText("");
        returnPayButton.setVisibility(View.VISIBLE);
        // The close icon is rebound on each failure to dismiss the loading sheet.
        payCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.dismiss();

            }
        });
    }

    /**
     * 控件点击事件
     * @param view
     */
    @OnClick({R.id.img_Back, R.id.bt_All_Withdrawals,R.id.tv_Record, R.id.bt_Next, R.id.tv_Rule,R.id.img_Close_Explain})
    public void onClick(View view) {
        // The ids are wired by ButterKnife from the annotation above; each case matches one of
        // them.
        switch (view.getId()) {
            //返回
            case R.id.img_Back:
                MobclickAgent.onEvent(Withdrawals.this, "return1_118");
                finish();
                break;
            // 关闭提现引导
            case R.id.img_Close_Explain:
                MobclickAgent.onEvent(Withdrawals.this, "close_tips_72");
                mLlLinearlayout.setVisibility(View.GONE);
                break;
            //进入交易记录页面
            case R.id.tv_Record:
                Intent intent = new Intent(Withdrawals.this, Record.class);
                intent.putExtra("type", "提现");
                startActivity(intent);
                break;
            //下一步
            case R.id.bt_Next:
                // Without the account info there is nothing to check the amount against, so it is
                // requested again.
                if (null == withdrawalsBean || null == withdrawalsBean.getIsPayPassword() || null == withdrawalsBean.getCashMoney()) {
                    loadWithdrawalsInfo();
                    break;
                }
                //判断当前是否设置支付密码，没设置则跳转至设置支付密码界面
                if (withdrawalsBean.getIsPayPassword().equals("0")) {
                    startActivity(new Intent(Withdrawals.this, Set_Pay_Password.class).putExtra("Mark", "提现"));
                    finish();
                }else {
                    //判断当前用户是否设置过开户行信息，没有则跳转至完善开户信息
                    if (null == withdrawalsBean.getBranch()) {
                        MobclickAgent.onEvent(Withdrawals.this, "complete_information_73");
                        startActivity(new Intent(Withdrawals.this, Perfect_Information.class).putExtra("Mark", "提现"));
                        finish();
                    } else {
                        MobclickAgent.onEvent(Withdrawals.this, "next_step_74");
                        try {
                            // This trial parse only rejects non-numeric text such as "." or
                            // "1.2.3", with a toast; the real checks parse again below.
                            Double.parseDouble(mEtWithdrawalsMoney.getText().toString());
                        } catch (NumberFormatException e) {
                            ToastUtils.showToast(Withdrawals.this, "请输入正确的提现金额", true);
                            break;
                        }
                        // The amount must be above zero and at most the cash balance. With a
                        // balance of "500": "150" passes, "600" gets the balance toast.
                        if (Double.parseDouble(mEtWithdrawalsMoney.getText().toString()) > 0 && Double.parseDouble(mEtWithdrawalsMoney.getText().toString()) <= Double.parseDouble(withdrawalsBean.getCashMoney())){
                            // The minimum is 100: "150" opens the confirm dialog, "50" gets the
                            // minimum-amount toast.
                            if (Double.parseDouble(mEtWithdrawalsMoney.getText().toString()) >= 100) {
                                showConfirmDialog();
                            } else {
                                ToastUtils.showToast(Withdrawals.this, "提现金额不能低于100", true);
                            }
                        }else {
                            ToastUtils.showToast(Withdrawals.this, "提现金额不能大于账户余额", true);
                        }
                    }
                }
                break;
            //全部提现
            case R.id.bt_All_Withdrawals:
                MobclickAgent.onEvent(Withdrawals.this, "next_step_71");
                if (null == withdrawalsBean) {
                    loadWithdrawalsInfo();
                    break;
                }
                // Fills in the withdrawable amount rather than the cash balance; the text watcher
                // then enables Next.
                mEtWithdrawalsMoney.setText(withdrawalsBean.getAbleMoney());
                break;
            //查看规则
            case R.id.tv_Rule:
                showRuleDialog();
                break;
        }
    }
    
    //展示提现规则对话框
    private void showRuleDialog() {
        // The arguments are the title, the body, the left button text and an empty right button
        // text; only the left button gets a listener.
        CustomDialog dialog = new CustomDialog("提现规则", "1.当天凌晨到14:00进行提现操作当日到账\n\n2.14:00到24:00进行提现操作下一个工作日到账\n\n3.非工作日不进行提现操作,将在下一个工作日将非工作日的提现到卡", "确定", "");
        dialog.setContentTextColor(ContextCompat.getColor(this, R.color.listGray));
        dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        // Shown as a fragment, so it goes through the support fragment manager.
        dialog.show(getSupportFragmentManager(), "");
    }

    
    //显示加载中状态
    public void showLoading() {
        //关闭对话框
        payDialog.dismiss();
        // Inflated on every call, but the sheet is built from it only the first time; later calls
        // reuse the cached sheet and views.
        View view = this.getLayoutInflater().inflate(R.layout.pay_loding, null);
        // The view lookups happen only once, when the sheet is first built, and are reused by both
        // result methods.
        if (null == loadingDialog) {
            loadingDialog = new BottomSheetHelper();
            loadingDialog.setup(this, view);
            payStateImage = (ImageView) loadingDialog.getParentView().findViewById(R.id.img_Pay_State);
            payTypeText = (TextView) loadingDialog.getParentView().findViewById(R.id.tv_Pay_Type);
            payTypeImage = (ImageView) loadingDialog.getParentView().findViewById(R.id.img_Pay_Type);
            returnPayButton = (Button) loadingDialog.getParentView().findViewById(R.id.tv_Return_Pay);
            payErrorText = (TextView) loadingDialog.getParentView().findViewById(R.id.tv_Pay_Error);
            countDownText = (TextView) loadingDialog.getParentView().findViewById(R.id.tv_Count_Down);
            payCloseImage = (ImageView) loadingDialog.getParentView().findViewById(R.id.img_Pay_Close);

        }
        // These resets undo a previous failure state, so a retry shows the loading layout again
        // instead of the old error.
        returnPayButton.setVisibility(View.GONE);
        returnPayButton.setText("立即返回提现页面");
        payErrorText.setVisibility(View.GONE);
        payStateImage.setVisibility(View.VISIBLE);
        payTypeImage.setImageResource(R.mipmap.background_loading);
        returnPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.dismiss();
            }
        });
        payTypeText.setText("正在申请提现中...");
        payTypeText.setVisibility(View.VISIBLE);
        // The keyboard is hidden 100 ms later, after the pay sheet has been dismissed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(mEtWithdrawalsMoney.getWindowToken(), 0);
            }
        }, 100);
        // Loads the rotating animation and sets it to 1000 ms per turn, at a constant speed,
        // keeping its final state.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotating);
        animation.setDuration(1000);
        animation.setInterpolator(this, android.R.anim.linear_interpolator);
        animation.setFillAfter(true);
        // It repeats forever at 1000 ms per linear turn. Only clearAnimation in the result methods
        // stops it.
        animation.setRepeatCount(Animation.INFINITE);
        // The animation starts before the sheet is shown, so it is already spinning when the sheet
        // appears.
        payStateImage.startAnimation(animation);
        loadingDialog.show();
    }

    //加载提现页面初始信息
    public void loadWithdrawalsInfo() {
        // A shared loading fragment; the success handler dismisses it with
        // dismissAllowingStateLoss.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // A GET that sends only the session token; the tag ties the request to this activity.
        OkHttpUtils
                .get()
                .tag(this)
                .url(ApiUrls.WITHDRAWALS_INFO)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        // dismissAllowingStateLoss is used so the dismiss is allowed even after
                        // the activity's state has been saved.
                        if (null != LoadingDialogFragment.getInstance()) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson jsonParser = new Gson();
                        // The bean is replaced even when the result code is not a success, so the
                        // Next checks read the latest response.
                        withdrawalsBean = jsonParser.fromJson(response, Withdrawals_Bean.class);
                        // Only "R0001" fills the screen; any other code shows the server message
                        // as a toast.
                        switch (withdrawalsBean.getRcd()) {
                            case "R0001":
                                mTvBankName.setText(withdrawalsBean.getBankName());
                                String cardNo=withdrawalsBean.getCardNo();
                                // Shows the last four characters of the card number: a number
                                // ending in 1234 displays as 储蓄卡(1234).
                                mTvBankCard.setText("储蓄卡("+cardNo.substring(cardNo.length()-4,cardNo.length())+")");
                                // Maps the bank code to its logo; an unknown code falls to default
                                // and leaves whatever image the layout already has.
                                switch (withdrawalsBean.getBankId()) {
                                    //建设
                                    case "CCB":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_jianshe);
                                        break;
                                    //华夏
                                    case "HXB":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_huaxia);
                                        break;
                                    //工行
                                    case "ICBC":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_gongshang);
                                        break;
                                    //农行
                                    case "ABC":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_nongye);
                                        break;
                                    //中国银行
                                    case "BOC":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_zhongguo);
                                        break;
                                    //邮政
                                    case "PSBC":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_youzheng);
                                        break;
                                    //平安
                                    case "PAB":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_pingan);
                                        break;
                                    //交通
                                    case "BCOM":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_jiaotong);
                                        break;
                                    //兴业
                                    case "CIB":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_xingye);
                                        break;
                                    //浦发
                                    case "SPDB":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_pufa);
                                        break;
                                    //光大
                                    case "CEB":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_guangda);
                                        break;
                                    //中信
                                    case "CITIC":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_zhongxing);
                                        break;
                                    //民生
                                    case "CMBC":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_mingsheng);
                                        break;
                                    //广发
                                    case "GDB":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_guangfa);
                                        break;
                                    //招商
                                    case "CMB":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_zhaoshang);
                                        break;
                                    //浙商
                                    case "CZB":
                                        mImgBankLogo.setImageResource(R.mipmap.zheshang_bank_big);
                                        break;
                                    //恒丰
                                    case "EGB":
                                        mImgBankLogo.setImageResource(R.mipmap.bank_icon_hengfeng);
                                        break;
                                    default:
                                        break;
                                }
                                // The balance string is parsed to a double and formatted by
                                // CommonUtils.formatMoney before display.
                                mTvAccountMoney.setText("账户余额："+CommonUtils.formatMoney(Double.parseDouble(withdrawalsBean.getCashMoney()))+"元");
                                //没有设置支付密码
                                if (withdrawalsBean.getIsPayPassword().equals("0")) {
                                    // Shows the tip layout and relabels Next. Next is enabled
                                    // without an amount, since its click now leads to setting a
                                    // password.
                                    mLlLinearlayout.setVisibility(View.VISIBLE);
                                    mBtNext.setText("先去设置支付密码");
                                    mBtNext.setEnabled(true);
                                    mBtNext.setBackgroundDrawable(ContextCompat.getDrawable(Withdrawals.this, R.drawable.button_home_select_style));
                                    mBtNext.setTextColor(ContextCompat.getColorStateList(Withdrawals.this, R.color.button_home_select_textcolor));
                                } else if (null == withdrawalsBean.getBranch()) {
                                    //设置了支付密码但未设置开户行信息
                                    mLlLinearlayout.setVisibility(View.VISIBLE);
                                    mBtNext.setText("先去完善提现开户行信息");
                                    mBtNext.setEnabled(true);
                                    mBtNext.setBackgroundDrawable(ContextCompat.getDrawable(Withdrawals.this, R.drawable.button_home_select_style));
                                    mBtNext.setTextColor(ContextCompat.getColorStateList(Withdrawals.this, R.color.button_home_select_textcolor));
                                }
                                break;
                            default:
                                ToastUtils.showToast(Withdrawals.this, withdrawalsBean.getRmg(), true);
                                break;

                        }
                        // Runs on every response, successful or not, and shows the keyboard on the
                        // amount field 200 ms later.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                CommonUtils.showKeyboard(mEtWithdrawalsMoney);
                            }
                        }, 200);
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {

                    }
                });
    }

    //提交提现申请
    public void submitWithdrawal() {
        // Called first so the loading sheet and its cached views exist before either result method
        // needs them.
        showLoading();
        // Posts the token, the raw amount text and the typed password, all read when the request
        // is built.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.WITHDRAWALS_APPLY)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("cashMoney",mEtWithdrawalsMoney.getText().toString())
                .addParams("safepwd",payPasswordEdit.getText().toString())
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        // Every response is parsed into baseBean before branching, so a failure
                        // can show the server's rmg message.
                        Gson jsonParser = new Gson();
                        baseBean = jsonParser.fromJson(response, BaseBean.class);
                        switch (baseBean.getRcd()) {
                            case "R0001":
                                showWithdrawSuccess();
                                // The success image is set first, then the result screen opens and
                                // this activity finishes.
                                Intent intent=new Intent(Withdrawals.this,Withdrawals_Result.class);
                                // Passing the bean this way requires BaseBean to be Serializable
                                // or Parcelable.
                                intent.putExtra("bean",baseBean);
                                startActivity(intent);
                                finish();
                                // The loading sheet is dismissed after finish() is requested.
                                loadingDialog.dismiss();
                                break;
                            default:
                                showWithdrawFailure();
                                ToastUtils.showToast(Withdrawals.this, baseBean.getRmg(), true);
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                        // Clears any earlier response so showWithdrawFailure uses the network
                        // message instead of a stale server message.
                        baseBean = null;
                        showWithdrawFailure();
                    }
                });
    }

    /**
     * countDownText and loadingDialog are set up in showLoading, so this must run after it.
     */
    public void startCountDown() {
        if (null == countDownTimer) {
            // 3000 ms in 1000 ms steps. Integer division truncates the remaining time, so 2999 ms
            // left shows as "2s"; at the end the loading sheet is dismissed.
            countDownTimer = new CountDownTimer(3000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    countDownText.setText((millisUntilFinished/1000) + "s后返回提现页面");
                }

                @Override
                public void onFinish() {
                    //关闭对话框
                    loadingDialog.dismiss();
                }
            };
        }
        // Calling start on an existing timer restarts it from 3000 ms.
        countDownTimer.start();
    }

    //显示确认对话框
    public void showConfirmDialog() {
        // Builds a confirm dialog from a custom layout that shows the entered amount.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view=getLayoutInflater().inflate(R.layout.withdrawals_dialog,null);
        ImageView closeImage=(ImageView)view.findViewById(R.id.img_Close);
        Button confirmButton=(Button)view.findViewById(R.id.bt_Confirm);
        TextView withdrawalsMoneyText=(TextView)view.findViewById(R.id.tv_Withdrawals_Money);
        TextView toAccountMoneyText=(TextView)view.findViewById(R.id.tv_To_Account_Money);
        TextView brokerageText=(TextView)view.findViewById(R.id.tv_Brokerage);
        // The amount is already checked as numeric in onClick; it is parsed again here and
        // formatted for display.
        withdrawalsMoneyText.setText(CommonUtils.formatMoney(Double.parseDouble(String.valueOf(mEtWithdrawalsMoney.getText())))+"元");
        // The to-account line is the same parsed amount, formatted the same way.
        toAccountMoneyText.setText(CommonUtils.formatMoney(Double.parseDouble(String.valueOf(Double.parseDouble(mEtWithdrawalsMoney.getText().toString())))) + "元");
        
        builder.setView(view);

        final Dialog dialog = builder.create();
        // A tap outside won't close it; only the close icon or confirm does.
        dialog.setCanceledOnTouchOutside(false);
        // An empty drawable replaces the window background, so only the custom layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(Withdrawals.this, "assure_withdraw_75");
                // payPasswordView is a single instance, so the sheet is built around it once and
                // reused on later confirms.
                if (null == payDialog) {
                    payDialog = new BottomSheetHelper();
                    payDialog.setup(Withdrawals.this, payPasswordView);
                }
                payDialog.show();
                // The keyboard opens on the password field 250 ms after the sheet is shown.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        CommonUtils.showKeyboard(payPasswordEdit);

                    }
                }, 250);
                // The confirm dialog closes only after the pay sheet has been shown.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from dismissing the loading sheet after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
