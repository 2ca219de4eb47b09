/*
 * Wires Recharge_Result's views and clicks for ButterKnife. The constructor finds each required
 * view inside the source view and assigns it to the activity's field. For the five clickable views
 * it also installs a listener that forwards to Recharge_Result.onClick and keeps the view in a
 * private field. unbind uses those private fields to detach the listeners, then clears the
 * activity fields and the target. unbind may run only once per binding.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Recharge_Result_ViewBinding<T extends Recharge_Result> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * These view fields exist only so unbind can remove the listeners they carry.
     */
    private View viewImgBack;
    private View viewTvRechargeRecord;
    private View viewBtInvestment;
    private View viewBtContinueRecharge;
    private View viewImgBackAccount;

    @UiThread
    public Recharge_Result_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout. The description string names the
        // field and the method in that error.
        view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap does not run onClick twice and start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Recharge_Record, "field 'mTvRechargeRecord' and method 'onClick'");
        target.mTvRechargeRecord = Utils.castView(view, R.id.tv_Recharge_Record, "field 'mTvRechargeRecord'", TextView.class);
        viewTvRechargeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_Investment, "field 'mBtInvestment' and method 'onClick'");
        target.mBtInvestment = Utils.castView(view, R.id.bt_Investment, "field 'mBtInvestment'", ImageView.class);
        viewBtInvestment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_Continue_Recharge, "field 'mBtContinueRecharge' and method 'onClick'");
        target.mBtContinueRecharge = Utils.castView(view, R.id.bt_Continue_Recharge, "field 'mBtContinueRecharge'", ImageView.class);
        viewBtContinueRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three views have no click handler, so one typed lookup is enough and no reference
        // is kept for unbind.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_Icon, "field 'mImgIcon'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_Type, "field 'mTvType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_Back_Account, "field 'mImgBackAccount' and method 'onClick'");
        target.mImgBackAccount = Utils.castView(view, R.id.img_Back_Account, "field 'mImgBackAccount'", ImageView.class);
        viewImgBackAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout container is bound last. Like the views above, it has no listener.
        target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. Throwing here keeps a second unbind from passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mTvRechargeRecord = null;
        target.mBtInvestment = null;
        target.mBtContinueRecharge = null;
        target.mTvTitle = null;
        target.mImgIcon = null;
        target.mTvType = null;
        target.mImgBackAccount = null;
        target.mLlLinearlayout = null;

        // Listeners are removed before the references are dropped. Otherwise the views would keep
        // the activity reachable through the anonymous listeners that capture target.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvRechargeRecord.setOnClickListener(null);
        viewTvRechargeRecord = null;
        viewBtInvestment.setOnClickListener(null);
        viewBtInvestment = null;
        viewBtContinueRecharge.setOnClickListener(null);
        viewBtContinueRecharge = null;
        viewImgBackAccount.setOnClickListener(null);
        viewImgBackAccount = null;

        // Clearing the target is what arms the already-cleared check above.
        this.target = null;
    }
}
