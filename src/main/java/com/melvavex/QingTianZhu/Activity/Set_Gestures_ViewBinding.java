/*
 * Binds a Set_Gestures instance to its layout. The constructor looks up each listed view in the
 * source hierarchy, checks it against the field's type and assigns it. It also wires a debounced
 * click on the back arrow to target.onClick. unbind later nulls those fields and detaches that
 * listener, and may succeed only once per binding.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.GestureUnlock.CustomLockView;
import com.melvavex.QingTianZhu.R;

public class Set_Gestures_ViewBinding<T extends Set_Gestures> implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared; null afterwards marks the binding as already
     * released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the back arrow.
     */
    private View imgBackView;

    @UiThread
    public Set_Gestures_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, with a message built from the description string. A
        // missing view therefore fails at bind time rather than as a later null field.
        view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener suppresses rapid repeat clicks before calling target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Each of these calls both requires the id and checks the view's class, so a view of the
        // wrong type also fails here.
        target.mTvPonitA = Utils.findRequiredViewAsType(source, R.id.tv_Ponit_A, "field 'mTvPonitA'", TextView.class);
        target.mTvPonitB = Utils.findRequiredViewAsType(source, R.id.tv_Ponit_B, "field 'mTvPonitB'", TextView.class);
        target.mTvPonitC = Utils.findRequiredViewAsType(source, R.id.tv_Ponit_C, "field 'mTvPonitC'", TextView.class);
        target.mTvPonitD = Utils.findRequiredViewAsType(source, R.id.tv_Ponit_D, "field 'mTvPonitD'", TextView.class);
        target.mTvPonitE = Utils.findRequiredViewAsType(source, R.id.tv_Ponit_E, "field 'mTvPonitE'", TextView.class);
        target.mTvPonitF = Utils.findRequiredViewAsType(source, R.id.tv_Ponit_F, "field 'mTvPonitF'", TextView.class);
        target.mTvPonitG = Utils.findRequiredViewAsType(source, R.id.tv_Ponit_G, "field 'mTvPonitG'", TextView.class);
        target.mTvPonitH = Utils.findRequiredViewAsType(source, R.id.tv_Ponit_H, "field 'mTvPonitH'", TextView.class);
        target.mTvPonitI = Utils.findRequiredViewAsType(source, R.id.tv_Ponit_I, "field 'mTvPonitI'", TextView.class);
        target.mTvGesturePrompt = Utils.findRequiredViewAsType(source, R.id.tv_Gesture_Prompt, "field 'mTvGesturePrompt'", TextView.class);
        target.mGestureLockView = Utils.findRequiredViewAsType(source, R.id.gesture_LockView, "field 'mGestureLockView'", CustomLockView.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_Day, "field 'mTvDay'", TextView.class);
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_Month, "field 'mTvMonth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mImgBack = null;
        target.mTvPonitA = null;
        target.mTvPonitB = null;
        target.mTvPonitC = null;
        target.mTvPonitD = null;
        target.mTvPonitE = null;
        target.mTvPonitF = null;
        target.mTvPonitG = null;
        target.mTvPonitH = null;
        target.mTvPonitI = null;
        target.mTvGesturePrompt = null;
        target.mGestureLockView = null;
        target.mTvDay = null;
        target.mTvMonth = null;

        // Detaching the listener releases the anonymous listener, which holds a reference to
        // target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        this.target = null;
    }
}
