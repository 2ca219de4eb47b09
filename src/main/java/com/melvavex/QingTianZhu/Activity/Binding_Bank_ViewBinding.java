/*
 * Connects the views of the Binding_Bank layout to the activity's fields and routes their clicks
 * to it. The constructor looks up every required view by id, casts it to the declared widget type,
 * and stores it on the target. The eight clickable views get a debounced listener that passes the
 * clicked view to target.onClick, so that one method tells the buttons apart. unbind clears every
 * field, detaches every listener and may run only once.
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

/**
 * The type parameter lets a subclass of Binding_Bank reuse this binding and still reach its
 * package-level fields.
 */
public class Binding_Bank_ViewBinding<T extends Binding_Bank> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * Each of these eight fields holds a clickable view, so unbind can remove its listener after
     * the target's fields are gone.
     */
    private View imgBackView;
    private View tvBackListView;
    private View etSelectBankView;
    private View btNextStepView;
    private View imgCloseNameView;
    private View imgCloseIdView;
    private View imgCloseBankCardView;
    private View llLimitView;

    /**
     * Must run on the UI thread, because it sets listeners on views.
     */
    @UiThread
    public Binding_Bank_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and castView throws when the view is not
        // an ImageView, so a layout mismatch fails here instead of later.
        view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
        imgBackView = view;
        // Every listener forwards the clicked view, not a fixed id, so target.onClick must branch
        // on the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back-list text view shares the same onClick handler as the back arrow.
        view = Utils.findRequiredView(source, R.id.tv_Back_List, "field 'mTvBackList' and method 'onClick'");
        target.mTvBackList = Utils.castView(view, R.id.tv_Back_List, "field 'mTvBackList'", TextView.class);
        tvBackListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and type-checked in one call, and no reference
        // is kept beyond the target field.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'mEtName'", EditText.class);
        target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.et_ID_Card, "field 'mEtIDCard'", EditText.class);
        // This EditText is clickable, so a tap reaches onClick as well as the field itself.
        view = Utils.findRequiredView(source, R.id.et_Select_Bank, "field 'mEtSelectBank' and method 'onClick'");
        target.mEtSelectBank = Utils.castView(view, R.id.et_Select_Bank, "field 'mEtSelectBank'", EditText.class);
        etSelectBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The next-step button is bound like the other clickable views, with a debounced listener
        // that calls onClick.
        view = Utils.findRequiredView(source, R.id.bt_Next_Step, "field 'mBtNextStep' and method 'onClick'");
        target.mBtNextStep = Utils.castView(view, R.id.bt_Next_Step, "field 'mBtNextStep'", Button.class);
        btNextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each of the three close icons (name, ID and bank card) has its own view reference, so
        // each listener can be detached separately.
        view = Utils.findRequiredView(source, R.id.img_Close_Name, "field 'mImgCloseName' and method 'onClick'");
        target.mImgCloseName = Utils.castView(view, R.id.img_Close_Name, "field 'mImgCloseName'", ImageView.class);
        imgCloseNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_Close_ID, "field 'mImgCloseID' and method 'onClick'");
        target.mImgCloseID = Utils.castView(view, R.id.img_Close_ID, "field 'mImgCloseID'", ImageView.class);
        imgCloseIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two views are bound for display only and get no listener.
        target.mLlBindingBank = Utils.findRequiredViewAsType(source, R.id.ll_binding_bank, "field 'mLlBindingBank'", LinearLayout.class);
        target.mEtBankCard = Utils.findRequiredViewAsType(source, R.id.et_Bank_Card, "field 'mEtBankCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_Close_Bank_Card, "field 'mImgCloseBankCard' and method 'onClick'");
        target.mImgCloseBankCard = Utils.castView(view, R.id.img_Close_Bank_Card, "field 'mImgCloseBankCard'", ImageView.class);
        imgCloseBankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These text and layout views get no listener; the activity reads or fills them through
        // its fields.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
        target.mTvBankCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_Bank_Card_Number, "field 'mTvBankCardNumber'", TextView.class);
        target.mTvMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_Money_Info, "field 'mTvMoneyInfo'", TextView.class);
        target.mLlBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_Bank_Info, "field 'mLlBankInfo'", LinearLayout.class);
        target.mTvIDCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_ID_Card_Number, "field 'mTvIDCardNumber'", TextView.class);
        target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
        target.mTvWarn = Utils.findRequiredViewAsType(source, R.id.tv_Warn, "field 'mTvWarn'", TextView.class);
        // A LinearLayout can take clicks as well; this one is routed to onClick like the buttons.
        view = Utils.findRequiredView(source, R.id.ll_Limit, "field 'mLlLimit' and method 'onClick'");
        target.mLlLimit = Utils.castView(view, R.id.ll_Limit, "field 'mLlLimit'", LinearLayout.class);
        llLimitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled first, so the activity cannot reach views from a torn-down layout.
        target.mImgBack = null;
        target.mTvBackList = null;
        target.mEtName = null;
        target.mEtIDCard = null;
        target.mEtSelectBank = null;
        target.mBtNextStep = null;
        target.mImgCloseName = null;
        target.mImgCloseID = null;
        target.mLlBindingBank = null;
        target.mEtBankCard = null;
        target.mImgCloseBankCard = null;
        target.mTvPhone = null;
        target.mTvBankCardNumber = null;
        target.mTvMoneyInfo = null;
        target.mLlBankInfo = null;
        target.mTvIDCardNumber = null;
        target.mLlLinearlayout = null;
        target.mTvWarn = null;
        target.mLlLimit = null;

        // Listeners are removed from the retained view references, and then each reference is
        // dropped.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvBackListView.setOnClickListener(null);
        tvBackListView = null;
        etSelectBankView.setOnClickListener(null);
        etSelectBankView = null;
        btNextStepView.setOnClickListener(null);
        btNextStepView = null;
        imgCloseNameView.setOnClickListener(null);
        imgCloseNameView = null;
        imgCloseIdView.setOnClickListener(null);
        imgCloseIdView = null;
        imgCloseBankCardView.setOnClickListener(null);
        imgCloseBankCardView = null;
        llLimitView.setOnClickListener(null);
        llLimitView = null;

        // Cleared last, so the check above rejects any further unbind.
        this.target = null;
    }
}
