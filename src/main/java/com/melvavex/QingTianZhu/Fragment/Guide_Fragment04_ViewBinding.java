/*
 * Binds the image, button and sign-in text of a Guide_Fragment04 and sends taps on the last two to
 * its onViewClicked. The fragment creates it through ButterKnife.bind in onCreateView and calls
 * unbind from onDestroyView. unbind nulls the three fields, detaches both listeners, and throws if
 * called again.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Guide_Fragment04_ViewBinding<T extends Guide_Fragment04> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the listeners after target's fields are nulled.
     */
    private View btInView;
    private View tvSignInView;

    @UiThread
    public Guide_Fragment04_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws at bind time if img_Guide is missing from the layout or is not an ImageView.
        target.mImgGuide = Utils.findRequiredViewAsType(source, R.id.img_Guide, "field 'mImgGuide'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_In, "field 'mBtIn' and method 'onViewClicked'");
        target.mBtIn = Utils.castView(view, R.id.bt_In, "field 'mBtIn'", Button.class);
        btInView = view;
        // The debouncing listener lets only one of two rapid taps through, which keeps a quick
        // double tap from starting the next activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Sign_In, "field 'mTvSignIn' and method 'onViewClicked'");
        target.mTvSignIn = Utils.castView(view, R.id.tv_Sign_In, "field 'mTvSignIn'", TextView.class);
        tvSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mImgGuide = null;
        target.mBtIn = null;
        target.mTvSignIn = null;

        // Reached through the saved reference, since target.mBtIn is already null.
        btInView.setOnClickListener(null);
        btInView = null;
        tvSignInView.setOnClickListener(null);
        tvSignInView = null;

        this.target = null;
    }
}
