/*
 * Form for adding or editing a shipping address. The "flag", "Mark", "bean" and "editBean" extras
 * choose the mode, and in edit mode they prefill the fields. province.json from assets is read
 * into three parallel lists that feed a three-level province/city/area picker, and picking a place
 * sets the province, city and county fields. Save validates the inputs and then posts to the add
 * or edit URL. When the response code is "0000", the screen opens Home_Web with Refresh or
 * Shipping_Address with the result, then finishes.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bigkoo.pickerview.OptionsPickerView;
import com.melvavex.QingTianZhu.Bean.AddressBean;
import com.melvavex.QingTianZhu.Bean.JsonBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.AssetFileReader;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class Add_Shipping_Address extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.tv_Save)
    TextView mTvSave;
    @BindView(R.id.et_Name)
    EditText mEtName;
    @BindView(R.id.et_Phone)
    EditText mEtPhone;
    @BindView(R.id.et_Area)
    EditText mEtArea;
    @BindView(R.id.et_Address)
    EditText mEtAddress;
    @BindView(R.id.ll_Area)
    LinearLayout mLlArea;
    @BindView(R.id.ll_linearlayout)
    LinearLayout mLlLinearlayout;

    /**
     * Parallel nested lists indexed by picker positions: cityList.get(p) holds the city names of
     * province p, and areaList.get(p).get(c) holds the areas of city c of that province.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();//省国内省份
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();//城市
    private ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();//地区

    //省市县
    private String province, city, county;

    private OptionsPickerView pickerView;
    private AddressBean addressBean;

    //    1表示编辑，其他表示新增
    private int flag;
    /**
     * The "Mark" extra, with null replaced by "" so the equals checks below never hit null. The
     * value "活动" sends saves to Home_Web and selects editBean in edit mode.
     */
    private String mark;

    /**
     * Read only when flag is 1 and mark is "活动"; its id becomes addressId when saving.
     */
    AddressBean.DataBean editBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_shipping_address);
        ButterKnife.bind(this);

        //获取地址bean
        addressBean = getIntent().getParcelableExtra("bean");
        flag = getIntent().getIntExtra("flag", -1);

        mark = getIntent().getStringExtra("Mark");
        if (mark == null) {
            mark = "";
        }

        // Prefills from the "bean" extra. The block below runs afterwards, so when mark is "活动"
        // the editBean values replace these.
        if (flag == 1) {
            if (addressBean != null) {
                mTvTitle.setText("编辑地址");
                province = addressBean.getData().getProvince();
                city = addressBean.getData().getCity();
                county = addressBean.getData().getCounty();
                mEtName.setText(addressBean.getData().getConsigneeName());
                mEtPhone.setText(addressBean.getData().getConsigneePhone());
                mEtAddress.setText(addressBean.getData().getDetailAddress());
                mEtArea.setText(addressBean.getData().getProvince() + " " + addressBean.getData().getCity() + " " + addressBean.getData().getCounty());
            }
        }
        if (flag == 1 && mark.equals("活动")) {
            editBean = getIntent().getParcelableExtra("editBean");
            mTvTitle.setText("编辑地址");
            province = editBean.getProvince();
            city = editBean.getCity();
            county = editBean.getCounty();
            mEtName.setText(editBean.getConsigneeName());
            mEtPhone.setText(editBean.getConsigneePhone());
            mEtAddress.setText(editBean.getDetailAddress());
            mEtArea.setText(editBean.getProvince() + " " + editBean.getCity() + " " + editBean.getCounty());
        }

        //打开页面聚焦名字输入框并弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(mEtName);
            }
        }, 300);

