/*
 * Shows the details of one lending project inside a tab. onCreateView inflates the layout, binds
 * the views and attaches a four-column grid adapter over a qualification-key list that the
 * fragment keeps as a field. A caller passes a project id to loadProject, which fetches the
 * details over HTTP and hands the JSON string to populateDetails. That method parses the outer
 * response and two nested JSON strings. Only on the success code does it set labels, section
 * visibility and masked values, chosen by business type and by whether the user info carries a
 * private name. The views must be bound before a response arrives, because populateDetails writes
 * straight into the bound fields.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Activity.Home_Web;
import com.melvavex.QingTianZhu.Activity.MyApplication;
import com.melvavex.QingTianZhu.Bean.BorrowerJsonBean;
import com.melvavex.QingTianZhu.Bean.Essential_Information_Bean;
import com.melvavex.QingTianZhu.Bean.VerifyJson_Bean;
import com.melvavex.QingTianZhu.CustomView.MyRecyclerView;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.adapter.QualificationAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class Project_Details_Tab_Fragment extends HttpCancelFragment {
    @BindView(R.id.tv_Name)
    TextView mTvName;
    @BindView(R.id.tv_Sex)
    TextView mTvSex;
    @BindView(R.id.tv_Age)
    TextView mTvAge;
    @BindView(R.id.tv_Education)
    TextView mTvEducation;
    @BindView(R.id.tv_Money)
    TextView mTvMoney;
    @BindView(R.id.tv_Occupation)
    TextView mTvOccupation;
    @BindView(R.id.tv_Source)
    TextView mTvSource;
    @BindView(R.id.tv_Info)
    TextView mTvInfo;
    @BindView(R.id.tv_Model)
    TextView mTvModel;
    @BindView(R.id.tv_License_Plate)
    TextView mTvLicensePlate;
    @BindView(R.id.tv_Kilometers)
    TextView mTvKilometers;
    @BindView(R.id.tv_Evaluation)
    TextView mTvEvaluation;
    @BindView(R.id.tv_Mortgage_Valuation)
    TextView mTvMortgageValuation;
    @BindView(R.id.tv_Territorial)
    TextView mTvTerritorial;
    @BindView(R.id.vr_Qualifications)
    MyRecyclerView mVrQualifications;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tv_Borrower)
    TextView mTvBorrower;
    @BindView(R.id.tv_Company_Profile)
    TextView mTvCompanyProfile;
    @BindView(R.id.ll_Corporate_Info)
    LinearLayout mLlCorporateInfo;
    @BindView(R.id.tv_Loan)
    TextView mTvLoan;
    @BindView(R.id.ll_Loan_Amount)
    LinearLayout mLlLoanAmount;
    @BindView(R.id.tv_Registered_Capital)
    TextView mTvRegisteredCapital;
    @BindView(R.id.tv_Business_License)
    TextView mTvBusinessLicense;
    @BindView(R.id.tv_Establishment_Time)
    TextView mTvEstablishmentTime;
    @BindView(R.id.tv_Repayment_Basis_Content)
    TextView mTvRepaymentBasisContent;
    @BindView(R.id.ll_Car_Info)
    LinearLayout mLlCarInfo;
    @BindView(R.id.ll_Repayment_Basis)
    LinearLayout mLlRepaymentBasis;
    @BindView(R.id.ll_Company_Profile)
    LinearLayout mLlCompanyProfile;
    @BindView(R.id.tv_Repayment_Basis)
    TextView mTvRepaymentBasis;
    @BindView(R.id.ll_Plate_Number)
    LinearLayout mLlPlateNumber;
    @BindView(R.id.ll_Kilometre)
    LinearLayout mLlKilometre;
    @BindView(R.id.ll_Attribution_Place)
    LinearLayout mLlAttributionPlace;
    @BindView(R.id.tv_Introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_Corporate_Name)
    TextView mTvCorporateName;
    @BindView(R.id.tv_risk_Disclosure_Carefully)
    TextView mTvRiskDisclosureCarefully;
    private Unbinder unbinder;
    /**
     * The adapter is built over this same list. populateDetails appends keys to it and then passes
     * it back through setNewData.
     */
    private List<String> qualifications = new ArrayList<>();
    private QualificationAdapter qualificationAdapter;
    /**
     * These hold the parsed outer response and its two nested beans. Each response replaces them.
     */
    private Essential_Information_Bean essentialInformation;
    private BorrowerJsonBean borrowerJson;
    private VerifyJson_Bean verifyJson;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.project_details_fragment, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // The grid has four columns, so ten qualification keys would fill three rows: 4, 4 and 2.
        mVrQualifications.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        qualificationAdapter = new QualificationAdapter(R.layout.qualifications_item, qualifications);
        qualificationAdapter.openLoadAnimation();
        mVrQualifications.setAdapter(qualificationAdapter);
        // Nested scrolling is turned off, so the grid has no independent scroll inside the
        // scrolling parent layout.
        mVrQualifications.setNestedScrollingEnabled(false);
        return inflate;
    }

    /**
     * Only delegates to requestDetails. Each call starts a new request.
     */
    public void loadProject(int id) {
        requestDetails(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the parent teardown. The bound view fields must not be used after this
        // point.
        unbinder.unbind();
    }

    /**
     * 请求详情
     */
    public void requestDetails(int id) {
        // The URL is the base details path, a slash and the id; for id 42 the path ends in "/42".
        // The request is tagged with this fragment. The callback's own id parameter shadows the
        // method's id, and that callback value is what reaches populateDetails.
        OkHttpUtils.get().tag(this)
                .url(ApiUrls.PROJECT_DETAILS + "/" + id).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        populateDetails(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure it only shows a toast through the application context.
                        // Nothing is retried and no views change.
                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络数据请求失败，请稍候重试", true);
                    }
                });
    }

    /**
     * 根据返回的数据填充UI
     */
    private void populateDetails(String json, int id) {
        // The outer bean carries the borrower and verification data as JSON strings, so the same
        // Gson instance parses each one a second time into its own bean.
        Gson jsonParser = new Gson();
        essentialInformation = jsonParser.fromJson(json, Essential_Information_Bean.class);
        String borrowerJson1 = essentialInformation.getBorrowerJson();
        borrowerJson = jsonParser.fromJson(borrowerJson1, BorrowerJsonBean.class);
        String verifyJson1 = essentialInformation.getVerifyJson();
        verifyJson = jsonParser.fromJson(verifyJson1, VerifyJson_Bean.class);
        // The body runs only when rcd equals the literal success code, so rcd must not be null.
        // Any other code falls through to the server message toast at the end.
        if (essentialInformation.getRcd().equals("R0001")) {
            //根据认证标识（UserInfo里面的privateName）来判断是以个人认证还是公司认证
            qualificationAdapter.setVariant(essentialInformation.getUserInfo().getPrivateName());
            //根据借款类型来展示还款类型和借款人信息
            qualificationAdapter.setMode(essentialInformation.getBusinessType());

            // This first dispatch sets only the introduction label and the repayment section. A
            // null type with no private name gives the guarantor label and shows the section. Type
            // "1" gets fixed safeguard text. Type "2" changes nothing here. Type "3" gets the
            // guarantor label and shows the section, and type "4" only shows it.
            if (essentialInformation.getBusinessType() == null) {
                if (essentialInformation.getUserInfo().getPrivateName() == null) {
                    mTvIntroduce.setText("担保人简介");
                    mLlRepaymentBasis.setVisibility(View.VISIBLE);
                }
            } else if (essentialInformation.getBusinessType().equals("1")) {
                mTvRepaymentBasis.setText("保障措施");
                mTvRepaymentBasisContent.setText("1.签署借款合同和委托转让协议；\n\n" +
                        "2.安装GPS跟踪系统、由风控部门进行全程定位追踪\n\n" +
                        "3.车辆评估机构对比评估，保证评估价格精准。\n\n" +
                        "4.借款人提供的各类资料真实有效，且该笔借款经过严格的实地调查走访。");
                mLlRepaymentBasis.setVisibility(View.VISIBLE);
            } else if (!essentialInformation.getBusinessType().equals("2")) {
                if (essentialInformation.getBusinessType().equals("3")) {
                    mTvIntroduce.setText("担保人简介");
                    mLlRepaymentBasis.setVisibility(View.VISIBLE);
                } else if (essentialInformation.getBusinessType().equals("4")) {
                    mLlRepaymentBasis.setVisibility(View.VISIBLE);
                }
            }


            //使用标志来设置展示内容
            if (verifyJson.getAnCase().equals("1")) {
                qualifications.add("anCase");
            }
            if (verifyJson.getCardDriving().equals("1")) {
                qualifications.add("cardDriving");
            }
            if (verifyJson.getGcfp().equals("1")) {
                qualifications.add("gcfp");
            }
            if (verifyJson.getGouZhi().equals("1")) {
                qualifications.add("gouZhi");
            }
            if (verifyJson.getGuJia().equals("1")) {
                qualifications.add("guJia");
            }
            if (verifyJson.getHousehold().equals("1")) {
                qualifications.add("household");
            }
            if (verifyJson.getIdCard().equals("1")) {
                qualifications.add("idCard");
            }
            if (verifyJson.getIncome().equals("1")) {
                qualifications.add("income");
            }
            if (verifyJson.getJdczs().equals("1")) {
                qualifications.add("jdczs");
            }
            if (verifyJson.getZhengXin().equals("1")) {
                qualifications.add("zhengXin");
            }
            // The list passed here is the same one the adapter was constructed with.
            qualificationAdapter.setNewData(qualifications);

            //填充借款人基本信息
            mTvName.setText(essentialInformation.getBorrerBean().getNameShow());
            //性别：1显示为男，其余显示为女
            if (essentialInformation.getBorrerBean().getGender() == 1) {
                mTvSex.setText("男");
            } else {
                mTvSex.setText("女");
            }
            mTvInfo.setText(essentialInformation.getContent());
            mTvAge.setText(String.valueOf(essentialInformation.getBorrerBean().getAge()));
            mTvEducation.setText(essentialInformation.getBorrerBean().getEducation());
            // The capital arrives as a string and must parse as a double before CommonUtils
            // formats it.
            mTvMoney.setText(CommonUtils.formatMoney(Double.parseDouble(essentialInformation.getCapital())));
            mTvOccupation.setText(essentialInformation.getBorrerBean().getJob());
            mTvSource.setText(essentialInformation.getUseReason());

            //根据借款人类型，隐藏或显示不同UI视图
            if (essentialInformation.getBusinessType() == null) {
                mLlCarInfo.setVisibility(View.GONE);
                if (essentialInformation.getUserInfo().getPrivateName() != null) {
                    mTvBorrower.setText("企业借款人基本信息");
                    mLlCarInfo.setVisibility(View.GONE);
                    mLlLoanAmount.setVisibility(View.GONE);
                    mLlCompanyProfile.setVisibility(View.VISIBLE);
                    mLlCorporateInfo.setVisibility(View.VISIBLE);

                    // Drops the first six characters and prefixes six asterisks. A ten-character
                    // name therefore shows as six asterisks plus its last four characters. The
                    // name needs at least six characters.
                    String s = essentialInformation.getUserInfo().getPrivateName().substring(6, essentialInformation.getUserInfo().getPrivateName().length());//企业名称
                    mTvCorporateName.setText("******" + s);
                    mTvRegisteredCapital.setText(CommonUtils.formatMoney(Double.parseDouble(essentialInformation.getUserInfo().getRegisteredCapital())));//注册资本

                    String s1 = essentialInformation.getUserInfo().getRegistration();
                    // In this branch the first six characters of the registration are kept and six
                    // asterisks follow them.
                    String substring = s1.substring(0, 6);
                    mTvBusinessLicense.setText(substring + "******");//营业执照

                    // The establishment time is treated as epoch milliseconds and formatted with
                    // the year-month-day pattern in the device's default time zone.
                    SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
                    long lcc_time = essentialInformation.getUserInfo().getClsjTime();
                    String re_StrTime = sdr.format(new Date(lcc_time));
                    mTvEstablishmentTime.setText(re_StrTime);//成立时间
                    mTvLoan.setText(CommonUtils.formatMoney(Double.parseDouble(essentialInformation.getUserInfo().getTypeMoney())));//借款金额
                    mTvCompanyProfile.setText(essentialInformation.getUserInfo().getOthers());//企业简介
                }
            } else if (essentialInformation.getBusinessType().equals("2")) {
                mLlCarInfo.setVisibility(View.GONE);
                mTvBorrower.setText("企业借款人基本信息");
                mLlCarInfo.setVisibility(View.GONE);
                mLlLoanAmount.setVisibility(View.GONE);
                mLlCompanyProfile.setVisibility(View.VISIBLE);
                mLlCorporateInfo.setVisibility(View.VISIBLE);


                // Here the masking runs only for names longer than six characters. A shorter or
                // null name leaves the corporate name view as it was.
                if (essentialInformation.getUserInfo().getPrivateName() != null) {
                    if (essentialInformation.getUserInfo().getPrivateName().length() > 6) {
                        String name = essentialInformation.getUserInfo().getPrivateName().substring(6, essentialInformation.getUserInfo().getPrivateName().length());
                        mTvCorporateName.setText("******" + name);
                    }
                }

                if (essentialInformation.getUserInfo().getRegisteredCapital() != null) {
                    mTvRegisteredCapital.setText(CommonUtils.formatMoney(Double.parseDouble(essentialInformation.getUserInfo().getRegisteredCapital())));//注册资本
                }
                if (essentialInformation.getUserInfo().getRegistration() != null) {
                    if (essentialInformation.getUserInfo().getRegistration().length() > 6) {
                        // Unlike the null-type branch, this keeps the last six characters. An
                        // eighteen-character registration shows characters 12 to 17 followed by
                        // six asterisks. Registrations of six characters or fewer are not shown.
                        String name = essentialInformation.getUserInfo().getRegistration().substring(essentialInformation.getUserInfo().getRegistration().length() - 6, essentialInformation.getUserInfo().getRegistration().length());
                        mTvBusinessLicense.setText(name+"******");
                    }
                }
                // The capital and registration steps above are guarded, but the time, loan amount
                // and profile steps here are not. The loan amount string must still parse as a
                // number.
                SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
                long lcc_time = essentialInformation.getUserInfo().getClsjTime();
                String re_StrTime = sdr.format(new Date(lcc_time));
                mTvEstablishmentTime.setText(re_StrTime);//成立时间
                mTvLoan.setText(CommonUtils.formatMoney(Double.parseDouble(essentialInformation.getUserInfo().getTypeMoney())));//借款金额
                mTvCompanyProfile.setText(essentialInformation.getUserInfo().getOthers());//企业简介

            } else if (essentialInformation.getBusinessType().equals("1")) {
                //车贷
                mTvModel.setText(borrowerJson.getCarBrand());
                // Masks the plate as its first three characters, three asterisks and its last
                // character. For example, "ABC1234" becomes "ABC***4". The plate needs at least
                // three characters.
                mTvLicensePlate.setText(borrowerJson.getCarNum().substring(0, 3) + "***" + borrowerJson.getCarNum().substring(borrowerJson.getCarNum().length() - 1, borrowerJson.getCarNum().length()));
                mTvKilometers.setText(borrowerJson.getRoadHaul());
                // The evaluation and mortgage valuation values are strings that must parse as
                // doubles before formatting.
                mTvEvaluation.setText(CommonUtils.formatMoney(Double.parseDouble(borrowerJson.getCarMoney())));
                mTvMortgageValuation.setText(CommonUtils.formatMoney(Double.parseDouble(borrowerJson.getCarAccount())));
                mTvTerritorial.setText(borrowerJson.getCarAddr());
            } else if (essentialInformation.getBusinessType().equals("3")) {
                // Type "3" hides only the car block and keeps the personal borrower fields filled
                // earlier.
                mLlCarInfo.setVisibility(View.GONE);
            } else if (essentialInformation.getBusinessType().equals("4")) {
                // Type "4" hides the plate, kilometre and location rows and fills only the brand
                // and the two valuations.
                mLlPlateNumber.setVisibility(View.GONE);
                mLlKilometre.setVisibility(View.GONE);
                mLlAttributionPlace.setVisibility(View.GONE);
                mTvModel.setText(borrowerJson.getCarBrand());
                mTvEvaluation.setText(CommonUtils.formatMoney(Double.parseDouble(borrowerJson.getCarMoney())));
                mTvMortgageValuation.setText(CommonUtils.formatMoney(Double.parseDouble(borrowerJson.getCarAccount())));
            }
        } else {
            // Any non-success code shows the server's message through the activity context. No
            // views are filled in that case.
            ToastUtils.showToast(getActivity(), essentialInformation.getRmg(), true);
        }
    }


    /**
     * Opens Home_Web with a fixed risk-explanation page URL and a flag extra whose value is
     * "not_to_share".
     */
    @OnClick(R.id.tv_risk_Disclosure_Carefully)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), Home_Web.class);
        intent.putExtra("url", "http://lending.example/mobile/h5/html//riskExplain/index.html");
        intent.putExtra("flag", "not_to_share");
        startActivity(intent);
    }
}
