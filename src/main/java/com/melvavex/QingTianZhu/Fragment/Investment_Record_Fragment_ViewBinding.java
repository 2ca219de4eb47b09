/*
 * Assigns the fragment's RecyclerView field by looking up its id in the source view, and unbind
 * later clears both that field and the stored target.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.widget.vertical.VerticalRecyclerView;
import com.melvavex.QingTianZhu.R;

public class Investment_Record_Fragment_ViewBinding<T extends Investment_Record_Fragment> implements Unbinder {
    protected T target;

    @UiThread
    public Investment_Record_Fragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the string names the field in
        // that error.
        target.mRvRvInvestmentRecord = Utils.findRequiredViewAsType(source, R.id.rv_rv_Investment_Record, "field 'mRvRvInvestmentRecord'", VerticalRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvRvInvestmentRecord = null;

        this.target = null;
    }
}