//        点击空白区域隐藏键盘
        CommonUtils.hideKeyboardOnTouch(Add_Shipping_Address.this, mLlLinearlayout);

        // This builds pickerView, which the area clicks call show() on, so it must finish before
        // those clicks.
        loadAddressData();

        //过滤空格、换行和非法字符
        mEtName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().contentEquals(" ") || source.toString().contentEquals("\n") || CommonUtils.containsInvalidXmlChar(source.toString()))
                    return "";
                else return null;
            }
        }, new InputFilter.LengthFilter(30)});


        // Same filter for the detailed address, with a cap of 120 characters.
        mEtAddress.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().contentEquals(" ") || source.toString().contentEquals("\n") || CommonUtils.containsInvalidXmlChar(source.toString()))
                    return "";
                else return null;
            }
        }, new InputFilter.LengthFilter(120)});
    }

    @OnClick({R.id.img_Back, R.id.tv_Save, R.id.ll_Area, R.id.et_Area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                confirmExit();
                break;
            case R.id.tv_Save:
                //收货人姓名不少于两个字符，请输入电话或手机号码，请选择所在地区，详细地址不少于5个字符
                if (mEtName.getText().toString().length() < 2) {
                    ToastUtils.showToast(Add_Shipping_Address.this, "收货人姓名不少于2个字符", true);
                } else if (mEtPhone.getText().length() < 8) {
                    ToastUtils.showToast(Add_Shipping_Address.this, "请输入电话或手机号码", true);
                } else if (mEtArea.getText().length() == 0) {
                    ToastUtils.showToast(Add_Shipping_Address.this, "请选择所在地区", true);
                } else if (mEtAddress.getText().toString().length() < 5) {
                    ToastUtils.showToast(Add_Shipping_Address.this, "详细地址不少于5个字符", true);
                } else {
                    // flag alone picks the endpoint: 1 edits, and anything else creates.
                    if (flag == 1) {
                        saveEditedAddress();
                    } else {
                        saveNewAddress();
                    }
                }
                break;
            case R.id.ll_Area:
                // Hides the keyboard of whichever view has focus before the picker shows.
                // getCurrentFocus returns null when nothing is focused, hence the check.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                pickerView.show();
                break;
            case R.id.et_Area:
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                pickerView.show();
                break;
        }
    }

    //判断对话框是否退出
    private void confirmExit() {
        // Any non-empty field triggers the confirm dialog, and all-empty fields finish at once. In
        // edit mode the prefilled fields mean the dialog appears.
        if (mEtName.getText().length() > 0 || mEtPhone.getText().length() > 0 || mEtArea.getText().length() > 0 || mEtAddress.getText().length() > 0) {
            final CustomDialog dialog = new CustomDialog(null, "信息尚未保存，\n确定现在返回吗？", "取消", "确定");
            dialog.setCenterContent(true);
            dialog.setContentTextSize(17);
            dialog.setLeftButtonTextSize(17);
            dialog.setRightButtonTextSize(17);
            // The left "取消" button only closes the dialog and keeps the form open.
            dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
                @Override
                public void onLeftClick() {
                    dialog.dismiss();
                }
            });
            // The right "确定" button closes the dialog and leaves the screen without saving.
            dialog.setRightListener(new CustomDialog.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }


    /**
     * 自定义地址弹窗
     */
    public void initPicker() {//条件选择器初始化
        // The three selected positions index the parallel lists. For example, (2, 0, 3) gives the
        // name of provinceList[2], cityList[2][0] and areaList[2][0][3], joined with spaces.
        pickerView = new OptionsPickerView.Builder(Add_Shipping_Address.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1).getPickerViewText()
                        + " " + cityList.get(options1).get(options2)
                        + " " + areaList.get(options1).get(options2).get(options3);
                mEtArea.setText(tx);

                province = provinceList.get(options1).getPickerViewText();
                city = cityList.get(options1).get(options2);
                county = areaList.get(options1).get(options2).get(options3);
            }
        }).build();

        //添加数据 三级联动
        pickerView.setPicker(provinceList, cityList, areaList);
    }

    /**
     * Deserializes each array element into a JsonBean with Gson. Malformed JSON or a non-object
     * element ends parsing, and the exception is printed rather than thrown. The entries parsed
     * before that point are returned, which may be an empty list.
     */
    public ArrayList<JsonBean> parseProvinces(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    private void loadAddressData() {
        // This local holds the raw asset text and shadows the province field within this method.
        String province = new AssetFileReader().readAssetFile(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseProvinces(province);//转成实体

        // The parsed list replaces the field, while cityList and areaList are appended to in the
        // same order, one entry per province.
        provinceList = jsonBean;
        for (int a = 0; a < provinceList.size(); a++) {
            // 遍历省份
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();

            for (int i = 0; i < provinceList.get(a).getCityList().size(); i++) {
                // 遍历该省份的所有城市
                String CityName = provinceList.get(a).getCityList().get(i).getName();
                CityList.add(CityName);

                ArrayList<String> City_AreaList = new ArrayList<>();

//            如果无地区数据，添加空字符串
                if (provinceList.get(a).getCityList().get(i).getArea() == null
                        || provinceList.get(a).getCityList().get(i).getArea().size() == 0) {
                    // A city with no areas gets a single "" entry, so the picker's third column
                    // always has index 0 for that city.
                    City_AreaList.add("");
                } else {
                    for (int j = 0; j < provinceList.get(a).getCityList().get(i).getArea().size(); j++) {
                        String AreaName = provinceList.get(a).getCityList().get(i).getArea().get(j);
                        City_AreaList.add(AreaName);
                    }
                }
                // One inner list per city keeps areaList.get(p).get(c) aligned with
                // cityList.get(p).get(c).
                Province_AreaList.add(City_AreaList);
            }
            /**
             * 添加城市数据
             */
            cityList.add(CityList);
            /**
             * 添加地区数据
             */
            areaList.add(Province_AreaList);
        }

        // Built only after all three lists are filled, since setPicker reads them.
        initPicker();
    }

    public void saveNewAddress() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // Posts the form with the session token. The county value is sent under the "area" key.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.ADD_ADDRESS_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("province", province)
                .addParams("city", city)
                .addParams("area", county)
                .addParams("consigneeName", mEtName.getText().toString())
                .addParams("consigneePhone", mEtPhone.getText().toString())
                .addParams("detailAddress", mEtAddress.getText().toString())
                .build()
                .execute(new BaseStringCallback(this) {

                    @Override
                    protected void onFailure(Call call, Exception e) {

                    }

                    @Override
                    protected void onSuccess(String jsonString) throws JSONException {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson gson = new Gson();
                        AddressBean addressBean = gson.fromJson(jsonString, AddressBean.class);
                        // The code treats rcd "0000" as success; any other code shows the server's
                        // rmg message.
                        if (addressBean.getRcd().equals("0000")) {
                            ToastUtils.showToast(Add_Shipping_Address.this, "保存成功", true);
                            // "活动" returns to Home_Web with Refresh set. Otherwise
                            // Shipping_Address is opened with Mark and the returned bean. Both
                            // paths finish this screen so it leaves the back stack.
                            if (mark.equals("活动")) {
                                Intent intent = new Intent(Add_Shipping_Address.this, Home_Web.class);
                                intent.putExtra("Refresh", true);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(Add_Shipping_Address.this, Shipping_Address.class);
                                intent.putExtra("Mark", mark);
                                intent.putExtra("bean", addressBean);
                                startActivity(intent);
                                finish();

                            }
                        } else {
                            ToastUtils.showToast(Add_Shipping_Address.this, addressBean.getRmg(), true);
                        }
                    }
                });
    }

    public void saveEditedAddress() {
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.EDIT_ADDRESS_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("addressId", mark.equals("活动") ? String.valueOf(editBean.getId()) : String.valueOf(addressBean.getData().getId()))
                .addParams("province", province)
                .addParams("city", city)
                .addParams("consigneeName", mEtName.getText().toString())
                .addParams("consigneePhone", mEtPhone.getText().toString())
                .addParams("detailAddress", mEtAddress.getText().toString())
                .addParams("area", county)
                .build()
                .execute(new BaseStringCallback(this) {

                    @Override
                    protected void onFailure(Call call, Exception e) {

                    }

                    @Override
                    protected void onSuccess(String jsonString) throws JSONException {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        Gson gson = new Gson();
                        AddressBean result = gson.fromJson(jsonString, AddressBean.class);
                        // Same "0000" success check as when adding. On other codes the server's
                        // rmg text is shown.
                        if (result.getRcd().equals("0000")) {

                            ToastUtils.showToast(Add_Shipping_Address.this, "更改成功", true);
                            if (mark.equals("活动")) {
                                Intent intent = new Intent(Add_Shipping_Address.this, Home_Web.class);
                                intent.putExtra("Refresh", true);
                                startActivity(intent);
                                finish();
                            } else {
                                // Only the result bean is passed to Shipping_Address on this path.
                                Intent intent = new Intent(Add_Shipping_Address.this, Shipping_Address.class);
                                intent.putExtra("bean", result);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            ToastUtils.showToast(Add_Shipping_Address.this, result.getRmg(), true);
                        }
                    }
                });
    }


}
