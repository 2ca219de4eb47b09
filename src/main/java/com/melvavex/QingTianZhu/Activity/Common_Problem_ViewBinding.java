/*
 * Connects the views of the Common_Problem layout to its fields and routes back-arrow clicks to
 * its onClick. The constructor looks up both required views by id; only the back arrow gets a
 * debounced click listener. unbind clears the fields and the listener and may be called only once.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Common_Problem_ViewBinding<T extends Common_Problem> implements Unbinder {
    protected T target;

    /**
     * Retained only so unbind can remove the listener from the back arrow.
     */
    private View imgBackView;

    @UiThread
    public Common_Problem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the view is missing or is not an ExpandableListView.
        target.mExpandList = Utils.findRequiredViewAsType(source, R.id.expand_List, "field 'mExpandList'", ExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mExpandList = null;
        target.mImgBack = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        this.target = null;
    }
}
