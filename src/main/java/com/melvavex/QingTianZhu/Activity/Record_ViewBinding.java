/*
 * Wires the Record activity for ButterKnife. The constructor assigns six view fields. Four of
 * those views get a debouncing listener that forwards to Record.onViewClicked: back, both radio
 * buttons and the filter label. The toolbar and radio group are only looked up. unbind nulls the
 * fields, detaches the four listeners and clears the target, and a second call throws.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Record_ViewBinding<T extends Record> implements Unbinder {
    /**
     * The bound activity. unbind clears it, and that null marks the binding as used up.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listeners from these four views.
     */
    private View viewImgBack;
    private View viewRbRechargeRecord;
    private View viewRbCashRegister;
    private View viewTvFilter;

    @UiThread
    public Record_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The id must exist in the layout, or findRequiredView throws naming mImgBack and
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Record.onCreate calls performClick on these radio buttons, which reaches the listener
        // set here. Binding must therefore happen before that call.
        view = Utils.findRequiredView(source, R.id.rb_Recharge_Record, "field 'mRbRechargeRecord' and method 'onViewClicked'");
        target.mRbRechargeRecord = Utils.castView(view, R.id.rb_Recharge_Record, "field 'mRbRechargeRecord'", RadioButton.class);
        viewRbRechargeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_Cash_Register, "field 'mRbCashRegister' and method 'onViewClicked'");
        target.mRbCashRegister = Utils.castView(view, R.id.rb_Cash_Register, "field 'mRbCashRegister'", RadioButton.class);
        viewRbCashRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Filter, "field 'mTvFilter' and method 'onViewClicked'");
        target.mTvFilter = Utils.castView(view, R.id.tv_Filter, "field 'mTvFilter'", TextView.class);
        viewTvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The toolbar anchors the filter popup and the radio group is read by showFilterMenu.
        // Neither needs a click listener.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_Bar, "field 'mToolBar'", Toolbar.class);
        target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_Group, "field 'mRgGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds a null target and throws instead of failing later on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mRbRechargeRecord = null;
        target.mRbCashRegister = null;
        target.mTvFilter = null;
        target.mToolBar = null;
        target.mRgGroup = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // keep the activity reachable.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewRbRechargeRecord.setOnClickListener(null);
        viewRbRechargeRecord = null;
        viewRbCashRegister.setOnClickListener(null);
        viewRbCashRegister = null;
        viewTvFilter.setOnClickListener(null);
        viewTvFilter = null;

        // Clearing the target last makes any further unbind call hit the check above.
        this.target = null;
    }
}
