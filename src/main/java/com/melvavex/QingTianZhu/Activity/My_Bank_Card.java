/*
 * Shows the user's bank card. On creation it requests the account settings from the server using
 * the stored token. When the reply code matches, it fills the card face with the bank icon, name
 * and background, the masked holder name, the masked card number and the branch address. At the
 * same time it reads a province/city JSON asset into index-parallel lists and builds a two-level
 * options picker whose choice is written into the address field. One click handler routes the back
 * arrow, help text, address field, bank-name text and recharge button to finishing or to other
 * screens. Pressing back first dismisses the picker if it is showing.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.melvavex.QingTianZhu.Bean.Account_Settings_Bean;
import com.melvavex.QingTianZhu.Bean.JsonBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.AssetFileReader;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class My_Bank_Card extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Common_Problem)
    TextView mTvCommonProblem;
    @BindView(R.id.img_Bank_Icon)
    ImageView mImgBankIcon;
    @BindView(R.id.tv_Bank_Name)
    TextView mTvBankName;
    @BindView(R.id.tv_Bank_ID)
    TextView mTvBankID;
    @BindView(R.id.tv_Cardholder)
    TextView mTvCardholder;
    @BindView(R.id.tv_Day_Money)
    TextView mTvDayMoney;
    @BindView(R.id.tv_Month_Money)
    TextView mTvMonthMoney;
    @BindView(R.id.et_Bank_Address)
    EditText mEtBankAddress;
    @BindView(R.id.tv_Open_Bank_Name)
    TextView mTvOpenBankName;
    @BindView(R.id.bt_Recharge)
    Button mBtRecharge;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;
    /**
     * Stays null until initPickerView runs at the end of initAddressData, which is why
     * onBackPressed null-checks it.
     */
    private OptionsPickerView pickerView;
    private Account_Settings_Bean accountSettings;//获取到的账户信息
    /**
     * Replaced wholesale by the parsed asset list in initAddressData, so this initial empty list
     * is only a placeholder until then.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    /**
     * Index-parallel with provinceList: entry i holds the city names of province i, in asset
     * order. The picker listener looks up both lists with the same options1 index.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bank_card);
        // Must follow setContentView so the ids resolve against the inflated layout; the server
        // callback later writes into these bound fields.
        ButterKnife.bind(this);
        // The request is asynchronous, so the asset parsing in initAddressData runs while the
        // request is still in flight.
        loadBankCardInfo();
        initAddressData();
    }
    public void initPickerView(){
        // options1 indexes the province and options2 the city within it; options3 is ignored
        // because only two columns are supplied. Example: options1=2, options2=0 writes the third
        // province's name, a space, then that province's first city.
        pickerView=new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String province=provinceList.get(options1).getPickerViewText();
                String city=cityList.get(options1).get(options2);
                mEtBankAddress.setText(province+" "+city);
            }
        }).build();
        // Supplying two lists gives two linked columns. The lists must already be filled, which
        // holds because initAddressData calls this only after building them.
        pickerView.setPicker(provinceList,cityList);
    }
    /**
     * Only the five listed ids are wired to this handler, so the switch needs no default branch.
     */
    @OnClick({R.id.img_Back, R.id.tv_Common_Problem, R.id.et_Bank_Address, R.id.tv_Open_Bank_Name, R.id.bt_Recharge})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_Back:
                finish();
                break;
            case R.id.tv_Common_Problem:
                startActivity(new Intent(My_Bank_Card.this, Common_Problem.class));
                break;
            case R.id.et_Bank_Address:
                // Opens Perfect_Information rather than the picker, passing a "Mark" extra that
                // carries a label string.
                intent=new Intent(My_Bank_Card.this, Perfect_Information.class);
                intent.putExtra("Mark","账户设置");
                startActivity(intent);
                break;
            case R.id.tv_Open_Bank_Name:
                startActivity(new Intent(My_Bank_Card.this, Modify_Open_Bank_Name.class));
                break;
            case R.id.bt_Recharge:
                // Records an analytics event before opening the recharge screen.
                MobclickAgent.onEvent(this,"go_prepaid_53");
                startActivity(new Intent(My_Bank_Card.this, Recharge.class));
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // While pickerView reports isShowing() as true, back calls dismiss() and keeps this screen open.
        // Otherwise back closes the activity.
        if(pickerView!=null&&pickerView.isShowing()){
            pickerView.dismiss();
            return;
        }
        finish();
    }
    /*
   *功能：请求我的银行账户信息
   */
    public void loadBankCardInfo() {
        //打开加载对话框
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // A GET request with the token as a query parameter. It is tagged with this activity so
        // that every request carrying this tag can be cancelled together. The loading dialog shown
        // just above is dismissed in onSuccess.
        OkHttpUtils
                .get()
                .tag(this)
                .url(ApiUrls.ACCOUNT_SETTINGS_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        if (LoadingDialogFragment.getInstance() != null) {
                            // dismissAllowingStateLoss avoids the IllegalStateException a plain
                            // dismiss can raise if the activity's state has already been saved
                            // when the reply arrives.
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson jsonParser = new Gson();
                        // The parsed reply is kept in accountSettings, so the whole account object
                        // stays available after the views are filled.
                        accountSettings = jsonParser.fromJson(response, Account_Settings_Bean.class);
                        // Only when the reply code equals "R0001" are the card views filled; any
                        // other code leaves the layout's default contents in place.
                        if (accountSettings.getRcd().equals("R0001")) {
                            //通过获取到的银行卡简码来设置对应的银行名称和图标
                            switch (accountSettings.getBankId()) {
                                case "CCB"://建设银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_jianshe_san);
                                    mTvBankName.setText("建设银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_jianshe));
                                    break;
                                case "HXB"://华夏银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_huaxia_san);
                                    mTvBankName.setText("华夏银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_zhongxing));
                                    break;
                                case "ICBC"://工商银行图片
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_gongshang_san);
                                    mTvBankName.setText("工商银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_zhongxing));
                                    break;
                                case "ABC"://农业银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_nongye_san);
                                    mTvBankName.setText("农业银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_youzheng));
                                    break;
                                case "BOC"://中国银行图片
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_zhongguo_san);
                                    mTvBankName.setText("中国银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_zhongxing));
                                    break;
                                case "PSBC"://邮政银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_youzheng_san);
                                    mTvBankName.setText("邮政银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_youzheng));
                                    break;
                                case "PAB"://平安银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_pingan_san);
                                    mTvBankName.setText("平安银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_pingan));
                                    break;
                                case "BCOM"://交通银行图片
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_jiaotong_san);
                                    mTvBankName.setText("交通银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_jianshe));
                                    break;
                                case "CIB"://兴业银行图片
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_xingye_san);
                                    mTvBankName.setText("兴业银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_jianshe));
                                    break;
                                case "SPDB"://浦发银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_pufa_san);
                                    mTvBankName.setText("浦发银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_jianshe));
                                    break;
                                case "CEB"://光大银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_guangda_san);
                                    mTvBankName.setText("光大银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_guangda));
                                    break;
                                case "CITIC"://中信银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_zhongxing_san);
                                    mTvBankName.setText("中信银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_zhongxing));
                                    break;
                                case "CMBC"://民生银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_mingsheng_san);
                                    mTvBankName.setText("民生银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_youzheng));
                                    break;
                                case "GDB"://广发银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_guangfa_san);
                                    mTvBankName.setText("广发银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_zhongxing));
                                    break;
                                case "CMB"://招商银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_zhaoshang_san);
                                    mTvBankName.setText("招商银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_zhongxing));
                                    break;
                                case "CZB"://浙商银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.zheshang_bank_small);
                                    mTvBankName.setText("浙商银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_zhongxing));
                                    break;
                                case "EGB"://恒丰银行图标
                                    mImgBankIcon.setImageResource(R.mipmap.bank_icon_hengfeng_san);
                                    mTvBankName.setText("恒丰银行");
                                    //卡布局背景
                                    mLlLinearlayout.setBackgroundDrawable(ContextCompat.getDrawable(My_Bank_Card.this, R.mipmap.bank_jianshe));
                                    break;
                            }
                            //设置开户姓名
                            StringBuilder sBuilder = new StringBuilder(accountSettings.getRealName());
                            // Masks only the first character of the holder's name: "ABC" becomes
                            // "*BC", a one-character name becomes "*", and an empty name also
                            // becomes "*" because replace clips the end index to the length.
                            mTvCardholder.setText(sBuilder.replace(0, 1, "*"));
                            //设置卡号
                            StringBuilder sBuilder1 = new StringBuilder();
                            sBuilder1.append(accountSettings.getCardNo().substring(0, 4));
                            sBuilder1.append(" ");
                            sBuilder1.append("****");
                            sBuilder1.append(" ");
                            sBuilder1.append("****");
                            sBuilder1.append(" ");
                            sBuilder1.append("****");
                            sBuilder1.append(" ");
                            sBuilder1.append(accountSettings.getCardNo().substring(accountSettings.getCardNo().length() - 4, accountSettings.getCardNo().length()));
                            mTvBankID.setText(sBuilder1);
                            //设置开户行地址
                            if (accountSettings.getBranch() == null) {
                                mEtBankAddress.setText("未完善开户信息");
                            } else {
                                mEtBankAddress.setText(accountSettings.getBranch());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                    }
                });
    }
    /**
     * Reads province.json from the assets, parses it with parseJsonList, and builds one city-name
     * list per province in the same order as provinceList. It ends by calling initPickerView, so
     * the picker only ever sees fully built lists.
     */
    private void  initAddressData(){
        String JsonData=new AssetFileReader().readAssetFile(this,"province.json");
        ArrayList<JsonBean> jsonBean=parseJsonList(JsonData);
        provinceList=jsonBean;
        for (int i=0;i<jsonBean.size();i++){
            ArrayList<String> CityList= new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList=new ArrayList<>();
            for (int c=0;c<jsonBean.get(i).getCityList().size();c++){
                String cityName=jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(cityName);
                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city with a null or empty area list gets a single "" entry, so every per-city
                // area list has at least one element.
                if(jsonBean.get(i).getCityList().get(c).getArea()==null
                        ||jsonBean.get(i).getCityList().get(c).getArea().size()==0) {
                    City_AreaList.add("");
                }else {

                    for (int d=0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);

                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            // Appended once per province in loop order, which keeps cityList index i aligned with
            // provinceList index i.
            cityList.add(CityList);
            //更新地区数据
            areaList.add(Province_AreaList);//3级地址
        }
        initPickerView();
    }
    /**
     * Parses the JSON array text and converts each element with Gson into a JsonBean.
     * optJSONObject returns null for a non-object element, and the resulting NullPointerException,
     * like any parse error, is caught. This stops the loop and returns the beans added so far;
     * malformed text therefore yields an empty list, and the picker then has no entries.
     */
    public ArrayList<JsonBean> parseJsonList(String result) {
        ArrayList<JsonBean> beanList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            Gson jsonParser = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                String jsonString = jsonArray.optJSONObject(i).toString();
                JsonBean jsonBean=jsonParser.fromJson(jsonString, JsonBean.class);
                beanList.add(jsonBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }
}
