/*
 * Binds the Set_Pay_Password layout's views into the activity's fields and forwards clicks on the
 * submit button, the clear icon and the visibility toggle to target.onViewClicked. Construction
 * must run on the UI thread against a view that holds every listed id. unbind undoes the binding
 * and can run once.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Set_Pay_Password_ViewBinding<T extends Set_Pay_Password> implements Unbinder {
    /**
     * Set until unbind. Null means the binding is cleared, and a further unbind then throws.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener. The next two fields serve the same
     * purpose.
     */
    private View viewBtSetDone;

    private View viewImgCloseBankName;

    private View viewImgSwitchDisplay;

    @UiThread
    public Set_Pay_Password_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup throws when the id is missing and names the field and method in the message.
        // castView then throws unless the view is a Button.
        view = Utils.findRequiredView(source, R.id.bt_Set_Done, "field 'mBtSetDone' and method 'onViewClicked'");
        target.mBtSetDone = Utils.castView(view, R.id.bt_Set_Done, "field 'mBtSetDone'", Button.class);
        viewBtSetDone = view;
        // The debouncing listener drops a second click that arrives before it resets on the next
        // main-thread pass, so a double tap on submit sends the password once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtPayPassword = Utils.findRequiredViewAsType(source, R.id.et_Pay_Password, "field 'mEtPayPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_Close_Bank_Name, "field 'mImgCloseBankName' and method 'onViewClicked'");
        target.mImgCloseBankName = Utils.castView(view, R.id.img_Close_Bank_Name, "field 'mImgCloseBankName'", ImageView.class);
        viewImgCloseBankName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mImgLockIcon = Utils.findRequiredViewAsType(source, R.id.img_Lock_Icon, "field 'mImgLockIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_Switch_Display, "field 'mImgSwitchDisplay' and method 'onViewClicked'");
        target.mImgSwitchDisplay = Utils.castView(view, R.id.img_Switch_Display, "field 'mImgSwitchDisplay'", ImageView.class);
        viewImgSwitchDisplay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The underline is bound as plain View, and the activity recolours its background.
        target.mVLine = Utils.findRequiredView(source, R.id.v_Line, "field 'mVLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtSetDone = null;
        target.mEtPayPassword = null;
        target.mImgCloseBankName = null;
        target.mImgLockIcon = null;
        target.mImgSwitchDisplay = null;
        target.mVLine = null;

        // Detaching each listener drops its captured reference to the activity.
        viewBtSetDone.setOnClickListener(null);
        viewBtSetDone = null;
        viewImgCloseBankName.setOnClickListener(null);
        viewImgCloseBankName = null;
        viewImgSwitchDisplay.setOnClickListener(null);
        viewImgSwitchDisplay = null;

        this.target = null;
    }
}
