/*
 * Binds the three clickable image views of Set_Results into the activity's fields and sends their
 * clicks to target.onClick. Each view is also kept privately so unbind can remove its listener.
 * Construction must happen on the UI thread. A missing id, or a view that is not an ImageView,
 * throws during construction.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Set_Results_ViewBinding<T extends Set_Results> implements Unbinder {
    /**
     * Non-null between construction and unbind. unbind sets it to null, and a second call then
     * throws IllegalStateException.
     */
    protected T target;

    private View viewImgBack;

    private View viewBtRecharge;

    private View viewBtReturnHome;

    @UiThread
    public Set_Results_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener drops a repeat click that arrives before it resets on the next
        // main-thread pass, so one double tap starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_Recharge, "field 'mBtRecharge' and method 'onClick'");
        target.mBtRecharge = Utils.castView(view, R.id.bt_Recharge, "field 'mBtRecharge'", ImageView.class);
        viewBtRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_Return_Home, "field 'mBtReturnHome' and method 'onClick'");
        target.mBtReturnHome = Utils.castView(view, R.id.bt_Return_Home, "field 'mBtReturnHome'", ImageView.class);
        viewBtReturnHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mBtRecharge = null;
        target.mBtReturnHome = null;

        // Target fields are nulled first. Then each listener is removed, so the views no longer
        // hold the activity through it.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBtRecharge.setOnClickListener(null);
        viewBtRecharge = null;
        viewBtReturnHome.setOnClickListener(null);
        viewBtReturnHome = null;

        this.target = null;
    }
}
