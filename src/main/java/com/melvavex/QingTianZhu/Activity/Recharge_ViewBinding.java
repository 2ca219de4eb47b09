/*
 * Binds the views of the Recharge activity for ButterKnife. The constructor assigns twelve fields
 * from the source view. Five of those views get a debouncing click listener that forwards to
 * Recharge.onClick, and each of those five is kept in a private field. unbind reverses the work:
 * it nulls the twelve activity fields, detaches and drops the five listeners, then clears the
 * target. A second unbind call throws.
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

public class Recharge_ViewBinding<T extends Recharge> implements Unbinder {
    /**
     * The activity being bound. Its null state after unbind marks the binding as spent.
     */
    protected T target;

    /**
     * References held only so unbind can detach the click listeners of these five views.
     */
    private View viewImgBack;
    private View viewImgClose;
    private View viewBtNext;
    private View viewTvNotCode;
    private View viewTvRecord;

    @UiThread
    public Recharge_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw with this field-and-method description, so
        // layout and activity must stay in step.
        view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
        viewImgBack = view;
        // The debounced listener drops rapid repeat taps, so one tap leads to exactly one
        // Recharge.onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The amount input has no click handler, so it is looked up by type and not retained here.
        target.mEtRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_Recharge_Money, "field 'mEtRechargeMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_Close, "field 'mImgClose' and method 'onClick'");
        target.mImgClose = Utils.castView(view, R.id.img_Close, "field 'mImgClose'", ImageView.class);
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvSingleMoney = Utils.findRequiredViewAsType(source, R.id.tv_Single_Money, "field 'mTvSingleMoney'", TextView.class);
        target.mTvOneDayMoney = Utils.findRequiredViewAsType(source, R.id.tv_One_Day_Money, "field 'mTvOneDayMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_Next, "field 'mBtNext' and method 'onClick'");
        // Unlike the image views, the next control is cast to Button. The layout element must
        // therefore be a Button or a subclass of it.
        target.mBtNext = Utils.castView(view, R.id.bt_Next, "field 'mBtNext'", Button.class);
        viewBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bank logo, container, name and card views are display-only, so they get no listener and
        // need no release beyond nulling the field.
        target.mImgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_Bank_Logo, "field 'mImgBankLogo'", ImageView.class);
        target.mLlRecharge = Utils.findRequiredViewAsType(source, R.id.ll_Recharge, "field 'mLlRecharge'", LinearLayout.class);
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_Bank_Name, "field 'mTvBankName'", TextView.class);
        target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_Bank_Card, "field 'mTvBankCard'", TextView.class);
        // Both text links below share the same onClick entry, so the activity tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.tv_Not_Code, "field 'mTvNotCode' and method 'onClick'");
        target.mTvNotCode = Utils.castView(view, R.id.tv_Not_Code, "field 'mTvNotCode'", TextView.class);
        viewTvNotCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Record, "field 'mTvRecord' and method 'onClick'");
        target.mTvRecord = Utils.castView(view, R.id.tv_Record, "field 'mTvRecord'", TextView.class);
        viewTvRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target shows that unbind already ran. The exception reports the double call
        // instead of a NullPointerException further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the activity's references to views that belong to the
        // discarded layout.
        target.mImgBack = null;
        target.mEtRechargeMoney = null;
        target.mImgClose = null;
        target.mTvSingleMoney = null;
        target.mTvOneDayMoney = null;
        target.mBtNext = null;
        target.mImgBankLogo = null;
        target.mLlRecharge = null;
        target.mTvBankName = null;
        target.mTvBankCard = null;
        target.mTvNotCode = null;
        target.mTvRecord = null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listeners hold the activity through target.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;
        viewTvNotCode.setOnClickListener(null);
        viewTvNotCode = null;
        viewTvRecord.setOnClickListener(null);
        viewTvRecord = null;

        // Clearing the target last turns any later unbind into the exception above.
        this.target = null;
    }
}
