/*
 * Collects the province, city, area and branch name of a bank account, posts them to the server,
 * and then moves on to a screen chosen by the "Mark" intent extra. onCreate greys out the finish
 * button and fetches account settings to show a masked card number and the bank name. It also
 * installs a filter and a watcher on the branch field, and fills three parallel lists from the
 * province.json asset before building the address picker. The picker callback and the branch
 * watcher both enable the finish button only when the address and branch fields hold text. The
 * finish button opens a confirmation dialog whose confirm button calls submitBankInfo, while back
 * closes an open picker first and otherwise cancels requests tagged with this activity.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.Bean.JsonBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.AssetFileReader;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class Perfect_Information extends BaseActivity {
    @BindView(R.id.tv_Bank_Card_Number)
    TextView mTvBankCardNumber;
    @BindView(R.id.tv_Bank_Name)
    TextView mTvBankName;
    @BindView(R.id.et_Bank_Address)
    EditText mEtBankAddress;
    @BindView(R.id.et_Bank_Name)
    EditText mEtBankName;
    @BindView(R.id.img_Close_Bank_Name)
    ImageView mImgCloseBankName;
    @BindView(R.id.bt_Accomplish)
    Button mBtAccomplish;
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    /**
     * Never null after onCreate, because a missing extra becomes the empty string, so the switch
     * in submitBankInfo and the equals call in handleBack can use it directly; empty falls to
     * their default or non-提现 branches.
     */
    private String mark;
    /**
     * Holds the last parsed response of loadAccountSettings and is read only inside that callback.
     */
    private Account_Settings_Bean accountSettings;
    /**
     * Built by showAddressPicker at the end of loadProvinceData and null until then, which
     * handleBack checks before asking whether it is showing.
     */
    private com.bigkoo.pickerview.OptionsPickerView pvOptions;
    /**
     * These three are set only by the picker's selection callback and stay null until the user
     * picks an address; submitBankInfo substitutes an empty string only for the area.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedArea;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfect_information);
        ButterKnife.bind(this);
        mark = getIntent().getStringExtra("Mark");
        if (null == mark) {
            mark = "";
        }
        // The button starts disabled and grey, and only the picker callback and the branch watcher
        // turn it on.
        mBtAccomplish.setEnabled(false);
        mBtAccomplish.setBackgroundColor(ContextCompat.getColor(Perfect_Information.this, R.color.gray));
        // The request is asynchronous, so the card views fill in later, while loadProvinceData
        // runs synchronously and ends by building the picker that the address click needs.
        loadAccountSettings();
        initBankNameInput();
        loadProvinceData();
    }

    //初始化省市区选择器
    public void showAddressPicker() {
        // The listener reads all three option lists with the same indexes, so options2Items and
        // options3Items must hold one entry per province in options1Items order; picking 0, 1, 2
        // gives the first province, its second city and that city's third area, joined by single
        // spaces.
        pvOptions = new com.bigkoo.pickerview.OptionsPickerView.Builder(Perfect_Information.this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                MobclickAgent.onEvent(Perfect_Information.this,"bank_location_52");
                // A city with no areas carries a single empty string, so the text can end with a
                // trailing space.
                String tx = options1Items.get(options1).getPickerViewText()
                        + " " + options2Items.get(options1).get(options2)
                        + " " + options3Items.get(options1).get(options2).get(options3) + "";
                mEtBankAddress.setText(tx);
                selectedProvince = options1Items.get(options1).getPickerViewText();
                selectedCity = options2Items.get(options1).get(options2);
                selectedArea = options3Items.get(options1).get(options2).get(options3);
                // The address was just filled, so in practice the result depends on whether the
                // branch name already has text.
                if (mEtBankAddress.getText().length() > 0 && mEtBankName.getText().length() > 0){
                    mBtAccomplish.setEnabled(true);
                    mBtAccomplish.setBackgroundColor(ContextCompat.getColor(Perfect_Information.this, R.color.blue));
                }else {
                    mBtAccomplish.setEnabled(false);
                    mBtAccomplish.setBackgroundColor(ContextCompat.getColor(Perfect_Information.this, R.color.gray));
                }
            }
        }).build();
        // The lists are complete at this point, because loadProvinceData calls this method only
        // after filling them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }

    private void initBankNameInput() {
        // Rejects an insertion only when the inserted text is exactly one space or one newline;
        // returning null keeps the input as typed, and pasted text such as "a b" passes because it
        // is compared as a whole.
        mEtBankName.setFilters(new InputFilter[]
                {
                        new InputFilter()
                        {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
                            {
                                if (source.toString().contentEquals(" ") || source.toString().contentEquals("\n")) {
                                    return "";
                                }
                                return null;
                            }
                        }
                });
        mEtBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows whether the field has text, and the analytics event fires
                // on every non-empty change, not just the first.
                if (s != null && s.length() > 0) {
                    MobclickAgent.onEvent(Perfect_Information.this,"bank_name_53");
                    mImgCloseBankName.setVisibility(View.VISIBLE);
                }else{
                    mImgCloseBankName.setVisibility(View.GONE);
                }
                // Uses the same rule as the picker callback, so whichever field changes last
                // decides the button state.
                if (s != null && s.length() > 0 && mEtBankAddress.getText().length() > 0){
                    mBtAccomplish.setEnabled(true);
                    mBtAccomplish.setBackgroundColor(ContextCompat.getColor(Perfect_Information.this, R.color.blue));
                }else{
                    mBtAccomplish.setEnabled(false);
                    mBtAccomplish.setBackgroundColor(ContextCompat.getColor(Perfect_Information.this, R.color.gray));
                }
                if (s != null) {
                    // Keeps the cursor at the end of the text after each change.
                    mEtBankName.setSelection(s.length());
                }
            }
        });

    }

    @OnClick({R.id.img_Back, R.id.img_Close_Bank_Name, R.id.et_Bank_Address, R.id.bt_Accomplish})
    public void onViewClicked(View view) {
        // Tapping the address field opens the picker instead of editing it, and clearing the
        // branch text fires the watcher, which hides the clear icon and disables the button.
        switch (view.getId()) {
            case R.id.img_Back:
                handleBack();
                break;
            case R.id.img_Close_Bank_Name:
                mEtBankName.setText("");
                break;
            case R.id.et_Bank_Address:
                pvOptions.show();
                break;
            case R.id.bt_Accomplish:
                MobclickAgent.onEvent(Perfect_Information.this,"finish_54");
                showConfirmDialog();
                break;
        }
    }

    /**
     * Posts the branch and the selected region with the session token under this activity's tag,
     * so the cancelTag call in handleBack can abort it; the loading dialog is dismissed first in
     * both callbacks.
     */
    public void submitBankInfo() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");

        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.SAVE_CASH_BANK)
                .addParams("cashBank.branch", mEtBankName.getText().toString())
                .addParams("cashBank.province", selectedProvince)
                .addParams("cashBank.city", selectedCity)
                .addParams("cashBank.area", selectedArea==null?"":selectedArea)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        ToastUtils.showToast(Perfect_Information.this, "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        Gson parser = new Gson();
                        BaseBean bean = parser.fromJson(response, BaseBean.class);
                        // Only R0001 leads to navigation; any other code shows the server message
                        // and leaves the screen open for another try.
                        if (bean.getRcd().equals("R0001")) {
                            // Each branch starts the next screen and finishes this one; sticky
                            // events stay on the bus, so a subscriber that registers after the
                            // post still receives the latest one.
                            switch (mark){
                                case"充值":
                                    Intent rechargeIntent = new Intent(Perfect_Information.this, Recharge.class);
                                    startActivity(rechargeIntent);
                                    finish();
                                    break;
                                case"提现":
                                    Intent withdrawalsIntent = new Intent(Perfect_Information.this, Withdrawals.class);
                                    startActivity(withdrawalsIntent);
                                    finish();
                                    break;
                                case"我的账户":
                                    ToastUtils.showToast(Perfect_Information.this, bean.getRmg(), true);
                                    EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                                    Intent multiIntent = new Intent(Perfect_Information.this, MainActivity.class);
                                    startActivity(multiIntent);
                                    finish();
                                    break;
                                default:
                                    ToastUtils.showToast(Perfect_Information.this, bean.getRmg(), true);
                                    EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1234));
                                    Intent intent = new Intent(Perfect_Information.this, Account_Settings.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                            }
                        } else {
                            ToastUtils.showToast(Perfect_Information.this, bean.getRmg(), true);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * The first press only closes an open picker and returns; otherwise tagged requests are
     * cancelled before leaving, and under the 提现 mark Withdrawals is started before finishing.
     */
    private void handleBack() {
        if (null != pvOptions && pvOptions.isShowing()) {
            pvOptions.dismiss();
            return;
        }
        if (mark.equals("提现")) {
            OkHttpUtils.getInstance().cancelTag(this);
            Intent withdrawalsIntent = new Intent(Perfect_Information.this, Withdrawals.class);
            startActivity(withdrawalsIntent);
            finish();
        }else {
            OkHttpUtils.getInstance().cancelTag(this);
            finish();
        }
    }


    /**
     * 加载账户设置数据
     */
    public void loadAccountSettings() {
        OkHttpUtils
                .get()
                .tag(Perfect_Information.this)
                .url(ApiUrls.ACCOUNT_SETTINGS)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson aParser = new Gson();
                        accountSettings = aParser.fromJson(response, Account_Settings_Bean.class);
                        if (!"R0001".equals(accountSettings.getRcd())) {
                            return;
                        }
                        //银行卡号
                        mTvBankCardNumber.setText("**** **** **** **** " + accountSettings.getCardNo().substring(accountSettings.getCardNo().length() - 3, accountSettings.getCardNo().length()));

                        //银行名称
                        for (int i = 0; i < accountSettings.getBankCardList().size(); i++) {
                            if (accountSettings.getBankCardList().get(i).getBankId().equals(accountSettings.getBankId())) {
                                mTvBankName.setText(accountSettings.getBankCardList().get(i).getBankName());
                            }
                        }
                    }
                });
    }


    /**
     * 点击确认按钮弹出的dialog
     */
    public void showConfirmDialog() {

        // The message joins province, city, area and branch name with no separators between them.
        final CustomDialog confirmDialog = new CustomDialog("请确认开户行地址信息", selectedProvince+selectedCity+selectedArea+mEtBankName.getText().toString(), "取消", "确认");
        confirmDialog.setRightButtonTextColor(ContextCompat.getColor(Perfect_Information.this, R.color.blue));
        confirmDialog.setLeftButtonTextColor(ContextCompat.getColor(Perfect_Information.this, R.color.listGray));
        confirmDialog.setCenterContent(true);
        confirmDialog.show(Perfect_Information.this.getSupportFragmentManager(), "");
        // Cancel only dismisses the dialog, while confirm dismisses it and then submits.
        confirmDialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                confirmDialog.dismiss();
            }

        });
        confirmDialog.setRightListener(new CustomDialog.OnRightClickListener() {
            @Override
            public void onRightClick() {
                confirmDialog.dismiss();
                submitBankInfo();
            }

        });

    }

    /**
     * Holds the three picker levels in parallel: provinces, then each province's city names, then
     * each province's per-city area names; index i in each list refers to the same province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Reads the asset synchronously on the calling thread and builds the city and area levels in
     * the same order as the parsed provinces.
     */
    private void loadProvinceData() {

        //  读取 province.json 数据
        String JsonData = new AssetFileReader().readAssetFile(this, "province.json");

        ArrayList<JsonBean> jsonBean = parseProvinces(JsonData); //转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {                        //遍历省份
            ArrayList<String> CityList = new ArrayList<>();               //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();    //该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                //遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);                                   //添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();      //该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // One empty string keeps every city index valid on the third wheel, so the
                    // picker callback's get(options3) always has an entry.
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {    //该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);                      //添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);                     //添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Runs only after all three lists are filled, because the picker is given them at build
        // time.
        showAddressPicker();
    }

    /**
     * Converts each array element to a JsonBean with Gson; any exception, such as invalid JSON or
     * an element that is not an object, is printed, and the elements parsed so far are returned,
     * so a failure at the start leaves the picker with no provinces.
     */
    public ArrayList<JsonBean> parseProvinces(String result) {//解析省份数据
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson parser = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = parser.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

}
