/*
 * Binds the withdrawal form's views to a Withdrawals target and routes six of them to its onClick,
 * in the Butter Knife binding style. The constructor fills thirteen target fields from source by
 * id. Six views get a debouncing listener that forwards to target.onClick and are also remembered
 * here: the back arrow, the full-amount button, the next button, the explanation close icon, the
 * record link and the rule link. The other seven views are only looked up and cast. unbind clears
 * all thirteen fields and six listeners, then nulls target so a repeat call throws.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Withdrawals_ViewBinding<T extends Withdrawals> implements Unbinder
{
  /**
   * Set in the constructor and nulled in unbind; a null target marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Each remembered view below is one that received a click listener, and unbind needs it to
   * detach that listener.
   */
  private View viewImgBack;

  private View viewBtAllWithdrawals;

  private View viewBtNext;

  private View viewImgCloseExplain;

  private View viewTvRecord;

  private View viewTvRule;

  /**
   * Must run on the UI thread after the target's layout has been inflated into source, or the
   * required lookups throw.
   */
  @UiThread
  public Withdrawals_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    // Views that handle clicks use findRequiredView and castView in two steps, so the raw View can
    // be kept and given a listener. Plain fields use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change that drops or retypes a view fails when binding.
    target.mImgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_Bank_Logo, "field 'mImgBankLogo'", ImageView.class);
    target.mEtWithdrawalsMoney = Utils.findRequiredViewAsType(source, R.id.et_Withdrawals_Money, "field 'mEtWithdrawalsMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_All_Withdrawals, "field 'mBtAllWithdrawals' and method 'onClick'");
    target.mBtAllWithdrawals = Utils.castView(view, R.id.bt_All_Withdrawals, "field 'mBtAllWithdrawals'", Button.class);
    viewBtAllWithdrawals = view;
    // All six listeners call the same target.onClick, which must tell the buttons apart by the id
    // of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mTvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_Account_Money, "field 'mTvAccountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_Next, "field 'mBtNext' and method 'onClick'");
    target.mBtNext = Utils.castView(view, R.id.bt_Next, "field 'mBtNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // The two LinearLayout fields have no click binding, so taps on them reach no onClick here.
    target.mLlWithdrawals = Utils.findRequiredViewAsType(source, R.id.ll_Withdrawals, "field 'mLlWithdrawals'", LinearLayout.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_Bank_Name, "field 'mTvBankName'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_Bank_Card, "field 'mTvBankCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Explain, "field 'mImgCloseExplain' and method 'onClick'");
    target.mImgCloseExplain = Utils.castView(view, R.id.img_Close_Explain, "field 'mImgCloseExplain'", ImageView.class);
    viewImgCloseExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Record, "field 'mTvRecord' and method 'onClick'");
    target.mTvRecord = Utils.castView(view, R.id.tv_Record, "field 'mTvRecord'", TextView.class);
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Rule, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = Utils.castView(view, R.id.tv_Rule, "field 'mTvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // Guard against a second unbind; after the first, target is null and every remembered view
    // field is null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The thirteen nulls must match the thirteen fields set in the constructor; a field added
    // there needs a matching line here.
    target.mImgBack = null;
    target.mImgBankLogo = null;
    target.mEtWithdrawalsMoney = null;
    target.mBtAllWithdrawals = null;
    target.mTvAccountMoney = null;
    target.mBtNext = null;
    target.mLlWithdrawals = null;
    target.mTvBankName = null;
    target.mTvBankCard = null;
    target.mImgCloseExplain = null;
    target.mLlLinearlayout = null;
    target.mTvRecord = null;
    target.mTvRule = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // the target after unbinding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtAllWithdrawals.setOnClickListener(null);
    viewBtAllWithdrawals = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewImgCloseExplain.setOnClickListener(null);
    viewImgCloseExplain = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;

    // Clearing target last marks the binding as used up for the guard above.
    this.target = null;
  }
}
