/*
 * Runs a bank-card binding form: the user types a card number, the holder's name and an ID number,
 * and a bank is either picked from the account's bank list or filled in by a server lookup of the
 * card number. As the card number grows, the activity asks the server for the card's bank and
 * fills in the bank field, its icon and its limits; picking a bank does the same from the list and
 * asks for that bank's limits. bankId is shared state written by both the picker and the lookup,
 * and whichever wrote last is what submitBinding sends. The four text watchers and
 * updateNextStepButton apply one rule that enables the next-step button. On a successful bind,
 * control moves to Set_Pay_Password, carrying on the project extras this activity received.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Bean.BankInfoBean;
import com.melvavex.QingTianZhu.Bean.BankListBean;
import com.melvavex.QingTianZhu.Bean.BankNormBean;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.Bean.Project_Details_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.adapter.BankListAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Expects the extras read in onCreate, and accountSettings must be present, because initBankPicker
 * and submitBinding read it without a null check. Each of the four network calls is tagged with
 * this activity.
 */
public class Binding_Bank extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    /**
     * Warning row. It is shown when a card lookup fails, and hidden when a lookup succeeds or the
     * card field is emptied.
     */
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    /**
     * Shows the signed-in phone number, masked by onCreate.
     */
    @BindView(R.id.tv_Phone)
    TextView mTvPhone;
    @BindView(R.id.et_Bank_Card)
    EditText mEtBankCard;
    @BindView(R.id.et_Name)
    EditText mEtName;
    @BindView(R.id.et_ID_Card)
    EditText mEtIDCard;
    @BindView(R.id.et_Select_Bank)
    EditText mEtSelectBank;
    @BindView(R.id.img_Close_Bank_Card)
    ImageView mImgCloseBankCard;
    @BindView(R.id.img_Close_Name)
    ImageView mImgCloseName;
    @BindView(R.id.img_Close_ID)
    ImageView mImgCloseID;
    @BindView(R.id.bt_Next_Step)
    Button mBtNextStep;
    /**
     * Echoes the ID text while it is edited. It is hidden when the field is empty or loses focus,
     * and shown again on the next non-empty change.
     */
    @BindView(R.id.tv_ID_Card_Number)
    TextView mTvIDCardNumber;
    /**
     * Echoes the card number the same way the ID echo does, with the same hide and show rules.
     */
    @BindView(R.id.tv_Bank_Card_Number)
    TextView mTvBankCardNumber;
    @BindView(R.id.ll_Limit)
    LinearLayout mLlLimit;
    @BindView(R.id.tv_Back_List)
    TextView mTvBackList;
    @BindView(R.id.ll_binding_bank)
    LinearLayout mLlBindingBank;
    /**
     * Holds respMsg from a failed card lookup.
     */
    @BindView(R.id.tv_Warn)
    TextView mTvWarn;
    /**
     * Holds the single and daily limit text. Both the card lookup and loadBankLimit write it, so
     * the reply that arrives last wins.
     */
    @BindView(R.id.tv_Money_Info)
    TextView mTvMoneyInfo;
    /**
     * Made visible by every card lookup reply that is handled, and hidden when the card field
     * becomes empty.
     */
    @BindView(R.id.ll_Bank_Info)
    LinearLayout mLlBankInfo;
    /**
     * Built once in initBankPicker. The back handlers still null-check it before asking whether it
     * is showing.
     */
    private OptionsPickerView pickerView;
    /**
     * Bank names in the same order as accountSettings.getBankCardList(), so picker index i maps to
     * list entry i when bankId is looked up.
     */
    private ArrayList<String> bankNames = new ArrayList<>();
    /**
     * Text length before and after each card edit. Comparing the two tells typing from deleting,
     * so a space is inserted only while the text grows.
     */
    private int lastBankCardLength = 0;
    private int bankCardLength = 0;
    /**
     * Same before/after lengths as the card fields, kept for the ID field.
     */
    private int lastIdCardLength = 0;
    private int idCardLength = 0;
    /**
     * Bank code sent on submit. It is null until the picker or a successful lookup sets it, and
     * submitBinding sends "" in that case.
     */
    private String bankId;
    /**
     * Defaults to "" when the extra is missing. exitPage compares it, and it is forwarded to the
     * next screen.
     */
    private String mark;//页面来源标记
    private Account_Settings_Bean accountSettings;//账户设置页面传过来的数据
    /**
     * Defaults to -1 when the extra is missing. It is passed on unchanged to Project_Details or
     * Set_Pay_Password.
     */
    private int projectId;//项目ID
    private Project_Details_Bean projectDetails;//项目详情信息
    /**
     * Passed unchanged to Set_Pay_Password, and defaults to "" when missing.
     */
    private String payPasswordFlag;//是否设置了交易密码标志
    private BankInfoBean bankInfo;//银行信息查询接口返回对象
    /**
     * Incremented by every lookup, and each request captures the new value. For example, lookups
     * at 4 and 6 digits get 1 and 2; if the reply for 1 arrives after 2 has started, 1 != 2 and
     * that reply is ignored.
     */
    private int bankQuerySeq = 0;//最近一次银行卡信息查询序号

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binding_bank);
        // Must follow setContentView so that the bound views exist before any listener below
        // touches them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        accountSettings = intent.getParcelableExtra("bankList");
        mark = intent.getStringExtra("Mark");
        // The empty default means exitPage's equals calls never run on null.
        if (mark == null) {
            mark = "";
        }
        projectId = intent.getIntExtra("project_Id", -1);
        projectDetails = intent.getParcelableExtra("detailsBean");
        payPasswordFlag = intent.getStringExtra("IsPayPassword");
        if (payPasswordFlag == null) {
            payPasswordFlag = "";
        }
        // The button starts disabled and grey; only the watchers, the picker and the lookup reply
        // can enable it.
        mBtNextStep.setEnabled(false);
        mBtNextStep.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        CommonUtils.hideKeyboardOnTouch(this, mLlBindingBank);
        String phone = CommonUtils.getStringEntry("Phone", this);
        // Keeps the first three and last four characters. For example, "12345678901" becomes
        // "123****8901". The stored phone must have at least four characters, or substring throws.
        mTvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
        initBankPicker();
        initNameInput();
        initIdCardInput();
        initBankCardInput();

        // postDelayed runs 200 ms after onCreate returns, once the layout is attached, and then
        // raises the keyboard on the card field.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                CommonUtils.showKeyboard(mEtBankCard);
            }
        }, 200);
    }

    //初始化银行卡输入监听
    private void initBankCardInput() {
        // Groups the card number into blocks of four separated by spaces as the user types,
        // updates the echo and the button, and starts bank lookups.
        mEtBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the length before the edit, so afterTextChanged can tell growth from
                // deletion.
                lastBankCardLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s; both hold the same text at this point.
                String str = mEtBankCard.getText().toString();
                bankCardLength = str.length();
                if (s != null && s.length() > 0) {
                    // Fires on every non-empty change, including the nested pass caused by the
                    // setText calls below.
                    MobclickAgent.onEvent(Binding_Bank.this, "input_card_number_42");
                    mImgCloseBankCard.setVisibility(View.VISIBLE);
                    mTvBankCardNumber.setVisibility(View.VISIBLE);
                    // Typing branch. When the text reaches 5, 10, 15 or 20 characters, a space
                    // goes in before the last character. For example, "12345" becomes "1234 5",
                    // and typing on from "1234 5678" gives "1234 5678 9".
                    if (bankCardLength > lastBankCardLength) {
                        if (str.length() == 5 || str.length() == 10 || str.length() == 15 || str.length() == 20) {
                            // setText re-enters this watcher. In the nested pass the length is 6
                            // against a previous 5, which is not a boundary, so the recursion
                            // stops; setSelection then moves the cursor back to the end.
                            mEtBankCard.setText(new StringBuilder(str).insert(bankCardLength - 1, " ").toString());
                            mEtBankCard.setSelection(mEtBankCard.getText().length());
                        }
                    } else {
                        // Deleting branch. A trailing separator left behind is removed too, so
                        // deleting the 5 from "1234 5" leaves "1234" rather than "1234 ".
                        if (str.endsWith(" ")) {
                            mEtBankCard.setText(new StringBuilder(str).delete(bankCardLength - 1, bankCardLength).toString());
                            mEtBankCard.setSelection(mEtBankCard.getText().length());
                        }
                    }
                    // Copies the formatted text into the echo view shown beside the field.
                    mTvBankCardNumber.setText(mEtBankCard.getText().toString());
                } else {
                    // An emptied card field also hides the bank-info row and the warning row left
                    // by an earlier lookup.
                    mLlBankInfo.setVisibility(View.GONE);
                    mImgCloseBankCard.setVisibility(View.GONE);
                    mTvBankCardNumber.setVisibility(View.GONE);
                    mLlLinearlayout.setVisibility(View.GONE);
                }
                // Enable rule, with spaces removed: at least 16 card digits, exactly 18 ID
                // characters, a name of at least 2 characters and a non-empty bank. For example,
                // 16 card digits with a 17-character ID keeps the button grey.
                if (mEtBankCard.getText().toString().replace(" ", "").length() >= 16 && mEtIDCard.getText().toString().replace(" ", "").length() == 18 && mEtName.getText().length() >= 2 && mEtSelectBank.getText().length() > 0) {
                    mBtNextStep.setEnabled(true);
                    mBtNextStep.setBackgroundColor(ContextCompat.getColor(Binding_Bank.this, R.color.blue));
                } else {
                    mBtNextStep.setEnabled(false);
                    mBtNextStep.setBackgroundColor(ContextCompat.getColor(Binding_Bank.this, R.color.gray));
                }
                //输入卡号前4位、前6位或满16位时触发银行卡信息的查询
                if (mEtBankCard.getText().toString().replace(" ", "").length() == 4 || mEtBankCard.getText().toString().replace(" ", "").length() == 6 || mEtBankCard.getText().toString().replace(" ", "").length() >= 16) {
                    // Typing "1234" looks up at 4 digits, "1234 56" at 6 digits, and every change
                    // from 16 digits on looks up again. When a separator is inserted, the nested
                    // pass and the outer pass can both look up the same number; bankQuerySeq keeps
                    // only the latest reply.
                    queryBankInfo();
                }
            }
        });
        // Hides the echo when the field loses focus; the next non-empty change shows it again.
        mEtBankCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mTvBankCardNumber.setVisibility(View.GONE);
                }
            }
        });
    }

    //初始化身份证输入监听
    private void initIdCardInput() {
        // Applies the card field's grouping, echo and enable rule to the ID field, but starts no
        // lookup.
        mEtIDCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastIdCardLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = mEtIDCard.getText().toString();
                idCardLength = str.length();
                if (s != null && s.length() > 0) {
                    MobclickAgent.onEvent(Binding_Bank.this, "input_ID_of_the_card_owner_44");
                    mImgCloseID.setVisibility(View.VISIBLE);
                    mTvIDCardNumber.setVisibility(View.VISIBLE);
                    // The same grouping as the card number. An 18-character ID ends as "1234 5678
                    // 9012 3456 78", which is 22 characters, and the spaces are stripped before
                    // the length check and the submit.
                    if (idCardLength > lastIdCardLength) {
                        if (str.length() == 5 || str.length() == 10 || str.length() == 15 || str.length() == 20) {
                            mEtIDCard.setText(new StringBuilder(str).insert(idCardLength - 1, " ").toString());
                            mEtIDCard.setSelection(mEtIDCard.getText().length());
                        }
                    } else {
                        if (str.endsWith(" ")) {
                            mEtIDCard.setText(new StringBuilder(str).delete(idCardLength - 1, idCardLength).toString());
                            mEtIDCard.setSelection(mEtIDCard.getText().length());
                        }
                    }
                    mTvIDCardNumber.setText(mEtIDCard.getText().toString());
                } else {
                    mImgCloseID.setVisibility(View.GONE);
                    mTvIDCardNumber.setVisibility(View.GONE);
                }
                // Same enable rule as the card watcher, evaluated after an ID change.
                if (s != null && mEtIDCard.getText().toString().replace(" ", "").length() == 18 && mEtName.getText().length() >= 2 && mEtBankCard.getText().toString().replace(" ", "").length() >= 16 && mEtSelectBank.getText().length() > 0) {
                    mBtNextStep.setEnabled(true);
                    mBtNextStep.setBackgroundColor(ContextCompat.getColor(Binding_Bank.this, R.color.blue));
                } else {
                    mBtNextStep.setEnabled(false);
                    mBtNextStep.setBackgroundColor(ContextCompat.getColor(Binding_Bank.this, R.color.gray));
                }
            }
        });
        mEtIDCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mTvIDCardNumber.setVisibility(View.GONE);
                }
            }
        });
    }

    //初始化姓名输入监听
    private void initNameInput() {
        // Filters run in array order: first the character filter, then a 10-character length cap.
        mEtName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only a source that is exactly one space or one newline is refused, along with
                // any source CommonUtils flags. Returning "" discards the input; returning null
                // keeps it as typed.
                if (source.toString().contentEquals(" ") || source.toString().contentEquals("\n") || CommonUtils.containsInvalidXmlChar(source.toString())) {
                    return "";

                } else {
                    return null;
                }
            }
        }, new InputFilter.LengthFilter(10)});
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断姓名内容是否为空，显示和隐藏清除EditText按钮
                if (s != null && s.length() > 0) {
                    MobclickAgent.onEvent(Binding_Bank.this, "input_name_of_the_card_owner_43");
                    mImgCloseName.setVisibility(View.VISIBLE);
                } else {
                    mImgCloseName.setVisibility(View.GONE);
                }
                // The name length is counted on the raw text, which the filter keeps free of
                // single typed spaces.
                if (s != null && s.length() >= 2 && mEtIDCard.getText().toString().replace(" ", "").length() == 18 && mEtBankCard.getText().toString().replace(" ", "").length() >= 16 && mEtSelectBank.getText().length() > 0) {
                    mBtNextStep.setEnabled(true);
                    mBtNextStep.setBackgroundColor(ContextCompat.getColor(Binding_Bank.this, R.color.blue));
                } else {
                    mBtNextStep.setEnabled(false);
                    mBtNextStep.setBackgroundColor(ContextCompat.getColor(Binding_Bank.this, R.color.gray));
                }
                if (s != null) {
                    // Keeps the cursor at the end after each change.
                    mEtName.setSelection(s.length());
                }
            }
        });
    }

    //初始化银行列表选择框
    private void initBankPicker() {
        //条件选择器初始化
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Asynchronous; the limit text updates when loadBankLimit's reply arrives.
                loadBankLimit(bankNames.get(options1));
                mEtSelectBank.setText(bankNames.get(options1));
                // The bank field has no watcher, so the button has to be re-checked here after the
                // text is set.
                updateNextStepButton();
                // Relies on bankNames and getBankCardList() sharing one order, as filled below.
                bankId = accountSettings.getBankCardList().get(options1).getBankId();

                // The same right-side drawable is placed beside every bank icon.
                Drawable drawable_biaozhun = getResources().getDrawable(R.mipmap.jingru);
                drawable_biaozhun.setBounds(0, 0, drawable_biaozhun.getMinimumWidth(), drawable_biaozhun.getMinimumHeight());
                // Puts the bank's icon on the left of the bank field. A code not listed leaves
                // whatever drawables were already there.
                switch (bankId) {
                    case "CCB":
                        Drawable drawable = getResources().getDrawable(R.mipmap.bank_icon_jianshe);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable, null, drawable_biaozhun, null);
                        break;
                    case "HXB":
                        Drawable drawable_hua = getResources().getDrawable(R.mipmap.bank_icon_huaxia);
                        drawable_hua.setBounds(0, 0, drawable_hua.getMinimumWidth(), drawable_hua.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_hua, null, drawable_biaozhun, null);
                        break;
                    case "ICBC":
                        Drawable drawable_gong = getResources().getDrawable(R.mipmap.bank_icon_gongshang);
                        drawable_gong.setBounds(0, 0, drawable_gong.getMinimumWidth(), drawable_gong.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_gong, null, drawable_biaozhun, null);
                        break;
                    case "ABC":
                        Drawable drawable_nong = getResources().getDrawable(R.mipmap.bank_icon_nongye);
                        drawable_nong.setBounds(0, 0, drawable_nong.getMinimumWidth(), drawable_nong.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_nong, null, drawable_biaozhun, null);
                        break;
                    case "BOC":
                        Drawable drawable_zhong = getResources().getDrawable(R.mipmap.bank_icon_zhongguo);
                        drawable_zhong.setBounds(0, 0, drawable_zhong.getMinimumWidth(), drawable_zhong.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_zhong, null, drawable_biaozhun, null);
                        break;
                    case "PSBC":
                        Drawable drawable_you = getResources().getDrawable(R.mipmap.bank_icon_youzheng);
                        drawable_you.setBounds(0, 0, drawable_you.getMinimumWidth(), drawable_you.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_you, null, drawable_biaozhun, null);
                        break;
                    case "PAB":
                        Drawable drawable_ping = getResources().getDrawable(R.mipmap.bank_icon_pingan);
                        drawable_ping.setBounds(0, 0, drawable_ping.getMinimumWidth(), drawable_ping.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_ping, null, drawable_biaozhun, null);
                        break;
                    case "BCOM":
                        Drawable drawable_jiao = getResources().getDrawable(R.mipmap.bank_icon_jiaotong);
                        drawable_jiao.setBounds(0, 0, drawable_jiao.getMinimumWidth(), drawable_jiao.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_jiao, null, drawable_biaozhun, null);
                        break;
                    case "CIB":
                        Drawable drawable_xing = getResources().getDrawable(R.mipmap.bank_icon_xingye);
                        drawable_xing.setBounds(0, 0, drawable_xing.getMinimumWidth(), drawable_xing.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_xing, null, drawable_biaozhun, null);
                        break;
                    case "SPDB":
                        Drawable drawable_pu = getResources().getDrawable(R.mipmap.bank_icon_pufa);
                        drawable_pu.setBounds(0, 0, drawable_pu.getMinimumWidth(), drawable_pu.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_pu, null, drawable_biaozhun, null);
                        break;
                    case "CEB":
                        Drawable drawable_guangd = getResources().getDrawable(R.mipmap.bank_icon_guangda);
                        drawable_guangd.setBounds(0, 0, drawable_guangd.getMinimumWidth(), drawable_guangd.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_guangd, null, drawable_biaozhun, null);
                        break;
                    case "CITIC":
                        Drawable drawable_zhongxing = getResources().getDrawable(R.mipmap.bank_icon_zhongxing);
                        drawable_zhongxing.setBounds(0, 0, drawable_zhongxing.getMinimumWidth(), drawable_zhongxing.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_zhongxing, null, drawable_biaozhun, null);
                        break;
                    case "CMBC":
                        Drawable drawable_ming = getResources().getDrawable(R.mipmap.bank_icon_mingsheng);
                        drawable_ming.setBounds(0, 0, drawable_ming.getMinimumWidth(), drawable_ming.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_ming, null, drawable_biaozhun, null);
                        break;
                    case "GDB":
                        Drawable drawable_guangf = getResources().getDrawable(R.mipmap.bank_icon_guangfa);
                        drawable_guangf.setBounds(0, 0, drawable_guangf.getMinimumWidth(), drawable_guangf.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_guangf, null, drawable_biaozhun, null);
                        break;
                    case "CMB":
                        Drawable drawable_zhao = getResources().getDrawable(R.mipmap.bank_icon_zhaoshang);
                        drawable_zhao.setBounds(0, 0, drawable_zhao.getMinimumWidth(), drawable_zhao.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_zhao, null, drawable_biaozhun, null);
                        break;
                    case "CZB":
                        Drawable drawable_zhejiang = getResources().getDrawable(R.mipmap.zheshang_bank_small);
                        drawable_zhejiang.setBounds(0, 0, drawable_zhejiang.getMinimumWidth(), drawable_zhejiang.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_zhejiang, null, drawable_biaozhun, null);
                        break;
                    case "EGB":
                        Drawable drawable_hengfeng = getResources().getDrawable(R.mipmap.bank_icon_hengfeng_san);
                        drawable_hengfeng.setBounds(0, 0, drawable_hengfeng.getMinimumWidth(), drawable_hengfeng.getMinimumHeight());
                        mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_hengfeng, null, drawable_biaozhun, null);
                        break;
                }
            }
        }).build();
        // Filled once, in list order, before setPicker hands the names to the picker.
        for (int i = 0; i < accountSettings.getBankCardList().size(); i++) {
            bankNames.add(accountSettings.getBankCardList().get(i).getBankName());
        }
        pickerView.setPicker(bankNames);
    }

    /**
     * One handler for all bound clickable views, dispatched by view id.
     */
    @OnClick({R.id.img_Back, R.id.tv_Back_List, R.id.img_Close_Bank_Card, R.id.et_Select_Bank, R.id.ll_Limit, R.id.img_Close_Name, R.id.img_Close_ID, R.id.bt_Next_Step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                MobclickAgent.onEvent(this, "return2_55");
                // Back first closes an open picker, and only leaves the page when no picker is
                // showing.
                if (pickerView != null && pickerView.isShowing()) {
                    pickerView.dismiss();
                } else {
                    exitPage();
                }
                break;
            case R.id.tv_Back_List:
                MobclickAgent.onEvent(this, "the_limit_of_bank_46");
                // tv_Back_List and ll_Limit both open the limit list.
                showBankList();
                break;
            case R.id.img_Close_Bank_Card:
                // Clearing the text runs the card watcher's empty branch, which hides the icon,
                // the echo and the info rows, and disables the button.
                mEtBankCard.setText("");
                break;
            case R.id.et_Select_Bank:
                // Hides the soft keyboard of whichever view has focus before the picker opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                pickerView.show();
                break;
            case R.id.ll_Limit:
                MobclickAgent.onEvent(this, "the_limit_of_bank_46");
                showBankList();
                break;
            case R.id.img_Close_Name:
                mEtName.setText("");
                break;
            case R.id.img_Close_ID:
                mEtIDCard.setText("");
                break;
            case R.id.bt_Next_Step:
                MobclickAgent.onEvent(this, "next_step_45");
                // Reachable only while the button is enabled, that is, after the enable rule has
                // passed.
                submitBinding();
                break;
            default:
                break;
        }
    }

    //系统返回键监听
    @Override
    public void onBackPressed() {
        // Same behaviour as the on-screen back icon.
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        } else {
            exitPage();
        }
    }

    //退出页面跳转
    private void exitPage() {
        // For either of these two mark values, leaving opens Project_Details with the project id
        // and mark. Any other mark just closes the page.
        if (mark.equals("首页标的") || mark.equals("切换账号")) {
            Intent intent = new Intent(Binding_Bank.this, Project_Details.class);
            intent.putExtra("project_Id", projectId);
            intent.putExtra("Mark", mark);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    //提交绑卡
    public void submitBinding() {
        // The loading dialog is dismissed in onSuccess.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // Card and ID are sent without spaces, and the ID is upper-cased. btype is always "0", and
        // bankName is whatever text the bank field holds.
        OkHttpUtils.post().tag(this)
                .url(ApiUrls.BIND_BANK_CARD)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("bankId", null == bankId ? "" : bankId)
                .addParams("btype", String.valueOf(0))
                .addParams("cashBank.cardNo", mEtBankCard.getText().toString().replace(" ", ""))
                .addParams("realName", mEtName.getText().toString())
                .addParams("idNo", mEtIDCard.getText().toString().replace(" ", "").toUpperCase())
                .addParams("registerTime", accountSettings.getRegisterTime())
                .addParams("phone", accountSettings.getPhone())
                .addParams("cashBank.bankName", mEtSelectBank.getText() == null ? "" : mEtSelectBank.getText().toString())
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String s) throws JSONException {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        Gson jsonParser = new Gson();
                        // Only rcd and rmg of the reply are read.
                        BaseBean bean = jsonParser.fromJson(s, BaseBean.class);
                        switch (bean.getRcd()) {
                            // Only this code counts as bound: a toast shows rmg, Set_Pay_Password
                            // opens with the project extras and the password flag, and this page
                            // closes.
                            case "R0001":
                                ToastUtils.showToast(Binding_Bank.this, bean.getRmg(), true);
                                Intent intent = new Intent(Binding_Bank.this, Set_Pay_Password.class);
                                intent.putExtra("project_Id", projectId);
                                intent.putExtra("Mark", mark);
                                intent.putExtra("IsPayPassword", payPasswordFlag);
                                intent.putExtra("detailsBean", projectDetails);
                                startActivity(intent);
                                finish();
                                break;
                            default:
                                // Any other code shows rmg in a dialog with a single confirm
                                // button, whose left listener closes the dialog.
                                final CustomDialog dialog = new CustomDialog(bean.getRmg(), "", "确定", "");
                                dialog.show(getSupportFragmentManager(), "");
                                dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
                                    @Override
                                    public void onLeftClick() {
                                        dialog.dismiss();
                                    }
                                });
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                    }
                });
    }

    //支付渠道限额列表查询
    public void showBankList() {
        // The loading dialog is dismissed in both onError and the response handler.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils.post().tag(this)
                .url(ApiUrls.BANK_LIMIT_LIST)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        ToastUtils.showToast(Binding_Bank.this, "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        // The reply's entries are copied into a new list that the adapter
                        // receives.
                        final ArrayList<BankListBean.BankList> array = new ArrayList<>();
                        Gson jsonParser = new Gson();
                        BankListBean bankListBean = jsonParser.fromJson(response, BankListBean.class);
                        if (bankListBean.getBankList().size() > 0) {
                            for (int i = 0; i < bankListBean.getBankList().size(); i++) {
                                array.add(bankListBean.getBankList().get(i));
                            }
                        } else {
                            // An empty list returns without showing anything; the loading dialog
                            // was already dismissed above.
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(Binding_Bank.this);
                        View view = getLayoutInflater().inflate(R.layout.bank_list, null);
                        RecyclerView rvBankList = (RecyclerView) view.findViewById(R.id.rv_Bank_List);
                        final TextView tvRead = (TextView) view.findViewById(R.id.tv_Read);
                        BankListAdapter bankListAdapter = new BankListAdapter(R.layout.bank_list_item, array);
                        bankListAdapter.openLoadAnimation();
                        rvBankList.setLayoutManager(new LinearLayoutManager(Binding_Bank.this));
                        rvBankList.setAdapter(bankListAdapter);
                        builder.setView(view);
                        final AlertDialog alertDialog = builder.create();
                        // The dialog closes only through tv_Read, or the back key.
                        alertDialog.setCanceledOnTouchOutside(false);
                        // An empty BitmapDrawable replaces the default window background, so only
                        // the inflated layout is drawn.
                        alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                        alertDialog.show();
                        tvRead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
    }

    //银行卡信息查询接口
    public synchronized void queryBankInfo() {
        // Captures this call's sequence number for the reply check below.
        final int seq = ++bankQuerySeq;
        // Sends only the card digits, with the grouping spaces removed.
        OkHttpUtils.post().tag(this)
                .url(ApiUrls.BANK_CARD_INFO)
                .addParams("cardNo", mEtBankCard.getText().toString().replace(" ", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors show a toast whatever their sequence number.
                        ToastUtils.showToast(Binding_Bank.this, "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only the reply to the latest lookup is handled, so replies to earlier
                        // lookups cannot change the form after later typing.
                        if (seq != bankQuerySeq) {
                            return;
                        }
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        Gson parser = new Gson();
                        // The right-side drawable is rebuilt for each reply, because both branches
                        // below set it.
                        Drawable drawable_biaozhun = getResources().getDrawable(R.mipmap.jingru);
                        drawable_biaozhun.setBounds(0, 0, drawable_biaozhun.getMinimumWidth(), drawable_biaozhun.getMinimumHeight());
                        bankInfo = parser.fromJson(response, BankInfoBean.class);
                        // The info row appears for every handled reply, whether it succeeded or
                        // failed.
                        mLlBankInfo.setVisibility(View.VISIBLE);
                        // Only respCode "0000" is treated as a recognised card.
                        if (bankInfo.getRmg().getRespCode().equals("0000")) {
                            // Overwrites any bank chosen in the picker; the later of picker and
                            // lookup decides what is submitted.
                            bankId = bankInfo.getRmg().getKeyValue();
                            mLlLinearlayout.setVisibility(View.GONE);
                            // Same code-to-icon mapping as the picker. A code not listed keeps the
                            // current drawables while the name and limits are still updated.
                            switch (bankInfo.getRmg().getKeyValue()) {
                                case "CCB":
                                    Drawable drawable = getResources().getDrawable(R.mipmap.bank_icon_jianshe);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable, null, drawable_biaozhun, null);
                                    break;
                                case "HXB":
                                    Drawable drawable_hua = getResources().getDrawable(R.mipmap.bank_icon_huaxia);
                                    drawable_hua.setBounds(0, 0, drawable_hua.getMinimumWidth(), drawable_hua.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_hua, null, drawable_biaozhun, null);
                                    break;
                                case "ICBC":
                                    Drawable drawable_gong = getResources().getDrawable(R.mipmap.bank_icon_gongshang);
                                    drawable_gong.setBounds(0, 0, drawable_gong.getMinimumWidth(), drawable_gong.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_gong, null, drawable_biaozhun, null);
                                    break;
                                case "ABC":
                                    Drawable drawable_nong = getResources().getDrawable(R.mipmap.bank_icon_nongye);
                                    drawable_nong.setBounds(0, 0, drawable_nong.getMinimumWidth(), drawable_nong.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_nong, null, drawable_biaozhun, null);
                                    break;
                                case "BOC":
                                    Drawable drawable_zhong = getResources().getDrawable(R.mipmap.bank_icon_zhongguo);
                                    drawable_zhong.setBounds(0, 0, drawable_zhong.getMinimumWidth(), drawable_zhong.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_zhong, null, drawable_biaozhun, null);
                                    break;
                                case "PSBC":
                                    Drawable drawable_you = getResources().getDrawable(R.mipmap.bank_icon_youzheng);
                                    drawable_you.setBounds(0, 0, drawable_you.getMinimumWidth(), drawable_you.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_you, null, drawable_biaozhun, null);
                                    break;
                                case "PAB":
                                    Drawable drawable_ping = getResources().getDrawable(R.mipmap.bank_icon_pingan);
                                    drawable_ping.setBounds(0, 0, drawable_ping.getMinimumWidth(), drawable_ping.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_ping, null, drawable_biaozhun, null);
                                    break;
                                case "BCOM":
                                    Drawable drawable_jiao = getResources().getDrawable(R.mipmap.bank_icon_jiaotong);
                                    drawable_jiao.setBounds(0, 0, drawable_jiao.getMinimumWidth(), drawable_jiao.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_jiao, null, drawable_biaozhun, null);
                                    break;
                                case "CIB":
                                    Drawable drawable_xing = getResources().getDrawable(R.mipmap.bank_icon_xingye);
                                    drawable_xing.setBounds(0, 0, drawable_xing.getMinimumWidth(), drawable_xing.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_xing, null, drawable_biaozhun, null);
                                    break;
                                case "SPDB":
                                    Drawable drawable_pu = getResources().getDrawable(R.mipmap.bank_icon_pufa);
                                    drawable_pu.setBounds(0, 0, drawable_pu.getMinimumWidth(), drawable_pu.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_pu, null, drawable_biaozhun, null);
                                    break;
                                case "CEB":
                                    Drawable drawable_guangd = getResources().getDrawable(R.mipmap.bank_icon_guangda);
                                    drawable_guangd.setBounds(0, 0, drawable_guangd.getMinimumWidth(), drawable_guangd.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_guangd, null, drawable_biaozhun, null);
                                    break;
                                case "CITIC":
                                    Drawable drawable_zhongxing = getResources().getDrawable(R.mipmap.bank_icon_zhongxing);
                                    drawable_zhongxing.setBounds(0, 0, drawable_zhongxing.getMinimumWidth(), drawable_zhongxing.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_zhongxing, null, drawable_biaozhun, null);
                                    break;
                                case "CMBC":
                                    Drawable drawable_ming = getResources().getDrawable(R.mipmap.bank_icon_mingsheng);
                                    drawable_ming.setBounds(0, 0, drawable_ming.getMinimumWidth(), drawable_ming.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_ming, null, drawable_biaozhun, null);
                                    break;
                                case "GDB":
                                    Drawable drawable_guangf = getResources().getDrawable(R.mipmap.bank_icon_guangfa);
                                    drawable_guangf.setBounds(0, 0, drawable_guangf.getMinimumWidth(), drawable_guangf.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_guangf, null, drawable_biaozhun, null);
                                    break;
                                case "CMB":
                                    Drawable drawable_zhao = getResources().getDrawable(R.mipmap.bank_icon_zhaoshang);
                                    drawable_zhao.setBounds(0, 0, drawable_zhao.getMinimumWidth(), drawable_zhao.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_zhao, null, drawable_biaozhun, null);
                                    break;
                                case "CZB":
                                    Drawable drawable_zhejiang = getResources().getDrawable(R.mipmap.zheshang_bank_small);
                                    drawable_zhejiang.setBounds(0, 0, drawable_zhejiang.getMinimumWidth(), drawable_zhejiang.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_zhejiang, null, drawable_biaozhun, null);
                                    break;
                                case "EGB":
                                    Drawable drawable_hengfeng = getResources().getDrawable(R.mipmap.bank_icon_hengfeng_san);
                                    drawable_hengfeng.setBounds(0, 0, drawable_hengfeng.getMinimumWidth(), drawable_hengfeng.getMinimumHeight());
                                    mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(drawable_hengfeng, null, drawable_biaozhun, null);
                                    break;
                            }
                            mEtSelectBank.setText(bankInfo.getRmg().getName());
                            // Builds "单笔<singleLimit>,单日<dailyLimit>" from the lookup reply, the
                            // same format loadBankLimit uses.
                            mTvMoneyInfo.setText("单笔" + bankInfo.getRmg().getSingleLimit() + ",单日" + bankInfo.getRmg().getDailyLimit());
                            updateNextStepButton();
                        } else {
                            // Failure branch: respMsg goes into the warning row and the bank is
                            // cleared, so the button check below turns it grey.
                            mTvWarn.setText(bankInfo.getRmg().getRespMsg());
                            mEtSelectBank.setText("");
                            updateNextStepButton();
                            // Removes the bank icon and keeps only the right-side drawable.
                            mEtSelectBank.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_biaozhun, null);
                            mLlLinearlayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //根据输入内容更新下一步按钮状态
    private void updateNextStepButton() {
        // The same enable rule as the watchers. It is called after the picker or a lookup writes
        // the bank field, which has no watcher of its own.
        if (mEtBankCard.getText().toString().replace(" ", "").length() >= 16 && mEtIDCard.getText().toString().replace(" ", "").length() == 18 && mEtName.getText().length() >= 2 && mEtSelectBank.getText().length() > 0) {
            mBtNextStep.setEnabled(true);
            mBtNextStep.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else {
            mBtNextStep.setEnabled(false);
            mBtNextStep.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        }
    }

    //请求银行限额信息
    public void loadBankLimit(String bankName) {
        // Replies are not sequenced, so quick repeated picks set the limit text in whatever order
        // the replies arrive.
        OkHttpUtils.post().tag(this)
                .url(ApiUrls.BANK_NORM)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("bankName", bankName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(Binding_Bank.this, "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    private void handleResponse(String response, int id) {
                        Gson jsonParser = new Gson();
                        BankNormBean bankNormBean = jsonParser.fromJson(response, BankNormBean.class);
                        // Fills the limit text in the same "单笔…,单日…" format as the card lookup.
                        mTvMoneyInfo.setText("单笔" + bankNormBean.getSingleLlimit() + ",单日" + bankNormBean.getDailyLimit());
                    }
                });
    }
}
