/*
 * Connects the views of BeOverdue_Project's layout to its fields and its back handler, and
 * disconnects them again. The constructor looks up each required view by id, assigns it to the
 * activity field, and routes back-arrow clicks to the activity's onClick. unbind reverses this and
 * may be called only once.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class BeOverdue_Project_ViewBinding<T extends BeOverdue_Project> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the back view.
     */
    private View imgBackView;

    @UiThread
    public BeOverdue_Project_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the description string names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
        imgBackView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mProjectNotBuyList = Utils.findRequiredViewAsType(source, R.id.project_Not_Buy_List, "field 'mProjectNotBuyList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mProjectNotBuyList = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;

        // Dropping the target ends the binding's reference to the activity.
        this.target = null;
    }
}
