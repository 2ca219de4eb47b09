/*
 * Connects a project-details layout to the fields of a Project_Details_Tab_Fragment and wires one
 * click handler, then undoes it all in unbind. The constructor looks up each view by resource id
 * inside the given source view through ButterKnife's Utils and stores it on the target; a view
 * that is missing or of the wrong class makes the lookup fail with a message naming the field.
 * Only the risk-disclosure text view gets a listener, and it forwards clicks to
 * target.onViewClicked(). The constructor has to run before unbind, and unbind works only once: it
 * nulls every field, detaches the listener and drops the target.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.CustomView.MyRecyclerView;
import com.melvavex.QingTianZhu.R;

/**
 * 项目信息
 *
 */
public class Project_Details_Tab_Fragment_ViewBinding<T extends Project_Details_Tab_Fragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings are already cleared,
   * which unbind checks first.
   */
  protected T target;

  /**
   * Holds the clickable view separately from the target's field, so unbind can still detach the
   * listener after it has nulled that field.
   */
  private View viewRiskDisclosureCarefully;

  /**
   * Marked for the UI thread because it reads views and sets listeners. The order of lookups does
   * not matter here, because each lookup is independent and only writes one field.
   */
  @UiThread
  public Project_Details_Tab_Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description only ends up in the error raised when R.id.vr_Qualifications is
    // absent from source or is not a MyRecyclerView.
    target.mVrQualifications = Utils.findRequiredViewAsType(source, R.id.vr_Qualifications, "field 'mVrQualifications'", MyRecyclerView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_Info, "field 'mTvInfo'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_Sex, "field 'mTvSex'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_Age, "field 'mTvAge'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_Education, "field 'mTvEducation'", TextView.class);
    target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_Occupation, "field 'mTvOccupation'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_Money, "field 'mTvMoney'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_Model, "field 'mTvModel'", TextView.class);
    target.mTvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_License_Plate, "field 'mTvLicensePlate'", TextView.class);
    target.mTvKilometers = Utils.findRequiredViewAsType(source, R.id.tv_Kilometers, "field 'mTvKilometers'", TextView.class);
    target.mTvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_Evaluation, "field 'mTvEvaluation'", TextView.class);
    target.mTvMortgageValuation = Utils.findRequiredViewAsType(source, R.id.tv_Mortgage_Valuation, "field 'mTvMortgageValuation'", TextView.class);
    target.mTvTerritorial = Utils.findRequiredViewAsType(source, R.id.tv_Territorial, "field 'mTvTerritorial'", TextView.class);
    target.mLlCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_Car_Info, "field 'mLlCarInfo'", LinearLayout.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_Source, "field 'mTvSource'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mTvBorrower = Utils.findRequiredViewAsType(source, R.id.tv_Borrower, "field 'mTvBorrower'", TextView.class);
    target.mLlLoanAmount = Utils.findRequiredViewAsType(source, R.id.ll_Loan_Amount, "field 'mLlLoanAmount'", LinearLayout.class);
    target.mTvCompanyProfile = Utils.findRequiredViewAsType(source, R.id.tv_Company_Profile, "field 'mTvCompanyProfile'", TextView.class);
    target.mLlCompanyProfile = Utils.findRequiredViewAsType(source, R.id.ll_Company_Profile, "field 'mLlCompanyProfile'", LinearLayout.class);
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.tv_Corporate_Name, "field 'mTvCorporateName'", TextView.class);
    target.mTvRegisteredCapital = Utils.findRequiredViewAsType(source, R.id.tv_Registered_Capital, "field 'mTvRegisteredCapital'", TextView.class);
    target.mTvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_Business_License, "field 'mTvBusinessLicense'", TextView.class);
    target.mTvEstablishmentTime = Utils.findRequiredViewAsType(source, R.id.tv_Establishment_Time, "field 'mTvEstablishmentTime'", TextView.class);
    target.mTvLoan = Utils.findRequiredViewAsType(source, R.id.tv_Loan, "field 'mTvLoan'", TextView.class);
    target.mLlCorporateInfo = Utils.findRequiredViewAsType(source, R.id.ll_Corporate_Info, "field 'mLlCorporateInfo'", LinearLayout.class);
    target.mLlRepaymentBasis = Utils.findRequiredViewAsType(source, R.id.ll_Repayment_Basis, "field 'mLlRepaymentBasis'", LinearLayout.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_Introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvRepaymentBasis = Utils.findRequiredViewAsType(source, R.id.tv_Repayment_Basis, "field 'mTvRepaymentBasis'", TextView.class);
    target.mTvRepaymentBasisContent = Utils.findRequiredViewAsType(source, R.id.tv_Repayment_Basis_Content, "field 'mTvRepaymentBasisContent'", TextView.class);
    // This view is both a field and a click source, so it is fetched untyped once, then cast, and
    // the same instance gets the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_risk_Disclosure_Carefully, "field 'mTvRiskDisclosureCarefully' and method 'onViewClicked'");
    target.mTvRiskDisclosureCarefully = Utils.castView(view, R.id.tv_risk_Disclosure_Carefully, "field 'mTvRiskDisclosureCarefully'", TextView.class);
    viewRiskDisclosureCarefully = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so fast double taps call
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLlPlateNumber = Utils.findRequiredViewAsType(source, R.id.ll_Plate_Number, "field 'mLlPlateNumber'", LinearLayout.class);
    target.mLlKilometre = Utils.findRequiredViewAsType(source, R.id.ll_Kilometre, "field 'mLlKilometre'", LinearLayout.class);
    target.mLlAttributionPlace = Utils.findRequiredViewAsType(source, R.id.ll_Attribution_Place, "field 'mLlAttributionPlace'", LinearLayout.class);
  }

  /**
   * Must be called on the binding returned when the fragment was bound. Calling it releases the
   * fragment's references to the destroyed view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, after this.target has already been set to null, stops here with
    // IllegalStateException instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVrQualifications = null;
    target.mTvInfo = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mTvEducation = null;
    target.mTvOccupation = null;
    target.mTvMoney = null;
    target.mTvModel = null;
    target.mTvLicensePlate = null;
    target.mTvKilometers = null;
    target.mTvEvaluation = null;
    target.mTvMortgageValuation = null;
    target.mTvTerritorial = null;
    target.mLlCarInfo = null;
    target.mTvSource = null;
    target.mTextView = null;
    target.mTvBorrower = null;
    target.mLlLoanAmount = null;
    target.mTvCompanyProfile = null;
    target.mLlCompanyProfile = null;
    target.mTvCorporateName = null;
    target.mTvRegisteredCapital = null;
    target.mTvBusinessLicense = null;
    target.mTvEstablishmentTime = null;
    target.mTvLoan = null;
    target.mLlCorporateInfo = null;
    target.mLlRepaymentBasis = null;
    target.mTvIntroduce = null;
    target.mTvRepaymentBasis = null;
    target.mTvRepaymentBasisContent = null;
    target.mTvRiskDisclosureCarefully = null;
    target.mLlPlateNumber = null;
    target.mLlKilometre = null;
    target.mLlAttributionPlace = null;

    // Detaching the listener removes the view's reference to the anonymous listener, which
    // captures the target.
    viewRiskDisclosureCarefully.setOnClickListener(null);
    viewRiskDisclosureCarefully = null;

    // Marks this binding as cleared, so any later unbind call throws.
    this.target = null;
  }
}
