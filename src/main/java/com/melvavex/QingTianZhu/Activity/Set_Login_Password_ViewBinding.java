/*
 * Binds the views of a Set_Login_Password layout into the target's fields and sends clicks on five
 * of them to target.onViewClicked. The constructor must run on the UI thread with a source view
 * that already contains every listed id. unbind reverses the binding and can run once. Clickable
 * views are also kept in private fields so unbind can detach their listeners after it has nulled
 * the target's fields.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Set_Login_Password_ViewBinding<T extends Set_Login_Password> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks the binding as cleared, and unbind
     * checks for it to refuse a second call.
     */
    protected T target;

    /**
     * Holds the back image view only so unbind can remove its click listener. The other four
     * private view fields below serve the same purpose.
     */
    private View viewImgBack;

    private View viewImgCloseLoginPassword;

    private View viewImgSwitchDisplay;

    private View viewTvInvite;

    private View viewLlComplete;

    @UiThread
    public Set_Login_Password_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent from the layout and puts the description string in
        // the message, so a layout missing any of these ids fails at bind time. castView then
        // checks that the view really is an ImageView.
        view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself on
        // the next main-thread pass, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
        target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_Login_Password, "field 'mEtLoginPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword' and method 'onViewClicked'");
        target.mImgCloseLoginPassword = Utils.castView(view, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword'", ImageView.class);
        viewImgCloseLoginPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_Switch_Display, "field 'mImgSwitchDisplay' and method 'onViewClicked'");
        target.mImgSwitchDisplay = Utils.castView(view, R.id.img_Switch_Display, "field 'mImgSwitchDisplay'", ImageView.class);
        viewImgSwitchDisplay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Invite, "field 'mTvInvite' and method 'onViewClicked'");
        target.mTvInvite = Utils.castView(view, R.id.tv_Invite, "field 'mTvInvite'", TextView.class);
        viewTvInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_Phone_Number, "field 'mEtPhoneNumber'", EditText.class);
        target.mLlInvite = Utils.findRequiredViewAsType(source, R.id.ll_Invite, "field 'mLlInvite'", LinearLayout.class);
        // Looked up as an ImageView, so the view with id tv_Merge_Loading must be an ImageView in
        // the layout or the typed lookup throws.
        target.mTvMergeLoading = Utils.findRequiredViewAsType(source, R.id.tv_Merge_Loading, "field 'mTvMergeLoading'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_Complete, "field 'mLlComplete' and method 'onViewClicked'");
        target.mLlComplete = Utils.castView(view, R.id.ll_Complete, "field 'mLlComplete'", LinearLayout.class);
        viewLlComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Both line views are bound as plain View, with no type check.
        target.mVLine = Utils.findRequiredView(source, R.id.v_Line, "field 'mVLine'");
        target.mVLine02 = Utils.findRequiredView(source, R.id.v_Line02, "field 'mVLine02'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mTvPhone = null;
        target.mEtLoginPassword = null;
        target.mImgCloseLoginPassword = null;
        target.mImgSwitchDisplay = null;
        target.mTvInvite = null;
        target.mEtPhoneNumber = null;
        target.mLlInvite = null;
        target.mTvMergeLoading = null;
        target.mLlComplete = null;
        target.mVLine = null;
        target.mVLine02 = null;
        target.mScrollView = null;

        // Each anonymous listener captures target, so removing it drops the view's reference to
        // the activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgCloseLoginPassword.setOnClickListener(null);
        viewImgCloseLoginPassword = null;
        viewImgSwitchDisplay.setOnClickListener(null);
        viewImgSwitchDisplay = null;
        viewTvInvite.setOnClickListener(null);
        viewTvInvite = null;
        viewLlComplete.setOnClickListener(null);
        viewLlComplete = null;

        this.target = null;
    }
}
