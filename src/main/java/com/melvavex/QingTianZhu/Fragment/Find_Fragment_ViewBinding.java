/*
 * Looks up the views of a Find_Fragment layout by resource id, stores them in the fragment's
 * fields, and sends clicks on six of them to the fragment's one onViewClicked method. unbind
 * reverses this. The constructor must run, with the inflated root view as source, before any of
 * those fields is read. unbind clears the fields and detaches the listeners, and it may run only
 * once, because target is then null and a second call throws.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;
import com.youth.banner.Banner;

/**
 * Pairs one Find_Fragment instance with its view tree for the lifetime of that tree; a new
 * instance is needed for each newly inflated layout.
 */
public class Find_Fragment_ViewBinding<T extends Find_Fragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    protected T target;
    /**
     * The six clickable views are held here as well as on target because unbind nulls target's
     * fields before it detaches the listeners, so it needs these references to reach them.
     */
    private View btQiandaoView;
    private View tvIntegralRuleView;
    private View tvIntegralView;
    private View btRealNameView;
    private View btPayView;
    private View btRegisterView;

    @UiThread
    public Find_Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent from source or the view has another type;
        // the quoted text names the field in that error, so a layout change fails at bind time
        // instead of later with a null field.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        View view;
        // The view is found once and used twice, as the typed field and as the listener owner;
        // castView then checks it is a Button.
        view = Utils.findRequiredView(source, R.id.bt_Qiandao, "field 'mBtQiandao' and method 'onViewClicked'");
        target.mBtQiandao = Utils.castView(view, R.id.bt_Qiandao, "field 'mBtQiandao'", Button.class);
        btQiandaoView = view;
        // Butter Knife's debouncing drops a click that arrives before the previously handled one
        // has been re-enabled on the main loop, so a fast double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six clickable views share this handler, so the fragment receives the clicked
                // View to tell them apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Integral_Rule, "field 'mTvIntegralRule' and method 'onViewClicked'");
        target.mTvIntegralRule = Utils.castView(view, R.id.tv_Integral_Rule, "field 'mTvIntegralRule'", TextView.class);
        tvIntegralRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Integral, "field 'mTvIntegral' and method 'onViewClicked'");
        target.mTvIntegral = Utils.castView(view, R.id.tv_Integral, "field 'mTvIntegral'", TextView.class);
        tvIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_Real_Name, "field 'mBtRealName' and method 'onViewClicked'");
        target.mBtRealName = Utils.castView(view, R.id.bt_Real_Name, "field 'mBtRealName'", Button.class);
        btRealNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_Pay, "field 'mBtPay' and method 'onViewClicked'");
        target.mBtPay = Utils.castView(view, R.id.bt_Pay, "field 'mBtPay'", Button.class);
        btPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_Register, "field 'mBtRegister' and method 'onViewClicked'");
        target.mBtRegister = Utils.castView(view, R.id.bt_Register, "field 'mBtRegister'", Button.class);
        btRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These five text views only show values and get no listener, so no extra reference is
        // kept for them.
        target.mTvIntegralTips = Utils.findRequiredViewAsType(source, R.id.tv_Integral_Tips, "field 'mTvIntegralTips'", TextView.class);
        target.mTvTodayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_Today_Integral, "field 'mTvTodayIntegral'", TextView.class);
        target.mTvRealNameIntegral = Utils.findRequiredViewAsType(source, R.id.tv_Real_Name_Integral, "field 'mTvRealNameIntegral'", TextView.class);
        target.mTvFirstPayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_First_Pay_Integral, "field 'mTvFirstPayIntegral'", TextView.class);
        target.mTvRegisterIntegral = Utils.findRequiredViewAsType(source, R.id.tv_Register_Integral, "field 'mTvRegisterIntegral'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the field clearing below work on the same
        // reference.
        T target = this.target;
        // Guards against a second unbind, since target is set to null at the end of a successful
        // one.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the fields stops the fragment from holding the old view hierarchy once its view
        // is destroyed.
        target.mBanner = null;

        target.mBtQiandao = null;
        target.mTvIntegralRule = null;
        target.mTvIntegralTips = null;
        target.mTvIntegral = null;
        target.mBtRealName = null;
        target.mBtPay = null;
        target.mBtRegister = null;
        target.mTvTodayIntegral = null;
        target.mTvRealNameIntegral = null;
        target.mTvFirstPayIntegral = null;
        target.mTvRegisterIntegral = null;

        // Uses the saved references because the matching fields on target were already nulled
        // above.
        btQiandaoView.setOnClickListener(null);
        btQiandaoView = null;
        tvIntegralRuleView.setOnClickListener(null);
        tvIntegralRuleView = null;
        tvIntegralView.setOnClickListener(null);
        tvIntegralView = null;
        btRealNameView.setOnClickListener(null);
        btRealNameView = null;
        btPayView.setOnClickListener(null);
        btPayView = null;
        btRegisterView.setOnClickListener(null);
        btRegisterView = null;

        // Set last, so a later unbind call hits the guard.
        this.target = null;
    }
}
